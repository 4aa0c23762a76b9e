/*
 * Carries one guest record as string fields for car brand and series, location, order, sender,
 * price range, contact and edit details, plus a Long id. Fields can be set through the long
 * positional constructor, through setters one at a time, or directly, since every field except id
 * is public. Only getF_source adds logic: it substitutes "2" when the stored source is null or
 * empty. Its use of Android's TextUtils ties the class to the Android framework.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import android.text.TextUtils;

public class GuestMessage {

    /**
     * The only private field. It is a boxed Long that stays null until set, so callers that unbox
     * it must check for null first.
     */
    private Long id;

    /**
     * Public fields can be read directly, but reading f_source that way skips the default that
     * getF_source applies.
     */
    public String f_brand;
    public String f_carbrandid;
    public String f_carset;
    /**
     * carData is the only field without the f_ prefix, and its accessors are getCarData and
     * setCarData.
     */
    public String carData;
    public String f_carsetid;

    public String f_city;

    public String f_createtime;

    public String f_dvid;

    public String f_editor;

    public String f_edittime;

    public String f_getinfo;

    public String f_intentid;

    public String f_lowerprice;

    public String f_mcid;

    public String f_orderid;

    public String f_orderman;

    public String f_orderstatu;

    public String f_ordertime;

    public String f_org_id;

    public String f_phone;

    public String f_province;

    public String f_remark;

    public String f_seid;

    public String f_sendid;

    public String f_sendman;

    public String f_sendtime;

    /**
     * Holds whatever was last set, including null or empty; the default is applied only when read
     * through the getter.
     */
    public String f_source;

    public String f_upperprice;

    public String getCarData() {
        return carData;
    }

    public void setCarData(String carData) {
        this.carData = carData;
    }

    public String getF_brand() {
        return f_brand;
    }

    public void setF_brand(String f_brand) {
        this.f_brand = f_brand;
    }

    public String getF_carbrandid() {
        return f_carbrandid;
    }

    public void setF_carbrandid(String f_carbrandid) {
        this.f_carbrandid = f_carbrandid;
    }

    public String getF_carset() {
        return f_carset;
    }

    public void setF_carset(String f_carset) {
        this.f_carset = f_carset;
    }

    public String getF_carsetid() {
        return f_carsetid;
    }

    public void setF_carsetid(String f_carsetid) {
        this.f_carsetid = f_carsetid;
    }

    public String getF_city() {
        return f_city;
    }

    public void setF_city(String f_city) {
        this.f_city = f_city;
    }

    public String getF_createtime() {
        return f_createtime;
    }

    public void setF_createtime(String f_createtime) {
        this.f_createtime = f_createtime;
    }

    public String getF_dvid() {
        return f_dvid;
    }

    public void setF_dvid(String f_dvid) {
        this.f_dvid = f_dvid;
    }

    public String getF_editor() {
        return f_editor;
    }

    public void setF_editor(String f_editor) {
        this.f_editor = f_editor;
    }

    public String getF_edittime() {
        return f_edittime;
    }

    public void setF_edittime(String f_edittime) {
        this.f_edittime = f_edittime;
    }

    public String getF_getinfo() {
        return f_getinfo;
    }

    public void setF_getinfo(String f_getinfo) {
        this.f_getinfo = f_getinfo;
    }

    public String getF_intentid() {
        return f_intentid;
    }

    public void setF_intentid(String f_intentid) {
        this.f_intentid = f_intentid;
    }

    public String getF_lowerprice() {
        return f_lowerprice;
    }

    public void setF_lowerprice(String f_lowerprice) {
        this.f_lowerprice = f_lowerprice;
    }

    public String getF_mcid() {
        return f_mcid;
    }

    public void setF_mcid(String f_mcid) {
        this.f_mcid = f_mcid;
    }

    public String getF_orderid() {
        return f_orderid;
    }

    public void setF_orderid(String f_orderid) {
        this.f_orderid = f_orderid;
    }

    public String getF_orderman() {
        return f_orderman;
    }

    public void setF_orderman(String f_orderman) {
        this.f_orderman = f_orderman;
    }

    public String getF_orderstatu() {
        return f_orderstatu;
    }

    public void setF_orderstatu(String f_orderstatu) {
        this.f_orderstatu = f_orderstatu;
    }

    public String getF_ordertime() {
        return f_ordertime;
    }

    public void setF_ordertime(String f_ordertime) {
        this.f_ordertime = f_ordertime;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }

    public String getF_phone() {
        return f_phone;
    }

    public void setF_phone(String f_phone) {
        this.f_phone = f_phone;
    }

    public String getF_province() {
        return f_province;
    }

    public void setF_province(String f_province) {
        this.f_province = f_province;
    }

    public String getF_remark() {
        return f_remark;
    }

    public void setF_remark(String f_remark) {
        this.f_remark = f_remark;
    }

    public String getF_seid() {
        return f_seid;
    }

    public void setF_seid(String f_seid) {
        this.f_seid = f_seid;
    }

    public String getF_sendid() {
        return f_sendid;
    }

    public void setF_sendid(String f_sendid) {
        this.f_sendid = f_sendid;
    }

    public String getF_sendman() {
        return f_sendman;
    }

    public void setF_sendman(String f_sendman) {
        this.f_sendman = f_sendman;
    }

    public String getF_sendtime() {
        return f_sendtime;
    }

    public void setF_sendtime(String f_sendtime) {
        this.f_sendtime = f_sendtime;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both cases return "2". A
     * string of spaces is not empty and comes back unchanged. Example: after setF_source(""),
     * getF_source() gives "2"; after setF_source("1"), it gives "1".
     */
    public String getF_source() {
        if (TextUtils.isEmpty(f_source)) {
            return "2";
        } else {
            return f_source;
        }
    }

    /**
     * Stores the value as given with no check, so the field itself can still be null or empty.
     */
    public void setF_source(String f_source) {

        this.f_source = f_source;
    }

    public String getF_upperprice() {
        return f_upperprice;
    }

    public void setF_upperprice(String f_upperprice) {
        this.f_upperprice = f_upperprice;
    }

    /**
     * Returns the boxed Long, which is null for objects built with the no-arg constructor.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Every parameter except id is a String, and the order differs from the field declaration
     * order, so a swapped argument still compiles. For example, carData is the 15th parameter and
     * f_brand is the 29th and last.
     */
    public GuestMessage(Long id, String f_seid, String f_mcid, String f_orderid,
                        String f_remark, String f_dvid, String f_source, String f_getinfo,
                        String f_sendman, String f_orderstatu, String f_createtime,
                        String f_org_id, String f_phone, String f_ordertime, String carData,
                        String f_province, String f_city, String f_sendtime,
                        String f_lowerprice, String f_orderman, String f_upperprice,
                        String f_edittime, String f_editor, String f_carbrandid,
                        String f_intentid, String f_sendid, String f_carset, String f_carsetid,
                        String f_brand) {
        this.id = id;
        this.f_seid = f_seid;
        this.f_mcid = f_mcid;
        this.f_orderid = f_orderid;
        this.f_remark = f_remark;
        this.f_dvid = f_dvid;
        // Assigned as given. A null or empty source is replaced only when read through
        // getF_source, not here.
        this.f_source = f_source;
        this.f_getinfo = f_getinfo;
        this.f_sendman = f_sendman;
        this.f_orderstatu = f_orderstatu;
        this.f_createtime = f_createtime;
        this.f_org_id = f_org_id;
        this.f_phone = f_phone;
        this.f_ordertime = f_ordertime;
        this.carData = carData;
        this.f_province = f_province;
        this.f_city = f_city;
        this.f_sendtime = f_sendtime;
        this.f_lowerprice = f_lowerprice;
        this.f_orderman = f_orderman;
        this.f_upperprice = f_upperprice;
        this.f_edittime = f_edittime;
        this.f_editor = f_editor;
        this.f_carbrandid = f_carbrandid;
        this.f_intentid = f_intentid;
        this.f_sendid = f_sendid;
        this.f_carset = f_carset;
        this.f_carsetid = f_carsetid;
        this.f_brand = f_brand;
    }

    /**
     * Leaves every field null, so getId returns null and getF_source returns "2" until values are
     * set.
     */
    public GuestMessage() {
    }
}
