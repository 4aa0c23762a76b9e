/*
 * Pairs a numeric shop_id with a display name; PartShopBean uses this class as the element type of
 * its data list.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * Hospital or department (GET_SHOP_LIST_BY_TOWNID, PartShopBean.data).
 */
public class ShopDetailBean {
    /**
     * A primitive int, so an unset id reads 0 rather than null.
     */
    private int shop_id;
    private String shop_name;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
