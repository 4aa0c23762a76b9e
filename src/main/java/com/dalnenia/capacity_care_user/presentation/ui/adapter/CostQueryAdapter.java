/*
 * Backs a ListView of cost lines, each pairing a title with a content text from CostQueryEntity.
 * getView uses the holder pattern: a new row is inflated and its two TextViews are cached in the
 * tag. Recycled rows reuse that holder, so findViewById runs once per row view.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.CostQueryEntity;
import com.dalnenia.capacity_care_user.presentation.ui.base.MyListAdapter;

import java.util.List;

public class CostQueryAdapter extends MyListAdapter<CostQueryEntity> {

    public CostQueryAdapter(Context mContext) {
        super(mContext);
    }

    public CostQueryAdapter(Context mContext, List<CostQueryEntity> lists) {
        super(mContext, lists);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflated with a null parent, so layout params on the row's root are not applied.
            convertView = inflater.inflate(R.layout.item_cost_query_layout, null);
            mViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mViewHolder.tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // position indexes the inherited lists field directly; the entity's content goes into the
        // cost view.
        CostQueryEntity h = lists.get(position);
        mViewHolder.tv_name.setText(h.getTitle());
        mViewHolder.tv_cost.setText(h.getContent());

        return convertView;
    }

    /**
     * Stored as the row's tag; holds the two text views found at inflate time.
     */
    class ViewHolder {
        public TextView tv_name;
        public TextView tv_cost;
    }

}
