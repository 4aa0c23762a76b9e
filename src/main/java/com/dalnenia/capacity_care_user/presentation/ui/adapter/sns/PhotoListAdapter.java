/*
 * Shows ModelUserBean photos in a grid and opens a full-screen ImagePreview of every photo's URL,
 * starting from the tapped cell. convert loads the cell's own image, then builds the URL list from
 * the adapter's full data so the preview can page through all the photos.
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
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends BaseQuickAdapter<ModelUserBean.PhotoBean, BaseViewHolder> {
    public PhotoListAdapter(int layoutResId, @Nullable List<ModelUserBean.PhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.PhotoBean entity) {
        ImageView digg_head = helper.getView(R.id.idGridviewCheck);
        // An empty image URL skips the Glide load for this cell.
        if (StringUtils.notEmpty(entity.getImage_url())){
            Glide.with(mContext).load(entity.getImage_url()).into(digg_head);
        }

        // URLs keep the data order, so list index i matches data position i, which the preview's
        // start index relies on.
        List<String> imgList = new ArrayList<>();
        for (int i=0;i<getData().size();i++){
            imgList.add(getData().get(i).getImage_url());
        }
        // The layout position is read when tapped, not when bound, so tapping the first cell opens
        // the preview at index 0.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
