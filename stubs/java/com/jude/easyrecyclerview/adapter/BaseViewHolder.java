// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): row holder of RecyclerArrayAdapter;
// written from this app's call sites.
package com.jude.easyrecyclerview.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates its row layout itself; {@link RecyclerArrayAdapter} calls {@link #setData} with the
 * item on every bind.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /**
     * Inflates {@code res} with {@code parent} for layout params, without attaching it.
     */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * Binds the item to the row; does nothing here.
     */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * The item's index in the adapter's list (there are no header rows).
     */
    protected int getDataPosition() {
        // The library subtracts the adapter's header count here; this stub does not.
        return getAdapterPosition();
    }
}
