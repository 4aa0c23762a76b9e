/*
 * Patient-detail contract that reuses seven FamilyManagerModel signatures with a
 * PatientsDetailBack, and adds a paged single list.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

public interface PatitentsDetailManagerModel {
    /**
     * Here the page number is an int, not a string.
     */
    void getSingleList(String id, String typeId, int pageNO, PatientsDetailBack back);
    void getRelativeMemberByMobile(String mobile, PatientsDetailBack back);
    //获取预加入长辈信息list
    void getWaitPassList(PatientsDetailBack back);
    void setPassed(int memberId, int passed, PatientsDetailBack back);
    void sendDownAPPSms(String phone, String content, PatientsDetailBack back);
    /**
     * The final modifier on the parameter does not bind implementations.
     */
    void addFamily(String mobile, final int memberId, PatientsDetailBack back);
    void deleteFamily(String mobile, PatientsDetailBack back);
    void careMemberRelation2(int id, int relation, PatientsDetailBack back);

}
