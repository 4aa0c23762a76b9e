/*
 * Emergency-contact list, add, update and delete calls, all reporting through
 * EmergencyContactCallBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import okhttp3.FormBody;

public interface EmergencyContactModel {
    /**
     * The page number is passed as a string.
     */
    void getEmergencyContact(String id, String type, String pageNO,
                             EmergencyContactCallBack emergencyContactCallBack);

    /**
     * This overload carries the full contact record as separate strings.
     */
    void addEmergencyContact(String memberId, String typeId, String name, String address, String sex, String phone, String remark, String relation,
                             EmergencyContactCallBack emergencyContactCallBack);

    /**
     * This shorter overload sends only an id, a type id and a name.
     */
    void addEmergencyContact(String id, String typeId, String name,
                             EmergencyContactCallBack emergencyContactCallBack);

    /**
     * The caller builds the form fields in an OkHttp FormBody.Builder; the int id is passed
     * separately.
     */
    void updateEmergencyContact(FormBody.Builder params, int id,
                                EmergencyContactCallBack emergencyContactCallBack);

    void deleteEmergencyContact(String id,
                                EmergencyContactCallBack emergencyContactCallBack);

}
