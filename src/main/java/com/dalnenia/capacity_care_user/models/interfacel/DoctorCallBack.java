/*
 * Callback type for doctor requests, with no members of its own.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import com.dalnenia.capacity_care_user.models.base.BaseModel;

public interface DoctorCallBack extends BaseModel {
}
