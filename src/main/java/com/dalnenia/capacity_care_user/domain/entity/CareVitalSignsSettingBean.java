/*
 * An alarm setting row is identified by id, grouped by group_id and tied to one parameter by
 * param_id. Its bounds are held as doubles, and the outer class declares no fields.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * Vital-sign alarm settings (GET_CARE_VITAL_SIGNS_SETTING); rows are parsed one by one as DataBean.
 */
public class CareVitalSignsSettingBean {
    /**
     * One alarm setting row: id is the setting id, min/max the normal range.
     */
    public static class DataBean {
        /**
         * The setting's own id, separate from param_id. Keep the two apart when editing or
         * deleting a setting.
         */
        private int id;
        private int group_id;
        private String group_name;
        private int param_id;
        private String param_name;
        /**
         * Doubles, so fractional thresholds such as 36.5 are kept. Unset bounds read 0.0, which is
         * also a valid-looking range.
         */
        private double min_value;
        private double max_value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
