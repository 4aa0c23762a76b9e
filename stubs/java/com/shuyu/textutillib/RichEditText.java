// Stand-in for the RichText library (com.shuyu.textutillib): an EditText that colours "@user" and
// "#topic#" as they are typed; written from this app's call sites.
package com.shuyu.textutillib;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain EditText until {@link RichEditBuilder#builder()} hands it its settings. From then on,
 * after every change, each "@" followed by non-blank text (up to the next blank or "@") takes the
 * at-user colour and each "#...#" the topic colour; typing a single "@" or "#" calls the jump
 * listener's {@code notifyAt()} / {@code notifyTopic()}.
 */
public class RichEditText extends EditText {

    private static final Pattern AT_USER = Pattern.compile("@[^\\s@]+");
    private static final Pattern TOPIC = Pattern.compile("#[^#]+#");

    private int colorAtUser;
    private int colorTopic;
    private OnEditTextUtilJumpListener jumpListener;
    private boolean watching;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setRichSettings(int colorAtUser, int colorTopic, OnEditTextUtilJumpListener jumpListener) {
        this.colorAtUser = colorAtUser;
        this.colorTopic = colorTopic;
        this.jumpListener = jumpListener;
        if (!watching) {
            watching = true;
            addTextChangedListener(new RichWatcher());
        }
        colour(getText());
    }

    private void colour(Editable text) {
        if (text == null) {
            return;
        }
        for (RichColorSpan span : text.getSpans(0, text.length(), RichColorSpan.class)) {
            text.removeSpan(span);
        }
        Matcher at = AT_USER.matcher(text);
        while (at.find()) {
            text.setSpan(new RichColorSpan(colorAtUser), at.start(), at.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher topic = TOPIC.matcher(text);
        while (topic.find()) {
            text.setSpan(new RichColorSpan(colorTopic), topic.start(), topic.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Marks the spans this view adds, so that recolouring leaves other spans alone.
     */
    private static class RichColorSpan extends ForegroundColorSpan {
        RichColorSpan(int color) {
            super(color);
        }
    }

    private class RichWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (jumpListener == null || count != 1) {
                return;
            }
            char typed = s.charAt(start);
            if (typed == '@') {
                jumpListener.notifyAt();
            } else if (typed == '#') {
                jumpListener.notifyTopic();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            colour(s);
        }
    }
}
