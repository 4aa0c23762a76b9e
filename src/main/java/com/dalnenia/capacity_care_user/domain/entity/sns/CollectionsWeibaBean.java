/*
 * Serializable bean carrying a page of WeibaAllBean entries together with an int max_id value, set
 * and read through plain accessors.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

import java.io.Serializable;
import java.util.List;

public class CollectionsWeibaBean implements Serializable{
    /**
     * Primitive int, so an unset bean reports 0 rather than null.
     */
    private int max_id;

    public int getMax_id() {
        return max_id;
    }

    public void setMax_id(int max_id) {
        this.max_id = max_id;
    }

    public List<WeibaAllBean> getData() {
        return data;
    }

    public void setData(List<WeibaAllBean> data) {
        this.data = data;
    }

    private List<WeibaAllBean> data;
}
