/*
 * Shared callback type for login calls, inheriting only from BaseModel.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import com.dalnenia.capacity_care_user.models.base.BaseModel;

public interface BaseCallBack extends BaseModel{
}
