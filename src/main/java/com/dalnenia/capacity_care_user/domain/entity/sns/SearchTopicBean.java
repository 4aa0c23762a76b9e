/*
 * Wraps a single topic name string, which stays null until set, for one search result entry.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * One topic of Weibo/search_topic.
 */
public class SearchTopicBean {
    private String topic_name;

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }
}
