// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting): the chart's description label;
// written from this app's call sites.
package com.github.mikephil.charting.components;

/**
 * The stand-in chart draws no description.
 */
public class Description {

    public void setEnabled(boolean enabled) {
        // No description is drawn; ignored.
    }
}
