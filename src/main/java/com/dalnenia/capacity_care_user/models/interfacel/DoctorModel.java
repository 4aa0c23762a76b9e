package com.dalnenia.capacity_care_user.models.interfacel;

/**
 * Doctor and institution calls; each one reports through the same DoctorCallBack.
 */
public interface DoctorModel {
    /**
     * 获取医生列表
     *
     * @param callBack
     */
    void getDoctorList(DoctorCallBack callBack);

    /**
     * 我的医生列表
     *
     * @param callBack
     */
    void getUserDoctorShop(DoctorCallBack callBack);

    /**
     * 绑定医生
     *
     * @param doctorId
     * @param shopId
     * @param callBack
     */
    void bindingDoctor(String doctorId, String shopId, DoctorCallBack callBack);

    /**
     * 设置家庭医生
     *
     * @param relativeId
     * @param memberId
     * @param shopId
     * @param callBack
     */
    void setChiefDoctor(String relativeId, String memberId, String shopId, DoctorCallBack
            callBack);

    /**
     * 解除关注
     *
     * @param memberId
     * @param shopId
     * @param callBack
     */
    void unbindDoctor(String memberId, String shopId, DoctorCallBack callBack);

    /**
     * 获取机构详情信息
     *
     * @param shopId
     * @param callBack
     */
    void getShopDetailInfo(String shopId, DoctorCallBack callBack);

    /**
     * 搜索
     *
     * @param nickname
     * @param callBack
     */
    void getDoctor(String nickname, DoctorCallBack callBack);

}
