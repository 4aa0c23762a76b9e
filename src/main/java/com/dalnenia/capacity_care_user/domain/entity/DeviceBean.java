/*
 * Wraps the list of bound watches. Each entry holds only a numeric id and an IMEI.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.util.List;

/**
 * Devices (watches) bound to the user (NEW_BIND_DEVICES_USER_URL).
 */
public class DeviceBean {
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

    public static class DataBean {
        private Integer id;
        /**
         * The IMEI is held as a string, so leading zeros and its full length are kept as given.
         */
        private String imei;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
    }
}
