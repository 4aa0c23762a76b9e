/*
 * Empty callback type that adds nothing beyond what BaseModel declares.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import com.dalnenia.capacity_care_user.models.base.BaseModel;

public interface AddressBack extends BaseModel {
}
