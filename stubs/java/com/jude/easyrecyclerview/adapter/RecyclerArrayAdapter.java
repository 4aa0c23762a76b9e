// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): list-backed RecyclerView adapter;
// written from this app's call sites.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds its own list of items. Rows come from {@link #OnCreateViewHolder}; each bind passes the
 * item to {@link BaseViewHolder#setData}. add/addAll/clear notify the RecyclerView themselves.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<T> objects = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    /**
     * The context is not needed here; subclasses keep their own.
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void add(T object) {
        objects.add(object);
        notifyItemInserted(objects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start = objects.size();
        objects.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    /**
     * The number of items (the same as {@link #getItemCount()}).
     */
    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /**
     * A click on a row's item view reports the row's position. The listener is looked up at
     * click time, so it may be set after the rows exist.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Implemented by the app but never registered; only its shape is needed.
     */
    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }
}
