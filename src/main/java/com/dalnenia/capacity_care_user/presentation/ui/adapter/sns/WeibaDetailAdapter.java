/*
 * Binds each weiba post to a row: author avatar and name, date, title, content, reply and read
 * counts, and a grid of up to three small images. Tapping an image starts a preview of those
 * images at that position, and tapping the row opens the post detail screen with the post id.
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
import com.dalnenia.capacity_care_user.domain.entity.sns.WeibaDetailBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.PostDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyGridView;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WeibaDetailAdapter extends BaseQuickAdapter<WeibaDetailBean.WeibaPostBean, BaseViewHolder> {

    public WeibaDetailAdapter(int layoutResId, @Nullable List<WeibaDetailBean.WeibaPostBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeibaDetailBean.WeibaPostBean entity) {
        ImageView head = helper.getView(R.id.head); //头像
        TextView tv_title = helper.getView(R.id.tv_title);  //标题
        TextView tv_content = helper.getView(R.id.tv_content);  //内容
        TextView tv_phone = helper.getView(R.id.tv_phone);  //姓名
        TextView tv_time = helper.getView(R.id.tv_time);    //时间
        TextView tv_reply_count = helper.getView(R.id.tv_reply_count);  //回复数量
        TextView tv_see_count = helper.getView(R.id.tv_see_count);      //浏览数量
        MyGridView grid_view = helper.getView(R.id.grid_view); //帖子图片
        WeibaDetailBean.WeibaPostBean.UserInfoBean userInfoBean = entity.getUser_info();
        // initEnjo is called on the raw content before the content is set as plain text below.
        StringUtils.initEnjo(mContext,entity.getContent());
        if (userInfoBean != null) {
            // The avatar object itself is checked for null before this call.
            if (userInfoBean.getAvatar() != null && StringUtils.notEmpty(userInfoBean.getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(userInfoBean.getAvatar().getAvatar_middle()).into(head);
            }
            tv_phone.setText(userInfoBean.getUname());
        }
        // post_time is concatenated into a string and shown as year-month-day.
        tv_time.setText(StringUtils.stampToDate(entity.getPost_time() + "", "yyyy-MM-dd"));
        tv_title.setText(entity.getTitle());
        tv_content.setText(entity.getContent());
        // The counts are turned into strings so that TextView does not treat them as resource ids.
        tv_reply_count.setText(entity.getReply_count() + "");
        tv_see_count.setText(entity.getRead_count() + "");

        // The grid gets a fresh adapter bound to this list on each bind. The list is filled after
        // setAdapter, so notifyDataSetChanged is needed for the grid to show the images.
        List<String> smallImgUrl = new ArrayList<>();
        ChildImageAdapter childImageAdapter = new ChildImageAdapter(mContext, smallImgUrl);
        grid_view.setAdapter(childImageAdapter);
        smallImgUrl.clear();
        // Only the first three images are used. With 2 images the loop stops at size, and with 7
        // it stops at index 3.
        for (int i = 0; i < entity.getImg().size() && i < 3; i++) {
            smallImgUrl.add(entity.getImg().get(i).getSmall());
        }
        childImageAdapter.notifyDataSetChanged();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview receives the same small-URL list that the grid shows, so the tapped
                // position maps to the same image.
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
                // Rows open the detail screen by post_id, under the same extra key as the other
                // post lists.
                intent.putExtra("post_id", entity.getPost_id());
                mContext.startActivity(intent);
            }
        });

    }
}
