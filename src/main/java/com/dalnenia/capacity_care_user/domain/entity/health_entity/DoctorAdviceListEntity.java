/*
 * Holds one advice entry as plain strings (title, content, face and publish time), with no parsing
 * or checks.
 */
package com.dalnenia.capacity_care_user.domain.entity.health_entity;

/**
 * Doctor advice list item (ADVICE_URL), parsed with Gson: field names are the JSON keys.
 */
public class DoctorAdviceListEntity {
    private String title;
    private String content;
    private String face;
    /**
     * Kept as a String, so any sorting or formatting by date must parse it first.
     */
    private String publish_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
}
