/*
 * Drives the About screen. oncreate() connects to the WeChat SDK, pulls the title, version label
 * and three clickable rows from views the activity has collected, and routes every click to
 * onClick here. resume() shows progress and runs a message interactor, whose callbacks hide
 * progress and pass the result back to the view. onClick branches by view id into a phone-call
 * dialog, a QR-code dialog, a WeChat link share or an email chooser. oncreate() must run before
 * any click, because onClick reads the api and row fields that it sets.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.domain.interactors.MessageInteractor;
import com.dalnenia.capacity_care_user.domain.interactors.impl.MessageInteractorImpl;
import com.dalnenia.capacity_care_user.domain.repository.impl.WelcomeIMessageRepository;
import com.dalnenia.capacity_care_user.domain.repository.interfaceI.IMessageRepository;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.about_company.AboutCompanyActivity;
import com.dalnenia.capacity_care_user.utils.APKVersionCodeUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.findview.FindViewUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.dalnenia.capacity_care_user.utils.widget.TitleBar;
import com.dalnenia.capacity_care_user.utils.widget.dialog.ConfirmCancleDialog;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 关于公司界面presenter
 */

public class IAboutCompanyPresenterImpl extends AbstractPresenter implements IMainPresenter, MessageInteractor.Callback, View.OnClickListener {
    /**
     * The same object is held twice: here as the view interface, and in mAboutCompanyActivity as
     * the activity. The constructor's cast throws ClassCastException if the view is not an
     * AboutCompanyActivity.
     */
    private IMainPresenter.AboutCompanyView mView;
    private AboutCompanyActivity mAboutCompanyActivity;
    /**
     * Set in oncreate(); it stays null before that, so the share paths must not run earlier.
     */
    private IWXAPI api;//微信接口
    /**
     * Every send method copies this scene into its request, so shares go to a chat session.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * Repository that the interactor built in resume() reads its message from.
     */
    private IMessageRepository mIMessageRepository = new WelcomeIMessageRepository();
    private TitleBar mTitleBar;

    //公用
    private ImageView back;
    private TextView toolbarTitle;
    /**
     * Views collected by FindViewUtil, keyed by activity tag; initView reads the list under
     * AboutCompanyActivity's tag.
     */
    private HashMap<String, List<Object>> objectList;

    //控件
    private TextView tvVersionName;//版本
    /**
     * These three rows are assigned in the order RelativeLayouts appear in the collected list, not
     * by their ids.
     */
    private RelativeLayout rl_about_customer_phone;//客服电话
    private RelativeLayout rl_company_weixin;//公众号
    private RelativeLayout rl_company_email;//邮件


    public IAboutCompanyPresenterImpl(Executor executor, MainThread mainThread, IMainPresenter.AboutCompanyView mView) {
        super(executor, mainThread);
        this.mView = mView;
        this.mAboutCompanyActivity = (AboutCompanyActivity) this.mView;
    }

    @Override
    public void onMessageRetrieved(final String message) {
        // Both callbacks hide progress, so the indicator shown in resume() ends on success or
        // failure.
        mView.hideProgress();
        mView.displayWelcomeMessage(message);
    }

    @Override
    public void onRetrievalFailed(String error) {
        mView.hideProgress();
        onError(error);
    }

    @Override
    public void oncreate() {
        // The third argument turns off the SDK's app-signature check for this api instance.
        api = WXAPIFactory.createWXAPI(mAboutCompanyActivity, "YOUR_WECHAT_APP_ID", false);
        initView();
        // initClick dereferences rows that initView assigns, so swapping these calls throws
        // NullPointerException.
        initClick();
    }

    @Override
    public void resume() {
        // resume() runs each time the screen returns to the foreground, so each return starts a
        // new interactor and shows progress until a callback arrives.
        mView.showProgress();

        //这里进行业务逻辑上面的逻辑进行工作
        MessageInteractor interactor = new MessageInteractorImpl(mExecutor, mMainThread, this, mIMessageRepository);
        interactor.execute();

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Drops the views cached under this screen's tag, so a later instance collects fresh ones.
        FindViewUtil.getInstance().clearFindView(AboutCompanyActivity.getTAG());
    }


    @Override
    public void onError(final String message) {

    }

    private void initView() {
        toolbarTitle = (TextView) mView.getViewMap().get("toolbarTitle");
        toolbarTitle.setText("关于");
        tvVersionName = (TextView) mView.getViewMap().get("tvVersionName");
        tvVersionName.setText(APKVersionCodeUtils.getVersionName(mAboutCompanyActivity));


        objectList = FindViewUtil.getInstance().getObjectList();
        // The tag must have an entry, or get() returns null and the loop throws. Example: the list
        // [TextView, RelativeLayout A, RelativeLayout B, RelativeLayout C] gives A to the phone
        // row, B to WeChat and C to email. A fourth RelativeLayout is skipped. Fewer than three
        // leaves a row null for initClick.
        for (int i = 0; i < objectList.get(AboutCompanyActivity.getTAG()).size(); i++) {
            Object o = objectList.get(AboutCompanyActivity.getTAG()).get(i);
            // Matching on the simple class name picks only exact RelativeLayout instances, not
            // subclasses.
            switch (o.getClass().getSimpleName()) {
                case "RelativeLayout":
                    if (rl_about_customer_phone == null) {
                        rl_about_customer_phone = (RelativeLayout) objectList.get(AboutCompanyActivity.getTAG()).get(i);
                    } else if (rl_company_weixin == null) {
                        rl_company_weixin = (RelativeLayout) objectList.get(AboutCompanyActivity.getTAG()).get(i);
                    } else if (rl_company_email == null) {
                        rl_company_email = (RelativeLayout) objectList.get(AboutCompanyActivity.getTAG()).get(i);
                    }
                    break;
            }
        }

        // A sticky registration also delivers the latest sticky events that were posted before
        // this call.
        EventBus.getDefault().registerSticky(this);
    }

    private void initClick() {
        rl_about_customer_phone.setOnClickListener(this);
        rl_company_weixin.setOnClickListener(this);
        rl_company_email.setOnClickListener(this);
        //注册对标题栏返回按钮操作
        mView.getViewMap().get("back").setOnClickListener(this);

        mView.getViewMap().get("tvSend").setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.back:
                mAboutCompanyActivity.finish();
                break;
            case R.id.rl_about_customer_phone:
                final ConfirmCancleDialog dialog = new ConfirmCancleDialog(mAboutCompanyActivity);
                dialog.setButtonText("", "拨打电话\n\n4000000000", "呼叫", "取消");
                dialog.setmComfrimListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setmCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The dialog is dismissed before dialing. ACTION_CALL places the call
                        // directly instead of opening the dialer, and it needs the CALL_PHONE
                        // permission; the SuppressLint on call() only silences the lint check.
                        call("4000000000");
                    }
                });
                dialog.show();
                break;
            case R.id.rl_company_weixin:
                weixinShow();
                break;
            case R.id.tv_send:
                // Without the WeChat client, sendReq has nothing to hand the link to, so a toast
                // asks the user to install it.
                if (api.isWXAppInstalled()) {
                    sendUrl();
                } else {
                    ToastUtil.showToast(mAboutCompanyActivity, "请先安装微信客户端");
                }

                break;
            case R.id.rl_company_email:
                sendEmail();
                break;
        }
    }

    /**
     * 发送文本
     */
    private void sendText() {
        String text = "这段文字发送自微信SDK示例程序";

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        msg.mediaTagName = "我是mediaTagName啊";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    /**
     * 发送图片
     */
    private void sendImg() {
        Bitmap bmp = BitmapFactory.decodeResource(mAboutCompanyActivity.getResources(), R.drawable.app_logo);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = StringUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    /**
     * 发送链接
     */
    private void sendUrl() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "WebPage Title ";
        msg.description = "WebPage Description ";
        Bitmap bmp = BitmapFactory.decodeResource(mAboutCompanyActivity.getResources(), R.drawable.app_logo);
        // A 150x150 thumbnail is made first, so the full-size decoded logo can be recycled; only
        // the thumbnail is needed after this.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = StringUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request so the SDK's response can be matched to it.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // The type and the current millis are joined. Example: "webpage" at millis 12345 gives
        // "webpage12345"; a null type gives just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    public String call(String phoneNum) {
        // Example: "400-123-4567" becomes "4001234567" before going into the tel: URI.
        String phoneNumber = getSpit(phoneNum);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK starts the call activity in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAboutCompanyActivity.startActivity(intent);
        return phoneNumber;
    }

    /**
     * 去掉电话号码中的"-"
     */
    private String getSpit(String str) {
        String str1 = "";
        // split takes a regex, but "-" matches only a literal hyphen. Consecutive hyphens give
        // empty pieces that add nothing. A string with no hyphen comes back unchanged, and a null
        // argument throws.
        String[] a = str.split("-");
        for (int i = 0; i <= a.length - 1; i++) {
            String num = a[i];
            str1 += num;
        }
        return str1;
    }

    private void sendEmail() {
        Uri uri = Uri.parse("mailto:contact@mail.example");
        String[] email = {"contact@mail.example"};
        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps; the same address is
        // also put in the CC extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, email); // 抄送人
        intent.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分"); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分"); // 正文
        // The chooser makes the user pick an email app on each tap instead of using a saved
        // default.
        mAboutCompanyActivity.startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void weixinShow() {
        //得到布局
        View viewDialog = LayoutInflater.from(mAboutCompanyActivity).inflate(R.layout.dialog_weixin, null);
        //创建dialog,   设置它的内容和大小
        Dialog dialog = new Dialog(mAboutCompanyActivity, R.style.ShowDialog);
        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = mAboutCompanyActivity.getWindowManager().getDefaultDisplay();
        // For example, a screen 1080 px wide gives a dialog 864 px wide.
        lp.width = (int) (display.getWidth() * 0.8); //设置dialog的宽度为屏幕宽度的80%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();

        // The new size is applied to the window after show().
        window.setAttributes(lp);
        ImageView iv = (ImageView) viewDialog.findViewById(R.id.iv_code);
        // Picasso loads the bundled QR image, scales it to fit the ImageView, and skips reading
        // from or writing to its memory cache and network cache.
        Picasso.with(mAboutCompanyActivity).load(R.mipmap.icon_qr_code).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE).into(iv);

    }


}
