/*
 * The outer class declares no fields; each advice item is parsed into DataBean, which holds the
 * text, the doctor's name, a face value and a publish time.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * Doctor advice list; DataBean is one advice item.
 */
public class DoctorAdviceBean {
    /**
     * Plain fields with no Serializable, so an item cannot be passed as a Serializable intent
     * extra.
     */
    public static class DataBean {
        private String content;
        private String doctor_name;
        /**
         * A string for the doctor's picture. Nothing here checks its format.
         */
        private String face;
        /**
         * A long, so large time values fit; an unset value reads as 0.
         */
        private long publish_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public long getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(long publish_time) {
            this.publish_time = publish_time;
        }
    }
}
