/*
 * Builds a list of evaluation items sized to the "evaluation" array of a JSON object. A null
 * object or a missing array leaves the list empty.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.message;

import com.dalnenia.capacity_care_user.domain.entity.SealCSEvaluateItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 人工客服评价信息：融云客服评价回调给出的 JSON 中的评价项
 */
public class SealCSEvaluateInfo {

    private final List<SealCSEvaluateItem> sealCSEvaluateInfoList = new ArrayList<>();

    public SealCSEvaluateInfo(JSONObject jsonObject) {
        JSONArray array = jsonObject == null ? null : jsonObject.optJSONArray("evaluation");
        if (array != null) {
            // Adds one new, empty SealCSEvaluateItem for each array element, so three elements
            // give three items; the contents of the elements are not read.
            for (int i = 0; i < array.length(); i++) {
                sealCSEvaluateInfoList.add(new SealCSEvaluateItem());
            }
        }
    }

    /**
     * Returns the internal list itself, so any change a caller makes shows here.
     */
    public List<SealCSEvaluateItem> getSealCSEvaluateInfoList() {
        return sealCSEvaluateInfoList;
    }
}
