/*
 * Lets a user write a forum post with a title, a rich-text body with emoji, topics and mentions,
 * and optional images, then publish it. init sets up the title bar, the text editors, the emoji
 * panel, the four-column image grid and the storage permission. The grid's add tile and the camera
 * icon open the picture picker. Its results come back through onActivityResult, which stores them
 * in selectList and sets sendFlag. Publishing reads both text fields, and sendWeibo sends either a
 * multipart upload with the picked files or a plain post request, tagged with the weiba_id from
 * the launching intent. A status of 1 closes the screen; any other status shows a toast and
 * broadcasts an error code.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.CreateWeiboBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.GridImageAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.sns.FullyGridLayoutManager;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatePostActivity extends BaseActivity {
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
    @Bind(R.id.img_face)
    ImageView imgFace;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    @Bind(R.id.face_view)
    ListFaceView faceView;
    @Bind(R.id.et_title)
    ClearEditText etTitle;
    /**
     * Built in init over selectList, and given the new list again after each image pick so the
     * grid redraws with it.
     */
    private GridImageAdapter adapter;
    Location mLocation;
    /**
     * 拍照相关变量
     **/
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    // 最多可选图片数量
    private int maxSelectNum = 1000;
    // 图片集合
    List<String> imageBeans = new ArrayList<>();
    // 标志，标记要发送的内容，1：图片
    private int sendFlag;
    /**
     * Set in init and read by the add-picture picker as its theme, so init must run before the add
     * tile can be tapped.
     */
    private int themeId;
    /**
     * onActivityResult treats this request code as an image pick. The camera icon asks for 0x01,
     * which is the same value, so both pickers' results go through the same branch.
     */
    public static final int REQUEST_01 = 1;
    public static final int REQUEST_02 = 2;
    /**
     * Current picked media. onActivityResult replaces it with a new list after each pick. The add
     * tile passes it back to the picker as preselection so earlier picks stay ticked, and
     * sendWeibo reads it to build the upload files.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Read from the intent extra "weiba_id", 0 when absent, and sent as a string in both publish
     * requests.
     */
    private int weiba_id;

    @Override
    protected int initContentView() {
        return R.layout.activity_create_post;
    }

    @Override
    protected void init() {
        titlebarTitle.setText("发布帖子");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
        Intent intent = getIntent();
        // getIntExtra falls back to 0 when the launching intent carries no "weiba_id".
        weiba_id = intent.getIntExtra("weiba_id", 0);

        //初始化表情
        faceView.initSmileView(etSendContent);
        //添加话题功能
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        // The topic and user model lists are field initializers, so they already exist, and are
        // empty, when this builder runs. The jump listener's two callbacks are empty, so nothing
        // is opened from them here.
        richEditBuilder.setEditText(etSendContent)
                .setTopicModels(topicModelsEd).setUserModels(nameListEd).setColorAtUser("#FF00C0")
                .setColorTopic("#F0F0C0").setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
            @Override
            public void notifyTopic() {
            }

            @Override
            public void notifyAt() {
            }
        }).builder();
        // 触摸输入框时隐藏表情面板
        etSendContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the edit text still places the
                // cursor and takes focus after the emoji panel is closed.
                faceView.setVisibility(View.GONE);
                imgFace.setImageResource(R.mipmap.face_bar);
                return false;
            }
        });
        //应用主题
        themeId = R.style.picture_default_style;
        // Four columns per row, matching imageSpanCount(4) in the add-picture picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // The same cap of 1000 is passed to the picker as maxSelectNum, so the grid and the picker
        // agree on the limit.
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        initPermissions();
        // The button bar holds the emoji and photo controls. It is hidden while the title has
        // focus and shown again when the body gains focus (see the listener below).
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && btnLayout.getVisibility() == View.VISIBLE)
                    btnLayout.setVisibility(View.GONE);
            }
        });
        // 监听输入框的焦点
        etSendContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && btnLayout.getVisibility() == View.GONE)
                    btnLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initPermissions() {
        //初始化权限
        RxPermissions permissions = new RxPermissions(CreatePostActivity.this);
        // Asks only for external-storage write access. The observer gets one boolean telling
        // whether it was granted.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // Granted: deletes files in the picture library's cache directory before any
                    // new picks are made.
                    PictureFileUtils.deleteCacheDirFile(CreatePostActivity.this);
                } else {
                    // Denied: only a toast is shown, and the screen stays usable.
                    Toast.makeText(CreatePostActivity.this, getString(R.string.picture_jurisdiction),
                            Toast.LENGTH_SHORT).show();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a picker closed with no payload, are ignored entirely.
        if (data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    switch (requestCode) {
                        case REQUEST_01:
                            // Nothing in this class sets sendFlag back to 0, so once a pick has
                            // returned, every later publish from this screen takes the upload path
                            // in sendWeibo.
                            sendFlag = 1;
                            selectList = PictureSelector.obtainMultipleResult(data);
                            for (LocalMedia localMedia : selectList) {
                                Log.i("图片-----》", localMedia.getPath());
                            }
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                            recycler.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // Result code 3 carries a topic in "topicContent". It is appended to the current
                // body as "#topic# " and the cursor moves to the end. Example: body "hi" and topic
                // "run" give "hi#run# " with the cursor at 8. An empty topic leaves the body
                // untouched.
                case 3:
                    // 回传的话题数据
                    String topicContent = data.getStringExtra("topicContent");
                    StringBuffer builder = new StringBuffer();
                    String contentStr1 = etSendContent.getText().toString();
                    if (StringUtils.notEmpty(contentStr1)) {
                        builder.append(contentStr1);
                    }
                    if (StringUtils.notEmpty(topicContent)) {
                        String tempStr = "#" + topicContent + "# ";
                        builder.append(tempStr);
                        etSendContent.setText(builder.toString());
                        etSendContent.setSelection(builder.toString().length());
                    }
                    break;
                // Result code 4 carries a contact in "contectContent", appended as "@name ".
                // Example: body "hi" and name "Ann" give "hi@Ann " with the cursor at 7.
                case 4:
                    // 回传的联系人数据
                    String contect = data.getStringExtra("contectContent");
                    StringBuffer builder2 = new StringBuffer();
                    String contentStr2 = etSendContent.getText().toString();
                    if (StringUtils.notEmpty(contentStr2)) {
                        builder2.append(contentStr2);
                    }
                    if (StringUtils.notEmpty(contect)) {
                        String tempStr = "@" + contect + " ";
                        builder2.append(tempStr);
                        etSendContent.setText(builder2.toString());
                        etSendContent.setSelection(builder2.toString().length());
                    }
                    break;
            }
        }

    }

    /**
     * Listener for the grid's add tile. It opens an image-only multi-select gallery with between 1
     * and maxSelectNum picks, four per row, a camera button, no cropping or compression, and the
     * current selectList preselected. The result returns under REQUEST_01.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(CreatePostActivity.this)
                    .openGallery(PictureConfig.TYPE_IMAGE)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false) // 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .isCamera(true)// 是否显示拍照按钮
                    .forResult(REQUEST_01);//结果回调onActivityResult code
        }
    };

    /**
     * Both lists are empty and are handed to the RichEditBuilder in init; nothing in this class
     * adds to them.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();

    /**
     * A single handler serves four ids; the switch on view.getId() chooses the action.
     */
    @OnClick({R.id.titlebar_left, R.id.tv_right, R.id.img_face, R.id.img_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                // Focus is cleared and the keyboard hidden before finish, so the keyboard does not
                // stay open over the previous screen.
                etSendContent.clearFocus();
                // 点击返回隐藏软键盘
                StringUtils.hideSoftKeyboard(getApplicationContext(), etSendContent);
                finish();
                break;
            case R.id.tv_right:
                // 发布帖子
                String content = etSendContent.getText().toString();
                String title = etTitle.getText().toString();
                // Only the body is required. An empty title still publishes and is sent as an
                // empty "title" value.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请输入微博内容");
                    return;
                }
                sendWeibo(content, title);
                break;
            case R.id.img_face:
                // 点击显示表情
                if (faceView.getVisibility() == View.GONE) {
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);
                    StringUtils.hideSoftKeyboard(this, etSendContent);
                } else if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.drawable.selector_face_bar);
                    StringUtils.showSoftKeyborad(this, etSendContent);
                }
                break;
            case R.id.img_camera:
                // Unlike the add tile, this gallery enables cropping, with free-style drag but no
                // rotation or scaling. Cropped picks get a cut path, which sendWeibo prefers.
                // Request code 0x01 lands in the REQUEST_01 branch.
                PictureSelector.create(CreatePostActivity.this).openGallery(PictureMimeType.ofImage())
                        .enableCrop(true)// 是否裁剪
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(0x01);
                break;
        }
    }


    /**
     * 用于判断发送新微博（即无图片）、上传图片
     */
    private void sendWeibo(String content, String title) {
        // Both branches send the same content, from, mod, title and weiba_id values and differ
        // only in act and in whether files are attached. sendFlag 1 means images were picked; any
        // other value sends text only.
        Map<String, String> maps = new HashMap<>();
        switch (sendFlag) {
            case 1:
                maps.put("content", content);
                maps.put("from", "2");
                maps.put("mod", "Weiba");
                maps.put("act", "upload_photo");
                maps.put("title", title);
                maps.put("weiba_id", "" + weiba_id);
                List<String> temps = new ArrayList<>();
                Map<String, File> fileMap = new HashMap<>();
                for (LocalMedia media : selectList) {
                    // 未裁剪的图片没有裁剪路径，使用原图路径
                    String path = StringUtils.notEmpty(media.getCutPath()) ? media.getCutPath() : media.getPath();
                    File file = new File(path);
                    // Files are keyed by their bare name. Two picks that share a file name in
                    // different folders leave only the later one in the map.
                    fileMap.put(file.getName(), file);
                }
                // The picked files go under the form field "imageFile", along with the text
                // parameters in maps.
                new SNSModelImpl().uploadMoreRequest(maps, "imageFile", fileMap, new SNSCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // The callback receives the response as an Object and casts it to String.
                        // An empty response does nothing, and fastjson turns a non-empty one into
                        // a CreateWeiboBean.
                        String response = (String) o;
                        if (StringUtils.notEmpty(response)) {
                            CreateWeiboBean weiBoBean = JSON.parseObject(response, CreateWeiboBean.class);
                            if (weiBoBean != null) {
                                switch (weiBoBean.getStatus()) {
                                    // Status 1 means the post was accepted. The screen finishes
                                    // and the server message is shown as a toast.
                                    case 1:
                                        CreatePostActivity.this.finish();
                                        ToastUtil.showToast(CreatePostActivity.this, weiBoBean.getMsg());
                                        break;
                                    // Any other status shows the server message with a retry
                                    // suffix and broadcasts the CODE_ERROR action with code 403
                                    // through ReceiverUtil.
                                    default:
                                        ToastUtil.showToast(CreatePostActivity.this, weiBoBean.getMsg() + ",请重试！");
                                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                        intent.putExtra("code", 403);
                                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Object o) {

                    }
                });
                break;
            // Reached whenever sendFlag is not 1, for example 0 before any image pick. It sends
            // act add_post with no files.
            default:
                maps.put("content", content);
                maps.put("from", "2");
                maps.put("mod", "Weiba");
                maps.put("act", "add_post");
                maps.put("title", title);
                maps.put("weiba_id", "" + weiba_id);
                new SNSModelImpl().postRequest(maps, new SNSCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;
                        if (StringUtils.notEmpty(response)) {
                            CreateWeiboBean weiBoBean = JSON.parseObject(response, CreateWeiboBean.class);
                            if (weiBoBean != null) {
                                switch (weiBoBean.getStatus()) {
                                    case 1:
                                        CreatePostActivity.this.finish();
                                        ToastUtil.showToast(CreatePostActivity.this, weiBoBean.getMsg());
                                        break;
                                    default:
                                        ToastUtil.showToast(CreatePostActivity.this, weiBoBean.getMsg() + ",请重试");
                                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                        intent.putExtra("code", 403);
                                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Object o) {

                    }
                });
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面暂停时隐藏软键盘
        StringUtils.hideSoftKeyboard(this, etSendContent);
    }
}
