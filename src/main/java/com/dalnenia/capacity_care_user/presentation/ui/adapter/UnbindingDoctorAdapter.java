/*
 * Lists the shops whose doctors are unbound. Each shop row embeds its own vertical list of that
 * shop's doctors. The outer convert fills the shop name and image and then gives the row's
 * RecyclerView a new DoctorAdapter over the item's doctor list. The inner adapter draws each
 * doctor with a gray title background and a fixed "解绑" label. Both adapters read mContext from
 * BaseQuickAdapter to load images with the same Glide placeholder, error and fallback options.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.my_doctor.UserDoctorShopBeanX;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UnbindingDoctorAdapter extends BaseQuickAdapter<UserDoctorShopBeanX.DataBean.RemoveBindVOListBean, BaseViewHolder> {

    public UnbindingDoctorAdapter(int layoutResId, @Nullable List<UserDoctorShopBeanX.DataBean.RemoveBindVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDoctorShopBeanX.DataBean.RemoveBindVOListBean item) {
        // The mobile field always shows the fixed text "暂无" and is never read from the item.
        helper.setText(R.id.tv_shop_name, item.getShop_do().getShop_name())
                .setText(R.id.tv_shop_mobile, "暂无");
        CircleImageView imgShop = helper.getView(R.id.img_shop);
        // In Glide, the black drawable shows while the image loads, the default icon shows if
        // loading fails, and the red drawable shows when the model is null.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.BLACK))
                .error(R.mipmap.icon_default)
                .fallback(new ColorDrawable(Color.RED));
        Glide.with(mContext)
                .load("")
                .apply(requestOptions)
                .into(imgShop);
        ALog.i("adapter", item.getShop_do().getShop_name());
        RecyclerView recyclerViewDoctor = helper.getView(R.id.recycler_view_doctor);

        // Every bind creates a fresh DoctorAdapter, so a recycled shop row never keeps the
        // previous shop's doctors.
        DoctorAdapter doctorAdapter = new DoctorAdapter(R.layout.item_doctor_doctor, item.getDoctor_member_volist());
        recyclerViewDoctor.setAdapter(doctorAdapter);
        recyclerViewDoctor.setLayoutManager(new LinearLayoutManager(mContext) {
            // Returning false turns off vertical scrolling in the nested doctor list.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * This is an inner class, so it can reach mContext for Glide and needs an enclosing
     * UnbindingDoctorAdapter instance.
     */
    class DoctorAdapter extends BaseQuickAdapter<UserDoctorShopBeanX.DataBean.RemoveBindVOListBean.DoctorMemberVolistBeanXX, BaseViewHolder> {

        public DoctorAdapter(int layoutResId, @Nullable List<UserDoctorShopBeanX.DataBean.RemoveBindVOListBean.DoctorMemberVolistBeanXX> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserDoctorShopBeanX.DataBean.RemoveBindVOListBean.DoctorMemberVolistBeanXX item) {
            // A null item is skipped, and the row's views keep whatever content they already had.
            if (item != null) {
                helper.setText(R.id.tv_doctor_name, item.getDoctor().getNickname())
                        .setText(R.id.tv_doctor_information, "暂无")
                        .setText(R.id.tv_doctor_title, "解绑");
                LinearLayout layoutTitle = helper.getView(R.id.layout_doctor_title);
                layoutTitle.setBackgroundResource(R.mipmap.icon_doctor_bg_gray);
                CircleImageView imageView = helper.getView(R.id.img_doctor);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(new ColorDrawable(Color.BLACK))
                        .error(R.mipmap.icon_default)
                        .fallback(new ColorDrawable(Color.RED));
                // The doctor's face URL goes through the same options, so a null face shows the
                // red fallback.
                Glide.with(mContext)
                        .load(item.getDoctor().getFace())
                        .apply(requestOptions)
                        .into(imageView);
            }
        }
    }
}
