/*
 * Renders InformationDataBean entries as rows with a thumbnail, subject and abstract, and opens
 * InformationWebViewActivity on tap with the entry's url, subject and id. The image field is
 * untyped, so convert branches on its runtime type. A plain string is used as one URL. Any other
 * value is turned into a list of URL strings through fastjson, and only its first entry is shown.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.InformationDataBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.InformationWebViewActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class InformationDataAdapter extends BaseQuickAdapter<InformationDataBean.DataBean, BaseViewHolder> {
    public InformationDataAdapter(int layoutResId, @Nullable List<InformationDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationDataBean.DataBean entity) {
        NiceImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_bz = helper.getView(R.id.tv_bz);
        // A null image skips every load, and the thumbnail view is not touched.
        if (entity.getImage()!=null){
            if (entity.getImage() instanceof String){
                // The string "[]" counts as no image, the same as an empty string, so it is never
                // passed to Glide as a URL.
                if (StringUtils.notEmpty((String)entity.getImage()) && !"[]".equals((String)entity.getImage())){
                    Glide.with(mContext).load(entity.getImage()).into(iv_head);
                }
            }else{
                // Converting to JSON text and back turns whatever the field holds into a
                // List<String>. For example, a field holding ["a.jpg","b.jpg"] becomes that JSON
                // text and loads a.jpg as the thumbnail.
                String json = JSON.toJSONString(entity.getImage());
                List<String> imgList = JSONArray.parseArray(json ,String.class);
                // An empty parsed list loads nothing.
                if (imgList!=null && imgList.size()>0){
                    Glide.with(mContext).load(imgList.get(0)).into(iv_head);
                }
            }
        }

        tv_name.setText(entity.getSubject());
        tv_bz.setText(entity.getAbstractX());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = entity.getUrl();
                String title = entity.getSubject();
                Intent intent = new Intent(mContext, InformationWebViewActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                intent.putExtra("id",entity.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
