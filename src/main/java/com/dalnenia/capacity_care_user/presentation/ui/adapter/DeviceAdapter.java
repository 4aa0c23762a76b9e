package com.dalnenia.capacity_care_user.presentation.ui.adapter;

/**
 * 设备列表适配器：我的设备页声明了它，但行由 IHealthAddDevicesPresenterImpl 的内部 Adapter 填写
 */
public class DeviceAdapter {
}
