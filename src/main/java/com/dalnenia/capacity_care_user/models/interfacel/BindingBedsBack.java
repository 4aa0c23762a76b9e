/*
 * Callback type for bed-binding results; it declares no members itself.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import com.dalnenia.capacity_care_user.models.base.BaseModel;

public interface BindingBedsBack extends BaseModel {
}
