// Stand-in for the RichText library (com.shuyu.textutillib): sets up a RichEditText; written from
// this app's call sites.
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

/**
 * Collects the settings and hands them to the edit text in {@link #builder()}. Colours are
 * "#RRGGBB" / "#AARRGGBB" strings (Color.parseColor); unset colours are blue. The edit text colours
 * every typed "@user" / "#topic#", so the user and topic lists are accepted but not needed.
 */
public class RichEditBuilder {

    private RichEditText editText;
    private int colorAtUser = Color.BLUE;
    private int colorTopic = Color.BLUE;
    private OnEditTextUtilJumpListener jumpListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        return this;
    }

    public RichEditBuilder setColorAtUser(String color) {
        this.colorAtUser = Color.parseColor(color);
        return this;
    }

    public RichEditBuilder setColorTopic(String color) {
        this.colorTopic = Color.parseColor(color);
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener jumpListener) {
        this.jumpListener = jumpListener;
        return this;
    }

    /**
     * Applies the settings to the edit text given to {@link #setEditText}; does nothing without
     * one.
     */
    public void builder() {
        if (editText != null) {
            editText.setRichSettings(colorAtUser, colorTopic, jumpListener);
        }
    }
}
