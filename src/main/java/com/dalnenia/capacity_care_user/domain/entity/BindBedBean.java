/*
 * A response envelope holding success, message and data, whose data pairs the device's bed binding
 * with a patient record of type BindEntity. Every nested class here implements Serializable
 * because writing the object into an intent writes every reachable field. BindEntity must be
 * serializable as well, or writing the extra throws NotSerializableException. BindBedStatusBean
 * reuses NcsDeviceDetailBean, so changes to that class affect both responses.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;

import java.io.Serializable;

/**
 * Response of NCS_DEVICE_DETAIL: the bed binding of a device and the nurse-call patient
 * record. Passed to BindBedActivity as an intent extra, hence Serializable.
 */
public class BindBedBean implements Serializable {
    /**
     * Defaults to false, so a response where success is never set reads as a failure.
     */
    private boolean success;
    private String message;
    /**
     * Null unless set; check it before reading ncsDeviceDetail or personJsonObject.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two halves are independent fields, so either can be null while the other is present.
     */
    public static class DataBean implements Serializable {
        private NcsDeviceDetailBean ncsDeviceDetail;
        private BindEntity personJsonObject;

        public NcsDeviceDetailBean getNcsDeviceDetail() {
            return ncsDeviceDetail;
        }

        public void setNcsDeviceDetail(NcsDeviceDetailBean ncsDeviceDetail) {
            this.ncsDeviceDetail = ncsDeviceDetail;
        }

        public BindEntity getPersonJsonObject() {
            return personJsonObject;
        }

        public void setPersonJsonObject(BindEntity personJsonObject) {
            this.personJsonObject = personJsonObject;
        }

        /**
         * Bed / device binding record: region, hospital, department and bed position.
         */
        public static class NcsDeviceDetailBean implements Serializable {
            /**
             * int, so an unset id reads as 0.
             */
            private int id;
            private String device_uuid;
            private String sn;
            private String province;
            /**
             * The region ids are Integer and can stay null, while the names next to them are plain
             * strings. The four levels match the tree in AddressBean.
             */
            private Integer province_id;
            private String city;
            private Integer city_id;
            private String county;
            private Integer county_id;
            private String town;
            private Integer town_id;
            /**
             * Unlike the region ids, shop_id and part_id are held as strings, so compare them as
             * text.
             */
            private String shop_id;
            private String shop_name;
            private String part_id;
            private String part_name;
            private String building_name;
            /**
             * int, so an unset floor reads as 0 and cannot be told apart from a real floor 0.
             */
            private int floor_no;
            /**
             * room_no and bed_no are strings, so values such as a leading zero are kept as given.
             */
            private String room_no;
            private String bed_no;
            private String address;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDevice_uuid() {
                return device_uuid;
            }

            public void setDevice_uuid(String device_uuid) {
                this.device_uuid = device_uuid;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public Integer getProvince_id() {
                return province_id;
            }

            public void setProvince_id(Integer province_id) {
                this.province_id = province_id;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public Integer getCity_id() {
                return city_id;
            }

            public void setCity_id(Integer city_id) {
                this.city_id = city_id;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public Integer getCounty_id() {
                return county_id;
            }

            public void setCounty_id(Integer county_id) {
                this.county_id = county_id;
            }

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public Integer getTown_id() {
                return town_id;
            }

            public void setTown_id(Integer town_id) {
                this.town_id = town_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getPart_id() {
                return part_id;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public String getPart_name() {
                return part_name;
            }

            public void setPart_name(String part_name) {
                this.part_name = part_name;
            }

            public String getBuilding_name() {
                return building_name;
            }

            public void setBuilding_name(String building_name) {
                this.building_name = building_name;
            }

            public int getFloor_no() {
                return floor_no;
            }

            public void setFloor_no(int floor_no) {
                this.floor_no = floor_no;
            }

            public String getRoom_no() {
                return room_no;
            }

            public void setRoom_no(String room_no) {
                this.room_no = room_no;
            }

            public String getBed_no() {
                return bed_no;
            }

            public void setBed_no(String bed_no) {
                this.bed_no = bed_no;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
