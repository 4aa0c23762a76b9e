/*
 * Holds the name of one vital sign and its list of LogListBean readings; each reading carries a
 * group id, a log time, the value as text and an alarm flag. Nothing here derives the alarm flag
 * from a range; it is stored as given.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.util.List;

/**
 * Latest readings of one vital sign of a family member (GET_CARE_VITAL_SIGNS_LOG_NO).
 */
public class SignsLogBean {
    private String vital_signs_name;
    private List<LogListBean> log_list;

    public String getVital_signs_name() {
        return vital_signs_name;
    }

    public void setVital_signs_name(String vital_signs_name) {
        this.vital_signs_name = vital_signs_name;
    }

    public List<LogListBean> getLog_list() {
        return log_list;
    }

    public void setLog_list(List<LogListBean> log_list) {
        this.log_list = log_list;
    }

    public static class LogListBean {
        private int group_id;
        private long log_time;
        /**
         * A String, not a number as in SignsLogAllBean, so it can be shown as is but must be
         * parsed before it is compared with a min or max.
         */
        private String vs_value;
        private boolean alarm;

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public long getLog_time() {
            return log_time;
        }

        public void setLog_time(long log_time) {
            this.log_time = log_time;
        }

        public String getVs_value() {
            return vs_value;
        }

        public void setVs_value(String vs_value) {
            this.vs_value = vs_value;
        }

        public boolean isAlarm() {
            return alarm;
        }

        public void setAlarm(boolean alarm) {
            this.alarm = alarm;
        }
    }
}
