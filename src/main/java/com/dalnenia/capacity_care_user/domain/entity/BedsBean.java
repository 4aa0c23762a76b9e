/*
 * Holds one bed entry: patient id, patient name, a UUID, a binding flag and a user id, each read
 * and written through plain getters and setters. The class is Serializable, so it can be written
 * to and restored from a Java object stream.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.io.Serializable;

public class BedsBean implements Serializable {

    private String PATIENTID;
    private String PATIENTNAME;
    private String UUID;
    /**
     * Defaults to false until setBinding is called.
     */
    private boolean binding;
    private String userId;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }


    public String getPATIENTID() {
        return PATIENTID;
    }

    public void setPATIENTID(String PATIENTID) {
        this.PATIENTID = PATIENTID;
    }

    public String getPATIENTNAME() {
        return PATIENTNAME;
    }

    public void setPATIENTNAME(String PATIENTNAME) {
        this.PATIENTNAME = PATIENTNAME;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
