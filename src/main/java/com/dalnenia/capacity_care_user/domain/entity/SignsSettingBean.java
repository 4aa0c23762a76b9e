/*
 * Holds a single min and max pair for one alarm setting. Nothing checks that min_value does not
 * exceed max_value, and both read 0.0 when unset.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * One alarm setting range (GET_CARE_VITAL_SIGNS_SETTING2 + id).
 */
public class SignsSettingBean {
    private double min_value;
    private double max_value;

    public double getMin_value() {
        return min_value;
    }

    public void setMin_value(double min_value) {
        this.min_value = min_value;
    }

    public double getMax_value() {
        return max_value;
    }

    public void setMax_value(double max_value) {
        this.max_value = max_value;
    }
}
