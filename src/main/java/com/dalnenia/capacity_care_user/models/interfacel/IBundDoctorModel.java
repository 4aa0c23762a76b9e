/*
 * Interface with no methods.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

/**
 * No methods are declared yet, so implementing it adds no obligations.
 */
public interface IBundDoctorModel {
}
