/*
 * Runs a screen that shows one doctor working at one clinic (shop), with two switchable lists:
 * health education talks and the doctor's advice. The presenter is built with a view that is also
 * the Activity, and oncreate must run first because it reads the intent extras and fills every
 * widget field from the view's string-keyed widget map. When the network is up it loads the first
 * page of each list and the doctor profile, and the profile response in turn triggers the clinic
 * request. Taps are all routed through one onClick switch on view id: dialing, debounced messaging
 * and video through RongIM, an overflow menu, and a bind/unbind confirmation driven by the shared
 * bind flag. Pull-to-refresh and item clicks are shared by both lists, so they work out which list
 * is active from whichever RecyclerView is currently visible.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.Constants;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.DoctorAdviceListEntity;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HeathListEntity;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.DoctorModelImpl;
import com.dalnenia.capacity_care_user.models.impl.mainpagemodel.IDoctorAdviceModelImpl;
import com.dalnenia.capacity_care_user.models.impl.mainpagemodel.IHealthTalkModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.DoctorCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.IDoctorAdviceCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.IHealthTalkCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMyDoctorPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.JkActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.ShopActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.DiagnosisActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.DoctorAdviceAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.HealthTalkAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.views.DoctorAdvicePopupwindow;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.RongYunTokenUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.network.NetWorkUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.dalnenia.capacity_care_user.utils.widget.dialog.ConfirmCancleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * This one object is the click listener for every widget in initClick, the refresh listener for
 * both lists and the item click listener for both adapters. Its callbacks therefore cannot tell
 * the lists apart by source and use RecyclerView visibility instead.
 */
public class IMyDoctorActivityPresenterImpl extends AbstractPresenter
        implements IMyDoctorPresenter, View.OnClickListener, RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Supplies getViewMap(), a map from string keys to widgets, and is the same object that the
     * constructor casts to Activity.
     */
    IMyDoctorPresenter.MyDoctorActivityView view;
    Activity activity;
    /**
     * These widget fields stay null until initView copies them out of the view map, so any network
     * callback or click that arrives before oncreate would throw a NullPointerException.
     */
    private TextView toolbarTitle, rightText, shpName, shpPhone, tvWorkingTime
            , tvShopName, tvShopMobile, tvAddVisit, doctorName, tvShopAddress
            , tvDoctorAge, tvLine1, tvLine2;
    private ImageView ivMore, ivVideo;
    private CircleImageView imgDoctorHead;
    private EasyRecyclerView yz_easyrecyclerview, jkxj_easyrecyclerview;
    //健康教育
    private HealthTalkAdapter healthTalkAdapter;
    /**
     * Mirrors the health talk adapter so onItemClick can turn a position into an entity id. A
     * refresh replaces it with the parsed list and a load-more appends to it.
     */
    private ArrayList<HeathListEntity> heathTalkList;
    //医嘱
    private DoctorAdviceAdapter doctorAdviceAdapter;
    /**
     * Mirrors the advice adapter in the same way, so that onItemClick can read the advice content
     * at a given position.
     */
    private ArrayList<DoctorAdviceListEntity> doctorAdviceList;
    //请求
    private int dv_page_num = 10, dv_start = 1, dv_limit = dv_page_num;
    private int jkxj_page_num = 10, jkxj_start = 1, jkxj_limit = jkxj_page_num;
    /**
     * Comes from the "doctorId" intent extra and is used by every request and as part of the Rong
     * chat and call target id.
     */
    private String doctorId;
    /**
     * Read as an int extra with a default of 0 and then turned into a string, so 12 becomes "12"
     * and a missing extra becomes "0".
     */
    private String shopId;
    /**
     * A value of "home" hides the unbind text and the more icon in initView.
     */
    private String type = "";
    /**
     * Created on the first advice item click and reused for every later one.
     */
    DoctorAdvicePopupwindow doctorAdvicePopupwindow;
    /**
     * doctorMobile stays null until the profile arrives, and dialing before that goes through
     * getSpit, which turns null into "". doctor_name is used as the private chat title.
     */
    private String doctorMobile, doctor_name = "";
    /**
     * True means the doctor is currently bound. showDelete chooses both its prompt and its confirm
     * action from this flag, and a successful unbind or bind flips it.
     */
    private boolean bind = true;
    /**
     * Debounce window for message taps: a tap within 1000 ms of the last accepted tap is ignored.
     */
    private final static long TIME_INTERVAL = 1000L;
    private long mLastClickTime = 0;
    /**
     * Comes from the "bool_chief" extra and picks showMoreX, whose menu has no set-chief entry,
     * over showMore.
     */
    private boolean bool_chief = false;

    /**
     * The view passed in must be an Activity, or the cast throws ClassCastException. Adapters and
     * lists are created here so that initView can attach them.
     */
    public IMyDoctorActivityPresenterImpl(Executor executor,
                                          MainThread mainThread,
                                          IMyDoctorPresenter.MyDoctorActivityView view) {
        super(executor, mainThread);
        this.view = view;
        activity = (Activity) view;
        healthTalkAdapter = new HealthTalkAdapter(activity);
        heathTalkList = new ArrayList<>();
        doctorAdviceAdapter = new DoctorAdviceAdapter(activity);
        doctorAdviceList = new ArrayList<>();
    }

    @Override
    public void oncreate() {
        initView();
        initClick();
    }

    private void initView() {
        // A missing "doctorId" extra leaves doctorId null, and that null is then passed to every
        // request.
        doctorId = activity.getIntent().getStringExtra("doctorId");
        shopId = activity.getIntent().getIntExtra("shopId", 0) + "";
        // The shop id string is stored through SpUtil before any request is issued.
        SpUtil.saveShopId(shopId);
        type = activity.getIntent().getStringExtra("type");
        bool_chief = activity.getIntent().getBooleanExtra("bool_chief", false);
        toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        toolbarTitle.setText("我的医生");
        ivMore = (ImageView) view.getViewMap().get("ivMore");
        rightText = (TextView) view.getViewMap().get("rightText");
        // Only visibility changes here; the text and background below are still set, so showing
        // the widget later displays "解绑".
        if ("home".equals(type)) {
            rightText.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        }
        rightText.setText("解绑");
        rightText.setBackgroundResource(R.color.red);
        doctorName = (TextView) view.getViewMap().get("doctorName");
        shpName = (TextView) view.getViewMap().get("shpName");
        shpPhone = (TextView) view.getViewMap().get("shpPhone");
        tvWorkingTime = (TextView) view.getViewMap().get("tvWorkingTime");
        tvShopName = (TextView) view.getViewMap().get("tvShopName");
        tvShopMobile = (TextView) view.getViewMap().get("tvShopMobile");
        tvAddVisit = (TextView) view.getViewMap().get("tvAddVisit");
        imgDoctorHead = (CircleImageView) view.getViewMap().get("imgDoctorHead");
        jkxj_easyrecyclerview = (EasyRecyclerView) view.getViewMap().get("jkxj_easyrecyclerview");
        yz_easyrecyclerview = (EasyRecyclerView) view.getViewMap().get("yz_easyrecyclerview");
        tvShopAddress = (TextView) view.getViewMap().get("tvShopAddress");
        tvDoctorAge = (TextView) view.getViewMap().get("tvDoctorAge");
        tvLine1 = (TextView) view.getViewMap().get("tvLine1");
        tvLine2 = (TextView) view.getViewMap().get("tvLine2");

        // Each list gets its own LinearLayoutManager because a RecyclerView rejects a layout
        // manager that is already attached to another RecyclerView.
        LinearLayoutManager ginroLayoutManager = new LinearLayoutManager(activity);
        ginroLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jkxj_easyrecyclerview.setLayoutManager(ginroLayoutManager);

        jkxj_easyrecyclerview.setAdapter(healthTalkAdapter);
        // Both lists share this refresh listener, and onRefresh reloads whichever list is visible.
        jkxj_easyrecyclerview.setRefreshListener(this);
        healthTalkAdapter.setOnItemClickListener(this);

        LinearLayoutManager zhishu1LayoutManager = new LinearLayoutManager(activity);
        zhishu1LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yz_easyrecyclerview.setLayoutManager(zhishu1LayoutManager);

        yz_easyrecyclerview.setAdapter(doctorAdviceAdapter);
        yz_easyrecyclerview.setRefreshListener(this);
        doctorAdviceAdapter.setOnItemClickListener(this);
        // With no network nothing is requested and the widgets keep their layout defaults until
        // the user pulls to refresh.
        if (NetWorkUtils.checkNetworkAvailable()) {
            // isRefresh is true so the parsed pages replace the adapter contents instead of
            // appending to them.
            initHealthTalk(jkxj_start + "", jkxj_limit + "", true);
            initDoctorAdvice(dv_start + "", dv_limit + "", true);
            // The clinic details are loaded only from inside the profile callback, after a
            // non-empty response.
            getDoctor(doctorId);
        }
    }

    private void initClick() {
        // Each key must be present in the view map; a missing one returns null and
        // setOnClickListener throws.
        view.getViewMap().get("back").setOnClickListener(this);
        view.getViewMap().get("ivMore").setOnClickListener(this);
        view.getViewMap().get("layoutShop").setOnClickListener(this);
        view.getViewMap().get("layoutPhone").setOnClickListener(this);
        view.getViewMap().get("shpPhone").setOnClickListener(this);
        // The widget stored under "callPhone" is matched in onClick by R.id.call_phone.
        view.getViewMap().get("callPhone").setOnClickListener(this);// 拨电话
        view.getViewMap().get("layoutShopCall").setOnClickListener(this);// 诊所电话
        view.getViewMap().get("layoutDoctor").setOnClickListener(this);
        view.getViewMap().get("tvAddVisit").setOnClickListener(this);
        view.getViewMap().get("rightText").setOnClickListener(this);
        view.getViewMap().get("tvVideo").setOnClickListener(this);
        view.getViewMap().get("ivMessage").setOnClickListener(this);
        view.getViewMap().get("tvMessage").setOnClickListener(this);
        view.getViewMap().get("layoutJkxj").setOnClickListener(this);
        view.getViewMap().get("layoutYz").setOnClickListener(this);
    }

    /**
     * Fills the profile widgets by reading single JSON fields with AnalysisUtil.GetStringData.
     * onError does nothing, so after a failure the widgets keep their defaults and the clinic
     * request never starts.
     */
    private void getDoctor(String doctorId) {
        DoctorModelImpl iDoctorModel = new DoctorModelImpl();
        iDoctorModel.getDoctor(doctorId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                if (StringUtils.notEmpty(res)) {
                    doctorName.setText(AnalysisUtil.GetStringData(res, "nickname"));
                    // Kept in a field because rongConnect uses it as the private chat title.
                    doctor_name = AnalysisUtil.GetStringData(res, "nickname");
                    String sex = AnalysisUtil.GetStringData(res, "sex");
                    // Only "0" maps to 女 (female); every other value, including an empty or
                    // missing one, maps to 男 (male).
                    if ("0".equals(sex)) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    shpName.setText(sex);
                    // For example, an age of "45" is shown as "45岁", and an empty age hides the
                    // view.
                    String age = AnalysisUtil.GetStringData(res, "age");
                    if (StringUtils.notEmpty(age)) {
                        tvDoctorAge.setText(age + "岁");
                    } else {
                        tvDoctorAge.setVisibility(View.GONE);
                    }
                    // For example, a doctor_age of "8" becomes "从业8年"; an empty value shows a
                    // fixed placeholder text instead.
                    if (StringUtils.notEmpty(AnalysisUtil.GetStringData(res, "doctor_age"))) {
                        tvWorkingTime.setText("从业" + AnalysisUtil.GetStringData(res, "doctor_age") + "年");
                    } else {
                        tvWorkingTime.setText("暂无从业年限");
                    }
                    // Stored exactly as received, dashes included; call() strips the dashes only
                    // when dialing.
                    doctorMobile = AnalysisUtil.GetStringData(res, "mobile");
                    if (StringUtils.notEmpty(doctorMobile)) {
                        shpPhone.setText(doctorMobile);
                    } else {
                        shpPhone.setText("暂无");
                    }
                    // Glide shows black while loading, doctor_logo when the load fails, and red
                    // when the "face" value is null, because fallback applies only to a null
                    // model.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(new ColorDrawable(Color.BLACK))
                            .error(R.drawable.doctor_logo)
                            .fallback(new ColorDrawable(Color.RED));
                    Glide.with(activity)
                            .load(AnalysisUtil.GetStringData(res, "face"))
                            .apply(requestOptions)
                            .into(imgDoctorHead);
                    // This is the only place that issues the clinic request, so the clinic fields
                    // load only after a successful profile.
                    getShopDetailInfo(shopId);
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * Fills the clinic name, phone and address widgets, using "暂无" wherever a field is empty.
     * Errors are ignored, just as in getDoctor.
     */
    private void getShopDetailInfo(String shopId) {
        DoctorModelImpl iDoctorModel = new DoctorModelImpl();
        iDoctorModel.getShopDetailInfo(shopId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                if (StringUtils.notEmpty(res)) {
                    if (StringUtils.notEmpty(AnalysisUtil.GetStringData(res, "shop_name"))) {
                        tvShopName.setText(AnalysisUtil.GetStringData(res, "shop_name"));
                    } else {
                        tvShopName.setText("暂无");
                    }
                    if (StringUtils.notEmpty(AnalysisUtil.GetStringData(res, "company_phone"))) {
                        tvShopMobile.setText(AnalysisUtil.GetStringData(res, "company_phone"));
                    } else {
                        tvShopMobile.setText("暂无");
                    }
                    String province = AnalysisUtil.GetStringData(res, "shop_province");
                    String city = AnalysisUtil.GetStringData(res, "shop_city");
                    String county = AnalysisUtil.GetStringData(res, "shop_county");
                    // The address is the non-empty parts joined with no separator. For example,
                    // province "A", an empty city and county "C" give "AC"; if all three are empty
                    // the text is "暂无".
                    if (StringUtils.isEmpty(province) && StringUtils.isEmpty(city)
                            && StringUtils.isEmpty(county)) {
                        tvShopAddress.setText("暂无");
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        if (StringUtils.notEmpty(province)) {
                            buffer.append(province);
                        }
                        if (StringUtils.notEmpty(city)) {
                            buffer.append(city);
                        }
                        if (StringUtils.notEmpty(county)) {
                            buffer.append(county);
                        }
                        String address = buffer.toString();
                        // The buffer cannot be empty here, because at least one part was
                        // non-empty, so the "暂无" branch below is only a guard.
                        if (StringUtils.notEmpty(address)) {
                            tvShopAddress.setText(buffer.toString());
                        } else {
                            tvShopAddress.setText("暂无");
                        }
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * 医嘱
     */
    private void initDoctorAdvice(final String start, final String limit, final boolean isRefresh) {
        IDoctorAdviceModelImpl iDoctorAdviceModel = new IDoctorAdviceModelImpl();
        iDoctorAdviceModel.getDoctorAdvice(doctorId, shopId, start, limit, new IDoctorAdviceCallBack() {
            @Override
            public void onResponse(Object response) {
                yz_easyrecyclerview.setRefreshing(false);
                // The response must be a String, or this cast throws ClassCastException inside the
                // callback.
                analysisDoctorAdviceStr((String) response, false, isRefresh);
            }

            @Override
            public void onError(Object e) {
                yz_easyrecyclerview.setRefreshing(false);
            }
        });
    }

    /**
     * 健康教育
     */
    private void initHealthTalk(final String start, final String limit, final boolean isRefresh) {
        // Works like initDoctorAdvice for the health talk list and stops that list's spinner on
        // both outcomes.
        IHealthTalkModelImpl iHealthTalkModel = new IHealthTalkModelImpl();
        iHealthTalkModel.getHealthTalk(doctorId, shopId, start, limit, new IHealthTalkCallBack() {
            @Override
            public void onResponse(Object response) {
                jkxj_easyrecyclerview.setRefreshing(false);
                // The same String cast applies, and isRefresh again decides between replacing and
                // appending.
                analysisHealthTalkStr((String) response, false, isRefresh);
            }

            @Override
            public void onError(Object e) {
                jkxj_easyrecyclerview.setRefreshing(false);
            }
        });
    }

    /**
     * 解析医嘱数据
     */
    private void analysisDoctorAdviceStr(String response, boolean isCache, boolean isRefresh) {
        // Parses the "data" JSON array into entities with Gson. A refresh replaces both the list
        // and the adapter, while a load-more appends to both or shows "没有更多了" ("no more") when the
        // page is empty. Any parse exception is caught and printed, and the list is left
        // unchanged.
        if (StringUtils.notEmpty(response)) {
            try {
                AnalysisUtil.GetStringData(response, "page_no");
                AnalysisUtil.GetStringData(response, "page_size");
                AnalysisUtil.GetStringData(response, "data_total");
                String data = AnalysisUtil.GetStringData(response, "data");
                // An empty "data" field changes nothing, even during a refresh, so stale rows stay
                // on screen.
                if (StringUtils.notEmpty(data)) {
                    ArrayList<DoctorAdviceListEntity> list_now = new Gson().fromJson(
                            data,
                            new TypeToken<List<DoctorAdviceListEntity>>() {
                            }.getType());
                    if (isRefresh) {
                        if (StringUtils.listNotEmpty(list_now)) {
                            doctorAdviceAdapter.clear();
                            // The field now points at the parsed list, so later load-more pages
                            // append to that same list.
                            doctorAdviceList = list_now;
                            doctorAdviceAdapter.addAll(doctorAdviceList);
                        } else {
                            // Clearing both the list and the adapter on an empty refresh keeps
                            // their positions aligned for onItemClick.
                            doctorAdviceList.clear();
                            doctorAdviceAdapter.clear();
                        }
                    } else {
                        if (StringUtils.listNotEmpty(list_now)) {
                            // Rows are appended to both the list and the adapter so that position
                            // N in the adapter still matches index N in the list.
                            doctorAdviceList.addAll(list_now);
                            doctorAdviceAdapter.addAll(list_now);
                        } else {
                            ToastUtil.showToast(activity, "没有更多了");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析健康教育数据
     */
    private void analysisHealthTalkStr(String response, boolean isCache, boolean isRefresh) {
        // Same flow as analysisDoctorAdviceStr, but for the health talk list and adapter.
        if (StringUtils.notEmpty(response)) {
            try {
                AnalysisUtil.GetStringData(response, "page_no");
                AnalysisUtil.GetStringData(response, "page_size");
                AnalysisUtil.GetStringData(response, "data_total");
                String data = AnalysisUtil.GetStringData(response, "data");
                if (StringUtils.notEmpty(data)) {
                    ArrayList<HeathListEntity> list_now = new Gson().fromJson(
                            data,
                            new TypeToken<List<HeathListEntity>>() {
                            }.getType());
                    LogUtil.e("size", list_now.size() + "--------");
                    if (isRefresh) {
                        if (StringUtils.listNotEmpty(list_now)) {
                            healthTalkAdapter.clear();
                            // The parsed list replaces the field, just as in the advice parser, so
                            // later appends go onto it.
                            heathTalkList = list_now;
                            healthTalkAdapter.addAll(heathTalkList);
                        } else {
                            heathTalkList.clear();
                            healthTalkAdapter.clear();
                        }
                    } else {
                        if (StringUtils.listNotEmpty(list_now)) {
                            // Both the list and the adapter receive the new page so that item
                            // positions keep resolving to the right entity id.
                            heathTalkList.addAll(list_now);
                            healthTalkAdapter.addAll(list_now);
                        } else {
                            ToastUtil.showToast(activity, "没有更多了");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A single Intent is shared by every branch below that starts an activity, and each of
        // those branches sets its own target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            // The dialog shows the number, and one of its two listeners dismisses it and dials
            // doctorMobile through call().
            case R.id.call_phone://医生电话
                final ConfirmCancleDialog dialog = new ConfirmCancleDialog(activity);
                dialog.setButtonText("", "拨打电话\n\n" + doctorMobile, "呼叫", "取消");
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
                        call(doctorMobile);
                    }
                });
                dialog.show();
                break;
            case R.id.iv_message://消息
            case R.id.tv_message://消息
                // For example, taps at 5000 ms and 5600 ms: the second is dropped because 600 ≤
                // 1000. A tap at 6100 ms passes, since the last accepted time is still 5000.
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    rongConnect("im");
                }
                break;
            // Which menu opens depends on the bool_chief extra read in initView.
            case R.id.iv_more:
                if (bool_chief) {
                    showMoreX();
                } else {
                    showMore();
                }
                break;
            case R.id.layout_doctor:// 医生详情
                intent.setClass(activity, DoctorDetailActivity.class)
                        .putExtra("doctorId", doctorId);
                activity.startActivity(intent);
                break;
            // Visibility is the only record of the selected tab; onRefresh and onItemClick both
            // read it. tvLine1 and tvLine2 underline the active tab.
            case R.id.layout_jkxj:
                yz_easyrecyclerview.setVisibility(View.GONE);
                jkxj_easyrecyclerview.setVisibility(View.VISIBLE);
                tvLine1.setVisibility(View.VISIBLE);
                tvLine2.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_shop:// 诊所信息
                intent.setClass(activity, ShopActivity.class)
                        .putExtra("shopId", shopId);
                activity.startActivity(intent);
                break;
            // The number here comes from the displayed text in tvShopMobile, not from a field, so
            // it is whatever getShopDetailInfo last put there.
            case R.id.layout_shop_call:// 拨打诊所电话
                final ConfirmCancleDialog dialog2 = new ConfirmCancleDialog(activity);
                dialog2.setButtonText("", "拨打电话\n\n" + tvShopMobile.getText().toString().trim(), "呼叫", "取消");
                dialog2.setmComfrimListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                    }
                });
                dialog2.setmCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                        call(tvShopMobile.getText().toString().trim());
                    }
                });
                dialog2.show();
                break;
            // This mirrors the layout_jkxj case: the advice list is shown, the health talk list is
            // hidden, and the underline moves to tvLine2.
            case R.id.layout_yz:
                yz_easyrecyclerview.setVisibility(View.VISIBLE);
                jkxj_easyrecyclerview.setVisibility(View.GONE);
                tvLine1.setVisibility(View.INVISIBLE);
                tvLine2.setVisibility(View.VISIBLE);
                break;
            // Opens the confirmation dialog, whose prompt and action depend on the bind flag.
            case R.id.right_text:
                showDelete();
                break;
            // Starts DiagnosisActivity with type "add" and the current shop and doctor ids.
            case R.id.tv_add_visit:// 新增问诊
                intent.setClass(activity, DiagnosisActivity.class).putExtra("type", "add")
                        .putExtra("shopId", shopId).putExtra("doctorId", doctorId);
                activity.startActivity(intent);
                break;
            // The video call goes through the same connect path as messaging, but with the state
            // "call".
            case R.id.tv_video://视频通话
                rongConnect("call");
                break;
        }
    }

    /**
     * Shows a popup below ivMore and dims the window to 0.7 alpha; the dismiss listener puts it
     * back to 1. Its entries either finish the screen, open the unbind/bind dialog or call
     * setChiefDoctor.
     */
    private void showMore() {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_doctor_more, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable lets the outside-touch dismissal work on platform versions
        // that need a background for it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(ivMore, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_change_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which restores the window alpha
                // before the activity finishes.
                popupWindow.dismiss();
                activity.finish();
            }
        });
        view.findViewById(R.id.tv_unbinding_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDelete();
            }
        });
        view.findViewById(R.id.tv_setting_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setChiefDoctor();
            }
        });
    }

    /**
     * Same popup and dimming as showMore but inflated from item_doctor_more_x, and no set-chief
     * listener is wired.
     */
    private void showMoreX() {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_doctor_more_x, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(ivMore, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_change_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                activity.finish();
            }
        });
        view.findViewById(R.id.tv_unbinding_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDelete();
            }
        });
    }

    /**
     * Shows a bottom-anchored confirmation dialog that is 60% of the display width and offset 100
     * px on the y axis. For example, a 1080 px wide display gives a width of 648. The layout
     * params are applied after show().
     */
    private void showDelete() {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = activity.getWindowManager().getDefaultDisplay();
        lp.width = (int) (display.getWidth() * 0.6);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.y = 100;
        dialog.show();
        window.setAttributes(lp);
        TextView tvHint = viewDialog.findViewById(R.id.tv_hint);
        // The prompt is chosen when the dialog opens, from the current bind flag.
        if (bind) {
            tvHint.setText("确认是否解绑");
        } else {
            tvHint.setText("确认是否绑定该医生");
        }
        viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        viewDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at confirm time, so the action always follows the current
                // state.
                if (bind) {
                    unbindDoctor();
                } else {
                    bindingDoctor();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * On a "success" value of "true" it switches the right text to "绑定", clears the bind flag and
     * then finishes the activity. Otherwise it toasts the server's "message" field, and a network
     * error shows a fixed toast.
     */
    private void unbindDoctor() {
        DoctorModelImpl iDoctorModel = new DoctorModelImpl();
        iDoctorModel.unbindDoctor(doctorId, shopId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                if (AnalysisUtil.GetStringData(res, "success").equals("true")) {
                    rightText.setText("绑定");
                    rightText.setBackgroundResource(R.color.green_dis);
                    bind = false;
                    ToastUtil.showToast(activity, "解绑成功");
                    activity.finish();
                } else {
                    ToastUtil.showToast(activity, AnalysisUtil.GetStringData(res, "message"));
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(activity, "解绑失败");
            }
        });
    }

    /**
     * On success it restores the "解绑" text, the red background and bind = true. Otherwise it
     * toasts the server's "message" field, or a fixed text on a network error.
     */
    private void bindingDoctor() {
        ALog.i(doctorId + "sssssssssss");
        DoctorModelImpl iDoctorModel = new DoctorModelImpl();
        iDoctorModel.bindingDoctor(doctorId, shopId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                ALog.i(response.toString());
                String res = response.toString();
                String success = AnalysisUtil.GetStringData(res, "success");
                if ("true".equals(success)) {
                    rightText.setText("解绑");
                    rightText.setBackgroundResource(R.color.red);
                    bind = true;
                    ToastUtil.showToast(activity, "绑定成功");
                } else {
                    ToastUtil.showToast(activity, AnalysisUtil.GetStringData(res, "message"));
                }

            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(activity, "绑定失败");
            }
        });
    }

    /**
     * Sends the literal flag "1" together with the doctor and shop ids, and only toasts the
     * outcome without changing any screen state.
     */
    private void setChiefDoctor() {
        DoctorModelImpl iDoctorModel = new DoctorModelImpl();
        iDoctorModel.setChiefDoctor(doctorId, shopId, "1", new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                ALog.i(response.toString());
                String res = response.toString();
                String success = AnalysisUtil.GetStringData(res, "success");
                if ("true".equals(success)) {
                    ToastUtil.showToast(activity, "设置成功");
                } else {
                    ToastUtil.showToast(activity, AnalysisUtil.GetStringData(res, "message"));
                }

            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(activity, "设置失败");
            }
        });
    }

    // 拨打电话
    @SuppressLint("MissingPermission")
    public String call(String mobile) {
        String phoneNumber = getSpit(mobile);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // The NEW_TASK flag lets the call intent start even though no result is needed back from
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return phoneNumber;
    }

    // 去除'-'符号
    private String getSpit(String phoneNumber) {
        String tel = "";
        String regex = "-";
        if (phoneNumber == null) {
            return tel;
        }
        // split takes a regex, but "-" has no special meaning in a regex, so it matches a literal
        // dash.
        String[] split = phoneNumber.split(regex);
        for (int i = 0; i <= split.length - 1; i++) {
            tel += split[i];
        }
        return tel;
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
     * Model errors are handled in each request's own callback, so this presenter-level hook does
     * nothing.
     */
    @Override
    public void onError(String message) {

    }

    /**
     * Reloads page one of each list that is currently visible. When offline it only stops that
     * list's spinner so the indicator does not spin forever.
     */
    @Override
    public void onRefresh() {
        if (yz_easyrecyclerview.getVisibility() == View.VISIBLE) {
            if (NetWorkUtils.checkNetworkAvailable()) {
                // Resetting start and limit means a refresh always fetches the first page again.
                dv_start = 1;
                dv_limit = dv_page_num;
                initDoctorAdvice(dv_start + "", dv_limit + "", true);
            } else {
                yz_easyrecyclerview.setRefreshing(false);
            }
        }
        if (jkxj_easyrecyclerview.getVisibility() == View.VISIBLE) {
            if (NetWorkUtils.checkNetworkAvailable()) {
                jkxj_start = 1;
                jkxj_limit = jkxj_page_num;
                initHealthTalk(jkxj_start + "", jkxj_limit + "", true);
            } else {
                jkxj_easyrecyclerview.setRefreshing(false);
            }
        }
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }

    /**
     * Both adapters report here, so the position is resolved against the visible list. An advice
     * row shows its content in the shared popup, and a health talk row opens JkActivity with the
     * entity id passed as the "url" extra.
     */
    @Override
    public void onItemClick(int position) {
        if (yz_easyrecyclerview.getVisibility() == View.VISIBLE) {
            String s = doctorAdviceList.get(position).getContent();
            if (doctorAdvicePopupwindow == null) {
                // The popup is built and sized only once, and later clicks just replace its text.
                doctorAdvicePopupwindow = new DoctorAdvicePopupwindow(activity, null, 100, true);
                doctorAdvicePopupwindow.setWindowPhoneSize();
            }
            doctorAdvicePopupwindow.setWindowContentText(s).show();
        }
        if (jkxj_easyrecyclerview.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(activity, JkActivity.class)
                    .putExtra("url", heathTalkList.get(position).getId() + "");
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * Needs a Rong token stored in SpUtils under "RONGYUN_USER_TOKEN"; an empty token means one is
     * fetched first. On result 200 it refreshes the user cache and targets doctorId + "_" +
     * shopId, for example "15_3". The state "call" starts a video call, and any other state opens
     * a private chat.
     */
    private void rongConnect(final String state) {
        if (!SpUtils.getString("RONGYUN_USER_TOKEN").equals("")) {
            RongYunTokenUtil.connect(activity, SpUtil.getNickName(), SpUtils.getString("RONGYUN_USER_TOKEN")
                    , new RongYunTokenUtil.ConnectRongResult() {
                        @Override
                        public void connectResult(final int type) {
                            // The result is posted to the UI thread, so the chat or call screens
                            // and toasts start there no matter which thread delivers it.
                            if (activity != null)
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (type) {
                                            case 200:
                                                // Constants.RONG_CALL_STATE is global: 2 after a
                                                // successful connect and 0 after codes 201 or 204.
                                                // Other codes change nothing.
                                                Constants.RONG_CALL_STATE = 2;
                                                RongIM.getInstance().refreshUserInfoCache(
                                                        new UserInfo(SpUtil.getUserid(), SpUtil.getNickName(), Uri.parse(SpUtil.getFace())));
                                                String callDoctorWithShopId = doctorId + "_" + shopId;
                                                if (state.equals("call")) {
                                                    RongCallKit.startSingleCall(activity, callDoctorWithShopId,
                                                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                                } else {
                                                    RongIM.getInstance().startPrivateChat(activity, callDoctorWithShopId, doctor_name);
                                                }
                                                break;
                                            case 201://Token非法
                                                Constants.RONG_CALL_STATE = 0;
                                                // A fresh token is requested, and rongConnect runs
                                                // again with the same state once it has been stored.
                                                getToken(state);
                                                break;
                                            case 204:
                                                Constants.RONG_CALL_STATE = 0;
                                                // The application context is used for this toast
                                                // instead of the activity.
                                                ToastUtil.showToast(MyApplication.getAppContext(), "通话注册失败,请重新登陆");
                                                break;
                                        }
                                    }
                                });
                        }
                    });
        } else {
            getToken(state);
        }
    }

    /**
     * 获取融云token
     */
    private void getToken(final String type) {
        // rongConnect runs again once the token request has finished, reading the token from
        // SpUtils.
        RongYunTokenUtil.getRongYunToken(activity, SpUtil.getUserid(), SpUtil.getNickName(), new Runnable() {
            @Override
            public void run() {
                // Without a token (the proxy refused) connecting again would only fetch again, endlessly.
                if (!SpUtils.getString("RONGYUN_USER_TOKEN").equals(""))
                    rongConnect(type);
            }
        });
    }
}
