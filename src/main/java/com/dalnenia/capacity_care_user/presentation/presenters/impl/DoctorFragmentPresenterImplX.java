/*
 * Presenter behind the doctor screen: it binds widgets from the fragment's view map, and on resume
 * reads the bound doctor's id from preferences to choose between the no-doctor layout and the
 * doctor layout. The doctor layout shows a profile, shop details and two paged lists, doctor
 * advice and health talks. These are loaded through model classes whose callbacks write straight
 * into the widgets, and the shop request is chained after the doctor response. One instance
 * listens for clicks, refreshes and item taps, and tells sources apart by view id or by which list
 * is visible. The fields doctorId, shopId, doctor_name and doctorMobile are shared across
 * handlers. oncreate must run before resume, because resume uses layout fields that initView
 * assigns.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.dalnenia.capacity_care_user.domain.entity.my_doctor.MessageEntity;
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
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorListActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.ShopActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.DiagnosisActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.DoctorAdviceAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.HealthTalkAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.DoctorFragmentX;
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
 * A single instance serves as click listener for every bound view, refresh listener for both
 * recyclers and item-click listener for both adapters. Each handler therefore works out its source
 * from the view id or from which recycler is currently visible.
 */
public class DoctorFragmentPresenterImplX extends AbstractPresenter implements
        IMyDoctorPresenter,
        View.OnClickListener,
        RecyclerArrayAdapter.OnMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnItemClickListener {

    /**
     * This is the same object as fragment below. It is kept under its interface type so that
     * getViewMap can be called on it.
     */
    IMyDoctorPresenter.MyDoctorFragmentView view;
    private DoctorFragmentX fragment;
    /**
     * These widgets are filled by the doctor and shop callbacks. tvShopMobile's text is later read
     * back as the number to dial.
     */
    private TextView shpName, shpPhone, toolbarTitle, tvWorkingTime, tvShopName, tvShopMobile, tvAddVisit, doctorName;
    private CircleImageView imgDoctorHead;
    private LinearLayout layoutDoctors, layoutDoctorDoctor;
    private EasyRecyclerView yz_easyrecyclerview, jkxj_easyrecyclerview;
    private ImageView back, imgRight;
    private DoctorAdviceAdapter doctorAdviceAdapter;
    /**
     * Mirrors the advice adapter's rows so that onItemClick can index it by position. A refresh
     * replaces it and a load-more appends to it.
     */
    private ArrayList<DoctorAdviceListEntity> doctorAdviceList;
    private HealthTalkAdapter healthTalkAdapter;
    /**
     * Plays the same role for the health-talk tab. onItemClick reads an item id from it.
     */
    private ArrayList<HeathListEntity> heathTalkList;
    private ArrayList<MessageEntity.DataBean> messagesList = new ArrayList<>();

    private TextView tvShopAddress, tvDoctorAge, tvLine1, tvLine2;

    /**
     * The advice page size is 10, and the start and limit below are sent as strings. onRefresh
     * puts them back to start 1, limit 10.
     */
    private int dv_page_num = 10;
    private int dv_start = 1;
    private int dv_limit = dv_page_num;
    /**
     * These are the health-talk paging values, kept separate from the advice values so each tab
     * pages on its own. They are reset the same way in onRefresh.
     */
    private int jkxj_page_num = 10;
    private int jkxj_start = 1;
    private int jkxj_limit = jkxj_page_num;
    /**
     * This value is captured at construction and read again on every resume, so click handlers use
     * the value from the last resume.
     */
    private String shopId = SpUtil.getShopId();
    /**
     * doctorMobile stays null until a doctor response arrives, which is why call_phone checks
     * notEmpty before dialling. doctor_name is the title passed to the private chat.
     */
    private String doctor_name = "", doctorMobile, doctorId = "";

    /**
     * Debounce for the message buttons. mLastClickTime starts at 0, so the first click always
     * passes, because the current epoch millis is far above 1000.
     */
    private static final long TIME_INTERVAL = 1000;
    private long mLastClickTime = 0;

    /**
     * The view must be a DoctorFragmentX, otherwise the cast throws ClassCastException. Both
     * adapters and lists are created here so they exist before initView attaches them to the
     * recyclers.
     */
    public DoctorFragmentPresenterImplX(Executor executor, MainThread mainThread, IMyDoctorPresenter.MyDoctorFragmentView view) {
        super(executor, mainThread);
        this.view = view;
        this.fragment = (DoctorFragmentX) view;
        doctorAdviceAdapter = new DoctorAdviceAdapter(fragment.getContext());
        doctorAdviceList = new ArrayList<>();
        healthTalkAdapter = new HealthTalkAdapter(fragment.getContext());
        heathTalkList = new ArrayList<>();

    }

    /**
     * initView has to run first: it assigns the fields that resume, onRefresh and the click cases
     * use. initClick reads the view map directly.
     */
    @Override
    public void oncreate() {
        initView();
        initClick();
    }

    /**
     * Widgets are fetched by string key from the fragment's map. A key missing from the map gives
     * null, and the first setText or setImageResource call on it then throws.
     */
    private void initView() {
        toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        toolbarTitle.setText("医生信息");
        back = (ImageView) view.getViewMap().get("back");
        back.setImageResource(R.mipmap.renyuanliebiao);
        imgRight = (ImageView) view.getViewMap().get("imgRight");
        imgRight.setImageResource(R.mipmap.gengduod);
        imgRight.setVisibility(View.VISIBLE);
        layoutDoctors = (LinearLayout) view.getViewMap().get("layoutDoctors");
        layoutDoctorDoctor = (LinearLayout) view.getViewMap().get("layoutDoctorDoctor");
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
        // Both recyclers register this presenter as their refresh listener, so onRefresh cannot
        // tell them apart by argument and checks visibility instead.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(fragment.getContext());
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        yz_easyrecyclerview.setLayoutManager(linearLayoutManager1);
        yz_easyrecyclerview.setAdapter(doctorAdviceAdapter);
        yz_easyrecyclerview.setRefreshListener(this);
        doctorAdviceAdapter.setOnItemClickListener(this);

        //健康讯简
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(fragment.getContext());
        linearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        jkxj_easyrecyclerview.setLayoutManager(linearLayoutManager2);
        jkxj_easyrecyclerview.setAdapter(healthTalkAdapter);
        jkxj_easyrecyclerview.setRefreshListener(this);
        healthTalkAdapter.setOnItemClickListener(this);
    }

    /**
     * Every view is wired to this presenter's onClick, which switches on R.id. A view whose id has
     * no case there falls to default and does nothing.
     */
    private void initClick() {
        view.getViewMap().get("imgRight").setOnClickListener(this);
        view.getViewMap().get("layoutShop").setOnClickListener(this);
        view.getViewMap().get("layoutPhone").setOnClickListener(this);
        view.getViewMap().get("shpPhone").setOnClickListener(this);
        view.getViewMap().get("callPhone").setOnClickListener(this);
        view.getViewMap().get("layoutShopCall").setOnClickListener(this);
        view.getViewMap().get("layoutDoctorDoctor").setOnClickListener(this);
        view.getViewMap().get("layoutDoctor").setOnClickListener(this);
        view.getViewMap().get("tvAddVisit").setOnClickListener(this);
        view.getViewMap().get("tvSelect").setOnClickListener(this);
        view.getViewMap().get("tvVideo").setOnClickListener(this);
        view.getViewMap().get("ivMessage").setOnClickListener(this);
        view.getViewMap().get("tvMessage").setOnClickListener(this);
        view.getViewMap().get("layoutJkxj").setOnClickListener(this);
        view.getViewMap().get("layoutYz").setOnClickListener(this);
        view.getViewMap().get("back").setOnClickListener(this);
    }

    /**
     * The "doctorRefresh" preference is set to "true" on every click, before dispatch, including
     * clicks that match no case. One Intent is built here and each case fills it.
     */
    @Override
    public void onClick(View v) {
        SpUtils.putString("doctorRefresh", "true");
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                intent.setClass(fragment.getContext(), DoctorListActivity.class);
                fragment.getContext().startActivity(intent);
                break;
            case R.id.tv_message:
            case R.id.iv_message:
                // Trace with a 1000 ms interval: a click at 5000 passes, a click at 5600 is
                // dropped (600 is not above 1000), and a click at 6100 passes (1100).
                // mLastClickTime moves only when a click passes.
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    rongConnect("im");
                }
                break;
            // The video call has no debounce, so each tap starts its own connect attempt.
            case R.id.tv_video:
                rongConnect("call");
                break;
            case R.id.tv_select:
                intent.setClass(fragment.getContext(), DoctorListActivity.class);
                fragment.getActivity().startActivity(intent);
                break;
            case R.id.img_right:
                showMore();
                break;
            case R.id.layout_shop:
                intent.setClass(fragment.getContext(), ShopActivity.class).putExtra("shopId", shopId);
                fragment.getContext().startActivity(intent);
                break;
            // The number comes from the displayed shop phone text, so it reflects the last
            // getShopDetailInfo result. The dial path uses the cancel listener, which calls call()
            // after dismissing.
            case R.id.layout_shop_call:
                ConfirmCancleDialog dialog2 = new ConfirmCancleDialog(fragment.getContext());
                dialog2.setButtonText("", "拨打电话\n\n" + tvShopMobile.getText().toString().trim(), "呼叫", "取消");
                dialog2.setmComfrimListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                dialog2.setmCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        call(tvShopMobile.getText().toString().trim());
                    }
                });
                dialog2.show();
                break;
            case R.id.call_phone:
                // The message embeds doctorMobile as it stands at click time, and that value is
                // set only by getDoctor.
                ConfirmCancleDialog dialog = new ConfirmCancleDialog(fragment.getContext());
                dialog.setButtonText("", "拨打电话\n\n" + doctorMobile, "呼叫", "取消");
                dialog.setmComfrimListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setmCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // This guard stops a dial before getDoctor has filled doctorMobile or when
                        // the server sent none.
                        if (StringUtils.notEmpty(doctorMobile)) {
                            call(doctorMobile);
                        }
                    }
                });
                dialog.show();

                break;
            case R.id.tv_add_visit:
                // The diagnosis screen gets type "add" together with the current doctor and shop
                // ids from the last resume.
                intent.setClass(fragment.getContext(), DiagnosisActivity.class).putExtra("type", "add").putExtra("doctorId", doctorId).putExtra("shopId", shopId);
                fragment.getContext().startActivity(intent);
                break;
            case R.id.layout_doctor:
                intent.setClass(fragment.getContext(), DoctorDetailActivity.class).putExtra("doctorId", doctorId);
                fragment.getContext().startActivity(intent);
                break;
            // These two cases switch tabs. Recycler visibility is the only tab state, and both
            // onRefresh and onItemClick read it. tvLine1 marks the health-talk tab and tvLine2 the
            // advice tab.
            case R.id.layout_jkxj:
                yz_easyrecyclerview.setVisibility(View.GONE);
                jkxj_easyrecyclerview.setVisibility(View.VISIBLE);
                tvLine1.setVisibility(View.VISIBLE);
                tvLine2.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_yz:
                yz_easyrecyclerview.setVisibility(View.VISIBLE);
                jkxj_easyrecyclerview.setVisibility(View.GONE);
                tvLine1.setVisibility(View.INVISIBLE);
                tvLine2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The request is asynchronous and the callback updates widgets directly. The shop request
     * starts only after a non-empty doctor response, so a failed or empty doctor load also leaves
     * the shop fields unchanged. onError leaves the previous values shown.
     */
    private void getDoctor(String doctorId) {
        new DoctorModelImpl().getDoctor(doctorId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                if (StringUtils.notEmpty(res)) {
                    doctorName.setText(AnalysisUtil.GetStringData(res, "nickname"));
                    doctor_name = AnalysisUtil.GetStringData(res, "nickname");
                    String sex = AnalysisUtil.GetStringData(res, "sex");
                    // Only the exact string "0" maps to female. Every other value, including an
                    // empty or missing field, shows male.
                    if ("0".equals(sex)) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    shpName.setText(sex);

                    // When the age is empty the view is hidden. For age "35" the text reads "35岁".
                    String age = AnalysisUtil.GetStringData(res, "age");
                    if (StringUtils.notEmpty(age)) {
                        tvDoctorAge.setText(age + "岁");
                    } else {
                        tvDoctorAge.setVisibility(View.GONE);
                    }

                    // For doctor_age "5" the text reads "从业5年". An empty value shows the no-years
                    // placeholder text instead.
                    if (StringUtils.notEmpty(AnalysisUtil.GetStringData(res, "doctor_age"))) {
                        tvWorkingTime.setText("从业" + AnalysisUtil.GetStringData(res, "doctor_age") + "年");
                    } else {
                        tvWorkingTime.setText("暂无从业年限");
                    }
                    // The number is stored as well as shown, because the call_phone dialog reads
                    // the field later.
                    doctorMobile = AnalysisUtil.GetStringData(res, "mobile");
                    if (StringUtils.notEmpty(doctorMobile)) {
                        shpPhone.setText(doctorMobile);
                    } else {
                        shpPhone.setText("暂无");
                    }
                    // Glide shows black while loading, the doctor logo if the load fails, and red
                    // if the URL is null.
                    RequestOptions requestOptions = new RequestOptions().placeholder(new ColorDrawable(Color.BLACK))
                            .error(R.drawable.doctor_logo)
                            .fallback(new ColorDrawable(Color.RED));
                    Glide.with(fragment.getContext()).load(AnalysisUtil.GetStringData(res, "face")).apply(requestOptions).into(imgDoctorHead);
                    getShopDetailInfo(shopId);
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * Each shop field falls back to the "暂无" placeholder when empty. The address joins province,
     * city and county with no separator and skips empty parts: "A", "", "C" gives "AC".
     */
    private void getShopDetailInfo(final String shopId) {
        new DoctorModelImpl().getShopDetailInfo(shopId, new DoctorCallBack() {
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

                    if (StringUtils.isEmpty(province) && StringUtils.isEmpty(city) && StringUtils.isEmpty(county)) {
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
     * 获取医嘱
     */
    protected void initDoctorAdvice(final String start, String limit, final boolean isRefresh) {
        // The doctor id comes from the field, but the shop id is read fresh from SpUtil rather
        // than from shopId. The spinner is stopped on both the success and the error path before
        // any parsing happens.
        new IDoctorAdviceModelImpl().getDoctorAdvice(doctorId, SpUtil.getShopId(), start, limit, new IDoctorAdviceCallBack() {
            @Override
            public void onResponse(Object response) {
                yz_easyrecyclerview.setRefreshing(false);
                // The response is cast to String, so it must arrive as one. The isCache argument
                // is always false here.
                analysisDoctorAdviceStr((String) response, false, isRefresh);
            }

            @Override
            public void onError(Object e) {
                yz_easyrecyclerview.setRefreshing(false);
            }
        });
    }

    /**
     * This mirrors initDoctorAdvice for the health-talk tab and recycler, using the same id
     * sources and the same spinner handling.
     */
    protected void initHealthTalk(final String start, String limit, final boolean isRefresh) {
        new IHealthTalkModelImpl().getHealthTalk(doctorId, SpUtil.getShopId(), start, limit, new IHealthTalkCallBack() {
            @Override
            public void onResponse(Object response) {
                jkxj_easyrecyclerview.setRefreshing(false);
                analysisHealthTalkStr((String) response, false, isRefresh);
            }

            @Override
            public void onError(Object e) {
                jkxj_easyrecyclerview.setRefreshing(false);
            }
        });
    }

    /**
     * 解析医嘱
     *
     * @param response
     */
    private void analysisDoctorAdviceStr(String response, boolean isCache, boolean isRefresh) {
        // The "data" field is parsed as a JSON array through Gson with a TypeToken; the anonymous
        // subclass captures the generic List type. Malformed JSON throws inside the try, is
        // printed, and leaves both list and adapter untouched.
        if (StringUtils.notEmpty(response)) {
            try {
                AnalysisUtil.GetStringData(response, "page_no");
                AnalysisUtil.GetStringData(response, "page_size");
                AnalysisUtil.GetStringData(response, "data_total");
                String data = AnalysisUtil.GetStringData(response, "data");
                if (StringUtils.notEmpty(data)) {
                    ArrayList<DoctorAdviceListEntity> list_now = new Gson().fromJson(data, new TypeToken<List<DoctorAdviceListEntity>>() {
                    }.getType());
                    // On a refresh, a non-empty page replaces both the list and the adapter
                    // contents, and an empty page clears both. The two are kept in step so that
                    // item positions match.
                    if (isRefresh) {
                        if (StringUtils.listNotEmpty(list_now)) {
                            doctorAdviceAdapter.clear();
                            doctorAdviceList = list_now;
                            doctorAdviceAdapter.addAll(doctorAdviceList);
                        } else {
                            doctorAdviceList.clear();
                            doctorAdviceAdapter.clear();
                        }
                    } else {
                        // On a load-more, a non-empty page is appended to both. An empty page only
                        // shows the "no more" toast.
                        if (StringUtils.listNotEmpty(list_now)) {
                            doctorAdviceList.addAll(list_now);
                            doctorAdviceAdapter.addAll(list_now);
                        } else {
                            ToastUtil.showToast(fragment.getContext(), "没有更多了");
                        }

                    }
                } else {
                    // A missing or empty "data" field shows the same "no more" toast in both
                    // modes, even on a refresh.
                    ToastUtil.showToast(fragment.getContext(), "没有更多了");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Health-talk responses follow the same refresh and append rules as analysisDoctorAdviceStr,
     * plus a size log. A null parsed list would make that log line throw, which the catch below
     * absorbs.
     */
    private void analysisHealthTalkStr(String response, boolean isCache, boolean isRefresh) {
        if (StringUtils.notEmpty(response)) {
            try {
                AnalysisUtil.GetStringData(response, "page_no");
                AnalysisUtil.GetStringData(response, "page_size");
                AnalysisUtil.GetStringData(response, "data_total");
                String data = AnalysisUtil.GetStringData(response, "data");
                if (StringUtils.notEmpty(data)) {
                    ArrayList<HeathListEntity> list_now = new Gson().fromJson(data, new TypeToken<List<HeathListEntity>>() {
                    }.getType());
                    LogUtil.e("size", list_now.size() + "--------");

                    if (isRefresh) {
                        if (StringUtils.listNotEmpty(list_now)) {
                            healthTalkAdapter.clear();
                            heathTalkList = list_now;
                            healthTalkAdapter.addAll(heathTalkList);
                        } else {
                            heathTalkList.clear();
                            healthTalkAdapter.clear();
                        }
                    } else {
                        if (StringUtils.listNotEmpty(list_now)) {
                            heathTalkList.addAll(list_now);
                            healthTalkAdapter.addAll(list_now);
                        } else {
                            ToastUtil.showToast(fragment.getContext(), "没有更多了");
                        }
                    }
                } else {
                    ToastUtil.showToast(fragment.getContext(), "没有更多了");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ACTION_CALL places the call directly, not through the dialer, and the lint warning for the
     * missing permission check is suppressed. NEW_TASK allows starting from any context. The
     * number without hyphens is returned.
     */
    @SuppressLint("MissingPermission")
    public String call(String phone) {
        String phoneNumber = getSpit(phone);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.getContext().startActivity(intent);
        return phoneNumber;
    }

    /**
     * The input is split on "-" and the pieces are concatenated, so "0571-8888-1234" becomes
     * "057188881234" and a number without hyphens is returned unchanged. A null phone throws.
     */
    private String getSpit(String phone) {
        String result = "";
        String[] s = phone.split("-");
        for (int i = 0; i <= s.length - 1; i++) {
            result += s[i];
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The doctor id is stored under the user id plus "doctorId", for example "42doctorId" for user
     * "42". An empty value shows the no-doctor layout and hides the more button. Otherwise, when
     * the network is up, both lists are reloaded as refreshes and the doctor profile is fetched.
     */
    @Override
    public void resume() {
        doctorId = SpUtils.getString(SpUtil.getUserid() + "doctorId");
        shopId = SpUtil.getShopId();
        if (!StringUtils.notEmpty(doctorId)) {
            layoutDoctors.setVisibility(View.VISIBLE);
            layoutDoctorDoctor.setVisibility(View.GONE);
            imgRight.setVisibility(View.GONE);
        } else {
            imgRight.setVisibility(View.VISIBLE);
            layoutDoctors.setVisibility(View.GONE);
            layoutDoctorDoctor.setVisibility(View.VISIBLE);
            if (NetWorkUtils.checkNetworkAvailable()) {
                initDoctorAdvice(dv_start + "", dv_limit + "", true);
                initHealthTalk(jkxj_start + "", jkxj_limit + "", true);
                getDoctor(doctorId);
            }
        }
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

    @Override
    public void onError(String message) {

    }

    /**
     * Only the visible tab is reloaded from page 1. When offline, its spinner is stopped at once;
     * otherwise the request callback stops it.
     */
    @Override
    public void onRefresh() {
        if (yz_easyrecyclerview.getVisibility() == View.VISIBLE) {
            if (NetWorkUtils.checkNetworkAvailable()) {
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

    /**
     * The position indexes the list of whichever tab is visible. The advice tab shows the item's
     * content in a popup. The health-talk tab opens JkActivity with the item's id, as a string,
     * under the "url" extra.
     */
    @Override
    public void onItemClick(int position) {
        if (yz_easyrecyclerview.getVisibility() == View.VISIBLE) {

            String s = doctorAdviceList.get(position).getContent();
            // The popup is created on the first advice tap and reused after that, so
            // setWindowPhoneSize runs only once.
            if (doctorAdvicePopupwindow == null) {
                doctorAdvicePopupwindow = new DoctorAdvicePopupwindow(fragment.getContext(), null, 100, true);
                doctorAdvicePopupwindow.setWindowPhoneSize();
            }
            doctorAdvicePopupwindow.setWindowContentText(s).show();
        }
        if (jkxj_easyrecyclerview.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(fragment.getContext(), JkActivity.class).putExtra("url", heathTalkList.get(position).getId() + "");
            fragment.getContext().startActivity(intent);

        }
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }

    /**
     * 链接融云
     *
     * @param state call:视频通话，im：即时聊天；
     */
    private void rongConnect(String state) {
        // An empty stored token skips connecting and fetches one through getToken, which calls
        // back here once a token is saved. A null stored value would throw on equals.
        if (!SpUtils.getString("RONGYUN_USER_TOKEN").equals("")) {
            RongYunTokenUtil.connect(fragment.getContext(), SpUtil.getNickName(), SpUtils.getString("RONGYUN_USER_TOKEN"), new RongYunTokenUtil.ConnectRongResult() {
                @Override
                public void connectResult(final int type) {
                    // A detached fragment has no activity, and then the result is dropped.
                    // Otherwise the result is posted to the UI thread, because every branch
                    // touches UI or starts an activity.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (type) {
                                    // Result 200 refreshes the RongIM cache with the user's own
                                    // id, nickname and avatar, then opens a video call or a
                                    // private chat. Result 201 fetches a new token and retries.
                                    // Result 204 shows a registration-failed toast. Any other
                                    // result does nothing.
                                    case 200:
                                        Constants.RONG_CALL_STATE = 2;
                                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(SpUtil.getUserid(), SpUtil.getNickName(), Uri.parse(SpUtil.getFace())));
                                        // The remote target id joins the doctor and shop ids with
                                        // an underscore: doctor "17" at shop "5" gives "17_5".
                                        final String callDoctorWithShopId = doctorId + "_" + shopId;
                                        if (state.equals("call")) {
                                            RongCallKit.startSingleCall(fragment.getContext(), callDoctorWithShopId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                        } else {
                                            RongIM.getInstance().startPrivateChat(fragment.getContext(), callDoctorWithShopId, doctor_name);
                                        }
                                        break;
                                    case 201:
                                        Constants.RONG_CALL_STATE = 0;
                                        getToken(state);
                                        break;
                                    case 204:
                                        Constants.RONG_CALL_STATE = 0;
                                        ToastUtil.showToast(MyApplication.getAppContext(), "通话注册失败,请重新注册");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }
            });
        } else {
            getToken(state);
        }
    }

    /**
     * The token fetch runs in the background; once it has finished, connect is tried again on the
     * UI thread with the stored token.
     */
    private void getToken(final String type) {
        RongYunTokenUtil.getRongYunToken(fragment.getContext(), SpUtil.getUserid(), SpUtil.getNickName(), new Runnable() {
            @Override
            public void run() {
                // Without a token (the proxy refused) connecting again would only fetch again, endlessly.
                if (!SpUtils.getString("RONGYUN_USER_TOKEN").equals(""))
                    rongConnect(type);
            }
        });
    }

    /**
     * The popup drops down under imgRight, and the activity window is dimmed to 0.7 alpha while it
     * is open. Each option dismisses first, which fires the dismiss listener that restores full
     * alpha before the next step.
     */
    private void showMore() {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_doctor_more_x, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);   //未添加PopupWindow背景时，点击PopupWindow以外的地方，无法退出PopupWindow

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(imgRight, 0, 0);
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        fragment.getActivity().getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                fragment.getActivity().getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_change_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                fragment.getActivity().startActivity(new Intent(fragment.getContext(), DoctorListActivity.class));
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
     * The confirmation dialog sits at the bottom, 60% of the display width (648 px on a 1080 px
     * screen), raised 100 px from the bottom edge. The attributes are applied after show.
     */
    private void showDelete() {
        View viewDialog = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_delete, null);
        final Dialog dialog = new Dialog(fragment.getContext(), R.style.ShowDialog);
        dialog.setContentView(viewDialog);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = fragment.getActivity().getWindowManager().getDefaultDisplay();
        lp.width = (int) (display.getWidth() * 0.6);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = 100;
        dialog.show();
        window.setAttributes(lp);

        TextView tvHint = viewDialog.findViewById(R.id.tv_hint);
        tvHint.setText("确认是否解绑");
        viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        viewDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind request is sent and the dialog closes without waiting for the
                // response. The outcome appears later as a toast.
                unbindDoctor();
                dialog.dismiss();
            }
        });
    }

    /**
     * On a "success" value of "true", the stored doctor id is set to empty so the next resume
     * shows the no-doctor layout, and the layouts are switched here at once. Otherwise the
     * server's "message" is shown. A request failure shows a fixed failure toast.
     */
    private void unbindDoctor() {
        new DoctorModelImpl().unbindDoctor(doctorId, shopId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                if (AnalysisUtil.GetStringData(res, "success").equals("true")) {
                    ToastUtil.showToast(fragment.getContext(), "解绑成功");
                    SpUtils.putString(SpUtil.getUserid() + "doctorId", "");
                    layoutDoctors.setVisibility(View.VISIBLE);
                    layoutDoctorDoctor.setVisibility(View.GONE);
                    imgRight.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(fragment.getContext(), AnalysisUtil.GetStringData(res, "message"));
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(fragment.getContext(), "解绑失败");
            }
        });
    }

    /**
     * This is null until the first advice item tap, which creates it in onItemClick.
     */
    DoctorAdvicePopupwindow doctorAdvicePopupwindow;
}
