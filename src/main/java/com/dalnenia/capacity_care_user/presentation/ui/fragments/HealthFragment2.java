/*
 * Shows the health home screen. One index payload is fetched for the stored shop id, parsed with
 * fastjson, and spread over a banner carousel, a doctor-advice card, a health-advert card and a
 * list of vital-sign groups. initData runs on creation, on every resume and on each
 * swipe-to-refresh. Its callback refills the shared lists in place, so the banner click handler
 * and the list adapter stay in step with what is shown. Clicks on the scan icon, the cards, the
 * add-devices button and the list items each open another activity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.BannerModel;
import com.dalnenia.capacity_care_user.domain.entity.sns.IndexDataBean;
import com.dalnenia.capacity_care_user.models.impl.IndexModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.IndexCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.BannerShowActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.SignData2Activity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorListActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.ScanCodeActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.HealthFragment2Adapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyListView;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the vital-sign list's own item click listener, so taps on the list arrive in
 * onItemClick.
 */
public class HealthFragment2 extends SubcriberFragment implements AdapterView.OnItemClickListener {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.banner_health_ad)
    BGABanner bannerHealthAd;
    @Bind(R.id.layout_advice)
    LinearLayout layoutAdvice;
    @Bind(R.id.advice_icon_logo)
    CircleImageView adviceIconLogo;
    @Bind(R.id.advice_doctor_name)
    TextView adviceDoctorName;
    @Bind(R.id.advice_send_time)
    TextView adviceSendTime;
    @Bind(R.id.advice_send_content)
    TextView adviceSendContent;
    @Bind(R.id.relative_advice)
    RelativeLayout relativeAdvice;
    @Bind(R.id.health_icon_logo)
    CircleImageView healthIconLogo;
    @Bind(R.id.health_doctor_name)
    TextView healthDoctorName;
    @Bind(R.id.health_send_time)
    TextView healthSendTime;
    @Bind(R.id.health_send_content)
    TextView healthSendContent;
    @Bind(R.id.relative_health)
    RelativeLayout relativeHealth;
    @Bind(R.id.relative_layout)
    LinearLayout relativeLayout;
    @Bind(R.id.rgb_body_data)
    RadioButton rgbBodyData;
    @Bind(R.id.rgb_advance_devices)
    RadioButton rgbAdvanceDevices;
    @Bind(R.id.rg_switch_data)
    RadioGroup rgSwitchData;
    @Bind(R.id.ec_health_body_data)
    MyListView ecHealthBodyData;
    @Bind(R.id.tv_health_body_title)
    TextView tvHealthBodyTitle;
    @Bind(R.id.img_today_step)
    ImageView imgTodayStep;
    @Bind(R.id.tv_today_step)
    TextView tvTodayStep;
    @Bind(R.id.ll_health_body_step)
    LinearLayout llHealthBodyStep;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.line1)
    View line1;

    /**
     * Holds the last parsed payload; it is replaced on every non-empty response, including one
     * whose data part is null.
     */
    IndexDataBean indexDataBean;
    /**
     * Holds the carousel entries in banner order. The banner click handler looks entries up by
     * banner position, so this list and the URL list given to the banner must come from the same
     * source in the same order.
     */
    List<IndexDataBean.DataBean.IndexCarouselListBean> indexCarouselListBeans = new ArrayList<>();

    IndexDataBean.DataBean.CareDoctorAdviceBean careDoctorAdviceBean;//医嘱
    /**
     * Holds the health advert for the second card. Like the advice bean, it is overwritten on each
     * response, so an advert missing from a refresh hides that card.
     */
    IndexDataBean.DataBean.CareHealthAdvertBean careHealthAdvertBean;

    List<IndexDataBean.DataBean.GroupParamLogListBean> groupParamLogListBeans = new ArrayList<>();//体征数据列表

    /**
     * Created once in initView around groupParamLogListBeans, so that list must be changed in
     * place with clear and addAll; assigning a new list would leave the adapter showing the old
     * one.
     */
    HealthFragment2Adapter healthFragmentAdapter;

    @Override
    protected View onNewInit(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_health, container, false);
        // Binding must come before initView, which dereferences the bound toolbar, list and button
        // fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        // Pull-to-refresh reruns the same fetch; the spinner is stopped in the callback on either
        // outcome.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        return view;
    }

    private void initView() {
        back.setVisibility(View.GONE);
        toolbarTitle.setText("智能关爱");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.img_scan);

        // getActivity() supplies the adapter's context, so initView must run while the fragment is
        // attached.
        healthFragmentAdapter = new HealthFragment2Adapter(getActivity(), groupParamLogListBeans);
        ecHealthBodyData.setAdapter(healthFragmentAdapter);
        ecHealthBodyData.setOnItemClickListener(this);

    }

    /**
     * Fetches the index data for the shop id kept in SpUtil and applies it to the views. The
     * callback can fire after the view has been torn down, which is why it checks a bound field
     * before doing anything.
     */
    private void initData() {
        new IndexModelImpl().getIndexData(SpUtil.getShopId(), new IndexCallBack() {

            @Override
            public void onResponse(Object response) {
                // refreshLayout becomes null once onDestroyView unbinds the fields, so a late
                // response is ignored instead of touching views that are gone.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // The response is treated as raw JSON text; empty text skips all updates and
                // leaves the current screen as it was.
                String jsonData = (String) response;
                if (StringUtils.notEmpty(jsonData)) {
                    indexDataBean = JSON.parseObject(jsonData, IndexDataBean.class);
                    if (indexDataBean != null && indexDataBean.getData() != null) {
                        // The carousel list is only cleared when new carousel data arrives, so it
                        // always matches the images the banner is showing.
                        if (indexDataBean.getData().getIndexCarouselList() != null) {
                            indexCarouselListBeans.clear();
                            indexCarouselListBeans.addAll(indexDataBean.getData().getIndexCarouselList());
                            // URLs are collected in the same order as indexCarouselListBeans, so a
                            // banner position maps to the matching carousel link.
                            List<String> bannerUrls = new ArrayList<>();
                            for (IndexDataBean.DataBean.IndexCarouselListBean carouselListBean : indexCarouselListBeans) {
                                bannerUrls.add(carouselListBean.getImage_src());
                            }
                            initBanner(bannerUrls);
                        }

                        careDoctorAdviceBean = indexDataBean.getData().getCareDoctorAdvice();
                        careHealthAdvertBean = indexDataBean.getData().getCareHealthAdvert();
                        // Cleared even when the new payload has no groups, so an empty or null
                        // group list from the server empties the list view once
                        // notifyDataSetChanged runs.
                        groupParamLogListBeans.clear();


                        // Runs before the groups are refilled; it reads only the two beans
                        // assigned just above.
                        initCareDocotorAdviceAndHealth();
                        if (StringUtils.listNotEmpty(indexDataBean.getData().getGroupParamLogList())) {
                            groupParamLogListBeans.addAll(indexDataBean.getData().getGroupParamLogList());
                        }

                        // Tells the adapter, which was handed this list object, to redraw after
                        // the clear and refill.
                        healthFragmentAdapter.notifyDataSetChanged();

                    }
                }
            }

            // On failure only the spinner stops; the previously loaded data stays on screen.
            @Override
            public void onError(Object msg) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载医嘱和健康信息
     */
    private void initCareDocotorAdviceAndHealth() {
        // There are three outcomes. With neither bean present, the layoutAdvice prompt (which
        // opens the doctor list) is shown and both cards are hidden. Otherwise the prompt is
        // hidden and each card is shown only if its bean exists, with a default avatar when its
        // face URL is empty.
        if (careDoctorAdviceBean == null && careHealthAdvertBean == null) {
            layoutAdvice.setVisibility(View.VISIBLE);
            relativeAdvice.setVisibility(View.GONE);
            relativeHealth.setVisibility(View.GONE);

        } else {
            layoutAdvice.setVisibility(View.GONE);
            if (careDoctorAdviceBean != null) {
                relativeAdvice.setVisibility(View.VISIBLE);
                if (StringUtils.notEmpty(careDoctorAdviceBean.getFace())) {
                    Glide.with(getActivity()).load(careDoctorAdviceBean.getFace()).into(adviceIconLogo);
                } else {
                    adviceIconLogo.setImageResource(R.mipmap.yishengmorentouxiangx);
                }
                adviceDoctorName.setText(careDoctorAdviceBean.getDoctor_name());
                // create_time is turned into a string by concatenation, then formatted as a date
                // with year, month and day only.
                adviceSendTime.setText(StringUtils.stampToDate("" + careDoctorAdviceBean.getCreate_time(), "yyyy-MM-dd"));
                adviceSendContent.setText(careDoctorAdviceBean.getContent());
            } else {
                relativeAdvice.setVisibility(View.GONE);
            }
            if (careHealthAdvertBean != null) {
                relativeHealth.setVisibility(View.VISIBLE);
                healthDoctorName.setText(careHealthAdvertBean.getDoctor_name());
                if (StringUtils.notEmpty(careHealthAdvertBean.getFace())) {
                    Glide.with(getActivity()).load(careHealthAdvertBean.getFace()).into(healthIconLogo);
                } else {
                    healthIconLogo.setImageResource(R.mipmap.yishengmorentouxiangx);
                }
                healthSendTime.setText(StringUtils.stampToDate("" + careHealthAdvertBean.getCreate_time(), "yyyy-MM-dd"));
                // The advert card shows the advert's title where the advice card shows its
                // content.
                healthSendContent.setText(careHealthAdvertBean.getTitle());
            } else {
                relativeHealth.setVisibility(View.GONE);
            }
            // The divider between the two cards is made visible only when both cards are shown.
            if (careDoctorAdviceBean != null && careHealthAdvertBean != null) {
                line1.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Autoplay is switched off only for exactly one image: 1 URL stays still, while 0 or 3 URLs
     * turn autoplay on.
     */
    private void initBanner(final List<String> bannerUrls) {

        if (bannerUrls.size() == 1) {
            bannerHealthAd.setAutoPlayAble(false);
        } else {
            bannerHealthAd.setAutoPlayAble(true);
        }

        //设置数据适配器
        bannerHealthAd.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Each item view is cast to an ImageView and the model is a URL string. It is
                // loaded with 15-pixel rounded corners and the index mipmap as the error image.
                RoundedCorners roundedCorners = new RoundedCorners(15);
                RequestOptions options = new RequestOptions();
                options = RequestOptions.bitmapTransform(roundedCorners).error(R.mipmap.index);
                Glide.with(getActivity()).load(model).apply(options).into((ImageView) itemView);

            }

        });
        BannerModel bannerModel = new BannerModel();
        //设置数据源
        bannerHealthAd.setData(R.layout.item_view_health_banner, bannerUrls, bannerModel.tips);
        //设置item点击事件监听器
        bannerHealthAd.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // position indexes indexCarouselListBeans directly, which works because bannerUrls
                // was built from that list in order; the entry's link is passed as the url extra.
                getActivity().startActivity(new Intent(getActivity(), BannerShowActivity.class).putExtra("url", indexCarouselListBeans.get(position).getLink_src()));
            }

        });

    }

    /**
     * Fetching on every resume reloads the screen after the user returns from any activity this
     * fragment opened.
     */
    @Override
    public void onResume() {
        initData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the fields against the view returned by the base class, so they stay set for the
     * lifetime of that view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding after super clears every bound field through the binder's unbind, which is what
     * the null check in initData's callback relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The ids listed here match the five views the binder wires to this method; each case opens
     * one activity.
     */
    @OnClick({R.id.img_right, R.id.layout_advice, R.id.relative_advice, R.id.relative_health, R.id.rgb_advance_devices})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_advice:
                Intent intent1 = new Intent(getActivity(), DoctorListActivity.class);
                getActivity().startActivity(intent1);
                break;
            case R.id.relative_advice:
                // The doctor id is sent as a string built by concatenation, together with the shop
                // id and a type of home. The health card below sends the same extras, taken from
                // the advert bean.
                getActivity().startActivity(new Intent(getActivity(), DoctorActivity.class).putExtra("doctorId", "" + careDoctorAdviceBean.getDoctor_id()).putExtra("type", "home").putExtra("shopId",careDoctorAdviceBean.getShop_id()));
                break;
            case R.id.relative_health:
                getActivity().startActivity(new Intent(getActivity(), DoctorActivity.class).putExtra("doctorId", "" + careHealthAdvertBean.getDoctor_id()).putExtra("shopId",careHealthAdvertBean.getShop_id()).putExtra("type", "home"));
                break;
            case R.id.rgb_advance_devices:
                getActivity().startActivity(new Intent(getActivity(), HealthAddDevicesActivity.class));
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the list view backed by the same list the adapter shows, so it
        // indexes groupParamLogListBeans directly.
        IndexDataBean.DataBean.GroupParamLogListBean groupParamLogListBean = groupParamLogListBeans.get(position);
        // A group id of 0 means either that the group has no parameter yet or that the server sent
        // a group id that is not positive. The sign cannot be opened then, and the home stays.
        int groupId = 0;
        // Only the first param log decides the group id. A group whose first log carries group id
        // 7 opens SignData2Activity with groupId "7", while an empty log list shows the no-data
        // toast with the sign's name.
        if (groupParamLogListBean.getParamlogs() != null && groupParamLogListBean.getParamlogs().size() > 0) {
            if (groupParamLogListBean.getParamlogs().get(0).getParam() != null)
                groupId = groupParamLogListBean.getParamlogs().get(0).getParam().getGroup_id();
            if (groupId > 0) {
                // The whole group bean travels as an extra alongside the group id string.
                Intent intent = new Intent(getActivity(), SignData2Activity.class).putExtra("groupId", "" + groupId).putExtra("groupParamLogListBean", groupParamLogListBean);
                getActivity().startActivity(intent);
            } else {
                ToastUtil.showToast(getActivity(), "暂无" + groupParamLogListBean.getVital_signs_name() + "数据");
            }
        } else {
            ToastUtil.showToast(getActivity(), "暂无" + groupParamLogListBean.getVital_signs_name() + "数据");
        }

    }
}
