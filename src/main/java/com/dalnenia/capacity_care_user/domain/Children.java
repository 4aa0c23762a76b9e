package com.dalnenia.capacity_care_user.domain;

/**
 * Lowest level (town / street) of the region tree returned by GET_ADDRESS; element of
 * AddressBean.ChildrenBean.children.
 */
public class Children {
    /**
     * Boxed Integer, so an id missing from the response stays null instead of reading 0.
     */
    private Integer id;
    private String local_name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }
}
