/*
 * Message contract that lists messages by page and posts text or voice entries. File uploads are
 * separate calls.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import java.io.File;

public interface LeaveWordModel {

    /**
     * The page number is passed as a string.
     */
    void getLeaveWord(String id, String typeId, String pageNO, LeaveWordCallBack leaveWordCallBack);

    /**
     * Every message field is a separate string, including the sound length and a file URL.
     */
    void addLeaveWord(String id, String title,String from, String to, String content,String typeId,String type1, String type2, String soundLength, String fileUrl, LeaveWordCallBack leaveWordCallBack);

    /**
     * Uploads a file tagged with a type id and an id.
     */
    void uploadLeaveWord(File file, String typeId, String id, LeaveWordCallBack leaveWordCallBack);

    /**
     * Uploads a voice file together with its sound length string.
     */
    void uploadVoice(File file, String id, String soundLength, LeaveWordCallBack leaveWordCallBack);

}
