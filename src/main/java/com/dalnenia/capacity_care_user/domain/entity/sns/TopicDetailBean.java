package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.util.List;

/**
 * Response of Weibo/topic_timeline: the shares of a topic and the topic detail.
 */
public class TopicDetailBean {
    /**
     * These are the same WeiBoBean shares as the timelines, so attach_info and source_info need
     * the same re-parsing.
     */
    private List<WeiBoBean> data;
    private DetailBean detail;

    public List<WeiBoBean> getData() {
        return data;
    }

    public void setData(List<WeiBoBean> data) {
        this.data = data;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Number of shares of the topic and its picture.
     */
    public static class DetailBean {
        /**
         * An int, so a missing count reads as 0, and pic stays null.
         */
        private int count;
        private String pic;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
