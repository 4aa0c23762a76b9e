/*
 * Lists the current user's doctor advice. init first gives the RecyclerView an empty adapter. It
 * then asks IDoctorAdviceModelImpl for the list; the callback parses the "data" array of the JSON
 * text into DoctorAdviceBean.DataBean items and replaces the adapter's data. tvEmpty shows
 * whenever the result has no items or the request fails.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.DoctorAdviceBean;
import com.dalnenia.capacity_care_user.models.impl.mainpagemodel.IDoctorAdviceModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.IDoctorAdviceCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.DoctorAdvice2Adapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医嘱查询：当前用户的医嘱列表（第一页）
 */
public class DoctorAdviceActivity extends BaseActivity {

    private DoctorAdvice2Adapter adapter;
    private TextView tvEmpty;

    @Override
    protected int initContentView() {
        return R.layout.activity_doctor_advice;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("医嘱查询");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starting with an empty list gives the RecyclerView an adapter before any response
        // arrives.
        adapter = new DoctorAdvice2Adapter(R.layout.item_doctor_advice2, new ArrayList<DoctorAdviceBean.DataBean>());
        recyclerView.setAdapter(adapter);
        // The arguments are passed as strings. Only this one request is made; nothing here loads
        // further pages.
        new IDoctorAdviceModelImpl().getDoctorAdviceNoId("1", "20", new IDoctorAdviceCallBack() {
            @Override
            public void onResponse(Object response) {
                // The empty default covers both an empty response string and a response without
                // "data", so both end with tvEmpty shown.
                List<DoctorAdviceBean.DataBean> list = new ArrayList<>();
                // The cast requires the model to deliver a String; any other type throws
                // ClassCastException here.
                String result = (String) response;
                if (StringUtils.notEmpty(result)) {
                    // parseObject expects JSON object text; a string that is not a JSON object
                    // makes fastjson throw here.
                    JSONArray data = JSON.parseObject(result).getJSONArray("data");
                    if (data != null) {
                        list = data.toJavaList(DoctorAdviceBean.DataBean.class);
                    }
                }
                adapter.setNewData(list);
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Object error) {
                // The adapter keeps what it showed before, which is empty on this first load.
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
}
