// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting): a vertical axis of a LineChart;
// written from this app's call sites.
package com.github.mikephil.charting.components;

/**
 * The chart draws the left axis (line and numeric labels) when it is enabled; the right axis is
 * never drawn. The offsets only move the labels in the original and are ignored.
 */
public class YAxis {

    private boolean enabled = true;
    private float axisMinimum = Float.NaN;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setXOffset(float xOffset) {
        // Label placement only; ignored.
    }

    public void setYOffset(float yOffset) {
        // Label placement only; ignored.
    }

    /**
     * Bottom of the value range, instead of the smallest y of the data.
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
}
