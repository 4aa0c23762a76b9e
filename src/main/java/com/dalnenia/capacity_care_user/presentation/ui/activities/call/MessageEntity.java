/*
 * Carries one chat message between the network layer and the chat rows as a serializable bean.
 * Most String getters substitute "-" for a null field, so readers compare against "-" instead of
 * null. getContent instead returns the raw value, which the view holders test for null or empty.
 * Send state and the self-sent flag are ints that read 0 until set, and no serialVersionUID is
 * declared, so changing the members changes the serialized form's identity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import java.io.Serializable;

public class MessageEntity implements Serializable {

    private String MachineID;
    private String PatientID;
    private String PatientName;
    private String HosManInfo;
    private String DeviceType;
    private String DeviceUUID;
    private String DeviceID;
    private String Content;
    private String FileOriginalName;
    private String FilePath;
    private String FileStoreName;
    private String MessageTime;
    private int isSendBySelf;
    private int SendState;

    public String getDeviceUUID() {
        return DeviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        DeviceUUID = deviceUUID;
    }

    /**
     * Returns the stored state unchanged; 0 means setSendState was never called and lies outside
     * the 3 to 5 range that the send row handles.
     */
    public int getSendState() {
        if (SendState == 0) {
            return 0;
        }
        return SendState;
    }

    public void setSendState(int sendstatus) {
        this.SendState = sendstatus;
    }

    /**
     * A stored literal "-" and a null path read back the same, so the view holders cannot tell
     * them apart when choosing the voice layout.
     */
    public String getFilePath() {
        if (FilePath == null) {
            return "-";
        }
        return FilePath;
    }

    public void setFilePath(String filePath) {
        this.FilePath = filePath;
    }

    /**
     * Returns the stored int as is, 0 when unset.
     */
    public int isSendBySelf() {
        if (isSendBySelf == 0) {
            return 0;
        }
        return isSendBySelf;
    }

    public void setSendBySelf(int sendBySelf) {
        this.isSendBySelf = sendBySelf;
    }

    public String getMachineID() {
        if (MachineID == null) {
            return "-";
        }
        return MachineID;
    }

    public void setMachineID(String machineID) {
        this.MachineID = machineID;
    }

    public String getHosManInfo() {
        if (HosManInfo == null) {
            return "-";
        }
        return HosManInfo;
    }

    public void setHosManInfo(String hosManInfo) {
        this.HosManInfo = hosManInfo;
    }

    public String getDeviceType() {
        if (DeviceType == null) {
            return "-";
        }
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        this.DeviceType = deviceType;
    }

    public String getDeviceID() {
        if (DeviceID == null) {
            return "-";
        }
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        this.DeviceID = deviceID;
    }

    public String getPatientID() {
        if (PatientID == null) {
            return "-";
        }
        return PatientID;
    }

    public void setPatientID(String patientID) {
        this.PatientID = patientID;
    }

    public String getPatientName() {
        if (PatientName == null) {
            return "-";
        }
        return PatientName;
    }

    public void setPatientName(String patientName) {
        this.PatientName = patientName;
    }

    public String getFileOriginalName() {
        if (FileOriginalName == null) {
            return "-";
        }
        return FileOriginalName;
    }

    public void setFileOriginalName(String fileOriginalName) {
        this.FileOriginalName = fileOriginalName;
    }

    public String getFileStoreName() {
        if (FileStoreName == null) {
            return "-";
        }
        return FileStoreName;
    }

    public void setFileStoreName(String fileStoreName) {
        FileStoreName = fileStoreName;
    }

    public String getMessageTime() {
        if (MessageTime == null) {
            return "-";
        }
        return MessageTime;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    /**
     * No "-" substitution here: a null or empty result is what makes the view holders treat the
     * message as voice.
     */
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
