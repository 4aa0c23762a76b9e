/*
 * Serializable data holder with a success flag, a message and two file-name strings, reached
 * through plain getters and setters.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import java.io.Serializable;

public class VoiceEntity implements Serializable {
    private boolean bSuccess;
    private String Message;
    private String FileOriginalName;
    private String FileStoreName;

    public void setBSuccess(boolean bSuccess) {
        this.bSuccess = bSuccess;
    }
    public boolean getBSuccess() {
        return this.bSuccess;
    }
    public void setMessage(String Message) {
        this.Message = Message;
    }
    public String getMessage() {
        return this.Message;
    }
    public void setFileOriginalName(String FileOriginalName) {
        this.FileOriginalName = FileOriginalName;
    }
    public String getFileOriginalName() {
        // Returns "-" instead of null so callers can display the value directly; getFileStoreName
        // treats the stored name the same way.
        return this.FileOriginalName == null ? "-" : this.FileOriginalName;
    }
    public void setFileStoreName(String FileStoreName) {
        this.FileStoreName = FileStoreName;
    }
    public String getFileStoreName() {
        return this.FileStoreName == null ? "-" : this.FileStoreName;
    }
}
