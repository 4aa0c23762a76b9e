/*
 * Family-group operations that look up members by mobile, approve pending members, send SMS, add
 * or delete members and set relations, all reporting through FamilyManagerBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

public interface FamilyManagerModel {
    //家庭成员
    /*
    1、获取我的群组（家庭成员List）
    2、添加成员
    3、删除成员
     */
    //获取我的群组
    void getRelativeMemberByMobile(String mobile, FamilyManagerBack back);
    //获取预加入长辈信息list
    void getWaitPassList(FamilyManagerBack back);
    /**
     * The approval state is passed as an int flag, not a boolean.
     */
    void setPassed(int memberId, int passed, FamilyManagerBack back);
    void sendDownAPPSms(String phone, String content, FamilyManagerBack back);
    /**
     * The final modifier on the parameter does not bind implementations.
     */
    void addFamily(String mobile, final int memberId, FamilyManagerBack back);
    void deleteFamily(String mobile, FamilyManagerBack back);
    void careMemberRelation(String id, String relationId, FamilyManagerBack back);
    /**
     * Same purpose as careMemberRelation, but the ids are ints rather than strings.
     */
    void careMemberRelation2(int id, int relation, FamilyManagerBack back);
}
