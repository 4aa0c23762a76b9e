/*
 * Shows a user's photos as a grid of images and, on tap, opens a full-screen preview of all the
 * photos, starting at the tapped one. Each bind collects the image URLs of the whole data set, so
 * the preview list matches the adapter's data as it was at bind time.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;

import java.util.ArrayList;
import java.util.List;

public class MyPicAdapter extends BaseQuickAdapter<ModelUserBean.PhotoBean, BaseViewHolder> {
    public MyPicAdapter(int layoutResId, @Nullable List<ModelUserBean.PhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.PhotoBean entity) {
        ImageView img_url = helper.getView(R.id.img_url);
        Glide.with(mContext).load(entity.getImage_url()).into(img_url);
        // The list is rebuilt on every bind, so with n photos each row bind costs O(n).
        List imgList = new ArrayList();
        for (ModelUserBean.PhotoBean entityL : getData()) {
            imgList.add(entityL.getImage_url());
        }

        // The start index is the row's layout position, read when tapped, so tapping the third of
        // three photos opens the preview at index 2.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 一个或多个图片
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(mContext)

                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(helper.getLayoutPosition())

                        // 设置需要显示的图片
                        .setImageList(imgList)

                        // 开启预览
                        .start();
            }
        });
    }
}
