// Stand-in for the RichText library (com.shuyu.textutillib): a TextView showing "@user" and
// "#topic#" as clickable coloured spans; written from this app's call sites.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link #setRichText} shows the text with a clickable span over "@" + user_name for each
 * {@link UserModel} and over "#" + topicName + "#" for each {@link TopicModel}, and installs
 * {@link LinkMovementMethod}. Models are matched in list order, each one at its first occurrence
 * after the previous model's match, so two mentions of one name take their own models; a model
 * whose text is not found gets no span. Clicking a span calls the callback set at click time with
 * the model the span was made from. "@user" spans are drawn in the at colour (blue until
 * {@link #setAtColor}), topics in blue; neither is underlined.
 */
public class RichTextView extends TextView {

    private static final int DEFAULT_COLOR = Color.BLUE;

    private int atColor = DEFAULT_COLOR;
    private SpanAtUserCallBack spanAtUserCallBack;
    private SpanTopicCallBack spanTopicCallBack;

    private String richText;
    private List<UserModel> users = new ArrayList<>();
    private List<TopicModel> topics = new ArrayList<>();

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the shown text. Null text shows as empty; null lists mean no spans of that kind.
     */
    public void setRichText(String text, List<UserModel> users, List<TopicModel> topics) {
        this.richText = text == null ? "" : text;
        this.users = users == null ? new ArrayList<UserModel>() : new ArrayList<>(users);
        this.topics = topics == null ? new ArrayList<TopicModel>() : new ArrayList<>(topics);
        render();
    }

    /**
     * Colour of the "@user" spans; a text already set with {@link #setRichText} is redrawn.
     */
    public void setAtColor(int color) {
        atColor = color;
        if (richText != null) {
            render();
        }
    }

    /**
     * Accepted for the callers; this stand-in draws no extra spans for it.
     */
    public void setNeedNumberShow(boolean needNumberShow) {
    }

    public void setSpanAtUserCallBackListener(SpanAtUserCallBack spanAtUserCallBack) {
        this.spanAtUserCallBack = spanAtUserCallBack;
    }

    public void setSpanTopicCallBackListener(SpanTopicCallBack spanTopicCallBack) {
        this.spanTopicCallBack = spanTopicCallBack;
    }

    private void render() {
        SpannableString spannable = new SpannableString(richText);
        int from = 0;
        for (UserModel user : users) {
            if (user == null || TextUtils.isEmpty(user.getUser_name())) {
                continue;
            }
            String token = "@" + user.getUser_name();
            int start = richText.indexOf(token, from);
            if (start < 0) {
                continue;
            }
            spannable.setSpan(new AtUserSpan(user), start, start + token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + token.length();
        }
        from = 0;
        for (TopicModel topic : topics) {
            if (topic == null || TextUtils.isEmpty(topic.getTopicName())) {
                continue;
            }
            String token = "#" + topic.getTopicName() + "#";
            int start = richText.indexOf(token, from);
            if (start < 0) {
                continue;
            }
            spannable.setSpan(new TopicSpan(topic), start, start + token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + token.length();
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class AtUserSpan extends ClickableSpan {

        private final UserModel user;

        AtUserSpan(UserModel user) {
            this.user = user;
        }

        @Override
        public void onClick(View widget) {
            if (spanAtUserCallBack != null) {
                spanAtUserCallBack.onClick(widget, user);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(atColor);
            ds.setUnderlineText(false);
        }
    }

    private class TopicSpan extends ClickableSpan {

        private final TopicModel topic;

        TopicSpan(TopicModel topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View widget) {
            if (spanTopicCallBack != null) {
                spanTopicCallBack.onClick(widget, topic);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(DEFAULT_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
