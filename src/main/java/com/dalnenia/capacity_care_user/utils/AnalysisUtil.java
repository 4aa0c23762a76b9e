/*
 * Thin wrapper over fastjson that reads one top-level field as text.
 */
package com.dalnenia.capacity_care_user.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 取 JSON 顶层字段的字符串值；解析失败或没有该字段时返回 ""
 */
public class AnalysisUtil {

    public static String GetStringData(String json, String key) {
        try {
            JSONObject object = JSON.parseObject(json);
            // getString turns non-string values into text, so the number 12 becomes "12". Any
            // parse error, including input that is not an object, ends in the catch.
            String value = object == null ? null : object.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
