package com.dalnenia.capacity_care_user.domain.entity.sns;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of Information/newsList.
 */
public class InformationDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One information article. image is either a URL string or an array of pictures, so it
     * stays untyped. The JSON key "abstract" is a Java keyword, hence abstractX.
     */
    public static class DataBean {
        @JSONField(name = "abstract")
        @SerializedName("abstract")
        private String abstractX;
        private int id;
        /**
         * Check image with instanceof: it is a String for a single URL, otherwise a list-like
         * value from the parser. A direct cast to String fails on arrays.
         */
        private Object image;
        private String subject;
        private String url;

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
