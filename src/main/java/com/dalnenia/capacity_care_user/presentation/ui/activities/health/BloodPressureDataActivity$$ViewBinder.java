/*
 * Connects the activity's layout views to its fields and its click handler. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * also hooks tv_date_search and titlebar_left to target.onClick. unbind sets the same twelve
 * fields back to null so the activity no longer holds them. Every id looked up here must exist in
 * the layout.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.dalnenia.capacity_care_user.R;

public class BloodPressureDataActivity$$ViewBinder<T extends BloodPressureDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, and
        // castView does the same when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
        target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
        view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart1'");
        target.lineChart1 = finder.castView(view, R.id.line_chart, "field 'lineChart1'");
        view = finder.findRequiredView(source, R.id.line_chart2, "field 'lineChart2'");
        target.lineChart2 = finder.castView(view, R.id.line_chart2, "field 'lineChart2'");
        view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
        target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
        view = finder.findRequiredView(source, R.id.tv_date_now, "field 'tvDateNow'");
        target.tvDateNow = finder.castView(view, R.id.tv_date_now, "field 'tvDateNow'");
        // This view both fills tvDateSearch and receives clicks, which is why its description
        // names both a field and a method.
        view = finder.findRequiredView(source, R.id.tv_date_search, "field 'tvDateSearch' and method 'onClick'");
        target.tvDateSearch = finder.castView(view, R.id.tv_date_search, "field 'tvDateSearch'");
        // The debouncing listener drops repeat taps that arrive before the first one has been
        // handled, then passes the view to the activity's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ssy_min, "field 'tvSsyMin'");
        target.tvSsyMin = finder.castView(view, R.id.tv_ssy_min, "field 'tvSsyMin'");
        view = finder.findRequiredView(source, R.id.tv_ssy_nomal, "field 'tvSsyNomal'");
        target.tvSsyNomal = finder.castView(view, R.id.tv_ssy_nomal, "field 'tvSsyNomal'");
        view = finder.findRequiredView(source, R.id.tv_ssy_max, "field 'tvSsyMax'");
        target.tvSsyMax = finder.castView(view, R.id.tv_ssy_max, "field 'tvSsyMax'");
        view = finder.findRequiredView(source, R.id.tv_szy_min, "field 'tvSzyMin'");
        target.tvSzyMin = finder.castView(view, R.id.tv_szy_min, "field 'tvSzyMin'");
        view = finder.findRequiredView(source, R.id.tv_szy_nomal, "field 'tvSzyNomal'");
        target.tvSzyNomal = finder.castView(view, R.id.tv_szy_nomal, "field 'tvSzyNomal'");
        view = finder.findRequiredView(source, R.id.tv_szy_max, "field 'tvSzyMax'");
        target.tvSzyMax = finder.castView(view, R.id.tv_szy_max, "field 'tvSzyMax'");
        // The back button is looked up only for its click listener and no field keeps it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titlebarTitle = null;
        target.lineChart1 = null;
        target.lineChart2 = null;
        target.tvData = null;
        target.tvDateNow = null;
        target.tvDateSearch = null;
        target.tvSsyMin = null;
        target.tvSsyNomal = null;
        target.tvSsyMax = null;
        target.tvSzyMin = null;
        target.tvSzyNomal = null;
        target.tvSzyMax = null;
    }
}
