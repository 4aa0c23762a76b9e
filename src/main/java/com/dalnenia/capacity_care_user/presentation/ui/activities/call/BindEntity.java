/*
 * Holds one binding result as plain mutable state: a success flag and message, a group of SERVER_
 * prefixed strings, and a group of LIVESTATUS_ prefixed room, bed and patient values. Each field
 * has a bare getter and setter with no validation or defaulting, so String fields read back null
 * and int fields read back 0 until they are set. It implements Serializable without declaring a
 * serialVersionUID, so the stream identity is computed from the class shape. Adding, removing or
 * renaming members therefore stops previously serialized instances from being read back.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import java.io.Serializable;

public class BindEntity implements Serializable {
    private String Message;
    /**
     * Defaults to false, so getBSuccess reports false both for an explicit failure and for an
     * instance where setBSuccess was never called.
     */
    private boolean bSuccess;
    private String SERVER_IP;
    private String SERVER_MACHINEID;
    private String SERVER_HOSPITALNAME;
    private String SERVER_HOSPITALCODE;
    private String SERVER_PARTNAME;
    private String SERVER_PARTTELEPHONE;
    private String SERVER_PARTCODE;
    private String SERVER_GPS;
    private String SERVER_MODEL;
    private String LIVESTATUS_DEVICEROOMNUM;
    /**
     * Primitive int, so an unset value reads as 0 and callers cannot tell an unset
     * LIVESTATUS_DEVICEROOMID from a real 0.
     */
    private int LIVESTATUS_DEVICEROOMID;
    private String LIVESTATUS_DEVICEBEDNUM;
    private String LIVESTATUS_DEVICEBEDNAME;
    private String LIVESTATUS_ID;
    private String LIVESTATUS_UUID;
    private String LIVESTATUS_PATIENTINDATE;
    private String LIVESTATUS_PATIENTID;
    private String LIVESTATUS_PATIENTNAME;
    private String LIVESTATUS_PATIENTIDCARD;
    private String LIVESTATUS_PATIENTADDRESS;
    private String LIVESTATUS_PATIENTMOBILE;
    private String LIVESTATUS_PATIENTILLNESS;
    /**
     * Same as the other int field: 0 is both the default and a possible stored value, with no
     * separate unset marker.
     */
    private int LIVESTATUS_PATIENTSTATUS;

    /**
     * Unlike most MessageEntity getters, the getters here return null rather than "-" when a field
     * was never set, so callers must null-check before using the text.
     */
    public String getLIVESTATUS_ID() {
        return LIVESTATUS_ID;
    }

    public void setLIVESTATUS_ID(String LIVESTATUS_ID) {
        this.LIVESTATUS_ID = LIVESTATUS_ID;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setBSuccess(boolean bSuccess) {
        this.bSuccess = bSuccess;
    }

    public boolean getBSuccess() {
        return this.bSuccess;
    }

    /**
     * Accepts any string, including null or empty; nothing here checks its format.
     */
    public void setSERVER_IP(String SERVER_IP) {
        this.SERVER_IP = SERVER_IP;
    }

    public String getSERVER_IP() {
        return this.SERVER_IP;
    }

    public void setSERVER_MACHINEID(String SERVER_MACHINEID) {
        this.SERVER_MACHINEID = SERVER_MACHINEID;
    }

    public String getSERVER_MACHINEID() {
        return this.SERVER_MACHINEID;
    }

    public void setSERVER_HOSPITALNAME(String SERVER_HOSPITALNAME) {
        this.SERVER_HOSPITALNAME = SERVER_HOSPITALNAME;
    }

    public String getSERVER_HOSPITALNAME() {
        return this.SERVER_HOSPITALNAME;
    }


    public void setSERVER_HOSPITALCODE(String SERVER_HOSPITALCODE) {
        this.SERVER_HOSPITALCODE = SERVER_HOSPITALCODE;
    }

    public String getSERVER_HOSPITALCODE() {
        return this.SERVER_HOSPITALCODE;
    }


    public void setSERVER_PARTNAME(String SERVER_PARTNAME) {
        this.SERVER_PARTNAME = SERVER_PARTNAME;
    }

    public String getSERVER_PARTNAME() {
        return this.SERVER_PARTNAME;
    }


    public void setSERVER_PARTTELEPHONE(String SERVER_PARTTELEPHONE) {
        this.SERVER_PARTTELEPHONE = SERVER_PARTTELEPHONE;
    }

    public String getSERVER_PARTTELEPHONE() {
        return this.SERVER_PARTTELEPHONE;
    }


    public void setSERVER_PARTCODE(String SERVER_PARTCODE) {
        this.SERVER_PARTCODE = SERVER_PARTCODE;
    }

    public String getSERVER_PARTCODE() {
        return this.SERVER_PARTCODE;
    }


    public void setSERVER_GPS(String SERVER_GPS) {
        this.SERVER_GPS = SERVER_GPS;
    }

    public String getSERVER_GPS() {
        return this.SERVER_GPS;
    }


    public void setSERVER_MODEL(String SERVER_MODEL) {
        this.SERVER_MODEL = SERVER_MODEL;
    }

    public String getSERVER_MODEL() {
        return this.SERVER_MODEL;
    }


    public void setLIVESTATUS_DEVICEROOMNUM(String LIVESTATUS_DEVICEROOMNUM) {
        this.LIVESTATUS_DEVICEROOMNUM = LIVESTATUS_DEVICEROOMNUM;
    }

    public String getLIVESTATUS_DEVICEROOMNUM() {
        return this.LIVESTATUS_DEVICEROOMNUM;
    }

    /**
     * Stores the int exactly as given; zero and negative values are accepted unchanged.
     */
    public void setLIVESTATUS_DEVICEROOMID(int LIVESTATUS_DEVICEROOMID) {
        this.LIVESTATUS_DEVICEROOMID = LIVESTATUS_DEVICEROOMID;
    }

    public int getLIVESTATUS_DEVICEROOMID() {
        return this.LIVESTATUS_DEVICEROOMID;
    }


    public void setLIVESTATUS_DEVICEBEDNUM(String LIVESTATUS_DEVICEBEDNUM) {
        this.LIVESTATUS_DEVICEBEDNUM = LIVESTATUS_DEVICEBEDNUM;
    }

    public String getLIVESTATUS_DEVICEBEDNUM() {
        return this.LIVESTATUS_DEVICEBEDNUM;
    }

    public void setLIVESTATUS_DEVICEBEDNAME(String LIVESTATUS_DEVICEBEDNAME) {
        this.LIVESTATUS_DEVICEBEDNAME = LIVESTATUS_DEVICEBEDNAME;
    }

    public String getLIVESTATUS_DEVICEBEDNAME() {
        return this.LIVESTATUS_DEVICEBEDNAME;
    }

    public String getLIVESTATUS_PATIENTID() {
        return LIVESTATUS_PATIENTID;
    }

    public void setLIVESTATUS_PATIENTID(String LIVESTATUS_PATIENTID) {
        this.LIVESTATUS_PATIENTID = LIVESTATUS_PATIENTID;
    }

    public String getLIVESTATUS_PATIENTNAME() {
        return LIVESTATUS_PATIENTNAME;
    }

    public void setLIVESTATUS_PATIENTNAME(String LIVESTATUS_PATIENTNAME) {
        this.LIVESTATUS_PATIENTNAME = LIVESTATUS_PATIENTNAME;
    }

    public String getLIVESTATUS_PATIENTIDCARD() {
        return LIVESTATUS_PATIENTIDCARD;
    }

    public void setLIVESTATUS_PATIENTIDCARD(String LIVESTATUS_PATIENTIDCARD) {
        this.LIVESTATUS_PATIENTIDCARD = LIVESTATUS_PATIENTIDCARD;
    }

    public String getLIVESTATUS_PATIENTADDRESS() {
        return LIVESTATUS_PATIENTADDRESS;
    }

    public void setLIVESTATUS_PATIENTADDRESS(String LIVESTATUS_PATIENTADDRESS) {
        this.LIVESTATUS_PATIENTADDRESS = LIVESTATUS_PATIENTADDRESS;
    }

    public String getLIVESTATUS_PATIENTMOBILE() {
        return LIVESTATUS_PATIENTMOBILE;
    }

    public void setLIVESTATUS_PATIENTMOBILE(String LIVESTATUS_PATIENTMOBILE) {
        this.LIVESTATUS_PATIENTMOBILE = LIVESTATUS_PATIENTMOBILE;
    }

    public String getLIVESTATUS_PATIENTILLNESS() {
        return LIVESTATUS_PATIENTILLNESS;
    }

    public void setLIVESTATUS_PATIENTILLNESS(String LIVESTATUS_PATIENTILLNESS) {
        this.LIVESTATUS_PATIENTILLNESS = LIVESTATUS_PATIENTILLNESS;
    }

    public int getLIVESTATUS_PATIENTSTATUS() {
        return LIVESTATUS_PATIENTSTATUS;
    }

    /**
     * Any int is accepted; no range of status codes is enforced here.
     */
    public void setLIVESTATUS_PATIENTSTATUS(int LIVESTATUS_PATIENTSTATUS) {
        this.LIVESTATUS_PATIENTSTATUS = LIVESTATUS_PATIENTSTATUS;
    }

    public String getLIVESTATUS_PATIENTINDATE() {
        return LIVESTATUS_PATIENTINDATE;
    }

    /**
     * Kept as a String; no date parsing or format check happens here, so any text is stored as is.
     */
    public void setLIVESTATUS_PATIENTINDATE(String LIVESTATUS_PATIENTINDATE) {
        this.LIVESTATUS_PATIENTINDATE = LIVESTATUS_PATIENTINDATE;
    }

    public String getLIVESTATUS_UUID() {
        return LIVESTATUS_UUID;
    }

    /**
     * Stores the reference as given; passing null clears the value.
     */
    public void setLIVESTATUS_UUID(String LIVESTATUS_UUID) {
        this.LIVESTATUS_UUID = LIVESTATUS_UUID;
    }
}
