// Stand-in for Android-PickerView (com.bigkoo.pickerview): date/time picker; written from this
// app's call sites.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Six number columns in a bottom dialog: year (1900-2100), month (1-12), day (1 to the month's
 * length), hour (0-23), minute (0-59), second (0-59). They start at the current date and time;
 * the builder's type hides columns, and a hidden column keeps its starting value. "确定" reports
 * the date to the OnTimeSelectListener (milliseconds 0).
 *
 * <p>In a Robolectric test, after {@link #show()}: {@code ShadowDialog.getLatestDialog()}, find
 * the six NumberPickers in its content view (in the order above; hidden ones are GONE), call
 * {@code setValue} on them (month is 1-based), then {@code performClick()} the Button whose text
 * is "确定".
 */
public class TimePickerView {

    private final PickerDialog dialog;
    private final WheelColumn year;
    private final WheelColumn month;
    private final WheelColumn day;
    private final WheelColumn hour;
    private final WheelColumn minute;
    private final WheelColumn second;

    public TimePickerView(final PickerOptions options) {
        dialog = new PickerDialog(options, new PickerDialog.SubmitAction() {
            @Override
            public void onSubmit(View v) {
                if (options.timeSelectListener != null) {
                    Calendar selected = Calendar.getInstance();
                    selected.clear();
                    selected.set(year.getValue(), month.getValue() - 1, day.getValue(),
                            hour.getValue(), minute.getValue(), second.getValue());
                    options.timeSelectListener.onTimeSelect(selected.getTime(), v);
                }
            }
        });
        year = dialog.addColumn();
        month = dialog.addColumn();
        day = dialog.addColumn();
        hour = dialog.addColumn();
        minute = dialog.addColumn();
        second = dialog.addColumn();

        Calendar now = Calendar.getInstance();
        year.setRange(1900, 2100, now.get(Calendar.YEAR));
        month.setRange(1, 12, now.get(Calendar.MONTH) + 1);
        day.setRange(1, daysInMonth(), now.get(Calendar.DAY_OF_MONTH));
        hour.setRange(0, 23, now.get(Calendar.HOUR_OF_DAY));
        minute.setRange(0, 59, now.get(Calendar.MINUTE));
        second.setRange(0, 59, now.get(Calendar.SECOND));

        Runnable monthChanged = new Runnable() {
            @Override
            public void run() {
                day.setRange(1, daysInMonth(), day.getValue());
            }
        };
        year.setOnChange(monthChanged);
        month.setOnChange(monthChanged);

        WheelColumn[] columns = {year, month, day, hour, minute, second};
        boolean[] type = options.type;
        for (int i = 0; i < columns.length; i++) {
            boolean shown = type != null && i < type.length && type[i];
            columns[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void show() {
        dialog.show();
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
