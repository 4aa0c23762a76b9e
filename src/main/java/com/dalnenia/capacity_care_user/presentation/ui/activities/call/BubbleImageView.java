/*
 * Image view for chat bubbles that adds nothing to AppCompatImageView; it only passes its
 * constructors through.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 聊天气泡里的图片（护士站聊天只有文字和语音，图片一直隐藏）
 */
public class BubbleImageView extends AppCompatImageView {

    public BubbleImageView(Context context) {
        super(context);
    }

    /**
     * This attribute-set constructor is the one that layout inflation calls.
     */
    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
