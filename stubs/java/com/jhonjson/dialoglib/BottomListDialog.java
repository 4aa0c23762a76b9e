// Stand-in for the dialoglib bottom list dialog (com.jhonjson.dialoglib): a list of text rows at
// the bottom of the screen; written from this app's call sites.
package com.jhonjson.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A Dialog at the bottom of the window, full width, whose content view is a vertical
 * LinearLayout with one plain TextView per menu item, in the order they were added. Tapping row
 * {@code i} dismisses the dialog, then calls that item's listener with {@code i}.
 *
 * <p>In a Robolectric test: {@code ShadowDialog.getLatestDialog()}, then the TextView child of
 * its content LinearLayout whose text is the item's text, then {@code performClick()}.
 */
public class BottomListDialog extends Dialog {

    private BottomListDialog(Context context, List<BottomListMenuItem> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final BottomListMenuItem item = items.get(i);
            final int position = i;
            TextView row = new TextView(context);
            row.setText(item.text);
            row.setTextColor(item.textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (item.listener != null) {
                        item.listener.onClickPosition(position);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder {

        private final Context context;
        private final List<BottomListMenuItem> items = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addMenuItem(BottomListMenuItem item) {
            items.add(item);
            return this;
        }

        /**
         * Creates the dialog from the items added so far and shows it.
         */
        public BottomListDialog show() {
            BottomListDialog dialog = new BottomListDialog(context, items);
            dialog.show();
            return dialog;
        }
    }

    /**
     * One row: its text, the listener called when it is tapped, its text colour (a colour value,
     * not a resource id) and its text size in sp.
     */
    public static class BottomListMenuItem {

        private final String text;
        private final OnClickPositionListener listener;
        private final int textColor;
        private final int textSize;

        public BottomListMenuItem(String text, OnClickPositionListener listener, int textColor,
                int textSize) {
            this.text = text;
            this.listener = listener;
            this.textColor = textColor;
            this.textSize = textSize;
        }
    }
}
