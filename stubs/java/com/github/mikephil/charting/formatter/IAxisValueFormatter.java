// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting): turns an axis value into its
// label; written from this app's call sites.
package com.github.mikephil.charting.formatter;

public interface IAxisValueFormatter {

    String getFormattedValue(float value);
}
