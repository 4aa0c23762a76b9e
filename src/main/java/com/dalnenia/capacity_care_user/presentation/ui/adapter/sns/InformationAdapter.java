/*
 * Shows information items from a FoundBean as rows with a cover picture and subject, and opens
 * InformationWebViewActivity for a tapped row. convert runs for each bound row, loads the picture
 * through Glide with the adapter's mContext and attaches a click listener that captures that row's
 * entity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FoundBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.InformationWebViewActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<FoundBean.InformationBean, BaseViewHolder> {
    public InformationAdapter(int layoutResId, @Nullable List<FoundBean.InformationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundBean.InformationBean entity) {
        NiceImageView digg_head = helper.getView(R.id.img_head_back);
        TextView tv_center = helper.getView(R.id.tv_center);
        // When the picture URL is empty, a null load cancels any pending request and clears the
        // image view so a recycled row's picture is not shown.
        if (StringUtils.notEmpty(entity.getPic())){
            Glide.with(mContext).load(entity.getPic()).into(digg_head);
        } else {
            Glide.with(mContext).load((String) null).into(digg_head);
        }
        // The subject is the row text here and is also sent as the "title" extra when the row is
        // tapped.
        tv_center.setText(entity.getSubject());

        // The listener is set again on each bind, so a recycled row opens the item it now shows,
        // not the one it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = entity.getUrl();
                String title = entity.getSubject();
                // The activity receives three extras, "url", "title" and "id", all read from the
                // bound entity when the row is tapped.
                Intent intent = new Intent(mContext, InformationWebViewActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                intent.putExtra("id",entity.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
