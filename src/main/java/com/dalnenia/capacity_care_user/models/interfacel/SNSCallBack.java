/*
 * Callback type for social-feed calls, declaring no members.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import com.dalnenia.capacity_care_user.models.base.BaseModel;

public interface SNSCallBack extends BaseModel {
}
