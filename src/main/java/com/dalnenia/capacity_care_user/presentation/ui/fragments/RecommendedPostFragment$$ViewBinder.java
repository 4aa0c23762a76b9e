/*
 * Connects a RecommendedPostFragment to its inflated layout. bind finds the post list, the
 * swipe-refresh container, the empty-state view and the floating button by id, casts each into the
 * fragment field of the same name, and sends taps on the button to the fragment's onClick; unbind
 * sets all four fields back to null.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class RecommendedPostFragment$$ViewBinder<T extends RecommendedPostFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // of these ids must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.post_list, "field 'postList'");
        target.postList = finder.castView(view, R.id.post_list, "field 'postList'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
        target.floaButton = finder.castView(view, R.id.floa_button, "field 'floaButton'");
        // The debouncing listener drops rapid repeat taps before it forwards one to the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to views of a layout that is going
        // away.
        target.postList = null;
        target.swipeLayout = null;
        target.noData = null;
        target.floaButton = null;
    }
}
