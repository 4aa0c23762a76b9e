// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting): axis labels looked up by index;
// written from this app's call sites.
package com.github.mikephil.charting.formatter;

/**
 * The label of value v is {@code values[round(v)]}; an index outside the array or a null element
 * gives "".
 */
public class IndexAxisValueFormatter implements IAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values != null ? values.clone() : new String[0];
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || values[index] == null) {
            return "";
        }
        return values[index];
    }
}
