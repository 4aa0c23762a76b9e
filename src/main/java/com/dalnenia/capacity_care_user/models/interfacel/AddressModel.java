/*
 * Address lookup contract whose single query reports through a BindingBedsBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

public interface AddressModel {
    //查询地址
    void searchAddress(int id, BindingBedsBack back);
}
