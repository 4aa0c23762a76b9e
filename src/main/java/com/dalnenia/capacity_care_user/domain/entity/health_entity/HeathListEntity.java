/*
 * Holds one list entry as plain fields: a numeric id, a title, a summary and a creation time.
 */
package com.dalnenia.capacity_care_user.domain.entity.health_entity;

/**
 * Health education list item (ADVERT_URL), parsed with Gson: field names are the JSON keys.
 */
public class HeathListEntity {
    /**
     * A primitive int id, which reads 0 when absent.
     */
    private int id;
    private String title;
    private String summary;
    /**
     * A String, so sorting by it compares text unless it is parsed first.
     */
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
