/*
 * Dialog built only through create. create fills the title, message and button texts of the popup
 * layout, hides the title when it is empty and the cancel button in single-button mode, and wires
 * both buttons to close the dialog and then call the given listener. The caller gets the dialog
 * unshown and must call show.
 */
package com.dalnenia.capacity_care_user.presentation.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;

/**
 * 提示对话框：标题（空则不显示）、内容、确定与取消两个按钮，点任一按钮先关闭对话框再回调
 */
public class PopupDialog extends Dialog {

    /**
     * Private so every dialog goes through create, where the views are filled. The layout is set
     * here so that findViewById works right after construction.
     */
    private PopupDialog(Context context) {
        super(context, R.style.ShowDialog);
        setContentView(R.layout.dialog_popup);
    }

    /**
     * @param cancelable            返回键可关闭
     * @param canceledOnTouchOutside 点对话框外可关闭
     * @param singleButton          只显示确定按钮
     */
    public static PopupDialog create(Context context, String title, String message,
                                     String confirmText, final View.OnClickListener onConfirm,
                                     String cancelText, final View.OnClickListener onCancel,
                                     boolean cancelable, boolean canceledOnTouchOutside, boolean singleButton) {
        final PopupDialog dialog = new PopupDialog(context);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.popup_title);
        tvTitle.setText(title);
        // TextUtils.isEmpty counts both null and "" as empty, so either one hides the title row.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.popup_message)).setText(message);
        TextView confirm = (TextView) dialog.findViewById(R.id.popup_confirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.popup_cancel);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        // The cancel listener stays attached, but the hidden button cannot be tapped.
        cancel.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A null listener is allowed; the button then only closes the dialog.
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null) {
                    onCancel.onClick(v);
                }
            }
        });
        // Order matters: a true canceledOnTouchOutside set after this turns cancelable back on, so
        // back closes the dialog too. Closing by back or by an outside tap calls neither button
        // listener.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
