/*
 * Shows an information article in a WebView, under a title bar and above a comment box that has an
 * emoji panel, and offers a share-or-copy popup. init reads the url, title and id extras from the
 * launching Intent, sets up the comment list and the WebView, then loads the page. Every bound tap
 * arrives at onClick, which dispatches on the view id. Sending a comment posts the article id and
 * text through the SNS model and reloads the page on success. Sharing and copying reuse the url
 * and title that init stored, and onDestroy tears the WebView down.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.InformationDetailBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.InformationDetailCommandAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子——资讯详情页
 */
public class InformationWebViewActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right1)
    ImageView imgRight1;
    @Bind(R.id.img_right2)
    ImageView imgRight2;
    @Bind(R.id.title_line)
    TextView titleLine;
    @Bind(R.id.title_bar)
    LinearLayout titleBar;
    @Bind(R.id.img_face)
    ImageView imgFace;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.btn_send_comment)
    Button btnSendComment;
    @Bind(R.id.ll_edit)
    LinearLayout llEdit;
    @Bind(R.id.face_view)
    ListFaceView faceView;
    @Bind(R.id.ll_send_comment)
    RelativeLayout llSendComment;
    @Bind(R.id.tv_command_hint)
    TextView tvCommandHint;
    @Bind(R.id.command_rl)
    RecyclerView commandRl;

    /**
     * A new popup is created on every tap of the more button. The cancel and copy handlers dismiss
     * whichever instance was assigned last.
     */
    private PopupWindow popupWindow;
    /**
     * Stays empty if init returns early, and share and copy then work with the empty string.
     */
    private String url = "";
    private String mobile;
    /**
     * Used both as the title bar text and as the share description.
     */
    private String title = "";
    private int id;

    InformationDetailCommandAdapter allCommandAdapter;
    /**
     * The adapter is built over this list, so items added here are what commandRl displays.
     */
    List<InformationDetailBean.DataBean.CommentInfoBean> commentInfoBeans = new ArrayList<>();

    /**
     * Back first walks through the WebView's own history and only leaves the activity when there
     * is no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            // 返回上一页面
            webView.goBack();
            // Reapplies the no-cache mode from init after stepping back.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            // 退出页面
            super.onBackPressed();
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_information_web_view;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // Without a url extra, init stops here: the adapter, title, emoji panel and WebView are
        // never set up, and nothing loads.
        if (intent.getStringExtra("url") == null) {
            return;
        } else {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            // id falls back to 0 when the extra is absent, and that 0 is what a comment would then
            // be sent with.
            id=intent.getIntExtra("id",0);
        }
        allCommandAdapter=new InformationDetailCommandAdapter(R.layout.item_weibo_all_command,commentInfoBeans);
        commandRl.setAdapter(allCommandAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commandRl.setLayoutManager(layoutManager);

        //动态设置标题
        titlebarTitle.setText(title);
        //设置右边按钮
        imgRight2.setVisibility(View.VISIBLE);
        imgRight2.setImageResource(R.mipmap.img_white_more);
        //初始化表情盘
        faceView.initSmileView(etComment);
        // setMixedContentMode only exists from API 21. ALWAYS_ALLOW lets an https page load http
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 不使用缓存
        webView.getSettings().setCacheMode(2);
        //创建WebViewClient对象
        webView.setWebViewClient(new WebViewClient() {
            //防止加载网页时调起系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels navigation for any scheme other than http or https, so a
                // link such as tel:123 does nothing at all. Returning false lets http and https
                // pages load inside this WebView. The prefix test is case-sensitive, so "HTTP:" is
                // cancelled as well.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }

                return false;
            }

            // 页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 页面加载结束后
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // url cannot be null here, because a missing extra already returned earlier, so only an
        // empty string skips loading.
        if (url == null || "".equals(url)) {
            return;
        } else {
            webView.loadUrl(url);
        }
    }

    //及时摧毁
    @Override
    protected void onDestroy() {
        // removeAllViews followed by destroy releases the WebView before the activity finishes.
        // The null check skips this if the field was never bound.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }


    @OnClick({R.id.img_right2, R.id.titlebar_left,R.id.img_face,R.id.btn_send_comment})
    public void onClick(View view) {
        // Handles the four views that the binder wires to this method: the more button, the back
        // arrow, the emoji toggle and the send button.
        switch (view.getId()) {
            case R.id.img_right2://右边更多按钮
                showPopwindow();
                break;
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.img_face://点击切换到表情
                // Switches between the emoji panel and the soft keyboard. When the panel is
                // hidden, it hides the keyboard, shows the panel and sets the icon to the keyboard
                // image. Otherwise it hides the panel, restores the face icon and brings the
                // keyboard back.
                if (faceView.getVisibility() != View.VISIBLE) {
                    StringUtils.hideSoftKeyboard(this, etComment);
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);
                } else {
                    //显示键盘
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.mipmap.face_bar);
                    StringUtils.showSoftKeyborad(this, etComment);
                }
                break;
            case R.id.btn_send_comment://发送评论
                String content = etComment.getText().toString();
                // Empty input only shows a toast and sends nothing.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请输入评论");
                } else {
                    // The article id is sent as text, so an id of 12 becomes "12". The fixed mod
                    // and act values select the addComment action.
                    Map<String,String> map= new HashMap<>();
                    map.put("id",id+"");
                    map.put("mod","Information");
                    map.put("act","addComment");
                    map.put("content",content);
                    new SNSModelImpl().postRequest(map, new SNSCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            // The response is cast to String and parsed into a FllowBean only when
                            // it is non-empty, so an empty reply changes nothing on screen.
                            String succes = (String) object;
                            if (StringUtils.notEmpty(succes)) {
                                FllowBean bean = JSON.parseObject(succes, FllowBean.class);
                                // Status 0 counts as failure. The user sees the server message
                                // with a retry hint, and the error action is broadcast with code
                                // 403. Any other status clears the input and reloads the page.
                                if (bean.getStatus() == 0) {
                                    ToastUtil.showToast(InformationWebViewActivity.this, StringUtils.getCountry(bean.getMsg()) + ",请重试！");
                                    Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                    intent.putExtra("code", 403);
                                    ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                } else {
                                    etComment.setText("");
                                    webView.reload();
                                }
                            }
                        }

                        @Override
                        public void onError(Object object) {

                        }
                    });
                }
                 break;
        }
    }

    /**
     * Inflates the share sheet and wires its four entries. WEIXIN and QQ go to share. The copy
     * entry puts url on the clipboard, shows a toast and closes the popup. Cancel just closes it.
     */
    private void showPopwindow() {
        // 利用layoutInflater获得View
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View inflate = layoutInflater.inflate(R.layout.more_information_popupwindow, null);
        LinearLayout ll_wx = (LinearLayout) inflate.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = (LinearLayout) inflate.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = (LinearLayout) inflate.findViewById(R.id.ll_zf);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ll_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.copy(InformationWebViewActivity.this, url);
                ToastUtil.showToast(InformationWebViewActivity.this, "复制成功");
                popupWindow.dismiss();
            }
        });
        // The popup is full width and wraps its content height, and it is shown anchored to the
        // bottom of the window.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 获得焦点
        popupWindow.setFocusable(true);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享
     *
     * @param shareMedia 分享平台
     */
    private void share(SHARE_MEDIA shareMedia) {
        // Builds a web link card from url, with a fixed app title, the app logo as thumbnail and
        // the article title as description. It then starts the share SDK for the chosen platform,
        // and the outcome arrives in shareListener.
        UMWeb web = new UMWeb(url);
        web.setTitle("示例健康-用户端");//标题
        UMImage thumb = new UMImage(this, R.drawable.app_logo);
        web.setThumb(thumb);  //缩略图
        web.setDescription(title);//描述
        new ShareAction(this).setPlatform(shareMedia)//传入平台
                .setCallback(shareListener)//回调监听器
                .withMedia(web)//分享内容
                .share();
    }

    /**
     * Reports the outcome of each share as a toast for success, failure or cancel. The start
     * callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(InformationWebViewActivity.this, "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(InformationWebViewActivity.this, "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(InformationWebViewActivity.this, "取消了");
        }
    };
}
