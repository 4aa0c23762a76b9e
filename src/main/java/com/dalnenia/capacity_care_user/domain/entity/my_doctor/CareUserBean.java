/*
 * Holds one cared-for person's profile as twenty String fields covering identity, family linkage,
 * personal details, nurse level, a related ID, tags and six alarm strings. It can be built in one
 * step through the twenty-argument constructor, or built empty and filled by setters. Every getter
 * turns null into an empty string, so fields that were never supplied read as "". Nothing
 * validates, parses or links the values.
 */
package com.dalnenia.capacity_care_user.domain.entity.my_doctor;

public class CareUserBean {

    private String id;
    private String createTime;
    /**
     * archived is text rather than a boolean, so any archived check compares strings, and an unset
     * value reads as "".
     */
    private String archived;
    private String familyId;
    private String familyRole;
    private String familyDefault;
    private String name;
    private String gender;
    /**
     * Age is stored as text, so arithmetic needs a parse first. An unset age reads as "", which is
     * not a number.
     */
    private String age;
    private String mobile;
    private String nurseLevel;
    private String relatedId;
    private String headImage;
    private String tags;
    /**
     * These six alarm fields share their names with HealthFragmentDatas, but nothing in this class
     * copies values between the two.
     */
    private String temperatureAlarm;
    private String bloodSugarAlarm;
    private String pulseAlarm;
    private String bpAlarm;
    private String sbpAlarm;
    private String dbpAlarm;

    /**
     * Arguments map one-to-one onto the fields in declaration order. Because all twenty are
     * Strings, swapping two of them still compiles and stores the values in the wrong fields. Null
     * arguments are accepted and later read back as "".
     */
    public CareUserBean(String id, String createTime, String archived, String familyId, String familyRole, String familyDefault, String name, String gender, String age, String mobile, String nurseLevel, String relatedId, String headImage, String tags, String temperatureAlarm, String bloodSugarAlarm, String pulseAlarm, String bpAlarm, String sbpAlarm, String dbpAlarm) {
        this.id = id;
        this.createTime = createTime;
        this.archived = archived;
        this.familyId = familyId;
        this.familyRole = familyRole;
        this.familyDefault = familyDefault;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.mobile = mobile;
        this.nurseLevel = nurseLevel;
        this.relatedId = relatedId;
        this.headImage = headImage;
        this.tags = tags;
        this.temperatureAlarm = temperatureAlarm;
        this.bloodSugarAlarm = bloodSugarAlarm;
        this.pulseAlarm = pulseAlarm;
        this.bpAlarm = bpAlarm;
        this.sbpAlarm = sbpAlarm;
        this.dbpAlarm = dbpAlarm;
    }

    /**
     * Leaves every field null, so all getters return "" until the matching setter is called.
     */
    public CareUserBean() {
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArchived() {
        // Same null-to-empty rule as the other getters. A stored null returns "", and any other
        // value, including "0" or "false", is returned unchanged.
        return archived==null ? "":archived;
    }

    public void setArchived(String archived) {
        this.archived = archived;
    }

    public String getFamilyId() {
        return familyId == null ? "" : familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyRole() {
        return familyRole == null ? "" : familyRole;
    }

    public void setFamilyRole(String familyRole) {
        this.familyRole = familyRole;
    }

    public String getFamilyDefault() {
        return familyDefault == null ? "" : familyDefault;
    }

    public void setFamilyDefault(String familyDefault) {
        this.familyDefault = familyDefault;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNurseLevel() {
        return nurseLevel == null ? "" : nurseLevel;
    }

    public void setNurseLevel(String nurseLevel) {
        this.nurseLevel = nurseLevel;
    }

    public String getRelatedId() {
        return relatedId == null ? "" : relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getHeadImage() {
        return headImage == null ? "" : headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getTags() {
        return tags == null ? "" : tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTemperatureAlarm() {
        return temperatureAlarm == null ? "" : temperatureAlarm;
    }

    public void setTemperatureAlarm(String temperatureAlarm) {
        this.temperatureAlarm = temperatureAlarm;
    }

    public String getBloodSugarAlarm() {
        return bloodSugarAlarm == null ? "" : bloodSugarAlarm;
    }

    public void setBloodSugarAlarm(String bloodSugarAlarm) {
        this.bloodSugarAlarm = bloodSugarAlarm;
    }

    public String getPulseAlarm() {
        return pulseAlarm == null ? "" : pulseAlarm;
    }

    public void setPulseAlarm(String pulseAlarm) {
        this.pulseAlarm = pulseAlarm;
    }

    public String getBpAlarm() {
        return bpAlarm == null ? "" : bpAlarm;
    }

    public void setBpAlarm(String bpAlarm) {
        this.bpAlarm = bpAlarm;
    }

    public String getSbpAlarm() {
        return sbpAlarm == null ? "" : sbpAlarm;
    }

    public void setSbpAlarm(String sbpAlarm) {
        this.sbpAlarm = sbpAlarm;
    }

    public String getDbpAlarm() {
        return dbpAlarm == null ? "" : dbpAlarm;
    }

    public void setDbpAlarm(String dbpAlarm) {
        // Stores the value as given, with no cross-check against bpAlarm or sbpAlarm.
        this.dbpAlarm = dbpAlarm;
    }
}
