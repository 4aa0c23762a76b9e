/*
 * Shows a six-entry service grid for a bound patient and sends each tap to the matching action.
 * The constructor keeps a binding record if one is passed in. Otherwise it posts the stored
 * patient identifiers to a server and, on a successful reply, keeps the parsed record and shows
 * the hospital, department and bed. oncreate must run before anything touches the grid or text
 * views, because initView pulls them from the view's map. Item 0 opens a confirm dialog that dials
 * the department telephone through call, item 2 shows an infusion-alarm dialog, and items 1, 3, 4
 * and 5 start other activities.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMedicalAssistantsPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.ConvenienceServiceActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.CostQueryActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.DoctorAdviceActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.NurseChartActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.Constans;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.dalnenia.capacity_care_user.utils.widget.dialog.ConfirmCancleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 更多服务Activity p层
 *
 */
public class IMedicalAssistantsPresenterImpl extends AbstractPresenter implements IMedicalAssistantsPresenter, View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView gridView;

    private LinearLayout llBackHome;

    /**
     * provinceNames and bgImage are parallel arrays indexed by grid position. initView reads
     * indexes 0 to 5 from both, and onItemClick switches on the same positions, so reordering one
     * array means reordering the other and the switch cases.
     */
    private String[] provinceNames = {"呼叫护士站", "语言留言", "输液报警", "费用查询", "医嘱查询", "便民服务"};//图标文字
    private int[] bgImage = {R.drawable.yhfw01, R.drawable.yhfw02, R.drawable.yhfw03, R.drawable.yhfw04, R.drawable.yhfw05, R.drawable.yhfw06};//图标

    /**
     * The constructor casts view to Activity, so the implementation passed in must be an Activity
     * or construction throws ClassCastException.
     */
    IMedicalAssistantsView view;//接口类
    Activity activity;
    private TextView tvHospitalName;
    private TextView tvBeds;
    private TextView tvUserName;
    /**
     * Null until it is passed to the constructor or a server check succeeds; callNurseStation does
     * nothing while it is null, and item 1 passes it along as an extra even when it is null.
     */
    private BindEntity bindEntity;

    public IMedicalAssistantsPresenterImpl(Executor executor, MainThread mainThread, IMedicalAssistantsView view, BindEntity mBindEntity) {
        super(executor, mainThread);
        this.view = view;
        this.activity = (Activity) view;
        if(mBindEntity!=null){
            this.bindEntity = mBindEntity;
        }else{
            // The request is asynchronous, so bindEntity is still null when the constructor
            // returns; the response callback fills it in later.
            getBindMessage();
        }
    }


    @Override
    public void oncreate() {
        initTitleBar();
        initView();
        initClick();
        // This displays a record handed to the constructor; a record that arrives later from the
        // server is displayed by the response callback instead.
        setBindMessage();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Views are looked up by string key, so the view's map must hold every one of these keys;
        // a missing gridView entry would make setAdapter throw a NullPointerException.
        llBackHome = (LinearLayout) view.getViewMap().get("llBackHome");
        gridView = (GridView) view.getViewMap().get("gridView");
        tvHospitalName = (TextView) view.getViewMap().get("tvHospitalName");
        tvBeds = (TextView) view.getViewMap().get("tvBeds");
        tvUserName = (TextView) view.getViewMap().get("tvUserName");
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

        // Builds one map per cell, with the drawable id under "image" and the label under "text";
        // the bound 5 matches the six entries in both arrays.
        for (int i = 0; i <= 5; i++) {
            // 第一个参数就是图标
            HashMap<String, Object> hash = new HashMap<>();
            hash.put("image", bgImage[i]);
            // 第二个参数就是内容
            hash.put("text", provinceNames[i]);
            data.add(hash);
        }

        // The keys map position by position to the item layout ids: "image" feeds R.id.image and
        // "text" feeds R.id.text.
        String[] form = {"image", "text"};
        int[] to = {R.id.image, R.id.text};
        SimpleAdapter simpleadapter = new SimpleAdapter(activity, data, R.layout.item_medical_assistants, form, to);
        gridView.setAdapter(simpleadapter);
        gridView.setOnItemClickListener(this);

    }

    /**
     * 拨打电话（直接拨打电话）
     * @param phoneNum 电话号码
     */
    @SuppressLint("MissingPermission")
    public String call(String phoneNum) {
        // Strips hyphens and starts ACTION_CALL, which dials at once instead of opening the
        // dialer, then returns the digits dialed; for example "0571-8888-1234" becomes the URI
        // "tel:057188881234".
        String getSpitStr = getSpit(phoneNum);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getSpitStr));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return getSpitStr;
    }

    /**
     * 去掉分隔符
     *
     * @param str
     * @return
     */
    private String getSpit(String str) {
        // Splits on "-" and concatenates the pieces: "010-6543-2100" gives "010", "6543" and
        // "2100", which join to "01065432100". A string without hyphens comes back unchanged, an
        // empty string gives an empty result, and null throws at split.
        String tStr = "";
        String[] strArray = str.split("-");

        for (int p = 0; p <= strArray.length - 1; p++) {
            tStr += strArray[p];
        }
        return tStr;
    }


    /**
     * 初始化点击监听
     */
    private void initClick() {
        // onClick only acts on R.id.ll_back_home, so the view stored under "llBackHome" must carry
        // that id for the back action to finish the activity.
        View view1 = view.getViewMap().get("llBackHome");
        view1.setOnClickListener(this);

    }

    protected void initTitleBar() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back_home:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String errormsg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match the array order. Case 1 passes bindEntity under the key "BindEntity",
        // while cases 3 to 5 pass no extras.
        switch (position) {
            case 0:// 呼叫护士站
                callNurseStation();
                break;
            case 1:// 语音留言
                Intent intent_voice = new Intent(activity, NurseChartActivity.class);
                intent_voice.putExtra("BindEntity", bindEntity);
                activity.startActivity(intent_voice);
                break;
            case 2://输液报警
                infusionAlarm();
                break;
            case 3://费用查询
                Intent intent_cost = new Intent(activity, CostQueryActivity.class);
                activity.startActivity(intent_cost);
                break;
            case 4://医嘱查询
                Intent intent_doctor_advice = new Intent(activity, DoctorAdviceActivity.class);
                activity.startActivity(intent_doctor_advice);
                break;
            case 5:
                Intent intent_convenience_service = new Intent(activity, ConvenienceServiceActivity.class);
                activity.startActivity(intent_convenience_service);
                break;
            default:
                break;
        }
    }
    /**
    * 获取患者绑定消息（床位号，科室）
    *
    *
     */
    private void getBindMessage() {
        // If no UUID was ever stored, the default "UN_KNOW" is returned and no request is made, so
        // bindEntity stays null and calling the nurse station does nothing.
        String UUID=SharedPreferencesUtils.getString("PATIENT_MESSAGE", "UUID", "UN_KNOW");
        if (!UUID.equals("UN_KNOW")) {
            // Posts the UUID, patient ID and patient name from the same preference file; any
            // missing value is sent as "UN_KNOW".
            OkHttpUtils.post()
                    .url("http://api.example:10019/AppLogin/AppCheck.aspx")
                    .addParams("UUID", SharedPreferencesUtils.getString("PATIENT_MESSAGE", "UUID", "UN_KNOW"))
                    .addParams("PATIENTID", SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_ID", "UN_KNOW"))
                    .addParams("PATIENTNAME", SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_NAME", "UN_KNOW"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure only shows a retry toast and leaves bindEntity and
                            // Constans.isBind unchanged.
                            ToastUtil.showToast(activity, "请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A body that Gson cannot parse, or one that yields no object, throws
                            // inside this try and is only printed, leaving the previous state
                            // untouched.
                            try {
                                Gson gson = new Gson();
                                // bindEntity is replaced only when the server reports success, so
                                // a failed response never supplies the nurse-station number.
                                BindEntity result = gson.fromJson(response, BindEntity.class);
                                if(result.getBSuccess()) {
                                    bindEntity = result;
                                    setBindMessage();
                                    // Constans.isBind is a shared static flag: it is set true on
                                    // success and false when the server rejects the binding.
                                    Constans.isBind = true;
                                }else{
                                    Constans.isBind = false;
                                    ToastUtil.showToast(activity, "病人信息错误，请重新绑定");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
    /**
     * 显示绑定信息
     */
    private void setBindMessage() {
        if(bindEntity!=null){
            // The hospital name and department are joined by four spaces. The patient name comes
            // from preferences rather than from bindEntity, so it shows "UN_KNOW" if it was never
            // stored.
            tvHospitalName.setText(bindEntity.getSERVER_HOSPITALNAME()+"    "+bindEntity.getSERVER_PARTNAME());
            tvBeds.setText(bindEntity.getLIVESTATUS_DEVICEBEDNUM());
            tvUserName.setText(SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_NAME", "UN_KNOW"));

        }
    }
    /**
    * 输液报警
    *
     */
    private void infusionAlarm() {
        // Confirm dismisses the dialog and shows a sent toast; cancel only dismisses.
        ConfirmCancleDialog dialog = new ConfirmCancleDialog(activity);
        dialog.setButtonText("","发送输液报警到护士站？","取消","确定");
        dialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ToastUtil.showToast(activity,"发送成功");
            }
        });
        dialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
    * 呼叫护士站
    *
     */
    private void callNurseStation() {
        // 未获取到绑定信息时没有护士站电话
        if (bindEntity == null) {
            return;
        }
        // The dialog shows the number as stored, hyphens included; call strips them before
        // dialing.
        ConfirmCancleDialog dialog = new ConfirmCancleDialog(activity);
        dialog.setButtonText("","拨打电话\n\n"+bindEntity.getSERVER_PARTTELEPHONE(),"取消","呼叫");
        dialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // bindEntity is read again at click time, so a record replaced by the server
                // callback after the dialog opened is the one used.
                call(bindEntity.getSERVER_PARTTELEPHONE());
            }
        });
        dialog.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
