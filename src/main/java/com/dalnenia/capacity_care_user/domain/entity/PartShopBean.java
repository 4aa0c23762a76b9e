/*
 * Wraps a list of ShopDetailBean entries under data. The list stays null until setData is called,
 * so check it before iterating.
 */
package com.dalnenia.capacity_care_user.domain.entity;

import java.util.List;

/**
 * Departments of a hospital (GET_SHOP_PAGE_BY_PARENT_ID).
 */
public class PartShopBean {
    private List<ShopDetailBean> data;

    public List<ShopDetailBean> getData() {
        return data;
    }

    public void setData(List<ShopDetailBean> data) {
        this.data = data;
    }
}
