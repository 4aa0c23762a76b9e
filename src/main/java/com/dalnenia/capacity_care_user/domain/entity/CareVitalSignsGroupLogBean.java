/*
 * Models a list of vital-sign log entries. Each entry is a DataUnit holding one measured value
 * along with its member, device, time, group and parameter fields. The field names use
 * underscores, so any name-based mapper that fills them needs source keys with the same names.
 * Nothing here checks or converts the values.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.util.List;

public class CareVitalSignsGroupLogBean {

    /**
     * Null until setDataUnit is called, so callers must check for null before iterating.
     */
    private List<DataUnit> dataUnit;

    public List<DataUnit> getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(List<DataUnit> dataUnit) {
        this.dataUnit = dataUnit;
    }

    /**
     * Declared static, so entries can be created without an outer CareVitalSignsGroupLogBean
     * instance.
     */
    public static class DataUnit {

        private int id;
        /**
         * create_time and log_time are int, so they read 0 when unset and cannot hold values above
         * 2147483647.
         */
        private int create_time;
        private int member_id;
        private String member_nickname;
        /**
         * The Object-typed fields accept any value, including null, so callers must check the
         * runtime type before casting.
         */
        private Object device_id;
        private String imei;
        private int log_time;
        private Object setting_id;
        /**
         * A double, so it keeps fractional readings. It defaults to 0.0, which cannot be told
         * apart from a real reading of zero.
         */
        private double vs_value;
        private Object alarm;
        private int group_id;
        private Object group_name;
        private int param_id;
        private Object param_name;
        /**
         * parent_id is a String while the other ids are int, so comparing it with them needs a
         * conversion.
         */
        private String parent_id;
        private Object log_volist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public Object getDevice_id() {
            return device_id;
        }

        public void setDevice_id(Object device_id) {
            this.device_id = device_id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public int getLog_time() {
            return log_time;
        }

        public void setLog_time(int log_time) {
            this.log_time = log_time;
        }

        public Object getSetting_id() {
            return setting_id;
        }

        public void setSetting_id(Object setting_id) {
            this.setting_id = setting_id;
        }

        public double getVs_value() {
            return vs_value;
        }

        public void setVs_value(double vs_value) {
            this.vs_value = vs_value;
        }

        public Object getAlarm() {
            return alarm;
        }

        public void setAlarm(Object alarm) {
            this.alarm = alarm;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public Object getGroup_name() {
            return group_name;
        }

        public void setGroup_name(Object group_name) {
            this.group_name = group_name;
        }

        public int getParam_id() {
            return param_id;
        }

        public void setParam_id(int param_id) {
            this.param_id = param_id;
        }

        public Object getParam_name() {
            return param_name;
        }

        public void setParam_name(Object param_name) {
            this.param_name = param_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public Object getLog_volist() {
            return log_volist;
        }

        public void setLog_volist(Object log_volist) {
            this.log_volist = log_volist;
        }
    }
}
