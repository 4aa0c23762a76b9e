/*
 * RecyclerView adapter for a picture grid. getItemCount adds one extra cell while fewer than
 * selectMax pictures are held, and getItemViewType marks the cell at index list.size() as the add
 * cell. onBindViewHolder fills the add cell with the add icon and a click that calls the listener.
 * Picture cells load their path through Glide and drop any click listener.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalnenia.capacity_care_user.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页的图片网格：已选的图片，未选满时最后一格是“添加”，点它回调 onAddPicClick
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Context context;
    private final onAddPicClickListener listener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default limit is nine cells: 3 pictures give 4 cells, and 9 pictures give 9 cells with
     * no add cell.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only swaps the reference; the grid redraws after the caller notifies the adapter of the
     * change.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, size 5 gives 6 cells and size 9 gives 9, so the add cell disappears
        // once the limit is reached.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types; only the binding differs.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.picture.setImageResource(R.mipmap.ic_add_image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddPicClick();
                }
            });
        } else {
            Glide.with(context).load(list.get(position).getPath()).into(holder.picture);
            // A recycled add cell would keep its old click listener, so picture cells clear it
            // here.
            holder.itemView.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;

        ViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.iv_picture);
        }
    }

    /**
     * “添加”格的点击
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
