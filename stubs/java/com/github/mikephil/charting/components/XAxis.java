// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting): the horizontal axis of a
// LineChart; written from this app's call sites.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Always drawn at the bottom of the chart. Labels are drawn every {@code granularity} x units
 * through the value formatter (numbers when there is none); grid lines are never drawn.
 */
public class XAxis {

    /**
     * The library's XAxis has more positions and defaults to TOP; this stub draws at the bottom
     * whatever is set.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float axisMinimum = Float.NaN;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    /**
     * Defaults to 0 here, so the chart picks the label step; the library's axes default to a
     * granularity of 1.
     */
    private float granularity;
    private IAxisValueFormatter valueFormatter;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * @param size in dp
     */
    public void setTextSize(float size) {
        // The library clamps text size to 6–24 dp; this stub keeps any value as given.
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Left end of the x range, instead of the smallest x of the data.
     */
    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    /**
     * @return the value set with {@link #setAxisMinimum(float)}, or NaN when none was set
     */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        // Grid lines are never drawn; ignored.
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /**
     * Distance in x units between two labels; 0 (the default) lets the chart choose.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setPosition(XAxisPosition position) {
        // BOTTOM is the only position; ignored.
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * @return the formatter set, or null
     */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
