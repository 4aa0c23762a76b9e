/*
 * Collects the display data for one vital-sign card. Every value and limit is held as a String, so
 * callers must parse datas, minData and maxData before comparing a reading with its range. The
 * class has no logic beyond plain accessors.
 */
package com.dalnenia.capacity_care_user.domain.entity.health_entity;

/**
 * One vital-sign card of the health page: latest value(s) and normal range(s).
 * datas / minData / maxData hold the main reading, dataTwo / minData2 / maxData2 the second
 * one (blood pressure).
 */
public class HealthBodyTitleEntity {
    private String title;
    private String titleType;
    private String unit;
    private String note;
    /**
     * imgOne is the only numeric field, and it reads 0 when never set.
     */
    private int imgOne;
    /**
     * groupId is a String, matching SignsDataSettingBean.DataBean.group_id rather than the int
     * group_id used by the log beans.
     */
    private String groupId;
    private String datas;
    /**
     * dataTwo, minData2 and maxData2 stay null unless they are set. A card with only one reading
     * can leave them null, so check them before use.
     */
    private String dataTwo;
    /**
     * Because the limits are strings, comparing them as text gives wrong results: for minData "90"
     * and maxData "140", "90" sorts after "140". Convert them to numbers first.
     */
    private String minData;
    private String maxData;
    private String minData2;
    private String maxData2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getImgOne() {
        return imgOne;
    }

    public void setImgOne(int imgOne) {
        this.imgOne = imgOne;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public String getDataTwo() {
        return dataTwo;
    }

    public void setDataTwo(String dataTwo) {
        this.dataTwo = dataTwo;
    }

    public String getMinData() {
        return minData;
    }

    public void setMinData(String minData) {
        this.minData = minData;
    }

    public String getMaxData() {
        return maxData;
    }

    public void setMaxData(String maxData) {
        this.maxData = maxData;
    }

    public String getMinData2() {
        return minData2;
    }

    public void setMinData2(String minData2) {
        this.minData2 = minData2;
    }

    public String getMaxData2() {
        return maxData2;
    }

    public void setMaxData2(String maxData2) {
        this.maxData2 = maxData2;
    }
}
