// Stand-in for Android-PickerView (com.bigkoo.pickerview): the dialog both pickers show; written
// from this app's call sites.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A Dialog at the bottom of the window: a bar with a "取消" button and a "确定" button, over a
 * horizontal row of columns. Both buttons dismiss the dialog; "确定" then runs the submit action
 * with itself as the view.
 */
final class PickerDialog extends Dialog {

    static final String CANCEL_TEXT = "取消";
    static final String SUBMIT_TEXT = "确定";

    private final LinearLayout columns;

    /**
     * This stub always shows a Dialog. The library, by default, adds the picker to the activity's
     * decor view and uses a dialog only when asked to.
     */
    PickerDialog(PickerOptions options, final SubmitAction onSubmit) {
        super(options.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(options.titleBgColor);
        Button cancel = new Button(options.context);
        cancel.setText(CANCEL_TEXT);
        cancel.setTextColor(options.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button submit = new Button(options.context);
        submit.setText(SUBMIT_TEXT);
        submit.setTextColor(options.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit.onSubmit(v);
            }
        });
        View space = new View(options.context);
        bar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(space, new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        columns = new LinearLayout(options.context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setBackgroundColor(options.bgColor);

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(columns, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Adds a column; columns share the width equally (hidden ones take none).
     */
    WheelColumn addColumn() {
        WheelColumn column = new WheelColumn(getContext());
        columns.addView(column,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return column;
    }

    interface SubmitAction {
        void onSubmit(View v);
    }
}
