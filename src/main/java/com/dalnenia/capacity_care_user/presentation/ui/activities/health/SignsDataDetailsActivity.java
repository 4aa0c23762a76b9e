/*
 * Shows one day of a single-value vital sign for one member: the first record's value and time,
 * the normal range from the alarm setting that record used, and the day's values as a line over a
 * 24-hour axis. init fills groupsList from the intent and takes the member and group ids from its
 * first record. Those ids stay fixed. Each date chosen in the picker replaces groupsList with that
 * day's records from HealthAlarmModelImpl and redraws through initView. The range labels are
 * filled by a separate asynchronous request that initView starts.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.SignsLogAllBean;
import com.dalnenia.capacity_care_user.domain.entity.SignsSettingBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.DateUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单值体征（血糖、脉搏、体温、血氧）某一天的数据：当天第一条、折线图、正常范围，可选择其他日期。
 * 血压见 BloodPressureDataActivity。extras：unit、title、groupsMapList（SignsLogAllBean.DataBean 列表，不能为空）
 */
public class SignsDataDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView titlebarTitle;
    private TextView tvData;
    private TextView tvDateNow;
    private TextView tvDateSearch;
    private TextView tvMin;
    private TextView tvNomal;
    private TextView tvMax;
    private LineChart lineChart;

    private String unit;
    /**
     * Replaced as a whole on every date query; initView always draws from its current contents.
     */
    private List<SignsLogAllBean.DataBean> groupsList = new ArrayList<>();
    /**
     * Taken once from the intent's first record and reused for every later date query.
     */
    private int memberId;
    private int groupId;
    private TimePickerView pvTime;

    @Override
    protected int initContentView() {
        return R.layout.activity_signs_data_details;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        titlebarTitle = (TextView) findViewById(R.id.titlebar_title);
        tvData = (TextView) findViewById(R.id.tv_data);
        tvDateNow = (TextView) findViewById(R.id.tv_date_now);
        tvDateSearch = (TextView) findViewById(R.id.tv_date_search);
        tvMin = (TextView) findViewById(R.id.tv_min);
        tvNomal = (TextView) findViewById(R.id.tv_nomal);
        tvMax = (TextView) findViewById(R.id.tv_max);
        lineChart = (LineChart) findViewById(R.id.line_chart);
        findViewById(R.id.titlebar_left).setOnClickListener(this);
        tvDateSearch.setOnClickListener(this);

        unit = getIntent().getStringExtra("unit");
        titlebarTitle.setText(getIntent().getStringExtra("title"));
        // The unchecked cast is not verified at runtime; a wrong element type only fails when the
        // elements are read.
        groupsList.addAll((List<SignsLogAllBean.DataBean>) getIntent().getSerializableExtra("groupsMapList"));
        memberId = groupsList.get(0).getMember_id();
        groupId = groupsList.get(0).getGroup_id();
        // The search label names the day being shown, taken from the first record passed in.
        tvDateSearch.setText(DateUtils.stampToDate(groupsList.get(0).getLog_time(), "yyyy年MM月dd日"));
        initView();
        initPicker();
    }

    /**
     * 用 groupsList 显示当天第一条、正常范围和折线图；列表为空时清空图表
     */
    private void initView() {
        if (groupsList.size() > 0) {
            SignsLogAllBean.DataBean first = groupsList.get(0);
            // Goes through BigDecimal for the text: String.valueOf(98.0) is "98.0",
            // stripTrailingZeros turns it into 98, and toPlainString keeps 100.0 as "100" instead
            // of "1E+2".
            tvData.setText(new BigDecimal(String.valueOf(first.getVs_value())).stripTrailingZeros().toPlainString() + unit);
            tvDateNow.setText(DateUtils.stampToDate(first.getLog_time(), "yyyy年MM月dd日 HH时mm"));
            // Only a non-empty day starts a range request, so an empty day leaves the range labels
            // from the previous day.
            searchSetting(first.getSetting_id());
        } else {
            tvData.setText("");
            tvDateNow.setText("");
        }
        List<Entry> entries = new ArrayList<>();
        for (SignsLogAllBean.DataBean bean : groupsList) {
            // The record's time of day, split into hour and minute strings.
            String[] time = DateUtils.stampToDate(bean.getLog_time(), "HH:mm").split(":");
            // 横轴一格为两小时，与 xValues() 的 12 个标签对应
            float x = Integer.parseInt(time[0]) / 2f + Float.parseFloat(time[1]) / 120;
            // With the formula above, 13:30 becomes 6.5 + 30/120 = 6.75, a quarter of the way from
            // the 12:00 label (index 6) to the 14:00 label (index 7); 23:59 gives about 11.99.
            entries.add(new Entry(x, (float) bean.getVs_value()));
        }
        // Entries are sorted by x because records may come in any time order and a line data set
        // expects ascending x.
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry o1, Entry o2) {
                return Float.compare(o1.getX(), o2.getX());
            }
        });
        LineDataSet dataSet = new LineDataSet(entries, unit);
        dataSet.setColor(Color.parseColor("#55c7fe"));
        dataSet.setCircleColor(Color.parseColor("#55c7fe"));
        dataSet.setLineWidth(1f);
        lineChart.getAxisRight().setEnabled(false);
        // Both axes start at 0, so the y scale always includes zero and the x range begins at
        // 00:00.
        lineChart.getAxisLeft().setAxisMinimum(0f);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 with the index formatter gives one label per whole x value, which is every
        // two hours.
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues()));
        lineChart.setScaleEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText("暂无数据");
        // The data is replaced on every call, so a new day's chart never mixes in the previous
        // day's points.
        lineChart.setData(new LineData(dataSet));
        lineChart.invalidate();
    }

    /**
     * 正常范围：该条记录所用的告警设置
     */
    private void searchSetting(int settingId) {
        // The callback parses the reply with fastjson into SignsSettingBean; an empty reply or an
        // error leaves the three labels unchanged.
        new HealthAlarmModelImpl().getSignsSetting("" + settingId, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                String result = (String) response;
                if (StringUtils.notEmpty(result)) {
                    SignsSettingBean settingBean = JSON.parseObject(result, SignsSettingBean.class);
                    if (settingBean != null) {
                        // Below the minimum, from minimum to maximum, above the maximum: a minimum
                        // of 3.9 and a maximum of 6.1 give "<3.9", "3.9-6.1" and ">6.1".
                        tvMin.setText("<" + settingBean.getMin_value());
                        tvNomal.setText(settingBean.getMin_value() + "-" + settingBean.getMax_value());
                        tvMax.setText(">" + settingBean.getMax_value());
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * 选择日期后查询该成员这一天的记录
     */
    private void initPicker() {
        // Built once and reused on every tap of the date label; setType shows only the year, month
        // and day columns.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDateSearch.setText(DateUtils.formatDateToString(date, "yyyy年MM月dd日"));
                // Day start and end in epoch seconds, since getTime is in milliseconds. They form
                // an inclusive create_time range: gte the start, lte the end, added to the same
                // map as conditions 0 and 1.
                long startTime = DateUtils.getDayStartTime(date).getTime() / 1000;
                long endTime = DateUtils.getDayEndTime(date).getTime() / 1000;
                Map<String, String> map = new HashMap<>();
                map = StringUtils.getPageParam(map, 0, "create_time", "" + startTime, "gte", "number");
                map = StringUtils.getPageParam(map, 1, "create_time", "" + endTime, "lte", "number");
                // groupId and memberId come from the records passed in at start, so every chosen
                // date shows the same member's same sign group.
                new HealthAlarmModelImpl().getCareVitalSignsLog("" + groupId, "" + memberId, "1", "10000", map, new HealthAlarmCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String result = (String) response;
                        // An empty reply changes nothing. Any other reply clears the list first,
                        // so a reply without data redraws an empty day and shows the toast.
                        if (StringUtils.notEmpty(result)) {
                            SignsLogAllBean bean = JSON.parseObject(result, SignsLogAllBean.class);
                            groupsList.clear();
                            if (bean != null && bean.getData() != null) {
                                groupsList.addAll(bean.getData());
                            }
                            initView();
                            if (groupsList.isEmpty()) {
                                ToastUtil.showToast(SignsDataDetailsActivity.this, "当天暂无体征数据记录");
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    /**
     * 横轴标签 00:00、02:00 … 22:00
     */
    private static String[] xValues() {
        // Twelve labels at two-hour steps, indices 0 to 11, matching x = hour / 2.
        String[] values = new String[12];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format("%02d:00", i * 2);
        }
        return values;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_date_search:
                pvTime.show();
                break;
        }
    }
}
