/*
 * Callback type for family-member calls, empty beyond BaseModel.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import com.dalnenia.capacity_care_user.models.base.BaseModel;

public interface FamilyManagerBack extends BaseModel {
}
