/*
 * Text view for chat bubble messages whose only addition is setSpanText, which shows a message as
 * plain text.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 聊天气泡里的文字
 */
public class GifTextView extends AppCompatTextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示消息文字；护士站的消息里没有表情图，handler 和 isAnim 留给表情动画，这里不用
     */
    public void setSpanText(Handler handler, String text, boolean isAnim) {
        // The handler and isAnim arguments are not read, and the text is set as it is, with no
        // spans.
        setText(text);
    }
}
