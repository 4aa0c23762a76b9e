/*
 * Bed and device binding operations: shop lists, device lookups by member, location or cached
 * member id, and device-detail saves and edits passed as string maps. Every method returns void,
 * so results can only come back through the BindingBedsBack argument.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import java.util.Map;

public interface BindingBedsModel {

    //用memberId请求门店列表
    void getShopListByTownId(String memberId, BindingBedsBack bindingBedsBack);

    //查询绑定成功门店里，某一个门店，获取某个床位绑定的设备
    void getByUuid(String location, String deviceId, BindingBedsBack bindingBedsBack);

    //根据memberId查询设备绑定情况
    void getDeivceBindByMemberId(BindingBedsBack bindingBedsBack);


    //根据共同属性redis为系统设置的memberID获取设备绑定状况
    void getFromRedisByMemberId(String memberId, BindingBedsBack bindingBedsBack);

    /**
     * Takes a parent id and a name, and reports on the same callback as the other shop queries.
     */
    void getShopPageByParentId(String id, String name, BindingBedsBack bindingBedsBack);

    //编辑模型
    void updateDeviceDetail(Map<String, String> map, int id, BindingBedsBack bindingBedsBack);

    //新增模型
    void saveDeviceDetail(Map<String, String> map, BindingBedsBack bindingBedsBack);
}
