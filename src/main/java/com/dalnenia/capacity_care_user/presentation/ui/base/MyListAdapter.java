/*
 * Base ListView adapter that keeps its items in one list and answers count, item and id from it,
 * leaving only getView to subclasses. Each mutator changes the list and calls notifyDataSetChanged
 * only when its flag is true, so callers can make several changes and refresh once.
 */
package com.dalnenia.capacity_care_user.presentation.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyListAdapter<T> extends BaseAdapter {

	protected List<T> lists;

	protected LayoutInflater inflater;

	protected Context context;

	public MyListAdapter(Context context) {
		lists = new ArrayList<>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public MyListAdapter(Context context, List<T> lists) {
		// The caller's list is stored, not copied, so later changes made through either reference
		// show up in both; the one-argument constructor starts with its own empty list.
		this.lists = lists;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 获取传进来的源
	 *
	 * @return
	 */
	public List<T> getList() {
		return lists;
	}

	/**
	 * 添加单条数据，可选更新ui
	 *
	 * @param data
	 */
	public void addData(T data, boolean notifyDataSetChanged) {
		lists.add(data);
		if(notifyDataSetChanged){
			notifyDataSetChanged();
		}
	}

	/**
	 * 删除单条数据，可选更新ui
	 *
	 * @param data
	 */
	public void removeData(T data, boolean notifyDataSetChanged) {
		// List.remove(Object) compares with equals and removes only the first match.
		lists.remove(data);
		if(notifyDataSetChanged){
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加数据源，可选更新ui
	 *
	 * @param pageDatas
	 */
	public void addList(List<T> pageDatas, boolean notifyDataSetChanged) {
		lists.addAll(pageDatas);
		if(notifyDataSetChanged){
			notifyDataSetChanged();
		}
	}
	/**
	 * 删除数据源，可选更新ui
	 *
	 * @param pageDatas
	 */
	public void removeList(List<T> pageDatas, boolean notifyDataSetChanged) {
		lists.removeAll(pageDatas);
		if(notifyDataSetChanged){
			notifyDataSetChanged();
		}
	}

	/**
	 * 重置数据源.同时清空原数据
	 *
	 * @param pageDatas
	 */
	public void updataLists(List<T> pageDatas, boolean notifyDataSetChanged) {
		// The contents are replaced in place rather than by swapping the reference, so a list
		// given to the two-argument constructor stays the one in use.
		lists.clear();
		lists.addAll(pageDatas);
		if(notifyDataSetChanged){
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空数据，可选更新ui
	 *
	 */
	public void clear(boolean notifyDataSetChanged) {
		lists.clear();
		if(notifyDataSetChanged){
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public T getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
}
