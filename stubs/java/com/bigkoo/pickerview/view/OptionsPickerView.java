// Stand-in for Android-PickerView (com.bigkoo.pickerview): options picker; written from this
// app's call sites.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three columns (NumberPickers) in a bottom dialog; "确定" reports the selected index of
 * each column to the OnOptionsSelectListener. Columns without data are hidden and report 0.
 *
 * <p>In a Robolectric test, after {@link #show()}: {@code ShadowDialog.getLatestDialog()}, find
 * the NumberPickers in its content view (column 1, 2, 3 in view order), call
 * {@code setValue(index)} on them (for linked data, column 1 first: that refills column 2), then
 * {@code performClick()} the Button whose text is "确定".
 */
public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final PickerDialog dialog;
    private final WheelColumn wheel1;
    private final WheelColumn wheel2;
    private final WheelColumn wheel3;

    private boolean linked;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        dialog = new PickerDialog(options, new PickerDialog.SubmitAction() {
            @Override
            public void onSubmit(View v) {
                if (OptionsPickerView.this.options.optionsSelectListener != null) {
                    OptionsPickerView.this.options.optionsSelectListener.onOptionsSelect(
                            wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
                }
            }
        });
        wheel1 = dialog.addColumn();
        wheel2 = dialog.addColumn();
        wheel3 = dialog.addColumn();
        wheel1.setOnChange(new Runnable() {
            @Override
            public void run() {
                if (linked) {
                    boolean restore = OptionsPickerView.this.options.restoreItem;
                    fillWheel2(restore ? 0 : wheel2.getValue(), restore ? 0 : wheel3.getValue());
                }
            }
        });
        wheel2.setOnChange(new Runnable() {
            @Override
            public void run() {
                if (linked) {
                    fillWheel3(OptionsPickerView.this.options.restoreItem ? 0 : wheel3.getValue());
                }
            }
        });
        setNPicker(null, null, null);
    }

    /**
     * One column.
     */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /**
     * Linked columns: column 2 shows {@code options2Items.get(index1)}, column 3 shows
     * {@code options3Items.get(index1).get(index2)}.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
            List<List<List<T>>> options3Items) {
        linked = true;
        linked2 = options2Items;
        linked3 = options3Items;
        wheel1.setItems(options1Items, options.option1);
        fillWheel2(options.option2, options.option3);
    }

    /**
     * Independent columns; null lists hide their column.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        linked2 = null;
        linked3 = null;
        wheel1.setItems(options1Items, options.option1);
        wheel2.setItems(options2Items, options.option2);
        wheel3.setItems(options3Items, options.option3);
    }

    public void show() {
        dialog.show();
    }

    private void fillWheel2(int selected2, int selected3) {
        wheel2.setItems(itemAt(linked2, wheel1.getValue()), selected2);
        fillWheel3(selected3);
    }

    private void fillWheel3(int selected) {
        List<List<T>> level3 = itemAt(linked3, wheel1.getValue());
        wheel3.setItems(itemAt(level3, wheel2.getValue()), selected);
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }
}
