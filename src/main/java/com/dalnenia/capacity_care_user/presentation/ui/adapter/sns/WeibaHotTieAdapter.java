/*
 * Binds each recommended post to a row: author avatar and name, year-month-day date, title,
 * content, reply and read counts, and up to three small images in a grid. Tapping a grid image
 * starts an image preview of those images, and tapping the row opens the post detail screen by
 * post id.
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

public class WeibaHotTieAdapter extends BaseQuickAdapter<WeibaReTieBean.CommendBean, BaseViewHolder> {

    public WeibaHotTieAdapter(int layoutResId, @Nullable List<WeibaReTieBean.CommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeibaReTieBean.CommendBean entity) {
        ImageView head = helper.getView(R.id.head); //头像
        TextView tv_title = helper.getView(R.id.tv_title);  //标题
        TextView tv_content = helper.getView(R.id.tv_content);  //内容
        TextView tv_phone = helper.getView(R.id.tv_phone);  //姓名
        TextView tv_time = helper.getView(R.id.tv_time);    //时间
        TextView tv_reply_count = helper.getView(R.id.tv_reply_count);  //回复数量
        TextView tv_see_count = helper.getView(R.id.tv_see_count);      //浏览数量
        MyGridView grid_view = helper.getView(R.id.grid_view); //帖子图片
        WeibaReTieBean.CommendBean.UserInfoBean userInfoBean = entity.getUser_info();
        if (userInfoBean != null) {
            // The avatar object is checked before its URL is read, and the URL must be non-empty
            // before Glide loads it.
            if (userInfoBean.getAvatar() != null){
                if (StringUtils.notEmpty(userInfoBean.getAvatar().getAvatar_middle())) {
                    Glide.with(mContext).load(userInfoBean.getAvatar().getAvatar_middle()).into(head);
                }
            }
            tv_phone.setText(userInfoBean.getUname());
        }
        // post_time becomes a string before formatting, and the date is shown as year-month-day.
        tv_time.setText(StringUtils.stampToDate(entity.getPost_time() + "", "yyyy-MM-dd"));
        tv_title.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
        // The numbers are appended to "" so that setText receives text and not a resource id.
        tv_reply_count.setText(entity.getReply_count() + "");
        tv_see_count.setText(entity.getRead_count() + "");

        // A new list and child adapter are made on every bind. The list is filled after
        // setAdapter, so notifyDataSetChanged makes the grid show the new entries.
        List<String> smallImgUrl = new ArrayList<>();
        ChildImageAdapter childImageAdapter = new ChildImageAdapter(mContext, smallImgUrl);
        grid_view.setAdapter(childImageAdapter);
        smallImgUrl.clear();
        // The grid is capped at three images. A post with one image gets one cell, and one with
        // six images gets three.
        for (int i = 0; i < entity.getImg().size() && i < 3; i++) {
            smallImgUrl.add(entity.getImg().get(i).getSmall());
        }
        childImageAdapter.notifyDataSetChanged();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview opens at the tapped grid position within the same list of at most
                // three small URLs, not the full image set.
                ImagePreview.getInstance().setContext(mContext)
                        .setIndex(position)
                        // 有图片链接的情况下，使用图片链接作为初始化数据
                        .setImageList(smallImgUrl)
                        .start();
            }
        });


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("post_id", entity.getPost_id());
                mContext.startActivity(intent);
            }
        });

    }
}
