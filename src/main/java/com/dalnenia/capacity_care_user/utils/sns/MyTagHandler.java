/*
 * Makes images clickable: on a closing img tag it finds the ImageSpan at the end of output and
 * covers that character with a ClickableSpan. The span passes the image source to the listener
 * from setListener.
 */
package com.dalnenia.capacity_care_user.utils.sns;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import org.xml.sax.XMLReader;

/**
 * 让帖子正文里的图片可以点：点图片回调它的地址
 */
public class MyTagHandler implements Html.TagHandler {

    private onImageClickListener listener;

    public MyTagHandler(Context context) {
    }

    public void setListener(onImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Html 自己画 img，只把结束标签交给这里：给刚画上的图片加上点击
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the closing tag is handled, once the image character is already in output.
        if (opening || !"img".equalsIgnoreCase(tag) || output.length() == 0) {
            return;
        }
        int end = output.length();
        // Looks at the last character only; if several image spans cover it, the last one found
        // supplies the url.
        ImageSpan[] images = output.getSpans(end - 1, end, ImageSpan.class);
        if (images.length == 0) {
            return;
        }
        final String url = images[images.length - 1].getSource();
        // The listener is read at click time, so it may be set after parsing; the TextView needs
        // LinkMovementMethod for clicks to arrive.
        output.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onImageClickListener(url);
                }
            }
        }, end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 图片点击
     */
    public interface onImageClickListener {
        void onImageClickListener(String url);
    }
}
