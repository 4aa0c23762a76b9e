package com.dalnenia.capacity_care_user.domain.entity.my_doctor;

/**
 * Doctor message record (userdoctormessage/getlist).
 */
public class MessageEntity {
    public static class DataBean {
    }
}
