/*
 * Answers whether the user currently has a bed in use, and reuses BindBedBean's nested detail type
 * for the binding.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * Response of GET_DEVICE_BY_MEMBERID: whether the user has a bed bound, and its detail.
 */
public class BindBedStatusBean {
    /**
     * Defaults to false when never set, which reads the same as "no bed in use".
     */
    private boolean bool_using;
    /**
     * May be null, for example when bool_using is false.
     */
    private BindBedBean.DataBean.NcsDeviceDetailBean ncs_device_detail;

    public boolean isBool_using() {
        return bool_using;
    }

    public void setBool_using(boolean bool_using) {
        this.bool_using = bool_using;
    }

    public BindBedBean.DataBean.NcsDeviceDetailBean getNcs_device_detail() {
        return ncs_device_detail;
    }

    public void setNcs_device_detail(BindBedBean.DataBean.NcsDeviceDetailBean ncs_device_detail) {
        this.ncs_device_detail = ncs_device_detail;
    }
}
