/*
 * Drives the health tab of a HealthFragment: it binds the fragment's views, loads a banner, the
 * latest doctor-advice and health-talk items, and one latest reading per vital-sign group into a
 * five-row list. On create, it registers a refresh receiver, looks up the views and requests the
 * vital-sign settings. Those settings store each group's id in SpUtils under a user-scoped key and
 * fill range limits on the shared row objects hb1 to hb5. Resume rebuilds the adapter and fires
 * the advice, talk, reading, banner and device requests. The reading requests read those stored
 * group ids back to decide which row a response belongs to, so readings depend on settings having
 * been saved at some earlier point. A refresh broadcast is passed through a Handler and reloads
 * only the readings.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.BannerModel;
import com.dalnenia.capacity_care_user.domain.entity.CareVitalSignsLogBean;
import com.dalnenia.capacity_care_user.domain.entity.CareVitalSignsSettingBean;
import com.dalnenia.capacity_care_user.domain.entity.DeviceBean;
import com.dalnenia.capacity_care_user.domain.entity.IndexImgBean;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthBodyTitleEntity;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthFragmentJkxj;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthFragmentYz;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.impl.mainpagemodel.IDoctorAdviceModelImpl;
import com.dalnenia.capacity_care_user.models.impl.mainpagemodel.IHealthTalkModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.IDoctorAdviceCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.IHealthTalkCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.BannerShowActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorListActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.HealthFragmentAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.HealthFragment;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for HealthFragment that also acts as the click listener for the advice and health-talk
 * cards, dispatching on view id in onClick.
 */
public class IHealthFragmentPresenterImpl extends AbstractPresenter implements IMainPresenter,View.OnClickListener {

    /**
     * The view contract, used to reach widgets by string key through getViewMap.
     */
    private IMainPresenter.HealthFragmentView mView;
    /**
     * Holds the same object as mView, cast to HealthFragment for context, activity and
     * startActivity calls.
     */
    private HealthFragment mHealthFragment;
    private TextView toolbarTitle;
    private ImageView back;
    private BGABanner banner_health_ad;
    private RadioGroup rg_switch_data;
    private RadioButton rgb_body_data;
    private RecyclerView ec_health_body_data;
    /**
     * Backing list of the adapter; initBodyData clears and refills it with the same five hb
     * objects each time, so the adapter always sees those instances.
     */
    private List<HealthBodyTitleEntity> healthBodyTitleEntityList=new ArrayList<>();
    private LinearLayout layoutAdvice,relativeLayout;
    private CircleImageView adviceIconLogo;
    private TextView adviceDoctorName,adviceSendTime,adviceSendContent;
    private RelativeLayout relativeAdvice;
    private CircleImageView healthIconLogo;
    private TextView healthDoctorName,healthSendTime,healthSendContent;
    private RelativeLayout relativeHealth;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Banner entries from the last successful getIndexImg response, in the same order as
     * photosUrl, so a banner position indexes straight into this list for its link.
     */
    private List<IndexImgBean.DataBean> dataBeans;
    /**
     * Parsed settings rows from the last non-empty settings response; cleared before each refill,
     * so old rows never mix with new ones.
     */
    private List<CareVitalSignsSettingBean.DataBean> careVitalSignsSettingBeans=new ArrayList<>();
    /**
     * Latest parsed log entries per group: 1 holds 血压, 2 血糖, 3 体温, 4 脉搏 and 5 血氧; each is cleared
     * only when its own group returns a non-empty array.
     */
    private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans1=new ArrayList<>();
    private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans2=new ArrayList<>();
    private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans3=new ArrayList<>();
    private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans4=new ArrayList<>();
    private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans5=new ArrayList<>();
    /**
     * Page number and size sent with every log and device request; this class never changes them,
     * so each query asks for page 1 of 10.
     */
    private int page_no=1;
    private int page_size=10;
    /**
     * Doctor ids of the newest advice and health-talk items, kept as strings for the
     * DoctorActivity intents; they stay empty until the matching response fills them.
     */
    private String adviceDoctorId="",healthDoctorId="";
    /**
     * Shop id taken from the newest advice item only; both card clicks send it, including the
     * health-talk one.
     */
    private int shopId;

    /**
     * The view passed in must be a HealthFragment, otherwise the cast throws ClassCastException at
     * construction.
     */
    public IHealthFragmentPresenterImpl(Executor executor, MainThread mainThread, IMainPresenter.HealthFragmentView view) {
        super(executor, mainThread);
        this.mView = view;
        mHealthFragment= (HealthFragment) mView;
    }

    @Override
    public void oncreate() {
        //注册广播
        dataRefreshReceiver = new DataRefreshReceiver();
        // Registers the receiver on the fragment's activity with this action string; destroy
        // unregisters it from the same activity, so oncreate must run before destroy for the pair
        // to match.
        ReceiverUtil.registReceiver(mHealthFragment.getActivity(), dataRefreshReceiver, "com.dalnenia.care_user.DATA_REFRESH", 1000);

        initView();
        initClick();
    }

    /**
     * Looks up widgets by the keys the fragment put in its view map; a missing key yields null,
     * and toolbarTitle and back are used right away.
     */
    private void initView() {
        toolbarTitle = (TextView) mView.getViewMap().get("toolbarTitle");
        toolbarTitle.setText("智能关爱");
        back = (ImageView) mView.getViewMap().get("back");
        back.setVisibility(View.GONE);
        banner_health_ad = (BGABanner) mView.getViewMap().get("banner_health_ad");
        rg_switch_data = (RadioGroup) mView.getViewMap().get("rg_switch_data");
        rgb_body_data = (RadioButton) mView.getViewMap().get("rgb_body_data");
        ec_health_body_data = (RecyclerView) mView.getViewMap().get("ec_health_body_data");
        layoutAdvice = (LinearLayout) mView.getViewMap().get("layoutAdvice");
        relativeLayout = (LinearLayout) mView.getViewMap().get("relativeLayout");
        adviceIconLogo = (CircleImageView) mView.getViewMap().get("adviceIconLogo");
        adviceDoctorName = (TextView) mView.getViewMap().get("adviceDoctorName");
        adviceSendTime = (TextView) mView.getViewMap().get("adviceSendTime");
        adviceSendContent= (TextView) mView.getViewMap().get("adviceSendContent");
        relativeAdvice =(RelativeLayout) mView.getViewMap().get("relativeAdvice");

        healthIconLogo = (CircleImageView) mView.getViewMap().get("healthIconLogo");
        healthDoctorName= (TextView) mView.getViewMap().get("healthDoctorName");
        healthSendTime = (TextView) mView.getViewMap().get("healthSendTime");
        healthSendContent = (TextView) mView.getViewMap().get("healthSendContent");
        relativeHealth = (RelativeLayout) mView.getViewMap().get("relativeHealth");
        refreshLayout = (SwipeRefreshLayout) mView.getViewMap().get("refreshLayout");

        //查询参备信息，获取groupid等数据
        getCareVitalSignsSetting();

    }

    /**
     * Creates a new adapter over the shared list on every resume; the anonymous layout manager
     * returns false from canScrollVertically, so the RecyclerView does not scroll vertically on
     * its own.
     */
    public void initRecyclerView(){
        healthFragmentAdapter=new HealthFragmentAdapter(R.layout.item_health,healthBodyTitleEntityList);
        ec_health_body_data.setLayoutManager(new LinearLayoutManager(mHealthFragment.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ec_health_body_data.setAdapter(healthFragmentAdapter);
        // Pull-to-refresh reissues only the advice, talk and reading requests; banner and devices
        // are not refetched. The spinner is cleared at once instead of after the responses arrive.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHealthAndAdvice();
                initBodyData();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initClick() {
        // Only the add-devices button has an effect, opening HealthAddDevicesActivity; resume
        // checks rgb_body_data again, so the group is back on that button when the fragment
        // resumes.
        rg_switch_data.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rgb_advance_devices:
                        mHealthFragment.startActivity(new Intent(mHealthFragment.getActivity(),HealthAddDevicesActivity.class));
                        break;
                }
            }
        });

        //医生建议
        mView.getViewMap().get("layoutAdvice").setOnClickListener(this);
        // Both cards send their clicks to onClick in this class, which tells them apart by R.id.
        mView.getViewMap().get("relativeAdvice").setOnClickListener(this);
        mView.getViewMap().get("relativeHealth").setOnClickListener(this);
    }

    /**
     * Fixed row objects: hb1 is 血氧, hb2 血压, hb3 血糖, hb4 体温, hb5 脉搏. Settings set their group id
     * and ranges, and log responses set their values. Because they are reused on every refresh,
     * ranges from an earlier settings response persist.
     */
    HealthBodyTitleEntity hb1 = new HealthBodyTitleEntity();
    HealthBodyTitleEntity hb2 = new HealthBodyTitleEntity();
    HealthBodyTitleEntity hb3 = new HealthBodyTitleEntity();
    HealthBodyTitleEntity hb4 = new HealthBodyTitleEntity();
    HealthBodyTitleEntity hb5 = new HealthBodyTitleEntity();
    private HealthFragmentAdapter healthFragmentAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void resume() {
        // Order matters here: initRecyclerView must create the adapter before initBodyData and the
        // response callbacks call notifyDataSetChanged on it.
        mView.showProgress();
        rgb_body_data.setChecked(true);
        initRecyclerView();
        //显示医生建议，就诊健康科普
        initHealthAndAdvice();

        //体征数据
        initBodyData();
        // The banner query uses the shop id from SpUtil, not the shopId field filled by the advice
        // response.
        getIndexImg(SpUtil.getShopId());
        // Requests page 1 of 10 devices; the response is only logged.
        getDevice(page_no+"",page_size+"");

    }

    /**
     * Sets a Glide-backed adapter that loads each banner model, an image URL string from
     * photosUrl, as a circle-cropped image with ic_default as placeholder and error image.
     */
    private void initBanner(List<String> list) {
        banner_health_ad.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {

                RequestOptions requestOptions = new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default);
                Glide.with(mHealthFragment).load(model).apply(requestOptions).into((ImageView) view);
            }
        });
        BannerModel bannerModel = new BannerModel();
        // Tips come from a fresh BannerModel, so they are not tied to the loaded images.
        banner_health_ad.setData(R.layout.item_view_health_banner, list, bannerModel.tips);

        //点击广告打开链接
        banner_health_ad.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // Opens BannerShowActivity with the clicked entry's link; this relies on photosUrl
                // and dataBeans sharing order and length.
                mHealthFragment.getContext().startActivity(new Intent(mHealthFragment.getContext(), BannerShowActivity.class).putExtra("url",dataBeans.get(position).getLink_src()));
            }
        });

    }

    /**
     * 获取广告
     */
    ArrayList<String> photosUrl = new ArrayList<>();
    /**
     * Only a response whose success field is the string "true" updates the banner; any other
     * response, and any error, leaves the current banner as it is.
     */
    private void  getIndexImg(String shopId){
        //获取首页广告
        new HealthAlarmModelImpl().getIndexImg(shopId, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.e("success", response.toString());
                String success = AnalysisUtil.GetStringData(response.toString(), "success");
                if ("true".equals(success)) {
                    IndexImgBean bean = JSON.toJavaObject((JSON) JSONObject.parse(response.toString()), IndexImgBean.class);
                    dataBeans = bean.getData();
                    photosUrl.clear();
                    for (IndexImgBean.DataBean dataBean : dataBeans) {
                        photosUrl.add(dataBean.getImage_src());
                    }
                    initBanner(photosUrl);
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * 体征数据初始化
     */
    private void initBodyData(){

        // Each request uses the group id the settings callback stored under the user id plus the
        // group label. The row resets below touch only note, title, unit and image, so they never
        // erase a value a response has already set.
        getCareVitalSignsLog(SpUtils.getString(SpUtil.getUserid()+"血糖groupId"));
        getCareVitalSignsLog(SpUtils.getString(SpUtil.getUserid()+"血压groupId"));
        getCareVitalSignsLog(SpUtils.getString(SpUtil.getUserid()+"脉搏groupId"));
        getCareVitalSignsLog(SpUtils.getString(SpUtil.getUserid()+"体温groupId"));
        getCareVitalSignsLog(SpUtils.getString(SpUtil.getUserid()+"血氧groupId"));

        hb1.setNote("您还未记录过血压哦，快去记录吧");
        hb1.setTitle("血氧");
        hb1.setUnit("%");
        hb1.setImgOne(R.drawable.care_weight);

        hb2.setNote("您还未记录过血压哦，快去记录吧");
        hb2.setTitle("血压");
        hb2.setUnit("mmHg");
        hb2.setImgOne(R.drawable.care_weight);

        hb3.setNote("您还未记录过血糖哦，快去记录吧");
        hb3.setTitle("血糖");
        hb3.setUnit("mmol/L");
        hb3.setImgOne(R.drawable.bpm);

        hb4.setNote("您还未记录过体温哦，快去记录吧");
        hb4.setTitle("体温");
        hb4.setUnit("℃");
        hb4.setImgOne(R.drawable.care_temp);

        hb5.setNote("您还未记录过心率哦，快去记录吧");
        hb5.setTitle("脉搏");
        hb5.setUnit("次/分");
        hb5.setImgOne(R.drawable.care_heartrate);


        // Rebuilds the list in display order: 血压 first, then 血氧, 血糖, 体温 and 脉搏.
        healthBodyTitleEntityList.clear();
        healthBodyTitleEntityList.add(hb2);
        healthBodyTitleEntityList.add(hb1);
        healthBodyTitleEntityList.add(hb3);
        healthBodyTitleEntityList.add(hb4);
        healthBodyTitleEntityList.add(hb5);
        healthFragmentAdapter.notifyDataSetChanged();

    }

    /**
     * 健康医生建议
     */
    private void  initHealthAndAdvice(){
        initDoctorAdvice("1","1");
        initHealthTalk("1","1");
    }

    /**
     * 获取医生建议
     */
    private void initDoctorAdvice(final String mPage, final String mPageSize){
        // Stops any refresh spinner before the request, since nothing stops it after the response.
        refreshLayout.setRefreshing(false);
        new IDoctorAdviceModelImpl().getDoctorAdviceNoId(mPage,mPageSize, new IDoctorAdviceCallBack() {
            @Override
            public void onResponse(Object response) {
                // A null or empty data list hides the advice card; otherwise its first entry fills
                // name, title, date, avatar, doctor id and shop id.
                HealthFragmentYz healthFragmentYz = JSON.toJavaObject((JSON) JSONObject.parse(response.toString()), HealthFragmentYz.class);
                if (healthFragmentYz.getData() == null || healthFragmentYz.getData().size() == 0) {
                    relativeAdvice.setVisibility(View.GONE);
                }else{
                    relativeAdvice.setVisibility(View.VISIBLE);

                    // The layoutAdvice entry is hidden as soon as either card has data, and this
                    // class never makes it visible again.
                    layoutAdvice.setVisibility(View.GONE);
                    adviceDoctorName.setText(healthFragmentYz.getData().get(0).getDoctor_name());
                    adviceSendContent.setText(healthFragmentYz.getData().get(0).getTitle());
                    String create_time = healthFragmentYz.getData().get(0).getCreate_time();
                    // An empty create_time shows a blank date instead of formatting it as
                    // yyyy-MM-dd.
                    if (StringUtils.notEmpty(create_time)) {
                        adviceSendTime.setText(StringUtils.stampToDate(create_time, "yyyy-MM-dd"));
                    }else{
                        adviceSendTime.setText("");
                    }
                    Object face = healthFragmentYz.getData().get(0).getFace();

                    // Glide shows black while loading, doctor_logo when loading fails, and red
                    // when the face value is null.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(new ColorDrawable(Color.BLACK))
                            .error(R.drawable.doctor_logo)
                            .fallback(new ColorDrawable(Color.RED));

                    Glide.with(mHealthFragment.getContext())
                            .load(face)
                            .apply(requestOptions)
                            .into(adviceIconLogo);
                    // The doctor id is concatenated with "" to become the string extra used by
                    // onClick; shopId is stored as an int.
                    adviceDoctorId=healthFragmentYz.getData().get(0).getDoctor_id()+"";
                    shopId=healthFragmentYz.getData().get(0).getShop_id();

                }
            }

            @Override
            public void onError(Object e) {

            }
        });

    }

    /**
     * 健康科普
     */
    private void initHealthTalk(final String mPage, final String mPageSize){
        refreshLayout.setRefreshing(false);
        new IHealthTalkModelImpl().getHealthTalkNoId(mPage,mPageSize, new IHealthTalkCallBack() {
            @Override
            public void onResponse(Object response) {
                // Same flow as the advice card, filling the health-talk card from its first entry;
                // unlike the advice card it does not touch shopId.
                HealthFragmentJkxj healthFragmentJkxj = JSON.toJavaObject((JSON) JSONObject.parse(response.toString()), HealthFragmentJkxj.class);
                if (healthFragmentJkxj.getData() == null || healthFragmentJkxj.getData().size() == 0) {
                    relativeHealth.setVisibility(View.GONE);
                }else{
                    relativeHealth.setVisibility(View.VISIBLE);
                    layoutAdvice.setVisibility(View.GONE);
                    healthDoctorName.setText(healthFragmentJkxj.getData().get(0).getDoctor_name());
                    healthSendContent.setText(healthFragmentJkxj.getData().get(0).getTitle());
                    String create_time = healthFragmentJkxj.getData().get(0).getCreate_time();
                    if (StringUtils.notEmpty(create_time)) {
                        healthSendTime.setText(StringUtils.stampToDate(create_time, "yyyy-MM-dd"));
                    }else{
                        healthSendTime.setText("");
                    }
                    Object face = healthFragmentJkxj.getData().get(0).getFace();

                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(new ColorDrawable(Color.BLACK))
                            .error(R.drawable.doctor_logo)
                            .fallback(new ColorDrawable(Color.RED));

                    Glide.with(mHealthFragment.getContext())
                            .load(face)
                            .apply(requestOptions)
                            .into(healthIconLogo);
                    healthDoctorId=healthFragmentJkxj.getData().get(0).getDoctor_id()+"";
                }
            }

            @Override
            public void onError(Object e) {

            }
        });

    }

    /**
     * 获取参备信息
     */
    private void  getCareVitalSignsSetting(){
        new HealthAlarmModelImpl().getCareVitalSignsSetting(new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.e("success", response.toString());
                String res = response.toString();
                // A success value other than "true" shows the server's message field as a toast
                // and changes nothing.
                if (AnalysisUtil.GetStringData(res, "success").equals("true")) {
                    int i = 0;
                    String data = AnalysisUtil.GetStringData(res, "data");
                    JSONArray jsonArray = JSON.parseArray(data);
                    // An empty array keeps the previous settings list and row values unchanged.
                    if (jsonArray.size() > 0) {
                        careVitalSignsSettingBeans.clear();
                        for (i = 0; i < jsonArray.size(); i++) {
                            careVitalSignsSettingBeans.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsSettingBean.DataBean.class));
                        }
                        //获取各个groupid等信息
                        for (int j = 0; j < careVitalSignsSettingBeans.size(); j++) {
                            // Group names are compared exactly; a group or param name matching
                            // none of these branches is skipped without storing any key.
                            if(careVitalSignsSettingBeans.get(j).getGroup_name().equals("血糖")){
                                SpUtils.putString(SpUtil.getUserid()+"血糖groupId",""+careVitalSignsSettingBeans.get(j).getGroup_id());
                                hb3.setGroupId(careVitalSignsSettingBeans.get(j).getGroup_id()+"");
                                if(careVitalSignsSettingBeans.get(j).getParam_name().equals("餐前半小时")){
                                    SpUtils.putString(SpUtil.getUserid()+"餐前半小时paramId",""+careVitalSignsSettingBeans.get(j).getParam_id());
                                    SpUtils.putString(SpUtil.getUserid()+"餐前半小时setting",""+careVitalSignsSettingBeans.get(j).getId());
                                    hb3.setMinData(careVitalSignsSettingBeans.get(j).getMin_value()+"");
                                    hb3.setMaxData(careVitalSignsSettingBeans.get(j).getMax_value()+"");
                                }else if(careVitalSignsSettingBeans.get(j).getParam_name().equals("餐后1小时")){
                                    SpUtils.putString(SpUtil.getUserid()+"餐后1小时paramId",""+careVitalSignsSettingBeans.get(j).getParam_id());
                                    SpUtils.putString(SpUtil.getUserid()+"餐后1小时setting",""+careVitalSignsSettingBeans.get(j).getId());
                                    hb3.setMinData(careVitalSignsSettingBeans.get(j).getMin_value()+"");
                                    hb3.setMaxData(careVitalSignsSettingBeans.get(j).getMax_value()+"");
                                }else if(careVitalSignsSettingBeans.get(j).getParam_name().equals("餐后2小时")){
                                    SpUtils.putString(SpUtil.getUserid()+"餐后2小时paramId",""+careVitalSignsSettingBeans.get(j).getParam_id());
                                    SpUtils.putString(SpUtil.getUserid()+"餐后2小时setting",""+careVitalSignsSettingBeans.get(j).getId());
                                    hb3.setMinData(careVitalSignsSettingBeans.get(j).getMin_value()+"");
                                    hb3.setMaxData(careVitalSignsSettingBeans.get(j).getMax_value()+"");

                                }


                            }else if(careVitalSignsSettingBeans.get(j).getGroup_name().equals("血压")){
                                SpUtils.putString(SpUtil.getUserid()+"血压groupId",""+careVitalSignsSettingBeans.get(j).getGroup_id());
                                hb2.setGroupId(careVitalSignsSettingBeans.get(j).getGroup_id()+"");
                                // For 血压, 舒张压 fills the second range pair (minData2/maxData2) and
                                // 收缩压 the first, matching hb2's value pair where setDataTwo holds
                                // the lower reading.
                                if(careVitalSignsSettingBeans.get(j).getParam_name().equals("舒张压")){
                                    SpUtils.putString(SpUtil.getUserid()+"舒张压paramId",""+careVitalSignsSettingBeans.get(j).getParam_id());
                                    SpUtils.putString(SpUtil.getUserid()+"舒张压setting",""+careVitalSignsSettingBeans.get(j).getId());
                                    hb2.setMinData2(careVitalSignsSettingBeans.get(j).getMin_value()+"");
                                    hb2.setMaxData2(careVitalSignsSettingBeans.get(j).getMax_value()+"");

                                }else if(careVitalSignsSettingBeans.get(j).getParam_name().equals("收缩压")){
                                    SpUtils.putString(SpUtil.getUserid()+"收缩压paramId",""+careVitalSignsSettingBeans.get(j).getParam_id());
                                    SpUtils.putString(SpUtil.getUserid()+"收缩压setting",""+careVitalSignsSettingBeans.get(j).getId());
                                    hb2.setMinData(careVitalSignsSettingBeans.get(j).getMin_value()+"");
                                    hb2.setMaxData(careVitalSignsSettingBeans.get(j).getMax_value()+"");
                                }

                            }else if(careVitalSignsSettingBeans.get(j).getGroup_name().equals("血氧")){
                                // 血氧, 脉搏 and 体温 store their param and setting ids under
                                // group-level keys, so only one setting row per group is kept; a
                                // later row overwrites an earlier one.
                                SpUtils.putString(SpUtil.getUserid()+"血氧groupId",""+careVitalSignsSettingBeans.get(j).getGroup_id());
                                SpUtils.putString(SpUtil.getUserid()+"血氧paramId",""+careVitalSignsSettingBeans.get(j).getParam_id());
                                SpUtils.putString(SpUtil.getUserid()+"血氧setting",""+careVitalSignsSettingBeans.get(j).getId());
                                hb1.setMinData(careVitalSignsSettingBeans.get(j).getMin_value()+"");
                                hb1.setMaxData(careVitalSignsSettingBeans.get(j).getMax_value()+"");
                                hb1.setGroupId(careVitalSignsSettingBeans.get(j).getGroup_id()+"");

                            }else if(careVitalSignsSettingBeans.get(j).getGroup_name().equals("脉搏")){
                                SpUtils.putString(SpUtil.getUserid()+"脉搏groupId",""+careVitalSignsSettingBeans.get(j).getGroup_id());
                                SpUtils.putString(SpUtil.getUserid()+"脉搏paramId",""+careVitalSignsSettingBeans.get(j).getParam_id());
                                SpUtils.putString(SpUtil.getUserid()+"脉搏setting",""+careVitalSignsSettingBeans.get(j).getId());
                                hb5.setMinData(careVitalSignsSettingBeans.get(j).getMin_value()+"");
                                hb5.setMaxData(careVitalSignsSettingBeans.get(j).getMax_value()+"");
                                hb5.setGroupId(careVitalSignsSettingBeans.get(j).getGroup_id()+"");
                            }else if(careVitalSignsSettingBeans.get(j).getGroup_name().equals("体温")){
                                SpUtils.putString(SpUtil.getUserid()+"体温groupId",""+careVitalSignsSettingBeans.get(j).getGroup_id());
                                SpUtils.putString(SpUtil.getUserid()+"体温paramId",""+careVitalSignsSettingBeans.get(j).getParam_id());
                                SpUtils.putString(SpUtil.getUserid()+"体温setting",""+careVitalSignsSettingBeans.get(j).getId());
                                hb4.setMinData(careVitalSignsSettingBeans.get(j).getMin_value()+"");
                                hb4.setMaxData(careVitalSignsSettingBeans.get(j).getMax_value()+"");
                                hb4.setGroupId(careVitalSignsSettingBeans.get(j).getGroup_id()+"");

                            }

                        }
                        // Refreshes the rows so the new ranges and group ids show. This callback
                        // relies on the adapter from initRecyclerView already existing.
                        healthFragmentAdapter.notifyDataSetChanged();

                    }

                }else{
                    ToastUtil.showToast(mHealthFragment.getContext(),AnalysisUtil.GetStringData(res,"message"));
                }
            }

            @Override
            public void onError(Object e) {

            }
        });

    }

    /**
     * 获取参备值
     */
    private void  getCareVitalSignsLog(final String groupid){
        refreshLayout.setRefreshing(false);
        new HealthAlarmModelImpl().getCareVitalSignsLog(groupid, page_no+"",page_size+"", new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                ALog.i(response.toString());
                String data = AnalysisUtil.GetStringData(response.toString(), "data");
                JSONArray jsonArray = JSON.parseArray(data);

                if (groupid.equals(SpUtils.getString(SpUtil.getUserid()+"血糖groupId"))) {
                    //血糖
                    if (jsonArray.size() > 0) {
                        careVitalSignsLogBeans2.clear();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            careVitalSignsLogBeans2.add(JSON.toJavaObject((JSONObject) jsonArray.get(j), CareVitalSignsLogBean.DataBean.class));
                        }
                        // Shows the first returned entry's value, with its param name in
                        // parentheses as the title suffix, for example "(餐后1小时)".
                        hb3.setDatas(careVitalSignsLogBeans2.get(0).getVs_value()
                                + "");
                        hb3.setTitleType("("+careVitalSignsLogBeans2.get(0).getParam_name()+")");

                    }else{
                        hb3.setDatas("0");
                        hb3.setTitleType("");
                    }

                }else if (groupid.equals(SpUtils.getString(SpUtil.getUserid()+"体温groupId"))) {
                    //体温
                    if (jsonArray.size() > 0) {
                        careVitalSignsLogBeans3.clear();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            careVitalSignsLogBeans3.add(JSON.toJavaObject((JSONObject) jsonArray.get(j), CareVitalSignsLogBean.DataBean.class));
                        }
                        hb4.setDatas(careVitalSignsLogBeans3.get(0).getVs_value() + "");

                    }else{
                        hb4.setDatas("0");
                    }

                }else if (groupid.equals(SpUtils.getString(SpUtil.getUserid()+"脉搏groupId"))) {
                    //脉搏
                    if (jsonArray.size() > 0) {
                        careVitalSignsLogBeans4.clear();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            careVitalSignsLogBeans4.add(JSON.toJavaObject((JSONObject) jsonArray.get(j), CareVitalSignsLogBean.DataBean.class));
                        }
                        hb5.setDatas(careVitalSignsLogBeans4.get(0).getVs_value() + "");

                    }else{
                        hb5.setDatas("0");
                    }

                }else if (groupid.equals(SpUtils.getString(SpUtil.getUserid()+"血压groupId"))) {
                    //血压
                    if (jsonArray.size() > 0) {
                        careVitalSignsLogBeans1.clear();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            careVitalSignsLogBeans1.add(JSON.toJavaObject((JSONObject) jsonArray.get(j), CareVitalSignsLogBean.DataBean.class));
                        }
                        String vsValueMax,vsValueMin;
                        // The blood-pressure log is read as a pair: whichever of the first two
                        // entries is named 舒张压 becomes the lower value, and the other becomes the
                        // upper value. A missing second entry is shown as "0".
                        if(careVitalSignsLogBeans1.get(0).getParam_name().equals("舒张压")){
                            vsValueMin=String.valueOf(careVitalSignsLogBeans1.get(0).getVs_value());
                            vsValueMax=careVitalSignsLogBeans1.size()>1?String.valueOf(careVitalSignsLogBeans1.get(1).getVs_value()):"0";
                        }else{
                            vsValueMin=careVitalSignsLogBeans1.size()>1?String.valueOf(careVitalSignsLogBeans1.get(1).getVs_value()):"0";
                            vsValueMax=String.valueOf(careVitalSignsLogBeans1.get(0).getVs_value());
                        }
                        // Example: entries [收缩压 120, 舒张压 80] take the else branch, so the upper
                        // value is "120" and the lower "80"; a single 舒张压 80 entry gives upper "0"
                        // and lower "80".
                        hb2.setDatas(vsValueMax);
                        hb2.setDataTwo(vsValueMin);

                    }else{
                        hb2.setDatas("0");
                        hb2.setDataTwo("0");
                    }

                }else if (groupid.equals(SpUtils.getString(SpUtil.getUserid()+"血氧groupId"))) {
                    //血氧
                    if (jsonArray.size() > 0) {
                        careVitalSignsLogBeans5.clear();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            careVitalSignsLogBeans5.add(JSON.toJavaObject((JSONObject) jsonArray.get(j), CareVitalSignsLogBean.DataBean.class));
                        }
                        hb1.setDatas(careVitalSignsLogBeans5.get(0).getVs_value() + "");

                    }else{
                        hb1.setDatas("0");
                    }

                }
                healthFragmentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Object e) {
                hb3.setDatas("0");
                hb3.setTitleType("");
                hb4.setDatas("0");
                hb5.setDatas("0");
                hb2.setDatas("0");
                hb1.setDatas("0");
                hb2.setDataTwo("0");

                refreshLayout.setRefreshing(false);

            }
        });

    }

    /**
     * 获取设备
     * @param mPageNo
     * @param mPageSize
     */
    private void getDevice(String mPageNo,String mPageSize){
        new HealthAlarmModelImpl().getDevice(mPageNo,mPageSize, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.e("success", response.toString());
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    DeviceBean deviceBean = JSON.toJavaObject((JSON) JSONObject.parse(response.toString()), DeviceBean.class);
                    if(deviceBean!=null) {
                        if (deviceBean.getData().size() > 0) {
                            Integer id = deviceBean.getData().get(0).getId();
                            ALog.i(id+"-----");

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
     * 刷新设备
     * @param deviceId
     */
    private void refreshDevice(String deviceId){
        new HealthAlarmModelImpl().refreshDevice(mHealthFragment.getContext(), deviceId,new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.e("success",response.toString());

            }

            @Override
            public void onError(Object e) {
            }
        });

    }

    /**
     * Null until oncreate creates it; destroy checks it before unregistering.
     */
    IHealthFragmentPresenterImpl.DataRefreshReceiver dataRefreshReceiver;
    //广播接收者
    public class DataRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //收到刷新广播，重新查询体征数据
            handler.sendEmptyMessage(DATA_REFRESH);

        }
    }
    /**
     * Message code that the receiver sends and handleMessage matches.
     */
    public static final int DATA_REFRESH = 0x0404;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case DATA_REFRESH:

                    LogUtil.d("dataRefresh","---超市数据刷新---");

                    initBodyData();

                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        SpUtils.putString("doctorRefresh","true");
        switch (view.getId()){
            // The ids here are layout ids, which differ from the string keys used to find the same
            // views in initView.
            case R.id.layout_advice:
                Intent intent = new Intent(mHealthFragment.getContext(), DoctorListActivity.class);
                mHealthFragment.getContext().startActivity(intent);
                break;

            case R.id.relative_advice:
                // Both cards open DoctorActivity with type "home"; they differ only in the doctor
                // id, while shopId comes from the advice response in both.
                mHealthFragment.getContext().startActivity(new Intent(mHealthFragment.getContext(), DoctorActivity.class).putExtra("doctorId",adviceDoctorId).putExtra("type","home").putExtra("shopId",shopId));
                break;

            case R.id.relative_health:

                mHealthFragment.getContext().startActivity(new Intent(mHealthFragment.getContext(), DoctorActivity.class).putExtra("doctorId",healthDoctorId).putExtra("shopId",shopId).putExtra("type","home"));
                break;
            case R.id.rgb_advance_devices:
                mHealthFragment.startActivity(new Intent(mHealthFragment.getActivity(),HealthAddDevicesActivity.class));
                break;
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
        handler = null;
        if (dataRefreshReceiver != null) {
            mHealthFragment.getActivity().unregisterReceiver(dataRefreshReceiver);
        }
    }

    @Override
    public void onError(String message) {

    }

}
