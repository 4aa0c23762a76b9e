/*
 * Lets the user forward a post, comment on it, or reply to one of its comments, with the mode
 * chosen by the sendType extra. init reads the extras, adjusts the title bar and toolbar for the
 * mode, wires the emoji panel and rich-text editor, then asks for location and storage
 * permissions. A location, once obtained, is kept in mLocation and reverse-geocoded on a
 * background thread into the location label, and sendWeibo reads both. The right-hand action
 * builds a parameter map for the mode and posts it through SNSModelImpl, closing the screen only
 * on a successful response. Text returned by the topic and contact pickers is appended to the
 * editor in onActivityResult.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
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
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoDetailBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;
import com.dalnenia.capacity_care_user.utils.LocationUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.sns.FullyGridLayoutManager;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForwardingPostActivity extends BaseActivity{


    /**
     * Filled by the generated ForwardingPostActivity$$ViewBinder, which is why these fields are
     * package-private.
     */
    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tv_get_my_location)
    TextView tvGetMyLocation;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.face_view)
    ListFaceView faceView;
    @Bind(R.id.img_at)
    ImageView imgAt;
    @Bind(R.id.img_face)
    ImageView imgFace;
    @Bind(R.id.img_topic)
    ImageView imgTopic;
    @Bind(R.id.et_send_content)
    RichEditText etSendContent;

    /**
     * REQUEST_03 is passed when starting the topic picker; REQUEST_04 has the same value as the
     * literal 4 used for the contact picker.
     */
    public static final int REQUEST_03 = 3;
    public static final int REQUEST_04 = 4;
    /**
     * Defaults to 0 when the extra is absent; every request sends it as a decimal string.
     */
    private int post_id;
    /**
     * 1 forwards, 2 comments on the post, 3 replies to commentInfoBean; any other value keeps the
     * layout's default visibility, and the action button then sends nothing.
     */
    private int sendType;


    /**
     * Handed to RichEditBuilder as its topic and user lists; nothing in this class adds to them.
     */
    List<TopicModel> topicModelsEd = new ArrayList<>();
    List<UserModel> nameListEd = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_forwarding_post;
    }

    @Override
    protected void init() {
        post_id=getIntent().getIntExtra("post_id",0);
        sendType=getIntent().getIntExtra("sendType",0);
        // May be null; only mode 3 dereferences it when sending, and the hint below checks for
        // null.
        commentInfoBean=(WeiBoDetailBean.CommentInfoBean)getIntent().getSerializableExtra("commentInfoBean");

        switch (sendType){
            case 1:
                titlebarTitle.setText("转发帖子");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("转发");
                imgAt.setVisibility(View.VISIBLE);
                imgTopic.setVisibility(View.VISIBLE);
                tvGetMyLocation.setVisibility(View.VISIBLE);
                break;
            // Case 2 has no body and falls into case 3, so commenting on the post and replying to
            // a comment share one layout, with location, @ and topic hidden.
            case 2:

            case 3:
                titlebarTitle.setText("评论帖子");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("评论");
                imgAt.setVisibility(View.GONE);
                imgTopic.setVisibility(View.GONE);
                tvGetMyLocation.setVisibility(View.GONE);

                if(commentInfoBean!=null){
                    // The reply prefix is only shown as a hint and never inserted into the text;
                    // in mode 3 onClick prepends the same prefix to what the user typed.
                    String replyString="回复@"+commentInfoBean.getUser_info().getUname()+"：";
                    Spannable spannable=new SpannableString(replyString);

                    etSendContent.setHint(replyString);

                }
                break;
        }

        // Links the emoji panel to the editor it inserts into.
        faceView.initSmileView(etSendContent);

        //解析器
        RichEditBuilder richEditBuilder = new RichEditBuilder();
        // Colours @-mentions and #topics inside the editor; both jump callbacks are empty, so the
        // toolbar icons are what open the pickers.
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

        etSendContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //有焦点的情况下，点击触发
                faceView.setVisibility(View.GONE);
                imgFace.setImageResource(R.mipmap.face_bar);
                // Returning false lets the editor still handle the touch (cursor and keyboard)
                // after the emoji panel is hidden and its icon reset.
                return false;
            }
        });

        // Location and storage permissions are requested separately; only the location path feeds
        // mLocation.
        requirePermission();


        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);

        initPermissions();

    }

    /**
     * On API levels below 21 this does nothing, so mLocation stays null and sendWeibo sends no
     * coordinates.
     */
    private void requirePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The request goes out only when both fine and coarse are denied; if either is
            // granted, the lookup starts at once.
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(MyApplication.getApplication(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        },
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                LocationUtil.LocationResult locationResult = new LocationUtil.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        setLocation(location);
                    }
                };
                LocationUtil myLocation = new LocationUtil();
                // The result arrives through gotLocation and is stored by setLocation.
                myLocation.getLocation(this, locationResult);
            }
        }

    }


    /**
     * Links requestPermissions in requirePermission to the check in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private void initPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        // On grant, the picture selector's cache directory is cleared; on denial, a toast is
        // shown. Errors are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ForwardingPostActivity.this);
                        } else {
                            Toast.makeText(ForwardingPostActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // Each granted entry starts its own lookup, so granting both permissions starts two,
            // and each calls setLocation. A denied entry shows a toast only while the system still
            // allows a rationale for it.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (flag) {
                        ToastUtil.showToast(this, "权限未申请");
                    }
                }else{
                    LocationUtil.LocationResult locationResult = new LocationUtil.LocationResult() {
                        @Override
                        public void gotLocation(Location location) {
                            setLocation(location);
                        }
                    };
                    LocationUtil myLocation = new LocationUtil();
                    myLocation.getLocation(this, locationResult);
                }
            }
        }

        // Every request code, including this one, is also passed to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * This is called from the location callback. A null location clears mLocation and leaves the
     * address label as it was. The address lookup runs off the main thread.
     */
    private void setLocation(final Location location) {
        mLocation = location;
        if (location != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Geocoder geoCoder = new Geocoder(ForwardingPostActivity.this);
                    List<Address> addList = null;
                    try {
                        // maxResults is 1, so the list holds at most one address; an IOException
                        // leaves addList null and the label unchanged.
                        addList = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (addList != null && addList.size() > 0) {
                        for (int i = 0; i < addList.size(); i++) {
                            Address add = addList.get(i);

                            final String mfeatureName = add.getFeatureName();

                            // Views may only be changed on the main thread, so the feature name is
                            // posted back to it rather than set here.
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




    @OnClick({R.id.titlebar_left, R.id.tv_right, R.id.img_topic,R.id.img_at, R.id.img_face})
    public void onClick(View view) {

        // Read on every click, but only the tv_right branch uses it.
        String content=etSendContent.getText().toString();

        switch (view.getId()) {
            case R.id.img_face:
                // Showing the panel swaps the icon to the keyboard image and hides the keyboard.
                // Hiding it shows the keyboard and sets a selector drawable, not the face_bar used
                // by the touch handler.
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
            case R.id.img_at:
                Intent intentContect = new Intent(this, ContactActivity.class);
                // 4 equals REQUEST_04.
                startActivityForResult(intentContect, 4);
                break;
            case R.id.img_topic:
                Intent intent = new Intent(this, RecommendTopicActivity.class);
                startActivityForResult(intent, REQUEST_03);
                break;
            case R.id.tv_right:
                // All three modes send the same mod, act and from values. They differ in the
                // content prefix, to_comment_id, ifShareFeed and location. Example: replying in
                // mode 3 to user X on comment 57 with text "ok" sends content "回复@X：ok" and
                // to_comment_id "57".
                switch (sendType){
                    case 1:
                        sendWeibo(content);
                        break;
                    case 2://评论微博
                        Map<String,String> commentWeiboMap=new HashMap<>();
                        commentWeiboMap.put("content",content);
                        commentWeiboMap.put("post_id",""+post_id);
                        commentWeiboMap.put("from","2");
                        commentWeiboMap.put("mod","Weiba");
                        commentWeiboMap.put("act","comment_post");

                        new SNSModelImpl().postRequest(commentWeiboMap, new SNSCallBack() {
                            @Override
                            public void onResponse(Object e) {

                                // The screen closes only on success; onError leaves it open with
                                // the text kept and no message shown.
                                finish();
                            }

                            @Override
                            public void onError(Object e) {

                            }
                        });
                        break;
                    case 3://评论评论

                        Map<String,String> commentMap=new HashMap<>();
                        // Relies on the commentInfoBean extra being present.
                        String replay="回复@"+commentInfoBean.getUser_info().getUname()+"："+content;
                        commentMap.put("content",replay);
                        commentMap.put("post_id",""+post_id);
                        commentMap.put("from","2");
                        commentMap.put("mod","Weiba");
                        commentMap.put("act","comment_post");
                        commentMap.put("to_comment_id",""+commentInfoBean.getComment_id());

                        new SNSModelImpl().postRequest(commentMap, new SNSCallBack() {
                            @Override
                            public void onResponse(Object e) {

                                finish();
                            }

                            @Override
                            public void onError(Object e) {

                            }
                        });
                        break;
                }



                break;
            case R.id.titlebar_left:

                etSendContent.clearFocus();
                StringUtils.hideSoftKeyboard(getApplicationContext(), etSendContent);
                finish();
                break;

        }
    }

    /**
     * Forwarding request: same post_id and act as a comment, plus ifShareFeed and location fields.
     */
    private void sendWeibo(String content){
        Map<String,String> map=new HashMap<>();
        map.put("content",content);
        //未获取到位置时不带经纬度
        if (mLocation != null) {
            map.put("latitude",""+mLocation.getLatitude());
            map.put("longitude",""+mLocation.getLongitude());
        }
        // Sends whatever the label shows at that moment: the geocoded feature name, or the
        // layout's initial text if geocoding has not finished or failed.
        map.put("address",tvGetMyLocation.getText().toString());
        map.put("post_id",""+post_id);
        map.put("from","2");
        map.put("mod","Weiba");
        map.put("act","comment_post");
        map.put("ifShareFeed"   ,"1");




        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object e) {

                finish();
            }

            @Override
            public void onError(Object e) {

            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when a picker is
        // opened.
        StringUtils.hideSoftKeyboard(this, etSendContent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips all handling, even for RESULT_OK.
        if (data != null) {
            // Dispatches on resultCode. RESULT_OK (-1) stores picked media; a result code of 3
            // appends a topic and 4 appends a contact.
            switch (resultCode) {
                // 图片选择结果回调
                case RESULT_OK:
                    selectList = PictureSelector.obtainMultipleResult(data);

                    break;
                case REQUEST_03:
                    //话题
                    String topicContent = data.getStringExtra("topicContent");
                    StringBuffer s = new StringBuffer();
                    String text = etSendContent.getText().toString();

                    if (StringUtils.notEmpty(text)) {
                        s.append(text);
                    }
                    if (StringUtils.notEmpty(topicContent)) {
                        // Example: text "hi" and topic "news" give "hi#news# " with the cursor at
                        // 9. An empty topic leaves the editor untouched.
                        String content = "#" + topicContent + "# ";
                        s.append(content);
                        etSendContent.setText(s.toString());
                        etSendContent.setSelection(s.toString().length());
                    }
                    break;
                case REQUEST_04:

                    //@联系人
                    String contect = data.getStringExtra("contectContent");
                    StringBuffer s2 = new StringBuffer();
                    String text2 = etSendContent.getText().toString();

                    if (StringUtils.notEmpty(text2)) {
                        s2.append(text2);
                    }
                    if (StringUtils.notEmpty(contect)) {
                        // Example: an empty editor and contact "bob" give "@bob " with the cursor
                        // at 5.
                        String content = "@" + contect + " ";
                        s2.append(content);
                        etSendContent.setText(s2.toString());
                        etSendContent.setSelection(s2.toString().length());
                    }
                    break;
            }
        }
    }

    /**
     * Set once in init from the intent; mLocation is set by setLocation on every location
     * callback, including with null.
     */
    WeiBoDetailBean.CommentInfoBean commentInfoBean;
    Location mLocation;
}
