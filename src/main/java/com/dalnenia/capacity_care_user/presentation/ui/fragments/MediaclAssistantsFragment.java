/*
 * Shows the patient's bed binding and the bedside service menu. When the view is created, on every
 * resume and on pull-to-refresh it asks the server whether the member has a device in use; if so
 * it fills the header and looks up the bed details to obtain mainBindEntity and start chat. The
 * grid items and the peripheral-services button first ask for the member's binding status and act
 * only if that status allows it. The scan button opens SecondActivity for a result, and the QR
 * text it returns is parsed and looked up again, this time opening BindBedActivity.
 * bindBedStatusBean, mainBindEntity, isBind and bool_using are written by these async callbacks
 * and read later by the click handlers, so a feature works only after the matching response has
 * arrived.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.domain.entity.BindBedBean;
import com.dalnenia.capacity_care_user.domain.entity.BindBedStatusBean;
import com.dalnenia.capacity_care_user.domain.entity.PatientEntity;
import com.dalnenia.capacity_care_user.models.impl.BindingBedsImpl;
import com.dalnenia.capacity_care_user.models.interfacel.BindingBedsBack;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMedicalAssistantsPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.CloudRoomActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.NurseChartActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.WebViewActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.BindBedActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.SecondActivity;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyGridView;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StartOtherAppUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.dalnenia.capacity_care_user.utils.widget.dialog.ConfirmCancleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaclAssistantsFragment extends SubcriberFragment implements AdapterView.OnItemClickListener{
    /**
     * Request code for the scan screen; onActivityResult handles only results carrying this code.
     */
    private static final int SCAN_RESULT_CODE = 100;

    @Bind(R.id.ll_scan_bind)
    LinearLayout llScanBind;
    @Bind(R.id.grid_view)
    MyGridView gridView;

    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_bed_Departments)
    TextView tvBedDepartments;
    @Bind(R.id.ll_base_info)
    LinearLayout llBaseInfo;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    //弹出页面
    private PopupWindow mPopWindow;
    /**
     * Last successful parse of a getByUuid response; it is passed whole to BindBedActivity.
     */
    BindBedBean bindBedBean;
    /**
     * Last parsed status response; its device detail supplies the floor, room and bed for the
     * infusion message and the uuid compared against a scanned device.
     */
    BindBedStatusBean bindBedStatusBean;
    //判断床位是否绑定成功
    private boolean isBind;
    /**
     * Set only from getBindingBeds responses and null until one carries a person; the first three
     * grid items need it non-null.
     */
    private BindEntity mainBindEntity;

    //权限控制
    private int bindStatus;
    /**
     * Device detail from the last scan lookup, or from an unused status response; an empty status
     * response sets it to null.
     */
    private BindBedBean.DataBean.NcsDeviceDetailBean ncsDeviceDetailBeanm;
    private PatientEntity patientEntity;
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();
    IMedicalAssistantsPresenter mPresenter;

    /**
     * Grid labels; index i pairs with bgImage[i] and with case i in onDoctorItemClick, so both
     * arrays must keep the same length and order.
     */
    private String[] provinceNames = new String[]{
            "呼叫护士站", "语言留言","输液报警","费用查询", "医嘱服务"
    };
    private int[] bgImage = new int[]
            {
                    R.mipmap.hjhs,
                    R.mipmap.yyly,
                    R.mipmap.sybj,
                    R.mipmap.fycx,
                    R.mipmap.yzfw
            };
    /**
     * Copy of the status response's in-use flag; sent as the "isBind" extra when a scanned device
     * matches the current one.
     */
    private boolean bool_using;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        // Builds the view: bind fields, fill the grid, issue the first status request, then wire
        // pull-to-refresh.
        View rootView = inflater.inflate(R.layout.fragment_medical_assistants2, parent, false);
        // Must come before initAdapterData and the swipe listener, which dereference gridView and
        // swipeLayout.
        ButterKnife.bind(this,rootView);
        initAdapterData();

        getDeivceBindByMemberId();
        // Pull-to-refresh repeats the same status request; both of its callbacks stop the spinner.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDeivceBindByMemberId();
            }
        });
        return rootView;
    }


    /**
     * 通过用户获取绑定设备状态(护士站or设备)
     */
    private void getDeivceBindByMemberId() {
        BindingBedsImpl bindingBeds = new BindingBedsImpl();
        // Callback runs after the request finishes and may arrive after the view is gone.
        bindingBeds.getDeivceBindByMemberId(new BindingBedsBack() {
            @Override
            public void onResponse(Object response) {
                // onDestroyView unbinding sets swipeLayout to null, so a late response returns
                // here instead of touching views that no longer exist.
                if (swipeLayout == null) {
                    return;
                }
                swipeLayout.setRefreshing(false);
                // The response is expected to be the raw JSON text, parsed below with fastjson.
                String object = (String) response;
                if (StringUtils.notEmpty(object)) {
                    bindBedStatusBean = JSON.parseObject(object, BindBedStatusBean.class);
                    if (bindBedStatusBean != null) {
                        // In-use path: mark bound, show the header from the device detail, then
                        // look up the bed so mainBindEntity gets filled.
                        if (bindBedStatusBean.isBool_using()) {
                            isBind = true;
                            if (bindBedStatusBean.getNcs_device_detail() != null) {
                                initViewData(bindBedStatusBean.getNcs_device_detail());
                            }
                            bool_using=bindBedStatusBean.isBool_using();

                            if (bindBedStatusBean.getNcs_device_detail()!=null){
                                if (StringUtils.notEmpty(bindBedStatusBean.getNcs_device_detail().getDevice_uuid())){
                                    bindBedStatusBean.getNcs_device_detail().getDevice_uuid();
                                }else if (StringUtils.notEmpty(bindBedStatusBean.getNcs_device_detail().getSn())){
                                    bindBedStatusBean.getNcs_device_detail().getSn();
                                }else {
                                    bindBedStatusBean.getNcs_device_detail().getDevice_uuid();
                                }
                                // isScan is false, so the lookup only refreshes mainBindEntity and
                                // chat and opens no screen.
                                getBindingBeds(""+bindBedStatusBean.getNcs_device_detail().getDevice_uuid(),bindBedStatusBean.getNcs_device_detail().getSn(),false);
                            }

                        } else {
                            // Not in use: hide the header and keep the returned detail, if any,
                            // for later use.
                            isBind = false;
                            llBaseInfo.setVisibility(View.GONE);
                            ncsDeviceDetailBeanm = bindBedStatusBean.getNcs_device_detail();
                            bool_using = false;
                        }
                    }
                } else {
                    // An empty response is treated the same as "not bound".
                    isBind = false;
                    llBaseInfo.setVisibility(View.GONE);
                    ncsDeviceDetailBeanm = null;
                }
            }

            @Override
            public void onError(Object message) {
                if (swipeLayout == null) {
                    return;
                }
                // A failed request only stops the spinner; the binding flags keep their values
                // from the last successful response.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 通过memberid获取在redis中的绑定状态(护士站or设备)
     */
    public void getFromRedisByMemberId(final int clickType, final int position) {
        BindingBedsImpl bindingBeds = new BindingBedsImpl();
        bindingBeds.getFromRedisByMemberId(SpUtil.getUserid(), new BindingBedsBack() {
            @Override
            public void onResponse(Object response) {
                String object = (String) response;
                if (StringUtils.notEmpty(object)) {
                    bindStatus = Integer.parseInt(object);
                    switch (bindStatus) {
                        case 0:
                            ToastUtil.showToast(getActivity(),"请先绑定床位");
                            break;
                        case 1:
                            if (clickType==1){//周边服务点击
                                Intent intent = new Intent(getActivity(), CloudRoomActivity.class);
                                startActivity(intent);
                            }else if (clickType==2){//列表项点击
                                onDoctorItemClick(position);
                            }
                            break;
                        case 2:
                            if (clickType==1){//周边服务点击
                                Intent intent = new Intent(getActivity(), CloudRoomActivity.class);
                                startActivity(intent);
                            }else {
                                ToastUtil.showToast(getActivity(),"请先绑定床位");
                            }

                            break;
                    }
                }
            }

            @Override
            public void onError(Object response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getDeivceBindByMemberId();
    }

    //------------适配器初始化数据---------------
    private void initAdapterData() {
        //-------------填充GridView的数据集---------
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        // One map per label; the "image" and "text" keys match the form array below, which maps
        // them to R.id.image and R.id.text in the item layout.
        for (int i = 0; i <= provinceNames.length - 1; i++) {
            HashMap<String, Object> hash = new HashMap<>();
            hash.put("image", bgImage[i]);
            hash.put("text", provinceNames[i]);
            data.add(hash);
        }
        String[] form = new String[]{"image", "text"};
        int[] to = new int[]{R.id.image, R.id.text};
        SimpleAdapter simpleadapter = new SimpleAdapter(getActivity(), data, R.layout.item_medical_assistants2, form, to);
        //-----------------设置适配器--------
        gridView.setAdapter(simpleadapter);
        // Taps go to onItemClick below, which checks the binding status before acting.
        gridView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's action runs later in onDoctorItemClick, and only when the status response is
        // 1.
        getFromRedisByMemberId(2,position);
    }

    /**
     * 医护服务点击事件
     */
    private void onDoctorItemClick(int position) {
        // Items 0 to 2 need both a person entity and an in-use binding; items 3 and 4 only show a
        // toast.
        Activity activity = getActivity();
        switch (position) {
            //呼叫护士站
            case 0:
                if (mainBindEntity != null && isBind) {
                    callNurseStation();
                } else if (mainBindEntity == null) {
                    ToastUtil.showToast(getActivity(), "设备标识不存在");
                } else if (!isBind) {
                    ToastUtil.showToast(getActivity(), "请先绑定床位");
                }
                break;
            //语言留言
            case 1:
                if (mainBindEntity != null && isBind) {
                    Intent intent = new Intent(activity, NurseChartActivity.class);
                    intent.putExtra("BindEntity", mainBindEntity);
                    activity.startActivity(intent);
                } else if (mainBindEntity == null) {
                    ToastUtil.showToast(getActivity(), "设备标识不存在");
                } else if (!isBind) {
                    ToastUtil.showToast(getActivity(), "请先绑定床位");
                }
                break;
            //输液报警
            case 2:
                if (mainBindEntity != null && isBind) {
                    infusionAlarm();
                } else if (mainBindEntity == null) {
                    ToastUtil.showToast(getActivity(), "设备标识不存在");
                } else if (!isBind) {
                    ToastUtil.showToast(getActivity(), "请先绑定床位");
                }
                break;
            //费用查询
            case 3:
                ToastUtil.showToast(getActivity(), "功能还在开发中..");
                break;
            //医嘱服务
            case 4:
                ToastUtil.showToast(getActivity(), "功能还在开发中..");
                break;
        }
    }

    /**
     * 呼叫护士站
     */
    private void callNurseStation() {
        // Callers reach here with mainBindEntity non-null, so in practice this guard catches a
        // missing nurse-station number, showing the entity's own message if it has one.
        if (mainBindEntity == null || StringUtils.isEmpty(mainBindEntity.getSERVER_PARTTELEPHONE())) {
            if (mainBindEntity != null && StringUtils.notEmpty(mainBindEntity.getMessage())) {
                ToastUtil.showToast(getActivity(), mainBindEntity.getMessage());
            } else {
                if (mainBindEntity == null) {
                    ToastUtil.showToast(getActivity(), "暂无设备");
                }
                if (StringUtils.isEmpty(mainBindEntity.getSERVER_PARTTELEPHONE())) {
                    ToastUtil.showToast(getActivity(), "护士站暂无电话号码，请联系相关人员完善信息");
                }
            }
            return;
        }
        // A confirm dialog shows the number, and dialling happens only from its confirm button.
        final ConfirmCancleDialog dialog = new ConfirmCancleDialog(getActivity());
        dialog.setButtonText("", "拨打电话" + "\n" + "\n" + mainBindEntity.getSERVER_PARTTELEPHONE(), "取消", "呼叫");

        dialog.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                call(mainBindEntity.getSERVER_PARTTELEPHONE());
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
     * 拨打护士站电话
     */
    @SuppressLint("MissingPermission")
    public String call(String telephone) {
        String spit = getSpit(telephone);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + spit));
        // Flag is set on the intent before the activity starts it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
        return spit;
    }

    /**
     * Joins the pieces left after splitting on "-": "0571-8888-1234" gives "057188881234", and a
     * number with no hyphen comes back unchanged.
     */
    private String getSpit(String phoneText) {
        String text = "";
        String[] split = phoneText.split("-");
        for (int i = 0; i <= split.length - 1; i++) {
            text += split[i];
        }
        return text;
    }

    /**
     * 输液报警
     */
    private void infusionAlarm() {
        // Same guard as callNurseStation; the alarm is sent to the nurse-station number, so it
        // cannot proceed without one.
        if (mainBindEntity == null || StringUtils.isEmpty(mainBindEntity.getSERVER_PARTTELEPHONE())) {
            if (mainBindEntity != null && StringUtils.notEmpty(mainBindEntity.getMessage())) {
                ToastUtil.showToast(getActivity(), mainBindEntity.getMessage());
            } else {
                if (mainBindEntity == null) {
                    ToastUtil.showToast(getActivity(), "暂无设备");
                }
                if (StringUtils.isEmpty(mainBindEntity.getSERVER_PARTTELEPHONE())) {
                    ToastUtil.showToast(getActivity(), "护士站暂无电话号码，请联系相关人员完善信息");
                }
            }
            return;
        }
        final ConfirmCancleDialog dialog2 = new ConfirmCancleDialog(getActivity());
        dialog2.setButtonText("", "发送输液报警到护士站？", "取消", "确定");
        dialog2.setmComfrimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The location text comes from the status response, not the scan; with no status
                // detail the dialog just closes and nothing is sent. For floor 3, room "301" and
                // bed "2" the text is "3层 301房 2床 需要输液", and floor 0 or an empty room or bed is
                // left out.
                if (bindBedStatusBean!=null){
                    if(bindBedStatusBean.getNcs_device_detail()!=null){
                        StringBuffer bufferMsg = new StringBuffer();
                        if (bindBedStatusBean.getNcs_device_detail().getFloor_no()>0){
                            bufferMsg.append(bindBedStatusBean.getNcs_device_detail().getFloor_no()+"层 ");
                        }
                        if(StringUtils.notEmpty(bindBedStatusBean.getNcs_device_detail().getRoom_no()))
                        {
                            bufferMsg.append(bindBedStatusBean.getNcs_device_detail().getRoom_no()+"房 ");
                        }
                        if (StringUtils.notEmpty(bindBedStatusBean.getNcs_device_detail().getBed_no())){
                            bufferMsg.append(bindBedStatusBean.getNcs_device_detail().getBed_no()+"床 ");
                        }

                        bufferMsg.append("需要输液");
                        // Hands the nurse-station number and the built text to
                        // StartOtherAppUtil.openMessage.
                        StartOtherAppUtil.openMessage(getActivity(), mainBindEntity.getSERVER_PARTTELEPHONE(), bufferMsg.toString());
                    }

                }



                dialog2.dismiss();
            }
        });
        dialog2.setmCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view returned by the base class; onNewInit binds as well, and
        // onDestroyView unbinds once.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the async callbacks test through swipeLayout.
        ButterKnife.unbind(this);
    }



    @OnClick({R.id.ll_peripheral_services,R.id.ll_scan_bind})
    @Override
    public void onClick(View v) {
        // Peripheral services go through the status check with position -1, which clickType 1
        // never reads. Scan stores "doctorRefresh" as "false" and opens SecondActivity for a
        // result.
        switch (v.getId()) {
            case R.id.ll_peripheral_services:
                getFromRedisByMemberId(1,-1);
                break;
            case R.id.ll_scan_bind:
                SpUtils.putString("doctorRefresh","false");
                Intent intent = new Intent(getActivity(), SecondActivity.class);
                startActivityForResult(intent, SCAN_RESULT_CODE);
                break;
        }
    }

    /**
     * 返回的二维码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is a static Activity constant reached through the instance, so any other
        // result code, such as a cancel, is ignored.
        if (requestCode == SCAN_RESULT_CODE && resultCode == getActivity().RESULT_OK) {
            try {
                String result = data.getStringExtra("result_string");
                if (StringUtils.isEmpty(result)) {
                    ToastUtil.showToast(getActivity(), "二维码解析错误");
                    return;
                }
                // Only text that starts with one of the two configured web bases is accepted.
                if (!result.startsWith(ConstantHttp.URL_WEB_BASE) && !result.startsWith(ConstantHttp.OLD_WEB_BASE)) {
                    ToastUtil.showToast(getActivity(), "请提供正确的二维码");
                    return;
                }
                // The "type=…&id=…" form: type is the text after the first "=" of the first part,
                // and id is the text after the first "=" of the second part. For example,
                // "…?type=NCS_DEVICE&id=abc" gives type "NCS_DEVICE" and id "abc".
                if (result != null && result.split("&") != null && result.split("&").length >= 2) {
                    String typeStr[] = result.split("&");
                    String type = typeStr[0].substring(typeStr[0].indexOf("=") + 1);
                    String id = typeStr[1].substring(typeStr[1].indexOf("=") + 1);

                    switch (type) {
                        case "NCS_DEVICE":
                            // Type and id are kept in preferences before the lookup.
                            SpUtils.putString("deviceType", type);
                            SpUtils.putString("deviceUuid", id);
                            // An NCS device is looked up by uuid with an empty sn, and the other
                            // type below passes the id as sn instead.
                            getBindingBeds(id, "", true);


                            break;
                        case "NO_NCS_DEVICE":
                            SpUtils.putString("deviceType", type);
                            SpUtils.putString("deviceUuid", id);
                            getBindingBeds("", id, true);
                            break;
                        default:
                            // Any other type is treated as a download page and opened in the web
                            // view.
                            startDownApk(result);
                            break;
                    }

                } else if (result.contains("id=")) {
                    String id = result.substring(result.indexOf("=") + 1);
                    if (StringUtils.notEmpty(id)) {
                        SpUtils.putString("deviceUuid", id);
                        getBindingBeds(id, id, true);
                    } else {
                        startDownApk(result);
                    }
                } else {
                    startDownApk(result);
                }
            } catch (Exception e) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
                ToastUtil.showToast(getActivity(), "二维码解析失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens url in WebViewActivity with a fixed title.
     */
    private void startDownApk(String url){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "APP下载");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Looks up a device by uuid or sn. With isScan true it stores the device detail and person,
     * starts chat, and always opens BindBedActivity when data is present, choosing the "isBind"
     * extra. Without isScan it only refreshes the person and chat. A non-success reply hides the
     * header and shows the server message.
     */
    private void getBindingBeds(String id, String sn, final boolean isScan) {

        BindingBedsImpl bindingBeds = new BindingBedsImpl();
        bindingBeds.getByUuid(id, sn, new BindingBedsBack() {
            @Override
            public void onResponse(Object response) {
                String object = (String) response;

                if (StringUtils.notEmpty(object)) {
                    bindBedBean = JSON.parseObject(object, BindBedBean.class);
                    if (bindBedBean != null) {
                        if (bindBedBean.isSuccess()) {
                            if (isScan) {
                                if (bindBedBean.getData() != null) {
                                    ncsDeviceDetailBeanm = bindBedBean.getData().getNcsDeviceDetail();
                                    mainBindEntity = bindBedBean.getData().getPersonJsonObject();

                                    //初始化聊天
                                    if (mainBindEntity != null) {
                                        SharedPreferencesUtils.savePatientMessage(mainBindEntity.getLIVESTATUS_UUID(), mainBindEntity.getLIVESTATUS_PATIENTID(), mainBindEntity.getLIVESTATUS_PATIENTNAME());
                                        // Chat is started with fixed arguments on every lookup
                                        // that returns a person, including each refresh.
                                        WdChatManager.getInstance().initWebSocket("im.service.example",10011);
                                    }
                                    if (ncsDeviceDetailBeanm != null) {
                                        // If a device is already known from the status response,
                                        // the scanned uuid decides the flag. With current "A",
                                        // scanned "A" and bool_using true, the extra is true; with
                                        // scanned "B" it is false.
                                        if(bindBedStatusBean != null && bindBedStatusBean.getNcs_device_detail()!=null){
                                            String devuceUUid1 = bindBedStatusBean.getNcs_device_detail().getDevice_uuid();
                                            String devuceUUid2 = ncsDeviceDetailBeanm.getDevice_uuid();
                                            // Missing uuids become "" so equals can be called
                                            // safely; two missing uuids then count as the same
                                            // device.
                                            if (StringUtils.isEmpty(devuceUUid1)){
                                                devuceUUid1 = "";
                                            }
                                            if (StringUtils.isEmpty(devuceUUid2)){
                                                devuceUUid2 = "";
                                            }
                                            if(devuceUUid1.equals(devuceUUid2)){
                                                Intent intent = new Intent(getActivity(), BindBedActivity.class);
                                                intent.putExtra("bindBedBean", bindBedBean);
                                                intent.putExtra("isBind", bool_using);
                                                startActivity(intent);
                                            }else {
                                                Intent intent = new Intent(getActivity(), BindBedActivity.class);
                                                intent.putExtra("bindBedBean", bindBedBean);
                                                intent.putExtra("isBind", false);
                                                startActivity(intent);

                                            }
                                        }else {
                                            // No earlier status detail, so the scanned device is
                                            // passed as bound.
                                            Intent intent = new Intent(getActivity(), BindBedActivity.class);
                                            intent.putExtra("bindBedBean", bindBedBean);
                                            intent.putExtra("isBind", true);
                                            startActivity(intent);

                                        }


                                    } else {
                                        // The scan returned no device detail, so the screen opens
                                        // as unbound.
                                        Intent intent = new Intent(getActivity(), BindBedActivity.class);
                                        intent.putExtra("bindBedBean", bindBedBean);
                                        intent.putExtra("isBind", false);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                if (bindBedBean.getData() != null) {
                                    mainBindEntity = bindBedBean.getData().getPersonJsonObject();
                                    //初始化聊天
                                    if (mainBindEntity != null) {
                                        SharedPreferencesUtils.savePatientMessage(mainBindEntity.getLIVESTATUS_UUID(), mainBindEntity.getLIVESTATUS_PATIENTID(), mainBindEntity.getLIVESTATUS_PATIENTNAME());
                                        WdChatManager.getInstance().initWebSocket("im.service.example",10011);
                                    }
                                }
                            }
                        } else {
                            // The header is hidden on any non-success reply, whether it came from
                            // a scan or a refresh.
                            llBaseInfo.setVisibility(View.GONE);
                            ToastUtil.showToast(getActivity(), bindBedBean.getMessage());
                        }

                    }
                }
            }

            @Override
            public void onError(Object message) {
                // Only a toast, so a failed lookup leaves mainBindEntity and the other fields
                // unchanged.
                ToastUtil.showToast(getActivity(), message.toString());
            }
        });
    }

    /**
     * Fills the header from a device detail. The address joins province, city, county, town and
     * shop name, skipping empties and adding a space after each. The second line joins building,
     * part, floor (only when above 0, with 层), room (房) and bed (床). For example, building "A",
     * floor 2 and bed "5" give "A 2层 5床 ".
     */
    private void initViewData(BindBedBean.DataBean.NcsDeviceDetailBean ncsDeviceDetailBean) {
        llBaseInfo.setVisibility(View.VISIBLE);
        tvName.setText(ncsDeviceDetailBean.getShop_name());

        StringBuffer adrress = new StringBuffer();
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getProvince())) {
            adrress.append(ncsDeviceDetailBean.getProvince() + " ");
        }
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getCity())) {
            adrress.append(ncsDeviceDetailBean.getCity() + " ");
        }
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getCounty())) {
            adrress.append(ncsDeviceDetailBean.getCounty() + " ");
        }
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getTown())) {
            adrress.append(ncsDeviceDetailBean.getTown() + " ");
        }
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getShop_name())) {
            adrress.append(ncsDeviceDetailBean.getShop_name() + " ");
        }

        StringBuffer buffer = new StringBuffer();
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getBuilding_name())) {
            buffer.append(ncsDeviceDetailBean.getBuilding_name() + " ");
        }
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getPart_name())) {
            buffer.append(ncsDeviceDetailBean.getPart_name() + " ");
        }
        if (ncsDeviceDetailBean.getFloor_no()>0) {
            buffer.append(ncsDeviceDetailBean.getFloor_no()+"层 ");
        }
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getRoom_no())) {
            buffer.append(ncsDeviceDetailBean.getRoom_no()+"房 ");
        }
        if (StringUtils.notEmpty(ncsDeviceDetailBean.getBed_no())) {
            buffer.append(ncsDeviceDetailBean.getBed_no()+"床 ");
        }
        tvAddress.setText(adrress.toString());
        tvBedDepartments.setText(buffer.toString());

    }
}
