/*
 * Holds a list of DataBean entries under data, each pairing an image_src string with a link_src
 * string. Callers read getData() and walk the entries; there is no logic or checking beyond plain
 * field access.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.util.List;

/**
 * Home page banners (INDEX_IMG_URL).
 */
public class IndexImgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String image_src;
        private String link_src;

        public String getImage_src() {
            return image_src;
        }

        public void setImage_src(String image_src) {
            this.image_src = image_src;
        }

        public String getLink_src() {
            return link_src;
        }

        public void setLink_src(String link_src) {
            this.link_src = link_src;
        }
    }
}
