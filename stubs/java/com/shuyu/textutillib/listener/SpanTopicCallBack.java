// Stand-in for the RichText library (com.shuyu.textutillib): click on a "#topic#" span; written
// from this app's call sites.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

public interface SpanTopicCallBack {
    /**
     * {@code view} is the RichTextView; {@code topicModel} is the model the clicked span was made
     * from.
     */
    void onClick(View view, TopicModel topicModel);
}
