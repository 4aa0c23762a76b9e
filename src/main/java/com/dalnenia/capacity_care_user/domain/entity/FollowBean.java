/*
 * Declares an empty entity type with no fields, accessors or behavior.
 */
package com.dalnenia.capacity_care_user.domain.entity;

public class FollowBean {
}
