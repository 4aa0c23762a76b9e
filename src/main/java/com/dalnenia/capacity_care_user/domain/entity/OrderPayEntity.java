/*
 * Holds three payment-order strings (sn, trade_type and plugin_id) through getters and setters. It
 * is Serializable, so it can be written to and read back from a Java object stream.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.io.Serializable;

/**
 * No field is checked, so each stays null until its setter runs.
 */
public class OrderPayEntity implements Serializable {
    private String sn;
    private String trade_type;
    private String plugin_id;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getPlugin_id() {
        return plugin_id;
    }

    public void setPlugin_id(String plugin_id) {
        this.plugin_id = plugin_id;
    }
}
