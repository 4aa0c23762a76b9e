/*
 * Shows a grid of images, one per string in the list, each loaded with Glide into the holder's
 * single ImageView. The class gives CommonAdapter the item_child_grid2 layout, a
 * DepartmentViewHolder and this per-cell binding.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dalnenia.capacity_care_user.R;

import java.util.List;

public class ChildImageAdapter extends CommonAdapter<String,ChildImageAdapter.DepartmentViewHolder> {
    private Context context;
    private List<String> list;


    public ChildImageAdapter(Context context, List<String> list) {
        super(context, list);
        this.context=context;
        this.list=list;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_child_grid2;
    }

    @Override
    protected DepartmentViewHolder createHolder() {
        return new DepartmentViewHolder();
    }

    @Override
    protected void bindHolder(DepartmentViewHolder holder, int position, String entity) {
        // The string is passed to Glide as the image source, and the load uses the context stored
        // by the constructor.
        Glide.with(context).load(entity).into(holder.idGridviewCheck);
    }

    /**
     * Its one field is filled by ChildImageAdapter$DepartmentViewHolder$$ViewBinder, which uses
     * the same id.
     */
    static class DepartmentViewHolder extends CommonAdapter.Holder{
    @Bind(R.id.idGridviewCheck)
    ImageView idGridviewCheck;
}
}
