package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.util.List;

/**
 * Response of Information/newsCate: the categories shown as tabs.
 */
public class InformationTitleBean {
    /**
     * Null, not an empty list, when the response has no data key, so check it before building the
     * tabs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A category: id is the cid of Information/newsList.
     */
    public static class DataBean {
        /**
         * An int, so a missing id reads as 0 rather than null.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
