/*
 * Wraps a list of alarm-setting rows under data; each DataBean ties one parameter of a group to a
 * min and max value. Only the inner DataBean implements Serializable, so the rows can go through
 * Java serialization but the outer wrapper cannot.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Alarm settings of one vital-sign group (GET_CARE_VITAL_SIGNS_SETTING with groupid).
 */
public class SignsDataSettingBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One alarm setting; the list is passed to AlarmSettingActivity as an intent extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * group_id is a String here but an int in SignsLogAllBean.DataBean, so matching readings
         * to settings by group needs a conversion.
         */
        private String group_id;
        private int param_id;
        private String param_name;
        /**
         * min_value and max_value are plain doubles, and nothing checks that min does not exceed
         * max. If never set, both read 0.0, which gives a range of 0 to 0.
         */
        private double min_value;
        private double max_value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public int getParam_id() {
            return param_id;
        }

        public void setParam_id(int param_id) {
            this.param_id = param_id;
        }

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        public double getMin_value() {
            return min_value;
        }

        public void setMin_value(double min_value) {
            this.min_value = min_value;
        }

        public double getMax_value() {
            return max_value;
        }

        public void setMax_value(double max_value) {
            this.max_value = max_value;
        }
    }
}
