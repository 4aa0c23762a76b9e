// Stand-in for the RichText library (com.shuyu.textutillib): a topic; written from this app's
// call sites.
package com.shuyu.textutillib.model;

/**
 * A topic written as "#topicName#" in a {@link com.shuyu.textutillib.RichTextView}; the name is
 * the text between the two '#'.
 */
public class TopicModel {

    private String topicName;
    private String topicId;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
