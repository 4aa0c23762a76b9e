/*
 * Wraps the list of device models. Only the element type is Serializable, so single models can go
 * into an intent but the wrapper cannot.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Device models (CARE_DEVICE_SKU).
 */
public class DeviceModelBean {
    /**
     * Null unless set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Device model with its binding instructions; passed as an intent extra.
     */
    public static class DataBean implements Serializable {
        /**
         * name and bind_content are the only fields that travel with the intent extra.
         */
        private String name;
        private String bind_content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBind_content() {
            return bind_content;
        }

        public void setBind_content(String bind_content) {
            this.bind_content = bind_content;
        }
    }
}
