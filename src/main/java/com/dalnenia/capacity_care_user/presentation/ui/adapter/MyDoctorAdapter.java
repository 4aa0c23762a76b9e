/*
 * Lists the shops a user is bound to, each with a nested list of that shop's doctors. The outer
 * convert shows the shop, makes the shop block open ShopActivity, and stamps the shop id onto each
 * doctor entry. It then hands the doctor list to a new DoctorAdapter inside a RecyclerView that
 * does not scroll vertically. The inner adapter shows each doctor's name and avatar. Tapping a
 * doctor stores the doctor id in preferences and opens DoctorActivity with the doctor, shop and
 * chief flag.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.my_doctor.UserDoctorShopBeanX;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.ShopActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyDoctorAdapter extends BaseQuickAdapter<UserDoctorShopBeanX.DataBean.ActiveBindVOListBean, BaseViewHolder> {


    public MyDoctorAdapter(int layoutResId, @Nullable List<UserDoctorShopBeanX.DataBean.ActiveBindVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserDoctorShopBeanX.DataBean.ActiveBindVOListBean item) {

        helper.setText(R.id.tv_shop_name, item.getShop_do().getShop_name()).setText(R.id.tv_shop_mobile,"暂无");

        CircleImageView shop_icon = helper.getView(R.id.img_shop);
        // Glide shows black while loading and the default icon if loading fails. It shows red when
        // the model is null.
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(Color.BLACK))
                .error(R.mipmap.icon_default)
                .fallback(new ColorDrawable(Color.RED));
        Glide.with(mContext)
                .load("")
                .apply(options)
                .into(shop_icon);

        ALog.i("adapter",item.getShop_do().getShop_name());

        helper.getView(R.id.layout_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id is sent as a String extra, made by concatenating it with an empty
                // string.
                mContext.startActivity(new Intent(mContext,ShopActivity.class).putExtra("shopId",item.getShop_do().getShop_id()+""));
            }
        });
        // The inner click handler reads getShopId from each doctor entry, so the shop id has to be
        // copied onto every entry before the inner adapter is built.
        for (UserDoctorShopBeanX.DataBean.ActiveBindVOListBean.DoctorMemberVolistBean doctorMemberVolistBean : item.getDoctor_member_volist()) {
            doctorMemberVolistBean.setShopId(item.getShop_do().getShop_id());
        }
        RecyclerView recycler_view_doctor = helper.getView(R.id.recycler_view_doctor);
        DoctorAdapter doctorAdapter = new DoctorAdapter(R.layout.item_doctor_doctor, item.getDoctor_member_volist());
        recycler_view_doctor.setAdapter(doctorAdapter);
        // Vertical scrolling is disabled so that the inner list does not scroll inside the outer
        // row, and vertical drags reach the outer list.
        recycler_view_doctor.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Binds one doctor of a single shop. It depends on the outer convert having already set each
     * entry's shop id.
     */
    class DoctorAdapter extends BaseQuickAdapter<UserDoctorShopBeanX.DataBean.ActiveBindVOListBean.DoctorMemberVolistBean, BaseViewHolder> {
        public DoctorAdapter(int layoutResId, @Nullable List<UserDoctorShopBeanX.DataBean.ActiveBindVOListBean.DoctorMemberVolistBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final UserDoctorShopBeanX.DataBean.ActiveBindVOListBean.DoctorMemberVolistBean item) {
            // A null entry is skipped, leaving that row's views as they were inflated or last
            // bound.
            if (item != null) {
                helper.setText(R.id.tv_doctor_name, item.getDoctor().getNickname()).
                        setText(R.id.tv_doctor_information, "暂无").
                        setText(R.id.tv_doctor_title, "我的");
                LinearLayout linearLayout=helper.getView(R.id.layout_doctor_title);

                linearLayout.setBackgroundResource(R.mipmap.icon_doctor_bg_blue);

                CircleImageView iv_doctor = helper.getView(R.id.img_doctor);
                RequestOptions options = new RequestOptions()
                        .placeholder(new ColorDrawable(Color.BLACK))
                        .error(R.mipmap.icon_default)
                        .fallback(new ColorDrawable(Color.RED));
                Glide.with(mContext)
                        .load(item.getDoctor().getFace())
                        .apply(options)
                        .into(iv_doctor);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preference key is the current user id followed by "doctorId", so
                        // each user keeps their own last-chosen doctor. The chief flag is read
                        // from the first member_volist entry, so that list must be non-empty or
                        // get(0) throws IndexOutOfBoundsException.
                        SpUtils.putString(SpUtil.getUserid()+"doctorId", item.getDoctor().getUid()+"");
                        mContext.startActivity(new Intent(mContext,DoctorActivity.class).
                                putExtra("doctorId",item.getDoctor().getUid()+"").
                                putExtra("type","mine").
                                putExtra("shopId",item.getShopId()).
                                putExtra("bool_chief",item.getMember_volist().get(0).isBool_chief()));
                    }
                });
            }
        }
    }
}
