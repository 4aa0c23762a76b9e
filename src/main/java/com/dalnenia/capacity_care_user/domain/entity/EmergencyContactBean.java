/*
 * Wraps the user's emergency contacts. Only the element type is Serializable, so one contact can
 * be passed to another screen while the wrapper stays unserialized.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Emergency contacts of the user (EMERGENCY_COTACT_URL).
 */
public class EmergencyContactBean {
    /**
     * Null unless set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One emergency contact; passed to AddContactActivity as an intent extra.
     */
    public static class DataBean implements Serializable {
        /**
         * int, so a contact whose id was never set reads as 0. Use this when telling a new entry
         * from an existing one.
         */
        private int id;
        private String contact_name;
        private String mobile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
