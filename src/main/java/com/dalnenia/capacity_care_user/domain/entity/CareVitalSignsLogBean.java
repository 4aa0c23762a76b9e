/*
 * The outer class declares no fields, so only the nested row type carries data and rows are
 * handled one at a time.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * Vital-sign log list (GET_CARE_VITAL_SIGNS_LOG); rows are parsed one by one as DataBean.
 */
public class CareVitalSignsLogBean {
    /**
     * One vital-sign reading. Blood pressure comes as two rows sharing log_group_id.
     */
    public static class DataBean {
        /**
         * Held as a long so large time values do not overflow an int. An unset value reads as 0.
         */
        private long create_time;
        /**
         * The numeric group key; group_name is its display text.
         */
        private int group_id;
        private String group_name;
        /**
         * A text key: rows with equal log_group_id belong to one measurement. For example, the two
         * blood-pressure rows share one value and must be read together.
         */
        private String log_group_id;
        private String param_name;
        /**
         * Kept as text, so converting it to a number is up to the caller, and text that is not
         * numeric reaches the caller unchanged.
         */
        private String vs_value;

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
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

        public String getLog_group_id() {
            return log_group_id;
        }

        public void setLog_group_id(String log_group_id) {
            this.log_group_id = log_group_id;
        }

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        public String getVs_value() {
            return vs_value;
        }

        public void setVs_value(String vs_value) {
            this.vs_value = vs_value;
        }
    }
}
