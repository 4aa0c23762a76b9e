/*
 * Holds one title and content pair as plain strings, with no logic beyond getters and setters;
 * both stay null until set.
 */
package com.dalnenia.capacity_care_user.domain.entity.health_entity;

/**
 * Title / content row of the cost query list.
 */
public class CostQueryEntity {
    private String title;
    private String content;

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
}
