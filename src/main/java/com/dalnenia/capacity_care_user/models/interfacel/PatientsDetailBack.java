/*
 * Callback type for patient-detail calls; it declares nothing.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import com.dalnenia.capacity_care_user.models.base.BaseModel;

public interface PatientsDetailBack extends BaseModel {
}
