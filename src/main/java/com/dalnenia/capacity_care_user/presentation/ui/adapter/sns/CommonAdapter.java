/*
 * Base for ListView adapters over a list the caller owns. When no recycled view is given, getView
 * inflates a row, asks the subclass for a fresh holder, binds the holder's fields to that row with
 * ButterKnife and stores the holder in the row's tag. Recycled rows reuse the tagged holder.
 * Either way the call ends in bindHolder with the row's index and item.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

/**
 * 列表适配器基类（持有者模式）：每行用 layoutId() 的布局，Holder 的控件由 ButterKnife 绑定，子类在 bindHolder 中填写一行。
 * 适配器持有调用方给的列表本身，调用方改动列表后 notifyDataSetChanged() 即可。
 */
public abstract class CommonAdapter<T, H extends CommonAdapter.Holder> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;

    public CommonAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * 一行的布局
     */
    protected abstract int layoutId();

    /**
     * 新建一行的控件持有者
     */
    protected abstract H createHolder();

    /**
     * 用第 position 项填写一行
     */
    protected abstract void bindHolder(H holder, int position, T item);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every convertView here having been made by this adapter, so its tag
        // is an H.
        H holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the layout's own layout params without
            // adding the row to the list yet.
            convertView = LayoutInflater.from(mContext).inflate(layoutId(), parent, false);
            holder = createHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        bindHolder(holder, position, getItem(position));
        return convertView;
    }

    /**
     * 一行的控件持有者；子类用 @Bind 声明控件
     */
    public static class Holder {
    }
}
