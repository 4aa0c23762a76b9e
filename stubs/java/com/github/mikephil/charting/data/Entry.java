// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting): one data point; written from this
// app's call sites.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
