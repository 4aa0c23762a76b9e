// Stand-in for Android-PickerView (com.bigkoo.pickerview): one picker column (a NumberPicker in
// place of the wheel); written from this app's call sites.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A NumberPicker that reports value changes made by the user and by {@link #setValue} alike, so a
 * test calling {@code setValue} updates linked columns the same way scrolling does. Changes made
 * by the pickers themselves ({@link #setItems}, {@link #setRange}) are not reported.
 */
final class WheelColumn extends NumberPicker {

    private Runnable onChange;

    WheelColumn(Context context) {
        super(context);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fireChange();
            }
        });
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (getValue() != old) {
            fireChange();
        }
    }

    /**
     * Shows {@code items} (by {@code String.valueOf}) and selects {@code selected}, clamped; a
     * null or empty list hides the column and leaves its value at 0.
     */
    void setItems(List<?> items, int selected) {
        setDisplayedValues(null);
        setMinValue(0);
        if (items == null || items.isEmpty()) {
            setMaxValue(0);
            super.setValue(0);
            setVisibility(View.GONE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        super.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        setWrapSelectorWheel(false);
        setVisibility(View.VISIBLE);
    }

    /**
     * Numbers {@code min..max} with {@code value} selected, clamped.
     */
    void setRange(int min, int max, int value) {
        setDisplayedValues(null);
        setMaxValue(max);
        setMinValue(min);
        super.setValue(Math.max(min, Math.min(value, max)));
        setWrapSelectorWheel(false);
    }

    private void fireChange() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
