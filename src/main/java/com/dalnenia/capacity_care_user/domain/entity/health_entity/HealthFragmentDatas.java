/*
 * Holds one set of health readings for a user and device, covering blood pressure, pulse,
 * temperature, blood sugar, oxygen, exercise totals, a memo and seven alarm strings, all kept as
 * text. Setters store whatever they receive, including null, and every getter turns null into an
 * empty string, so a reader never gets null back from this object. No logic links the fields: the
 * alarms are not derived from the readings, and no value is checked or converted.
 */
package com.dalnenia.capacity_care_user.domain.entity.health_entity;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field starts
 * null until its setter runs. The class does not implement Serializable, unlike PatientEntity.
 */
public class HealthFragmentDatas {

    private String stationName;//站点名称
    private String userId;//用户ID
    private String userName;//用户名称
    private String deviceId;//设备ID
    private String imei;//IMEI
    private String logTime;//日志时间
    /**
     * Pressure readings are Strings, so comparing sbp with dbp or testing a threshold needs
     * parsing first. An unset value arrives as "", which would fail a numeric parse.
     */
    private String dbp ;//低压
    private String sbp ;//高压
    private String pulse;//脉率
    private String temperature;//体温
    private String bloodSugar;//血糖
    private String ox;//血氧
    private String sportStep;//运动步数
    private String sportDistance;//运动距离
    private String sportCalorie;//运动卡路里
    private String sportTime;//运动时间
    private String memo ;//备注
    /**
     * bpAlarm sits beside separate sbpAlarm and dbpAlarm fields. All three are set independently,
     * and none is computed from the others or from the readings.
     */
    private String bpAlarm ;//血压警报
    private String sbpAlarm ;//高压警报
    private String dbpAlarm ;//低压警报
    private String pulseAlarm;//心率警报
    private String temperatureAlarm;//体温警报
    private String bloodSugarAlarm;//血糖警报
    private String oxAlarm;//血氧警报

    public String getStationName() {
        // Before setStationName is called this returns "". After setStationName("A") it returns
        // "A", and after setStationName(null) it returns "" again, so "" cannot tell an empty
        // value from an unset one.
        return stationName == null ? "" : stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLogTime() {
        // The log time is returned as stored text; nothing here turns it into a date or checks its
        // format.
        return logTime == null ? "" : logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getDbp() {
        return dbp == null ? "" : dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getSbp() {
        return sbp == null ? "" : sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public String getPulse() {
        return pulse == null ? "" : pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getTemperature() {
        return temperature == null ? "" : temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getBloodSugar() {
        return bloodSugar == null ? "" : bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public String getOx() {
        return ox == null ? "" : ox;
    }

    public void setOx(String ox) {
        this.ox = ox;
    }

    public String getSportStep() {
        return sportStep == null ? "" : sportStep;
    }

    public void setSportStep(String sportStep) {
        this.sportStep = sportStep;
    }

    public String getSportDistance() {
        return sportDistance == null ? "" : sportDistance;
    }

    public void setSportDistance(String sportDistance) {
        this.sportDistance = sportDistance;
    }

    public String getSportCalorie() {
        return sportCalorie == null ? "" : sportCalorie;
    }

    public void setSportCalorie(String sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    public String getSportTime() {
        return sportTime == null ? "" : sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getMemo() {
        // Free text. Like every other getter here, it never returns null.
        return memo == null ? "" : memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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
        this.dbpAlarm = dbpAlarm;
    }

    public String getPulseAlarm() {
        return pulseAlarm == null ? "" : pulseAlarm;
    }

    public void setPulseAlarm(String pulseAlarm) {
        this.pulseAlarm = pulseAlarm;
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

    public String getOxAlarm() {
        // oxAlarm has no counterpart in CareUserBean, which carries the other six alarm fields
        // under the same names.
        return oxAlarm == null ? "" : oxAlarm;
    }

    public void setOxAlarm(String oxAlarm) {
        this.oxAlarm = oxAlarm;
    }
}
