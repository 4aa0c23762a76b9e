/*
 * Holds the two topic lists of one response: commends and lists are separate arrays whose items
 * carry the same pair of a post count and a topic name, kept in two nested classes rather than one
 * shared type.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.util.List;

/**
 * Response of Weibo/all_topic: recommended topics (commends) and the latest topics (lists).
 */
public class AllTopicBean {
    /**
     * Null until setCommends runs; the getter hands back this same list, not a copy, so changes
     * through it alter the bean.
     */
    private List<CommendsBean> commends;
    private List<ListsBean> lists;

    public List<CommendsBean> getCommends() {
        return commends;
    }

    public void setCommends(List<CommendsBean> commends) {
        this.commends = commends;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * A recommended topic and its number of posts.
     */
    public static class CommendsBean {
        private int count;
        private String topic_name;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }
    }

    /**
     * A latest topic and its number of posts.
     */
    public static class ListsBean {
        /**
         * Fields match CommendsBean exactly, yet the two classes are distinct, so a CommendsBean
         * cannot go into lists and code handling both needs each type.
         */
        private int count;
        private String topic_name;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }
    }
}
