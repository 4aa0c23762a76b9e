package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * 扫一扫：二维码扫描页，结果以 result_type（1 成功，2 失败）和 result_string 返回
 */
public class SecondActivity extends CaptureActivity {
}
