/*
 * Shows the user's doctors in three sections: a chief binding with one shop and its first doctor,
 * the actively bound doctors and the unbound doctors, with an empty-state layout when none of them
 * has data. init sets up the toolbar and attaches an adapter to each of two non-scrolling lists,
 * built over this activity's own list fields. Every onResume then requests the data, and the
 * callback parses the JSON, refills those lists in place, notifies the adapters and toggles which
 * sections are visible. The callback also keeps the chief binding in a field, and the click
 * handler reads it to open the shop or doctor screens.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.my_doctor.UserDoctorShopBeanX;
import com.dalnenia.capacity_care_user.models.impl.DoctorModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.DoctorCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.MyDoctorAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.UnbindingDoctorAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：医生列表
 */
public class DoctorListActivity extends BaseActivity {

    /**
     * Each of these fields is assigned by the view binder from the matching layout id and cleared
     * again on unbind.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.layout_chief)
    LinearLayout layoutChief;
    @Bind(R.id.recycler_view_my)
    RecyclerView recyclerViewMy;
    @Bind(R.id.layout_my)
    LinearLayout layoutMy;
    @Bind(R.id.recycler_view_unbinding)
    RecyclerView recyclerViewUnbinding;
    @Bind(R.id.layout_unbinding)
    LinearLayout layoutUnbinding;
    @Bind(R.id.layout_scroll)
    NestedScrollView layoutScroll;
    @Bind(R.id.layout_shop)
    ConstraintLayout layoutShop;
    @Bind(R.id.layout_doctor)
    ConstraintLayout layoutDoctor;
    @Bind(R.id.img_shop)
    CircleImageView imgShop;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_mobile)
    TextView tvShopMobile;
    @Bind(R.id.iv_authentication)
    ImageView ivAuthentication;
    @Bind(R.id.img_doctor)
    CircleImageView imgDoctor;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_doctor_information)
    TextView tvDoctorInformation;
    @Bind(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @Bind(R.id.layout_doctor_title)
    LinearLayout layoutDoctorTitle;
    @Bind(R.id.layout_no_doctor)
    LinearLayout layoutNoDoctor;

    /**
     * Both adapters are created once in initRecyclerView over the two list fields below, so
     * updates go through those same list objects.
     */
    private UnbindingDoctorAdapter adapter;
    private MyDoctorAdapter myAdapter;

    /**
     * The callback refills these exact list objects with clear and addAll before notifying; they
     * are the objects handed to the adapters in initRecyclerView.
     */
    List<UserDoctorShopBeanX.DataBean.ActiveBindVOListBean> activeBindVOListBeans = new ArrayList<>();
    List<UserDoctorShopBeanX.DataBean.RemoveBindVOListBean> removeBindVOListBeans = new ArrayList<>();

    /**
     * Stays null until a response carries a non-empty chief list, then holds that list's first
     * entry. A later response with no chief entry does not reset it.
     */
    UserDoctorShopBeanX.DataBean.ChiefBindBean chiefBindBean = null;

    @Override
    protected int initContentView() {
        // The layout whose ids the view binder looks up.
        return R.layout.activity_doctor_list;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("医生通讯录");
        // imgRight is shown as an add button here, and its click opens DoctorBindingActivity.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_add);
        initRecyclerView();
    }

    private void initRecyclerView() {
        myAdapter = new MyDoctorAdapter(R.layout.item_doctor_shop, activeBindVOListBeans);
        recyclerViewMy.setAdapter(myAdapter);
        // Vertical scrolling is switched off in the layout manager and nested scrolling is
        // disabled, so the list neither scrolls by itself nor takes part in a parent's nested
        // scrolling.
        recyclerViewMy.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止列表自身纵向滚动
                return false;
            }
        });
        //关闭嵌套滚动
        recyclerViewMy.setNestedScrollingEnabled(false);

        // Same setup for the unbound list, which uses the same item layout as the first list.
        adapter = new UnbindingDoctorAdapter(R.layout.item_doctor_shop, removeBindVOListBeans);
        recyclerViewUnbinding.setAdapter(adapter);
        recyclerViewUnbinding.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止列表自身纵向滚动
                return false;
            }
        });
        //关闭嵌套滚动
        recyclerViewUnbinding.setNestedScrollingEnabled(false);
    }

    /**
     * 获取我的医生列表
     */
    private void getUserDoctorShop() {
        // Each call builds a new model and request. Both callbacks end with either the list area
        // or the empty-state layout visible.
        new DoctorModelImpl().getUserDoctorShop(new DoctorCallBack() {
            @Override
            public void onResponse(Object obj) {
                ALog.i(obj + "");
                // The reply is handled as text: its fields are pulled out one by one with
                // AnalysisUtil rather than mapped to UserDoctorShopBeanX in one step.
                String result = obj.toString();
                String success = AnalysisUtil.GetStringData(result, "success");
                // Only the exact string true counts as success; any other value takes the else
                // branch, which toasts the reply's message.
                if ("true".equals(success)) {
                    String data = AnalysisUtil.GetStringData(result, "data");
                    if (StringUtils.notEmpty(data)) {


                        //首席医生
                        String chiefBind = AnalysisUtil.GetStringData(data, "chiefBind");
                        // Each section decodes its own key of data with Gson. Only the first chief
                        // entry is used, so any further chief entries are ignored.
                        List<UserDoctorShopBeanX.DataBean.ChiefBindBean> chiefBindBeans =
                                new Gson().fromJson(chiefBind, new TypeToken<List<UserDoctorShopBeanX.DataBean.ChiefBindBean>>() {
                                }.getType());
                        // Any non-empty section shows the scroll area and hides the empty state.
                        // All three sections set these two views the same way, so the order of the
                        // blocks does not change the outcome.
                        if (StringUtils.listNotEmpty(chiefBindBeans)) {
                            layoutChief.setVisibility(View.VISIBLE);
                            layoutScroll.setVisibility(View.VISIBLE);
                            layoutNoDoctor.setVisibility(View.GONE);

                            chiefBindBean = chiefBindBeans.get(0);

                            // One options object serves both images: black while loading, the
                            // default icon on a load error, and red when the model is null.
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(new ColorDrawable(Color.BLACK))
                                    .error(R.mipmap.icon_default)
                                    .fallback(new ColorDrawable(Color.RED));
                            Glide.with(DoctorListActivity.this)
                                    .load("")
                                    .apply(requestOptions)
                                    .into(imgShop);
                            tvShopName.setText(chiefBindBeans.get(0).getShop_do().getShop_name());
                            tvShopMobile.setText("暂无");

                            List<UserDoctorShopBeanX.DataBean.ChiefBindBean.DoctorMemberVolistBeanX> doctorMemberVolistBeanXES =
                                    chiefBindBeans.get(0).getDoctor_member_volist();
                            // The doctor card is filled only when the first chief entry lists a
                            // doctor; otherwise the doctor views keep whatever they already
                            // showed.
                            if (StringUtils.listNotEmpty(doctorMemberVolistBeanXES)) {
                                Glide.with(DoctorListActivity.this)
                                        .load(doctorMemberVolistBeanXES.get(0).getDoctor().getFace())
                                        .apply(requestOptions)
                                        .into(imgDoctor);
                                tvDoctorName.setText(doctorMemberVolistBeanXES.get(0).getDoctor().getNickname());
                                tvDoctorInformation.setText("暂无");
                            }
                        }else {
                            // Only the chief block is hidden here. The scroll area and the empty
                            // state are settled by the combined check after all three sections.
                            layoutChief.setVisibility(View.GONE);
                        }

                        //主动绑定
                        String activeBindVOList = AnalysisUtil.GetStringData(data, "activeBindVOList");
                        List<UserDoctorShopBeanX.DataBean.ActiveBindVOListBean> activeBindList =
                                new Gson().fromJson(activeBindVOList, new TypeToken<List<UserDoctorShopBeanX.DataBean.ActiveBindVOListBean>>() {
                                }.getType());
                        if (StringUtils.listNotEmpty(activeBindList)) {
                            layoutMy.setVisibility(View.VISIBLE);
                            layoutScroll.setVisibility(View.VISIBLE);
                            layoutNoDoctor.setVisibility(View.GONE);

                            // Clearing before addAll replaces the previous response's rows instead
                            // of appending to them, because onResume repeats the request every
                            // time the screen comes back.
                            activeBindVOListBeans.clear();
                            activeBindVOListBeans.addAll(activeBindList);
                            myAdapter.notifyDataSetChanged();
                        }else {
                            layoutMy.setVisibility(View.GONE);
                            // With no active bindings, the stored doctor id for this user is
                            // emptied. The key is the user id followed by doctorId, the same key
                            // the chief doctor click writes.
                            SpUtils.putString(SpUtil.getUserid() + "doctorId", "");
                        }


                        //未绑定
                        String removeBindVOList = AnalysisUtil.GetStringData(data, "removeBindVOList");
                        List<UserDoctorShopBeanX.DataBean.RemoveBindVOListBean> removeBindList =
                                new Gson().fromJson(removeBindVOList, new TypeToken<List<UserDoctorShopBeanX.DataBean.RemoveBindVOListBean>>() {
                                }.getType());
                        if (StringUtils.listNotEmpty(removeBindList)) {
                            layoutUnbinding.setVisibility(View.VISIBLE);
                            layoutScroll.setVisibility(View.VISIBLE);
                            layoutNoDoctor.setVisibility(View.GONE);

                            // Same in-place refill as the active list, for the same reason.
                            removeBindVOListBeans.clear();
                            removeBindVOListBeans.addAll(removeBindList);
                            ALog.i(removeBindVOListBeans.size());
                            adapter.notifyDataSetChanged();
                        }else {
                            layoutUnbinding.setVisibility(View.GONE);
                        }

                        // This check is needed because each section only turns the scroll area on
                        // and never off. When all three lists are empty in this response, the area
                        // could otherwise stay visible from an earlier one.
                        if (!StringUtils.listNotEmpty(chiefBindBeans) && !StringUtils.listNotEmpty(activeBindList)
                                && !StringUtils.listNotEmpty(removeBindList)) {
                            layoutScroll.setVisibility(View.GONE);
                            layoutNoDoctor.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Success with empty data is treated the same as having no doctors at all.
                        layoutScroll.setVisibility(View.GONE);
                        layoutNoDoctor.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-success reply shows the reply's message field as a toast and switches
                    // to the empty state.
                    ToastUtil.showToast(DoctorListActivity.this, AnalysisUtil.GetStringData(result, "message"));
                    layoutScroll.setVisibility(View.GONE);
                    layoutNoDoctor.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Object obj) {
                // A failed request shows the empty state without any message.
                layoutScroll.setVisibility(View.GONE);
                layoutNoDoctor.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * One handler serves the four views wired in the binder and branches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.img_right, R.id.layout_shop, R.id.layout_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_right:
                startActivity(new Intent(this, DoctorBindingActivity.class));
                break;
            case R.id.layout_shop:
                // Reads the chief binding stored by the last response. Here the shop id is passed
                // as a String, while the doctor branch passes the getter's own value.
                startActivity(new Intent(this, ShopActivity.class)
                        .putExtra("shopId", chiefBindBean.getShop_do().getShop_id() + ""));
                break;
            case R.id.layout_doctor:
                // Leaves without navigating when the chief binding lists no doctor.
                if (!StringUtils.listNotEmpty(chiefBindBean.getDoctor_member_volist())) {
                    break;
                }
                // Saves the first doctor's uid under the per-user key before opening
                // DoctorActivity. It is the same key that is emptied when no active bindings come
                // back.
                SpUtils.putString(SpUtil.getUserid() + "doctorId",
                        chiefBindBean.getDoctor_member_volist().get(0).getDoctor().getUid() + "");
                startActivity(new Intent(this, DoctorActivity.class)
                        .putExtra("doctorId", chiefBindBean.getDoctor_member_volist().get(0).getDoctor().getUid() + "")
                        .putExtra("type", "mine")
                        .putExtra("bool_chief", true)
                        .putExtra("shopId", chiefBindBean.getShop_do().getShop_id()));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init refreshes all three sections each time the screen
        // returns to the foreground, such as after coming back from DoctorBindingActivity.
        getUserDoctorShop();
    }
}
