/*
 * Composes and publishes a short post, either new (text, images or one video) or as a repost of an
 * existing feed item. init reads the intent extras, wires the rich editor, face panel and image
 * grid, and asks for storage and location permission; a granted location is stored and
 * reverse-geocoded into the address label. Picker and helper screens report back through
 * onActivityResult, which records the chosen media in selectList and sendFlag or appends a topic
 * or mention to the editor. The publish button reads that shared state, builds a form map and
 * hands it to SNSModelImpl, finishing the screen when the server's status is 1.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.CreateWeiboBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.GridImageAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;
import com.dalnenia.capacity_care_user.utils.LocationUtil;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.sns.FullyGridLayoutManager;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：发布微博
 */

public class CreateWeiboActivity extends BaseActivity {
    /**
     * Topic category attached to new posts only when greater than 0; read from the intent in init.
     */
    private int channel_category_id;
    /**
     * Empty lists handed to RichEditBuilder as the topic and mention models for the editor.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();
    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_send_content)
    RichEditText etSendContent;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.video_view)
    JCVideoPlayerStandard videoView;
    @Bind(R.id.tv_get_my_location)
    TextView tvGetMyLocation;
    @Bind(R.id.overWordCount)
    TextView overWordCount;
    @Bind(R.id.img_camera)
    ImageView imgCamera;
    @Bind(R.id.img_video)
    ImageView imgVideo;
    @Bind(R.id.img_at)
    ImageView imgAt;
    @Bind(R.id.img_topic)
    ImageView imgTopic;
    @Bind(R.id.img_face)
    ImageView imgFace;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    @Bind(R.id.face_view)
    ListFaceView faceView;
    @Bind(R.id.ll_main_content)
    LinearLayout llMainContent;
    /**已选定位经纬度*/
    Location mLocation;
    /**
     * Request codes for the picker and helper screens: 1 and 2 are sent as the picker's request
     * code, while 3 and 4 are matched against the result code in onActivityResult.
     */
    public final static int REQUEST_01 = 1;
    public final static int REQUEST_02 = 2;
    public final static int REQUEST_03 = 3;
    public final static int REQUEST_04 = 4;
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult only acts on
     * results carrying this value.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Set by onActivityResult to 1 after picking images or 2 after picking a video; sendWeibo
     * treats any other value, including the initial 0, as text only.
     */
    private int sendFlag;//0表示发文字，1表示发图片，2表示发视频
    private GridImageAdapter adapter;
    private int themeId;
    /**
     * 3 means repost: media icons hidden, button reads "转发", and publishing calls repost_weibo
     * instead of sendWeibo.
     */
    private int sendType;
    private int feed_id;
    private String forwarding;
    private String topicTitle;
    /**
     * Media chosen in the last picker round; replaced, not merged, on each result, and shown by
     * the grid adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    List<String> imageBeans = new ArrayList<>();
    /**
     * Upper limit passed to both the grid adapter and the gallery picker.
     */
    private int maxSelectNum = 1000;

    @Override
    protected int initContentView() {
        return R.layout.activity_create_weibo;
    }

    /**
     * Runs after the content view is set, since every bound field is used here.
     */
    @Override
    public void init() {
        titlebarTitle.setText("发布微博");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
        // Missing extras give 0 for the numbers and null for the strings, so a plain launch is a
        // new text post.
        sendType = getIntent().getIntExtra("sendType", 0);
        feed_id = getIntent().getIntExtra("feed_id", 0);
        forwarding = getIntent().getStringExtra("forwarding");
        topicTitle = getIntent().getStringExtra("topicTitle");
        // The fallback is the field's current value, which is 0 on first use, so no category is
        // sent unless the extra is present.
        channel_category_id = getIntent().getIntExtra("channel_category_id", channel_category_id);
        // A topic passed in is wrapped as a hashtag and the cursor moved to its end; for example
        // "abc" becomes "#abc#" with the selection at 5.
        if (StringUtils.notEmpty(topicTitle)){
            String topic ="#"+topicTitle+"#";
            etSendContent.setText(topic);
            etSendContent.setSelection(topic.length());
        }
        switch (sendType) {
            case 3:
                imgCamera.setVisibility(View.GONE);
                imgVideo.setVisibility(View.GONE);
                tvRight.setText("转发");
                break;
            default:
                break;
        }
        // The face panel inserts into the same editor that the rich-text builder below decorates.
        faceView.initSmileView(etSendContent);
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder.setEditText(etSendContent)
                .setTopicModels(topicModelsEd)
                .setUserModels(nameListEd)
                .setColorAtUser("#FF00C0")
                .setColorTopic("#F0F0C0")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                    }

                    @Override
                    public void notifyTopic() {
                    }
                })
                .builder();
        // Tapping the editor closes the face panel and resets its icon; returning false lets the
        // editor still handle the touch for cursor placement and the keyboard.
        etSendContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                faceView.setVisibility(View.GONE);
                imgFace.setImageResource(R.mipmap.face_bar);
                return false;
            }
        });

        // Location is requested before the grid is set up; the result arrives asynchronously and
        // fills mLocation and the address label later.
        requirePermission();
        //选择器主题风格
        themeId = R.style.picture_default_style;
        // Four columns for the selected-image grid; the adapter shares the selectList instance
        // until onActivityResult swaps in a new list.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, 1, false);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        // Asks for storage write access; when granted, the picker's cache directory is cleared,
        // and when refused a toast is shown.
        initPermissions();
    }
    private void initPermissions() {
        //读写权限
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(CreateWeiboActivity.this);
                        } else {
                            Toast.makeText(CreateWeiboActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 请求定位权限*/
    private void requirePermission() {
        // Below Lollipop nothing is requested and no location is fetched, so mLocation stays null.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            //权限还没有授予，申请权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(MyApplication.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
                // Asks for both location permissions in one prompt; the answer arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                //有了权限
                LocationUtil.LocationResult locationResult = new LocationUtil.LocationResult(){
                    @Override
                    public void gotLocation(Location location){
                        setLocation(location);
                    }
                };
                LocationUtil myLocation=new LocationUtil();
                myLocation.getLocation(this, locationResult);
            }
        }
    }
    /**
     * 请求定位权限结果*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each granted entry starts its own location fetch, so granting both coarse and fine runs
        // two fetches, and the later callback overwrites mLocation and the label.
        if ( requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE ) {
            for ( int i = 0; i < grantResults.length; i++ ) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // The "permission not requested" toast appears only when the system would
                    // still show a rationale, which excludes a permanent refusal.
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermission) {
                        ToastUtil.showToast(this, "权限未申请");
                    }
                } else {
                    //有了权限
                    LocationUtil.LocationResult locationResult = new LocationUtil.LocationResult(){
                        @Override
                        public void gotLocation(Location location){
                            setLocation(location);
                        }
                    };
                    LocationUtil myLocation=new LocationUtil();
                    myLocation.getLocation(this, locationResult);
                }
            }
        }
        // Passes every result to the base class as well, including ones for other request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * 获取当前定位地址名（地址查询在后台线程）*/
    private void setLocation(final Location loc) {
        // Stored even when null, so a failed fix clears any earlier location and sendWeibo then
        // omits latitude and longitude.
        mLocation=loc;
        if(loc!=null){
            // Geocoder lookups can block on the network, so they run on a new thread and only the
            // label update goes back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Geocoder gc = new Geocoder(CreateWeiboActivity.this);
                    List<Address> addList = null;
                    try {
                        // Asks for at most one address; on IOException the list stays null and the
                        // label keeps its previous text.
                        addList = gc.getFromLocation(loc.getLatitude(), loc.getLongitude(),1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The feature name is copied into a final local because the UI-thread Runnable
                    // captures it; with several results the last one would win.
                    if(addList!=null&&addList.size()>0){
                        for(int i=0;i<addList.size();i++){
                            Address add = addList.get(i);
                            final String mfeatureName=add.getFeatureName();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvGetMyLocation.setText(mfeatureName);
                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }
    /**
     * Opens the gallery from the grid's add tile in multi-select mode, passing the current
     * selectList so earlier picks stay checked; the result returns with request code 1.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(CreateWeiboActivity.this)
                    .openGallery(1)//图片
                    .theme(themeId)//主题样式设置 Optional
                    .maxSelectNum(maxSelectNum) // 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true Optional
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步 Optional
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度 Optional
                    .withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 Optional
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(REQUEST_01);//结果回调onActivityResult code
        }
    };

    /**
     * One handler for all seven clickable views; the ids here must match the listeners set up by
     * the generated view binder.
     */
    @OnClick({R.id.img_camera, R.id.img_video, R.id.img_at, R.id.img_topic, R.id.img_face, R.id.titlebar_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_camera:
                // The camera icon opens the image gallery with default settings and shares request
                // code 1 with the grid's add tile.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .forResult(REQUEST_01);
                break;
            case R.id.img_video://选择视频
                // Single-select video picker; its result returns with request code 2 and sets
                // sendFlag to 2.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .enableCrop(true)// 是否裁剪 true or false
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                        .selectionMode(1)// 单选
                        .forResult(REQUEST_02);//结果回调onActivityResult code
                break;
            case R.id.img_at://艾特人
                Intent intent2 = new Intent(this, ContactActivity.class);
                startActivityForResult(intent2, REQUEST_04);
                break;
            case R.id.img_topic://选择话题
                Intent intent = new Intent(this, RecommendTopicActivity.class);
                startActivityForResult(intent, REQUEST_03);
                break;
            // Toggles between the face panel and the soft keyboard, swapping the icon each way so
            // it shows the input that a tap will switch to.
            case R.id.img_face:
                if (faceView.getVisibility() == View.GONE) {
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);
                    /* 隐藏软键盘 */
                    StringUtils.hideSoftKeyboard(this, etSendContent);
                } else if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.drawable.selector_face_bar);
                    /* 显示软键盘 */
                    StringUtils.showSoftKeyborad(this, etSendContent);
                }
                break;
            // Focus is cleared and the keyboard hidden before finishing so the keyboard does not
            // stay on screen over the previous activity.
            case R.id.titlebar_left:
                etSendContent.clearFocus();
                StringUtils.hideSoftKeyboard(getApplicationContext(), etSendContent); //关闭软键盘
                finish();
                break;
            case R.id.tv_right:
                String content = etSendContent.getText().toString();
                // Empty content is refused before anything is sent, even when images or a video
                // are selected.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请输入微博内容");
                    break;
                }
                // A repost appends the forwarded text after a "//" separator, so "nice" with
                // forwarding "orig" is sent as "nice//orig".
                if (sendType == 3) {
                    if (StringUtils.notEmpty(forwarding)) {
                        content = content + "//" + forwarding;
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("mod", "Weibo");
                    map.put("act", "repost_weibo");
                    map.put("content", content);
                    map.put("feed_id", feed_id + "");
                    // Every request built in this class sets from=2.
                    map.put("from", "2");
                    SNSModelImpl snsModel = new SNSModelImpl();
                    // The activity finishes unless the response carries a failure status, and
                    // errors do nothing, so a request error leaves the screen open with no message.
                    snsModel.postRequest(map, new SNSCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            String succes = (String) o;
                            CreateWeiboBean weiBoBean = StringUtils.notEmpty(succes) ? JSON.parseObject(succes, CreateWeiboBean.class) : null;
                            if (weiBoBean != null && weiBoBean.getStatus() != 1) {
                                ToastUtil.showToast(CreateWeiboActivity.this, weiBoBean.getMsg() + ",请重试！");
                                return;
                            }
                            finish();
                        }

                        @Override
                        public void onError(Object o) {

                        }
                    });
                } else { //发送微博
                    // New posts are routed by sendFlag inside sendWeibo.
                    sendWeibo(content);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the shared form fields (content, optional coordinates, address label text, optional
     * category, from, mod) and picks act and attachments by sendFlag.
     */
    private void sendWeibo(String content) {
        Map<String, String> map = new HashMap<>();
        switch (sendFlag) {
            // Text-only path; any sendFlag other than 1 or 2 lands here.
            default: //发送文字
                map.put("content", content);
                if (mLocation != null) {
                    map.put("latitude", mLocation.getLatitude() + "");
                    map.put("longitude", mLocation.getLongitude() + "");
                }
                // The address is whatever the label currently shows, which may be its layout text
                // if geocoding never finished.
                map.put("address", tvGetMyLocation.getText().toString());
                if (channel_category_id>0){  //大于0时附带话题分类
                    map.put("channel_category_id",channel_category_id+"");
                }
                map.put("from", "2");
                map.put("mod", "Weibo");
                map.put("act", "post_weibo");
                sendTextWeibo(map);
                break;
            case 1: //发送图片
                map.put("content", content);
                if (mLocation != null) {
                    map.put("latitude", mLocation.getLatitude() + "");
                    map.put("longitude", mLocation.getLongitude() + "");
                }
                map.put("address", tvGetMyLocation.getText().toString());
                map.put("from", "2");
                map.put("mod", "Weibo");
                map.put("act", "upload_photo");
                if (channel_category_id>0){  //大于0时附带话题分类
                    map.put("channel_category_id",channel_category_id+"");
                }
                List<File> files = new ArrayList<>();
                Map<String,File> fileMap = new HashMap<>();
                // Files are keyed by name, so two selected files with the same name collapse into
                // one entry and only the last is uploaded.
                for (LocalMedia localMedia : selectList) {
                    File file = new File(localMedia.getPath());
                    fileMap.put(file.getName(), file);
                }
                sendImageWeibo(map, fileMap);
                break;
            case 2://发送视频
                map.put("content", content);
                if (mLocation != null) {
                    map.put("latitude", mLocation.getLatitude() + "");
                    map.put("longitude", mLocation.getLongitude() + "");
                }
                map.put("address", tvGetMyLocation.getText().toString());
                map.put("from", "2");
                map.put("mod", "Weibo");
                map.put("act", "upload_video");
                if (channel_category_id>0){  //大于0时附带话题分类
                    map.put("channel_category_id",channel_category_id+"");
                }
                Map<String,File> videoMap = new HashMap<>();
                // Uses only the first selected item as the video, so selectList must hold at least
                // one entry when sendFlag is 2.
                String videoPath = selectList.get(0).getPath();
                // A 120 by 120 micro thumbnail is extracted from the video, saved to a file, and
                // uploaded under "pic" alongside the video under "video".
                Bitmap bitmap = StringUtils.getVideoThumbnail(videoPath, 120, 120, MediaStore.Video.Thumbnails.MICRO_KIND);
                File pic = new File(StringUtils.savePic(bitmap));
                File video = new File(videoPath);
                SNSModelImpl snsModel = new SNSModelImpl();
                snsModel.uploadVideo(map,"pic",pic.getName(),pic,"video",video.getName(),video, new SNSCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        String succes = (String) o;
                        if (StringUtils.notEmpty(succes)) {
                            CreateWeiboBean weiBoBean = JSON.parseObject(succes, CreateWeiboBean.class);
                            if (weiBoBean != null) {
                                // Status 1 finishes the screen and shows the server message; any
                                // other status shows the message with "请重试！" appended and
                                // broadcasts an error intent carrying code 403.
                                switch (weiBoBean.getStatus()) {
                                    case 1:
                                        finish();
                                        ToastUtil.showToast(CreateWeiboActivity.this, weiBoBean.getMsg());
                                        break;
                                    default:
                                        ToastUtil.showToast(CreateWeiboActivity.this, weiBoBean.getMsg() + ",请重试！");
                                        Intent stopIntent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                        stopIntent.putExtra("code", 403);
                                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", stopIntent);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Object o) {
                        // Upload errors are shown as a toast with the error's text, and the screen
                        // stays open.
                        ToastUtil.showToast(CreateWeiboActivity.this, o.toString());
                    }
                });
                break;
        }
    }

    /**
     * 发送图片微博
     * @param map
     * @param fileMap
     */
    private void sendImageWeibo(Map<String, String> map, Map<String,File> fileMap) {
        // Uploads all image files under the "fileMore" field with the shared form fields; response
        // handling matches the video path, and a request error leaves the screen open with no
        // message.
        SNSModelImpl snsModel = new SNSModelImpl();
        snsModel.uploadMoreRequest(map,"fileMore",fileMap, new SNSCallBack() {
            @Override
            public void onResponse(Object o) {
                String succes = (String) o;
                if (StringUtils.notEmpty(succes)) {
                    CreateWeiboBean weiBoBean = JSON.parseObject(succes, CreateWeiboBean.class);
                    if (weiBoBean != null) {
                        switch (weiBoBean.getStatus()) {
                            case 1:
                                finish();
                                ToastUtil.showToast(CreateWeiboActivity.this, weiBoBean.getMsg());
                                break;
                            default:
                                ToastUtil.showToast(CreateWeiboActivity.this, weiBoBean.getMsg() + ",请重试！");
                                Intent stopIntent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                stopIntent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", stopIntent);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Object o) {

            }
        });
    }

    /**
     * Posts the text-only form; a null or empty response string does nothing, and request errors
     * are shown as a toast.
     */
    private void sendTextWeibo(Map<String, String> map) {
        SNSModelImpl snsModel = new SNSModelImpl();
        snsModel.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object o) {
                String succes = (String) o;
                if (StringUtils.notEmpty(succes)) {
                    CreateWeiboBean weiBoBean = JSON.parseObject(succes, CreateWeiboBean.class);
                    if (weiBoBean != null) {
                        switch (weiBoBean.getStatus()) {
                            case 1:
                                finish();
                                ToastUtil.showToast(CreateWeiboActivity.this, weiBoBean.getMsg());
                                break;
                            default:
                                ToastUtil.showToast(CreateWeiboActivity.this, weiBoBean.getMsg() + ",请重试！");
                                Intent stopIntent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                stopIntent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", stopIntent);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Object o) {
                ToastUtil.showToast(CreateWeiboActivity.this, o.toString());
            }
        });
    }

    /**
     * Hides the keyboard whenever the screen loses the foreground, including when a picker or
     * helper screen opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        /* 隐藏软键盘 */
        StringUtils.hideSoftKeyboard(this, etSendContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means nothing was returned, so cancelled pickers leave the selection and
        // editor unchanged.
        if (data != null) {
            // The result code chooses the branch: RESULT_OK is treated as a media pick, while
            // topic and mention screens must return result codes 3 and 4 to be recognised.
            switch (resultCode) {
                case RESULT_OK:
                    // The returned selection replaces the old list outright, so picking again
                    // discards earlier picks rather than adding to them.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    switch (requestCode) {
                        case 1: //获取图片
                            sendFlag = 1;
                            selectList = PictureSelector.obtainMultipleResult(data);
                            for (LocalMedia localMedia : selectList) {
                                Log.i("图片-----》", localMedia.getPath());
                            }
                            // The adapter is given the new list instance, since selectList was
                            // reassigned and the adapter still holds the old one.
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                            recycler.setVisibility(View.VISIBLE);
                            break;
                        case 2: //拍摄或选择视频
                            sendFlag = 2;
                            // The first picked item is loaded into the player and its thumbnail
                            // drawn into the player's thumb image.
                            String fileStr = selectList.get(0).getPath();
                            videoView.setVisibility(View.VISIBLE);
                            videoView.setUp(fileStr, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                            //带缩略图的
                            Bitmap bitmap = StringUtils.getVideoThumbnail(fileStr, 120, 120, MediaStore.Video.Thumbnails.MICRO_KIND);
                            Glide.with(this).load(bitmap).into(videoView.thumbImageView);
                            break;
                    }
                    break;
                // Appends "#topic# " after the existing text and moves the cursor to the end; for
                // example "hi" with topic "abc" becomes "hi#abc# ". An empty topic leaves the
                // editor untouched.
                case REQUEST_03://添加话题
                    String topicContent = data.getStringExtra("topicContent");
                    StringBuffer s = new StringBuffer();
                    String text = etSendContent.getText().toString();
                    if (StringUtils.notEmpty(text)){
                        s.append(text);
                    }
                    if (StringUtils.notEmpty(topicContent)){
                        topicContent = "#" + topicContent + "# ";
                        s.append(topicContent);
                        etSendContent.setText(s.toString());
                        etSendContent.setSelection(s.toString().length());
                    }
                    break;
                // Same as the topic case with "@name " appended, so "hi" with contact "Tom"
                // becomes "hi@Tom ".
                case REQUEST_04://添加艾特人
                    String contect = data.getStringExtra("contectContent");
                    StringBuffer s2 = new StringBuffer();
                    String text2 = etSendContent.getText().toString();
                    if (StringUtils.notEmpty(text2)){
                        s2.append(text2);
                    }
                    if (StringUtils.notEmpty(contect)){
                        contect = "@" + contect + " ";
                        s2.append(contect);
                        etSendContent.setText(s2.toString());
                        etSendContent.setSelection(s2.toString().length());
                    }
                    break;
            }
        }
    }
}
