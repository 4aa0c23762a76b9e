/*
 * Wraps a list of vital-sign readings under data; each DataBean ties a member and a group to one
 * parameter's value and the time it was logged. Only DataBean implements Serializable, so the
 * readings can go through Java serialization but the wrapper cannot.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Vital-sign readings of a family member for one day (GET_CARE_VITAL_SIGNS_LOG).
 */
public class SignsLogAllBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One reading; the list is passed between activities as an intent extra.
     */
    public static class DataBean implements Serializable {
        private int member_id;
        /**
         * An int here, while SignsDataSettingBean.DataBean holds group_id as a String, so
         * comparing the two needs a conversion.
         */
        private int group_id;
        private String group_name;
        private int setting_id;
        private String param_name;
        /**
         * A numeric double, whereas SignsLogBean.LogListBean keeps vs_value as a String.
         */
        private double vs_value;
        /**
         * A long with no unit fixed in this class; code that formats it must agree with the sender
         * on whether it counts seconds or milliseconds.
         */
        private long log_time;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getSetting_id() {
            return setting_id;
        }

        public void setSetting_id(int setting_id) {
            this.setting_id = setting_id;
        }

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        public double getVs_value() {
            return vs_value;
        }

        public void setVs_value(double vs_value) {
            this.vs_value = vs_value;
        }

        public long getLog_time() {
            return log_time;
        }

        public void setLog_time(long log_time) {
            this.log_time = log_time;
        }
    }
}
