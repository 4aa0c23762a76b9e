/*
 * Binds the users who liked a post into one name per row. A comma follows each name except the
 * last, so the rows read as a list.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;

import java.util.List;

public class AllDiggAdapter extends BaseQuickAdapter<WeiBoBean.DiggUsersBean,BaseViewHolder> {
    public AllDiggAdapter(int layoutResId, @Nullable List<WeiBoBean.DiggUsersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final  WeiBoBean.DiggUsersBean entity) {
        TextView tv_digg_name=helper.getView(R.id.tv_digg_name);
        // Example: with three users, positions 0 and 1 show "name," and position 2 shows "name". A
        // single user never gets a comma.
        if(getData().size()<=1||helper.getPosition()==getData().size()-1){
            tv_digg_name.setText(entity.getUname());
        }else {
            tv_digg_name.setText(entity.getUname()+",");
        }



    }
}
