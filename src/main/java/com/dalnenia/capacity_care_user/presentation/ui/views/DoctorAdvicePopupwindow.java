/*
 * A doctor-advice popup built on the base popup: it supplies the dialog_doctoradvice layout, uses
 * dialog_layout as the sized outer view, wires the exit image to close the window, and lets
 * callers set the text.
 */
package com.dalnenia.capacity_care_user.presentation.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;

public class DoctorAdvicePopupwindow extends BasePopupwindow {
    TextView powindow_contenttext;
    RelativeLayout dialog_layout;
    ImageView exit_button;

    public DoctorAdvicePopupwindow(Context context, View parent, int atParent, boolean outTouchDismiss) {
        super(context, parent, atParent, outTouchDismiss);
    }

    @Override
    public int setWindowLayout() {
        return R.layout.dialog_doctoradvice;
    }

    @Override
    public int setOutViewId() {
        return R.id.dialog_layout;
    }

    @Override
    public void initViews() {
        // Runs inside the base constructor, before this class's field initializers; the fields
        // have none, so the values set here stay.
        dialog_layout = (RelativeLayout) findViewById(R.id.dialog_layout);
        powindow_contenttext = (TextView) findViewById(R.id.contenttext);
        exit_button = (ImageView) findViewById(R.id.exit_button);
        exit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Returns this for chaining, as in new
     * DoctorAdvicePopupwindow(...).setWindowContentText(text).show(); when the text view was not
     * found, the text is skipped.
     */
    public DoctorAdvicePopupwindow setWindowContentText(String object) {
        if (powindow_contenttext != null) {
            powindow_contenttext.setText(object);
        }
        return this;
    }
}
