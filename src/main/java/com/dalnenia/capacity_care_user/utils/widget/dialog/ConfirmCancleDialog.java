/*
 * Two-button dialog built in code. The constructor stacks a title, a centred message and a row of
 * two equal buttons. setButtonText fills the texts and hides an empty title, and the two setters
 * attach click handlers. The buttons do not dismiss the dialog on their own; a listener has to
 * call dismiss.
 */
package com.dalnenia.capacity_care_user.utils.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认 / 取消对话框
 */
public class ConfirmCancleDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mMessage;
    private final Button mComfrim;
    private final Button mCancle;

    public ConfirmCancleDialog(Context context) {
        super(context);
        // 16 dp in pixels, e.g. density 3.0 gives 48 px for every padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        // A plain setTextSize number is in sp.
        mTitle.setTextSize(18);
        mMessage = new TextView(context);
        mMessage.setTextSize(16);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        mCancle = new Button(context);
        mComfrim = new Button(context);
        // Width 0 with weight 1 splits the row evenly; cancel is added first, so it sits on the
        // left.
        buttons.addView(mCancle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mComfrim, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mTitle);
        root.addView(mMessage);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * @param title       标题，空则不显示
     * @param message     提示内容
     * @param cancleText  左边按钮（mCancleListener）文字
     * @param comfrimText 右边按钮（mComfrimListener）文字
     */
    public void setButtonText(String title, String message, String cancleText, String comfrimText) {
        mTitle.setText(title);
        // Null and "" hide the title, but a title of spaces still shows.
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mMessage.setText(message);
        mComfrim.setText(comfrimText);
        mCancle.setText(cancleText);
    }

    public void setmComfrimListener(View.OnClickListener listener) {
        // Replaces any earlier listener; without one, tapping the button does nothing.
        mComfrim.setOnClickListener(listener);
    }

    public void setmCancleListener(View.OnClickListener listener) {
        // Replaces any earlier listener; without one, tapping the button does nothing.
        mCancle.setOnClickListener(listener);
    }
}
