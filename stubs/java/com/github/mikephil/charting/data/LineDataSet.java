// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting): one line of a LineChart; written
// from this app's call sites.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one line, drawn in list order (the app sorts them by x), with the line colour,
 * the colour of the circle drawn on each entry and the line width in dp. The label (legend text)
 * is not drawn.
 */
public class LineDataSet {

    private final List<Entry> entries;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    /**
     * The library's default line width is 2.5; this stub uses 1.
     */
    private float lineWidth = 1f;

    /**
     * @param entries copied; null means no entries
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? new ArrayList<>(entries) : new ArrayList<Entry>();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
