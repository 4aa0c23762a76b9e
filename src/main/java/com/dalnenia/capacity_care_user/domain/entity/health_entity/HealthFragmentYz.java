/*
 * Wraps a list of DataBean entries under data; each carries a doctor id and a shop id, the
 * doctor's name, a face string, a title and a creation time. Its DataBean has the same fields as
 * HealthFragmentJkxj.DataBean plus shop_id, yet the two are unrelated types.
 */
package com.dalnenia.capacity_care_user.domain.entity.health_entity;

import java.util.List;

/**
 * Doctor advice shown on the health page (ADVICE_URL).
 */
public class HealthFragmentYz {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int doctor_id;
        /**
         * A primitive int, so it reads 0 when the entry carries no shop.
         */
        private int shop_id;
        private String doctor_name;
        private String face;
        private String title;
        /**
         * Stored as text, so parse it before sorting by time.
         */
        private String create_time;

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
