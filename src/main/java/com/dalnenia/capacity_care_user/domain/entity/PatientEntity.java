/*
 * Carries one record of text fields about a person and about the machine and ward it is tied to,
 * plus a message string and a boolean outcome flag, as a mutable Serializable bean. Each field has
 * a public setter and getter that read and write only that field. There is no shared state beyond
 * the instance and no required call order. Most getters hand back exactly what was stored, null
 * included, but the name getter puts a placeholder in place of null.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.io.Serializable;

/**
 * Serializable lets the whole object pass through Java object streams, and every field is a
 * String, an int or a boolean, so no field blocks serialization.
 */
public class PatientEntity implements Serializable{

    private String Message;//消息
    /**
     * Starts as false, so an instance whose setter was never called reports failure rather than
     * success.
     */
    private boolean bSuccess;

    private String  LIVESTATUS_PATIENTID;//用户ID
    private String  LIVESTATUS_PATIENTNAME ;//用户姓名
    private String  LIVESTATUS_PATIENTIDCARD;//用户身份证号码
    private String  LIVESTATUS_PATIENTADDRESS;//用户住址
    private String  LIVESTATUS_PATIENTMOBILE;//联系电话
    private String  LIVESTATUS_PATIENTILLNESS;//病史
    /**
     * This is the only int among the record fields. It starts at 0 instead of null, so a status
     * that was never set reads the same as an explicit 0.
     */
    private int  LIVESTATUS_PATIENTSTATUS;//用户状态
    /**
     * Kept as raw text; nothing here parses or checks the date format, so callers comparing these
     * times must parse them themselves.
     */
    private String  LIVESTATUS_PATIENTINDATE;//入院时间
    private String  LIVESTATUS_UUID ;//主机唯一标识ID
    private String  SERVER_IP;//设备IP 地址
    private String  SERVER_MACHINEID;//机器ID
    private String  SERVER_HOSPITALNAME;//机构名称
    private String  SERVER_HOSPITALCODE;//机构代码
    private String  SERVER_PARTNAME;//病区名称
    private String  SERVER_PARTTELEPHONE;//病区电话
    private String  SERVER_PARTCODE;//病区代码
    private String  SERVER_GPS;//当前地理位置
    private String  SERVER_MODEL;//设备状态

    public void setMessage(String Message){
        this.Message = Message;
    }
    public String getMessage(){
        return this.Message;
    }

    public void setBSuccess(boolean bSuccess){
        this.bSuccess = bSuccess;
    }
    public boolean getBSuccess(){
        // Both branches give the field's own value: false yields false, and otherwise the field is
        // returned, which must then be true. The result is the same as a plain getter.
        return (bSuccess == false) ? false : this.bSuccess;
    }
    public void setLIVESTATUS_PATIENTID(String LIVESTATUS_PATIENTID){
        this.LIVESTATUS_PATIENTID = LIVESTATUS_PATIENTID;
    }
    /**
     * Unlike the name getter, this returns null when the ID was never set.
     */
    public String getLIVESTATUS_PATIENTID(){
        return this.LIVESTATUS_PATIENTID;
    }
    public void setLIVESTATUS_PATIENTNAME(String LIVESTATUS_PATIENTNAME){
        this.LIVESTATUS_PATIENTNAME = LIVESTATUS_PATIENTNAME;
    }
    public String getLIVESTATUS_PATIENTNAME(){
        // Only null is replaced. An unset name returns "UN_KNOW", while an empty string comes back
        // as "", so code looking for a missing name has to test for both.
        return (LIVESTATUS_PATIENTNAME == null) ? "UN_KNOW" : this.LIVESTATUS_PATIENTNAME ;
    }
    public void setLIVESTATUS_PATIENTIDCARD(String LIVESTATUS_PATIENTIDCARD){
        this.LIVESTATUS_PATIENTIDCARD = LIVESTATUS_PATIENTIDCARD;
    }
    public String getLIVESTATUS_PATIENTIDCARD(){
        return this.LIVESTATUS_PATIENTIDCARD;
    }
    public void setLIVESTATUS_PATIENTADDRESS(String LIVESTATUS_PATIENTADDRESS){
        this.LIVESTATUS_PATIENTADDRESS = LIVESTATUS_PATIENTADDRESS;
    }
    public String getLIVESTATUS_PATIENTADDRESS(){
        return this.LIVESTATUS_PATIENTADDRESS;
    }
    public void setLIVESTATUS_PATIENTMOBILE(String LIVESTATUS_PATIENTMOBILE){
        this.LIVESTATUS_PATIENTMOBILE = LIVESTATUS_PATIENTMOBILE;
    }
    public String getLIVESTATUS_PATIENTMOBILE(){
        return this.LIVESTATUS_PATIENTMOBILE;
    }
    public void setLIVESTATUS_PATIENTILLNESS(String LIVESTATUS_PATIENTILLNESS){
        this.LIVESTATUS_PATIENTILLNESS = LIVESTATUS_PATIENTILLNESS;
    }
    public String getLIVESTATUS_PATIENTILLNESS(){
        return this.LIVESTATUS_PATIENTILLNESS;
    }
    public void setLIVESTATUS_PATIENTSTATUS(int LIVESTATUS_PATIENTSTATUS){
        this.LIVESTATUS_PATIENTSTATUS = LIVESTATUS_PATIENTSTATUS;
    }
    public int getLIVESTATUS_PATIENTSTATUS(){
        return this.LIVESTATUS_PATIENTSTATUS;
    }
    public void setLIVESTATUS_PATIENTINDATE(String LIVESTATUS_PATIENTINDATE){
        this.LIVESTATUS_PATIENTINDATE = LIVESTATUS_PATIENTINDATE;
    }
    public String getLIVESTATUS_PATIENTINDATE(){
        return this.LIVESTATUS_PATIENTINDATE;
    }
    /**
     * The space before the parenthesis is legal Java and does not change the method names, which
     * remain setLIVESTATUS_UUID and getLIVESTATUS_UUID.
     */
    public void setLIVESTATUS_UUID (String LIVESTATUS_UUID ){
        this.LIVESTATUS_UUID  = LIVESTATUS_UUID ;
    }
    public String getLIVESTATUS_UUID (){
        return this.LIVESTATUS_UUID ;
    }
    public void setSERVER_IP(String SERVER_IP){
        this.SERVER_IP = SERVER_IP;
    }
    public String getSERVER_IP(){
        return this.SERVER_IP;
    }
    public void setSERVER_MACHINEID(String SERVER_MACHINEID){
        this.SERVER_MACHINEID = SERVER_MACHINEID;
    }
    public String getSERVER_MACHINEID(){
        return this.SERVER_MACHINEID;
    }
    public void setSERVER_HOSPITALNAME(String SERVER_HOSPITALNAME){
        this.SERVER_HOSPITALNAME = SERVER_HOSPITALNAME;
    }
    public String getSERVER_HOSPITALNAME(){
        return this.SERVER_HOSPITALNAME;
    }
    public void setSERVER_HOSPITALCODE(String SERVER_HOSPITALCODE){
        this.SERVER_HOSPITALCODE = SERVER_HOSPITALCODE;
    }
    public String getSERVER_HOSPITALCODE(){
        return this.SERVER_HOSPITALCODE;
    }
    public void setSERVER_PARTNAME(String SERVER_PARTNAME){
        this.SERVER_PARTNAME = SERVER_PARTNAME;
    }
    public String getSERVER_PARTNAME(){
        return this.SERVER_PARTNAME;
    }
    public void setSERVER_PARTTELEPHONE(String SERVER_PARTTELEPHONE){
        this.SERVER_PARTTELEPHONE = SERVER_PARTTELEPHONE;
    }
    public String getSERVER_PARTTELEPHONE(){
        return this.SERVER_PARTTELEPHONE;
    }
    public void setSERVER_PARTCODE(String SERVER_PARTCODE){
        this.SERVER_PARTCODE = SERVER_PARTCODE;
    }
    public String getSERVER_PARTCODE(){
        return this.SERVER_PARTCODE;
    }
    public void setSERVER_GPS(String SERVER_GPS){
        this.SERVER_GPS = SERVER_GPS;
    }
    public String getSERVER_GPS(){
        return this.SERVER_GPS;
    }
    public void setSERVER_MODEL(String SERVER_MODEL){
        this.SERVER_MODEL = SERVER_MODEL;
    }
    public String getSERVER_MODEL(){
        return this.SERVER_MODEL;
    }

}
