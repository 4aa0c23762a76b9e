/*
 * Binds one post per row of a BaseQuickAdapter list. convert fills in the author's avatar and
 * name, the post date, the title, the body, and the reply and read counts. It then loads up to
 * three small image URLs into a nested grid. Tapping a grid cell opens a full-screen preview of
 * those same URLs, starting at the tapped cell. Tapping anywhere else on the row opens
 * PostDetailActivity for the post. Each bind builds a new URL list and grid adapter, so a recycled
 * row never shows another post's thumbnails.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeibaReTieBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.PostDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyGridView;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WeibaMyFoucesTieAdapter extends BaseQuickAdapter<WeibaReTieBean.MyBean, BaseViewHolder> {

    public WeibaMyFoucesTieAdapter(int layoutResId, @Nullable List<WeibaReTieBean.MyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeibaReTieBean.MyBean entity) {
        ImageView head = helper.getView(R.id.head);
        TextView tv_title  = (TextView) helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_reply_count = helper.getView(R.id.tv_reply_count);
        TextView tv_see_count = helper.getView(R.id.tv_see_count);
        MyGridView grid_view = helper.getView(R.id.grid_view);

        WeibaReTieBean.MyBean.UserInfoBean userInfoBean = entity.getUser_info();
        if (userInfoBean != null) {
            // Glide is asked to load only when the middle-size avatar URL is non-empty; otherwise
            // the image view is left as it is.
            if (StringUtils.notEmpty(userInfoBean.getAvatar().getAvatar_middle())) {
                Glide.with(mContext)
                        .load(userInfoBean.getAvatar().getAvatar_middle())
                        .into(head);
            }
            tv_phone.setText(userInfoBean.getUname());
        }

        // The post time is joined to an empty string so it can be passed as text, and only year,
        // month and day are shown.
        tv_time.setText(StringUtils.stampToDate(""+entity.getPost_time(), "yyyy-MM-dd"));
        tv_title.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
        // The counts are turned into strings first, because setText with a plain int would be read
        // as a string resource id.
        tv_reply_count.setText(""+entity.getReply_count());
        tv_see_count.setText(""+entity.getRead_count());
        List<String> imgUrl = new ArrayList<>();
        final List<String> smallImgUrl = new ArrayList<>();
            // The grid adapter holds smallImgUrl itself, so the list can be filled after
            // setAdapter and then notifyDataSetChanged makes the grid draw the new entries.
            ChildImageAdapter childImageAdapter = new ChildImageAdapter(mContext, smallImgUrl);
            grid_view.setAdapter(childImageAdapter);
            smallImgUrl.clear();
            // show at most three thumbnails
            for (int i = 0; i < entity.getImg().size() && i < 3; i++) {
                // With five images, i runs 0, 1 and 2, so only the first three small URLs are
                // added; with no images the grid stays empty.
                smallImgUrl.add(entity.getImg().get(i).getSmall());
            }
            childImageAdapter.notifyDataSetChanged();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The grid shows exactly the entries of smallImgUrl, so the tapped position is
                // always a valid index into the list handed to the preview.
                ImagePreview.getInstance().setContext(mContext).setIndex(position).setImageList(smallImgUrl).start();
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                // The detail screen gets only the post id, under the extra key post_id.
                intent.putExtra("post_id", entity.getPost_id());
                mContext.startActivity(intent);
            }
        });
    }
}
