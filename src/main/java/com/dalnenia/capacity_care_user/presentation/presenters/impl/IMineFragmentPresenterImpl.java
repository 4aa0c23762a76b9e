package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.PatientEntity;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.UserInfoModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.UserInfoCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.FollowActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MedicalAssistantsActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.NewLoginActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.about_company.AboutCompanyActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.Constans;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorListActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.EmergencyContactListActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.MyCheckListActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.UserInfoActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MineFragment;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ContactNotificationMessage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class IMineFragmentPresenterImpl extends AbstractPresenter implements IMainPresenter,View.OnClickListener, IUnReadMessageObserver {

    private MineFragmentView view;// 视图接口

    private TextView toolbarTitle,user_name,user_sex,user_age,user_phone,tvFans,tvFollow,tvMsgCount;
    private ImageView back;
    private CircleImageView user_logo;
    private PopupWindow mPopWindow;
    private PatientEntity patientEntity;
    private BindEntity bindEntity;
    private MineFragment mMineFragment;
    private String userFace="";


    public IMineFragmentPresenterImpl(Executor executor, MainThread mainThread, MineFragmentView view) {
        super(executor, mainThread);
        this.view = view;
        if(view instanceof MineFragment)
            mMineFragment=(MineFragment) view;
    }

    @Override
    public void oncreate() {
        initView();
        initClick();

    }

    @Override
    public void resume() {
        getUserInfo();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void pause() {


    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
    }

    private void initView(){
        toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        toolbarTitle.setText("我的");
        back = (ImageView) view.getViewMap().get("back");
        back.setVisibility(View.GONE);
        user_name = (TextView) view.getViewMap().get("user_name");
        user_sex = (TextView) view.getViewMap().get("user_sex");
        user_age = (TextView) view.getViewMap().get("user_age");
        user_phone = (TextView) view.getViewMap().get("user_phone");
        user_logo = (CircleImageView) view.getViewMap().get("user_logo");
        tvFollow= (TextView) view.getViewMap().get("tvFollow");
        tvFans= (TextView) view.getViewMap().get("tvFans");
        tvMsgCount= (TextView) view.getViewMap().get("tvMsgCount");
        getUserInfo();
        bindShow();

        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this,conversationTypes);
        // 处理推送信息
        getConversationPush();
        getPushMessage();
    }

    /**
     * 处理推送消息的会话跳转逻辑
     * */
    private void getConversationPush() {
        if (mMineFragment.getActivity().getIntent() != null
                && mMineFragment.getActivity().getIntent().hasExtra("PUSH_CONVERSATIONTYPE")
                && mMineFragment.getActivity().getIntent().hasExtra("PUSH_TARGETID")) {
            final String conversationType = mMineFragment.getActivity().getIntent().getStringExtra("PUSH_CONVERSATIONTYPE");

            final String targetId = mMineFragment.getActivity().getIntent().getStringExtra("PUSH_TARGETID");
            /**
             * 判断消息的类型，联系人通知消息不跳转
             * */
            RongIM.getInstance().getConversation(Conversation.ConversationType.valueOf(conversationType), targetId, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    if (conversation != null) {
                        if (conversation.getLatestMessage() instanceof ContactNotificationMessage) {
                            return;
                        }
                        Uri uri = Uri.parse("rong://" + mMineFragment.getActivity().getApplicationInfo().packageName).buildUpon()
                                .appendPath("conversation").appendPath(conversationType)
                                .appendQueryParameter("targetId", targetId).build();
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(uri);
                        mMineFragment.getActivity().startActivity(intent);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });

        }
    }

    /**
     * 通过推送启动时，无token则跳至登陆界面，融云未连接则用缓存的token重新连接
     * */
    private void getPushMessage() {
        Intent intent = mMineFragment.getActivity().getIntent();
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong") && intent.getData().getPath().contains("push_message")) {
            SharedPreferences sharedPreferences = mMineFragment.getActivity().getSharedPreferences("config", mMineFragment.getActivity().MODE_PRIVATE);
            final String token = sharedPreferences.getString("loginToken", "");
            if (TextUtils.isEmpty(token)) {
                mMineFragment.getActivity().startActivity(new Intent(mMineFragment.getActivity(), NewLoginActivity.class));
            } else {
                if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                    RongIM.connect(token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {

                        }

                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                }
            }
        }
    }


    private void initClick(){
        ((View)view.getViewMap().get("edit_user_infomation")).setOnClickListener(this);
        ((View)view.getViewMap().get("my_checklist")).setOnClickListener(this);
        ((View)view.getViewMap().get("my_family")).setOnClickListener(this);
        ((View)view.getViewMap().get("my_other")).setOnClickListener(this);
        ((View)view.getViewMap().get("my_about")).setOnClickListener(this);
        ((View)view.getViewMap().get("my_medical_record")).setOnClickListener(this);
        ((View)view.getViewMap().get("my_equipment")).setOnClickListener(this);
        ((View)view.getViewMap().get("login_out")).setOnClickListener(this);
        ((View)view.getViewMap().get("lin_my_message")).setOnClickListener(this);
        ((View)view.getViewMap().get("llBindingPatients")).setOnClickListener(this);
        ((View)view.getViewMap().get("lin_my_doctor")).setOnClickListener(this);
        view.getViewMap().get("user_logo").setOnClickListener(this);
        view.getViewMap().get("tvFollow").setOnClickListener(this);
        view.getViewMap().get("tvFans").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        SpUtils.putString("doctorRefresh","true");
        switch (v.getId()){
            case R.id.layout_top:
                mMineFragment.getActivity().startActivity(new Intent(mMineFragment.getActivity(), UserInfoActivity.class));
                break;
            case R.id.lin_my_about:
                mMineFragment.getActivity().startActivity(new Intent(mMineFragment.getActivity(), AboutCompanyActivity.class));
                break;
            case R.id.lin_my_checklist:
                mMineFragment.getActivity().startActivity(new Intent(mMineFragment.getActivity(), MyCheckListActivity.class));
                break;
            case R.id.lin_my_doctor:
                Intent intent=new Intent(mMineFragment.getContext(), DoctorListActivity.class);
                mMineFragment.getContext().startActivity(intent);
                break;
            case R.id.lin_my_equipment:
                mMineFragment.startActivity(new Intent(mMineFragment.getActivity(), HealthAddDevicesActivity.class));
                break;
            case R.id.lin_my_family:
                mMineFragment.getActivity().startActivity(new Intent(mMineFragment.getActivity(), EmergencyContactListActivity.class).putExtra("type","HelpSt"));
                break;
            case R.id.lin_my_message:
                Map<String, Boolean> map = new HashMap<>();
                map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                map.put(Conversation.ConversationType.GROUP.getName(), false);
                RongIM.getInstance().startConversationList(mMineFragment.getActivity(), map);
                break;
            case R.id.lin_my_other:
                ToastUtil.showToast(mMineFragment.getActivity(),"其他");
                break;
            case R.id.ll_binding_patients:
                if (Constans.isBind) {
                    new AlertDialog.Builder(mMineFragment.getActivity()).setTitle("确认解除床位绑定？").setIcon(R.drawable.logo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            unBind(SharedPreferencesUtils.getString("PATIENT_MESSAGE","UUID","UN_KNOW"));
                        }
                    }).setNegativeButton("取消", null).show();
                } else {
                    showBottomPop(mMineFragment.getView());
                }

                break;
            case R.id.login_out:
                showNotiDialog("确定注销当前用户吗?");
                break;
            case R.id.tv_fans:
                mMineFragment.getContext().startActivity(new Intent(mMineFragment.getActivity(), FollowActivity.class).putExtra("type","fans"));
                break;
            case R.id.tv_follow:
                mMineFragment.getContext().startActivity(new Intent(mMineFragment.getActivity(), FollowActivity.class).putExtra("type","follow"));
                break;
            case R.id.user_logo:
                if(StringUtils.notEmpty(userFace)){
                    showHead(userFace);
                }
                break;
                default:
                    break;

        }
    }

    private void unBind(String uuid) {
        OkHttpUtils.post().url("http://bed-service.example:10019/AppLogin/AppUnbinding.aspx").addParams("uuid",uuid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String s, int i) {
                try{
                    JSONObject obj=new JSONObject(s);
                    if(obj.getBoolean("bSuccess")){
                        ToastUtil.showToast(mMineFragment.getActivity(), "解绑成功");

                        SharedPreferencesUtils.clearPatientMessage();
                        Constans.isBind = false;
                        bindShow();
                        WdChatManager.getInstance().destroy();
                    }else{
                        if("设备已解绑！".equals(obj.getString("Message"))){
                            Constans.isBind = false;
                            bindShow();
                        }
                        ToastUtil.showToast(mMineFragment.getActivity(), obj.getString("Message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 底部弹窗
     */
    private void showBottomPop(View parent) {
        View popView = View.inflate(mMineFragment.getActivity(), R.layout.bottom_pop_layout, null);
        showAnimation(popView);
        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        clickPopItem(popView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//要为popwindow设置一个背景才有效
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.update();
        WindowManager.LayoutParams lp = mMineFragment.getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        mMineFragment.getActivity().getWindow().setAttributes(lp);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mMineFragment.getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                mMineFragment.getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 底部弹窗子页面点击事件
     */
    private void clickPopItem(View popView) {
        TextView tackPhone = (TextView) popView.findViewById(R.id.tv_tack_phone);
        TextView tackCode = (TextView) popView.findViewById(R.id.tv_tack_code);
        TextView canel = (TextView) popView.findViewById(R.id.cancel);
        tackPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                final EditText et = new EditText(mMineFragment.getActivity());
                et.setBackgroundResource(0);
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};//限制长度为11
                et.setFilters(filters);
                new AlertDialog.Builder(mMineFragment.getActivity()).setTitle("请输入手机号码").setIcon(R.drawable.logo).setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (StringUtils.isMobileNo(et.getText().toString())) {
                            infoPatientFromPhone(et.getText().toString());
                        } else {
                            ToastUtil.showToast(mMineFragment.getActivity(), "输入正确的手机号码");
                        }
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
        tackCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openCameraIntent = new Intent(mMineFragment.getActivity(), CaptureActivity.class);
                mMineFragment.startActivityForResult(openCameraIntent, 0);
                bindShow();
            }
        });
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 根据手机号获取患者信息
     */
    private void infoPatientFromPhone(final String phone) {
        OkHttpUtils
                .post()
                .url("http://bed-service.example:10019/AppLogin/AppBinding_Mobile.aspx")
                .addParams("Mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPopWindow.dismiss();
                        e.printStackTrace();
                        ToastUtil.showToast(mMineFragment.getActivity(), "验证失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Gson gson = new Gson();
                            patientEntity = gson.fromJson(response, PatientEntity.class);
                            if (patientEntity.getBSuccess()) {
                                if (phone.equals(patientEntity.getLIVESTATUS_PATIENTMOBILE())) {
                                    final EditText et = new EditText(mMineFragment.getActivity());
                                    et.setBackgroundResource(0);
                                    et.setHint("姓名");
                                    new AlertDialog.Builder(mMineFragment.getActivity()).setTitle("核对姓名").setIcon(R.drawable.logo).setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (patientEntity.getLIVESTATUS_PATIENTNAME().equals(et.getText().toString())) {
                                                bindPatient(patientEntity.getLIVESTATUS_UUID(), patientEntity.getLIVESTATUS_PATIENTID(), patientEntity.getLIVESTATUS_PATIENTNAME());
                                            } else {
                                                ToastUtil.showToast(mMineFragment.getActivity(), "请重新核对姓名");
                                            }
                                        }
                                    }).setNegativeButton("取消", null).show();
                                }
                            } else {
                                ToastUtil.showToast(mMineFragment.getActivity(), patientEntity.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(mMineFragment.getActivity(), "操作失败");
                        }
                    }
                });
    }

    /**
     * 根据UUID获取患者信息
     */
    private void Info_PatientFromID(String UUID) {
        OkHttpUtils
                .post()
                .url("http://bed-service.example:10019/AppLogin/AppBinding_UUID.aspx")
                .addParams("uuid", UUID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showToast(mMineFragment.getActivity(), "验证失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            patientEntity = gson.fromJson(response, PatientEntity.class);
                            if (patientEntity.getBSuccess()) {
                                final EditText et = new EditText(mMineFragment.getActivity());
                                et.setBackgroundResource(0);
                                et.setHint("姓名");
                                new AlertDialog.Builder(mMineFragment.getActivity()).setTitle("核对姓名").setIcon(R.drawable.logo).setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (patientEntity.getLIVESTATUS_PATIENTNAME().equals(et.getText().toString())) {
                                            bindPatient(patientEntity.getLIVESTATUS_UUID(), patientEntity.getLIVESTATUS_PATIENTID(), patientEntity.getLIVESTATUS_PATIENTNAME());
                                        } else {
                                            ToastUtil.showToast(mMineFragment.getActivity(), "请重新核对姓名");
                                        }
                                    }
                                }).setNegativeButton("取消", null).show();
                            } else {
                                ToastUtil.showToast(mMineFragment.getActivity(), patientEntity.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(mMineFragment.getActivity(), "操作失败");
                        }
                    }
                });
    }

    private void bindPatient(String UUID, String PATIENTID, String PATIENTNAME) {
        LogUtil.i("IMineFragmentPresenterImpl","http://bed-service.example:10019/AppLogin/AppCheck.aspx" + "?UUID="+UUID+"&PATIENTID="+PATIENTID+"&PATIENTNAME="+PATIENTNAME);
        OkHttpUtils.post().url("http://bed-service.example:10019/AppLogin/AppCheck.aspx")
                .addParams("UUID", UUID)
                .addParams("PATIENTID", PATIENTID)
                .addParams("PATIENTNAME", PATIENTNAME)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    Gson gson = new Gson();
                    bindEntity = gson.fromJson(s, BindEntity.class);
                    if (bindEntity.getBSuccess()) {
                        mPopWindow.dismiss();
                        ToastUtil.showToast(mMineFragment.getActivity(), "绑定成功");


                        SharedPreferencesUtils.savePatientMessage(patientEntity.getLIVESTATUS_UUID(), patientEntity.getLIVESTATUS_PATIENTID(), patientEntity.getLIVESTATUS_PATIENTNAME());
                        //连接平台
                        //初始化长连接
                        WdChatManager.getInstance().initWebSocket("bed-service.example", 10011);
                        Constans.isBind = true;
                        bindShow();
                        Intent intent = new Intent(mMineFragment.getActivity(), MedicalAssistantsActivity.class);
                        mMineFragment.getActivity().startActivity(intent);
                    } else {
                        mPopWindow.dismiss();
                        Constans.isBind = false;
                        ToastUtil.showToast(mMineFragment.getActivity(), bindEntity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 绑定床位显示
     */
    private void bindShow() {
        TextView tvBind = (TextView) view.getViewMap().get("tvBind");

        if (!Constans.isBind) {
            tvBind.setText("绑定床位");
        } else {
            tvBind.setText("解除床位绑定");
        }
    }

    //底部弹出PopupWindow动画
    private void showAnimation(View popView) {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(300);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        popView.startAnimation(animationSet);
    }

    //注销确定
    public void showNotiDialog(String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mMineFragment.getActivity());
        builder.setIcon(R.drawable.app_logo);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // 跳到登录界面
                mMineFragment.getActivity().startActivity(new Intent(mMineFragment.getActivity(), NewLoginActivity.class).putExtra("login","true"));
                mMineFragment.getActivity().finish();
                SpUtils.putString("login","false");
                SpUtils.putString("userPhone", "");
                SpUtils.putString("userPassword", "");
                SpUtils.putString(SpUtil.getUserid()+"userFace","");
                SpUtil.saveUserid("");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {


            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == mMineFragment.getActivity().RESULT_OK) {
            try {
                String results = data.getStringExtra("result_string");
                String[] s1= results.split("=");
                if (s1[1] != null && s1[1].length()>4) {
                    if (!"".equals(results) && !TextUtils.isEmpty(results)) {
                        Info_PatientFromID(s1[1]);

                    }
                }
            } catch (Exception e) {
                mPopWindow.dismiss();

                ToastUtil.showToast(mMineFragment.getActivity(), "二维码解析错误");
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取用户个人信息
     */
    private void getUserInfo(){
        final UserInfoModelImpl userInfoModel=new UserInfoModelImpl();
        userInfoModel.getUserInfo(new UserInfoCallBack() {
            @Override
            public void onResponse(Object response) {
                String res=(String) response;
                if(StringUtils.notEmpty(res)){
                    userFace=AnalysisUtil.GetStringData(res,"face");
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(new ColorDrawable(Color.BLACK))
                            .error(R.drawable.ic_head)
                            .fallback(new ColorDrawable(Color.RED));
                    Glide.with(mMineFragment.getContext()).load(userFace).apply(requestOptions).into(user_logo);
                    user_name.setText(AnalysisUtil.GetStringData(res,"nickname"));
                    String sex=AnalysisUtil.GetStringData(res,"sex");
                        if ("0".equals(sex)){
                            user_sex.setText("女");
                        }else{
                            user_sex.setText("男");
                        }
                        user_phone.setText(AnalysisUtil.GetStringData(res,"mobile"));
                    SpUtils.putString(SpUtil.getUserid()+"userFace",userFace);
                    SpUtil.saveFace(userFace);
                    SpUtil.saveNickName(AnalysisUtil.GetStringData(res,"nickname"));
                }

            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    private void showHead(String url) {
        View viewDialog = LayoutInflater.from(mMineFragment.getActivity()).inflate(R.layout.dialog_img_head, null);
        final Dialog dialog = new Dialog(mMineFragment.getContext(), R.style.ShowDialog);
        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        mMineFragment.getActivity().getWindowManager().getDefaultDisplay();
        lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height  = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        window.setAttributes(lp);
        ImageView iv=(ImageView) viewDialog.findViewById(R.id.iv_head);
        RequestOptions requestOptions=new RequestOptions().placeholder(new ColorDrawable(Color.BLACK))
                .error(R.mipmap.icon_default)
                .fallback(new ColorDrawable(Color.RED));
        Glide.with(mMineFragment).load(url).apply(requestOptions).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCountChanged(int i) {
        if(i>0){
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(""+i);
        }else{
            tvMsgCount.setVisibility(View.GONE);
        }
    }

}
