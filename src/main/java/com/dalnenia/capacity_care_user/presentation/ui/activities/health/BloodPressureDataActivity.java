/*
 * Shows one member's blood pressure readings for a day: the first systolic/diastolic pair in the
 * list, its time, the normal ranges fetched from the server, and two line charts over a 24-hour
 * axis. init takes the readings passed in the intent. initView then splits them by parameter name
 * into the two series, fills the text views, starts the range lookup and draws both charts.
 * Picking a date in the time picker queries that day's readings and runs initView again on the
 * refilled list. showFlag is shared between the chained setting requests so that each response
 * fills the right row.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.SignsLogAllBean;
import com.dalnenia.capacity_care_user.domain.entity.SignsSettingBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.DateUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodPressureDataActivity extends BaseActivity {
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.line_chart)
    LineChart lineChart1;
    @Bind(R.id.line_chart2)
    LineChart lineChart2;

    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.tv_date_now)
    TextView tvDateNow;
    @Bind(R.id.tv_date_search)
    TextView tvDateSearch;

    @Bind(R.id.tv_ssy_min)
    TextView tvSsyMin;
    @Bind(R.id.tv_ssy_nomal)
    TextView tvSsyNomal;
    @Bind(R.id.tv_ssy_max)
    TextView tvSsyMax;

    @Bind(R.id.tv_szy_min)
    TextView tvSzyMin;
    @Bind(R.id.tv_szy_nomal)
    TextView tvSzyNomal;
    @Bind(R.id.tv_szy_max)
    TextView tvSzyMax;

    /**
     * Holds the readings being shown; a date search clears and refills this same list before
     * passing it back to initView.
     */
    List<SignsLogAllBean.DataBean> groupsList = new ArrayList<>();
    /**
     * Systolic (收缩压) and diastolic (舒张压) readings split out of groupsList by initView, which
     * clears both lists before each refill.
     */
    List<SignsLogAllBean.DataBean> ssyList = new ArrayList<>();
    List<SignsLogAllBean.DataBean> szyList = new ArrayList<>();

    /**
     * Set once in init from the first reading and reused by every date search, so a search never
     * changes whose data is queried.
     */
    int meberId;//用户id
    int groupId;
    TimePickerView pvTime1;//时间选择器
    // 1: 正在查询收缩压设置, 2: 正在查询舒张压设置
    private int showFlag;

    @Override
    protected int initContentView() {
        return R.layout.activity_blood_pressure_data;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void init() {
        titlebarTitle.setText("血压数据");
        // The extra must be a non-empty list, because the member and group ids are read from its
        // first element.
        groupsList = (List) getIntent().getSerializableExtra("groupsMapList");
        meberId = groupsList.get(0).getMember_id();
        groupId = groupsList.get(0).getGroup_id();
        initView(groupsList);
        initPicker();
    }

    /**
     * 初始化视图
     */
    private void initView(List<SignsLogAllBean.DataBean> groupsList) {
        // Clearing matters because initView runs again after each date search; without it the new
        // day's points would be added to the old ones.
        ssyList.clear();
        szyList.clear();
        if (groupsList != null && groupsList.size() > 0) {
            for (int i = 0; i < groupsList.size(); i++) {
                if ("收缩压".equals(groupsList.get(i).getParam_name())) {
                    ssyList.add(groupsList.get(i));
                }
                if ("舒张压".equals(groupsList.get(i).getParam_name())) {
                    szyList.add(groupsList.get(i));
                }
            }
            int settingId = 0;
            // With no systolic readings, only the charts are updated, so the text views and ranges
            // keep their earlier values.
            if (ssyList != null && ssyList.size() > 0) {
                //有数据
                settingId = ssyList.get(0).getSetting_id();
                if (szyList != null && szyList.size() > 0) {
                    // The first systolic and diastolic values are shown as one reading, e.g. 120
                    // and 80 give "120/80"; without a diastolic value only the systolic number is
                    // shown.
                    tvData.setText(ssyList.get(0).getVs_value() + "/" + szyList.get(0).getVs_value());

                } else {
                    tvData.setText("" + ssyList.get(0).getVs_value());
                }

                //当前日期
                if (ssyList.get(0).getLog_time() > 9999999999L) {
                    // A time above 9999999999 has more than ten digits and is treated as
                    // milliseconds, so a 13-digit stamp is divided by 1000 before formatting;
                    // shorter values are already seconds.
                    tvDateNow.setText(DateUtils.stampToDate(ssyList.get(0).getLog_time() / 1000, "yyyy年MM月dd日 HH时mm"));
                } else {
                    tvDateNow.setText(DateUtils.stampToDate(ssyList.get(0).getLog_time(), "yyyy年MM月dd日 HH时mm"));
                }
                // The search label uses the first reading of the whole list, not the first
                // systolic one, and shows only the date.
                if (groupsList.get(0).getLog_time() > 9999999999L) {
                    tvDateSearch.setText(DateUtils.stampToDate(groupsList.get(0).getLog_time() / 1000, "yyyy年MM月dd日"));
                } else {
                    tvDateSearch.setText(DateUtils.stampToDate(groupsList.get(0).getLog_time(), "yyyy年MM月dd日"));
                }
                // The flag is set before the request so that the callback fills the systolic row
                // and then chains the diastolic lookup.
                showFlag = 1;
                searchalarmsetting(settingId);
            }
        }
        // Both charts are redrawn even when a list is empty, so a day without readings clears the
        // old lines.
        List<Entry> entries1 = initData(ssyList);
        initChart(entries1, lineChart1);
        List<Entry> entries2 = initData(szyList);
        initChart(entries2, lineChart2);
    }

    /**
     * Fetches one parameter's alarm setting by id and writes its min and max as below, normal and
     * above labels, e.g. min 90 and max 140 give "<90", "90-140", ">140".
     */
    private void searchalarmsetting(final int settingId) {
        HealthAlarmModelImpl healthAlarmModel = new HealthAlarmModelImpl();
        healthAlarmModel.getSignsSetting("" + settingId, new HealthAlarmCallBack() {

            @Override
            public void onResponse(Object response) {
                String reultstr = (String) response;
                SignsSettingBean settingBean = null;
                // An empty response leaves settingBean null, so nothing is updated and the chain
                // stops before the diastolic lookup.
                if (StringUtils.notEmpty(reultstr)) {
                    settingBean = JSON.parseObject(reultstr, SignsSettingBean.class);
                }
                if (settingBean != null) {
                    if (showFlag == 1) {
                        tvSsyMin.setText("<" + settingBean.getMin_value());
                        tvSsyNomal.setText(settingBean.getMin_value() + "-" + settingBean.getMax_value());
                        tvSsyMax.setText(">" + settingBean.getMax_value());
                        // Advancing the flag before the recursive call makes the next response
                        // fill the diastolic row; that request is only sent from here, after the
                        // systolic one has returned.
                        showFlag = 2;
                        if (szyList.size() > 0) {
                            searchalarmsetting(szyList.get(0).getSetting_id());
                        }
                    } else if (showFlag == 2) {
                        tvSzyMin.setText("<" + settingBean.getMin_value());
                        tvSzyNomal.setText(settingBean.getMin_value() + "-" + settingBean.getMax_value());
                        tvSzyMax.setText(">" + settingBean.getMax_value());
                    }

                }
            }

            @Override
            public void onError(Object e) {

            }

        });
    }

    /**
     * 初始化时间选择器
     */
    private void initPicker() {
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written to the label, then read back and parsed to get the
                // date used for the day bounds.
                tvDateSearch.setText(DateUtils.formatDateToString(date, "yyyy-MM-dd"));
                String date2 = tvDateSearch.getText().toString();
                Date date1 = null;//定义时间类型
                try {
                    date1 = DateUtils.stringToDate(date2, "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Day start and end are converted to seconds for the create_time filters, which
                // become a greater-or-equal condition at index 0 and a less-or-equal condition at
                // index 1.
                long startTime = DateUtils.getDayStartTime(date1).getTime() / 1000;
                long endTime = DateUtils.getDayEndTime(date1).getTime() / 1000;
                Map<String, String> map = new HashMap<>();
                map = StringUtils.getPageParam(map, 0, "create_time", "" + startTime, "gte", "number");
                map = StringUtils.getPageParam(map, 1, "create_time", "" + endTime, "lte", "number");
                HealthAlarmModelImpl healthAlarmModel = new HealthAlarmModelImpl();
                // Requests page 1 with a page size of 10000, so a whole day's readings come back
                // in one page.
                healthAlarmModel.getCareVitalSignsLog("" + groupId, "" + meberId, "1", "10000", map, new HealthAlarmCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String reultstr = (String) response;
                        // An empty or "[]" response changes nothing on screen, not even the toast.
                        if (StringUtils.notEmpty(reultstr) && !"[]".equals(reultstr)) {
                            SignsLogAllBean signsLogAllBeans = JSON.parseObject(reultstr, SignsLogAllBean.class);
                            if (signsLogAllBeans != null) {
                                if (signsLogAllBeans.getData() != null && signsLogAllBeans.getData().size() > 0) {
                                    groupsList.clear();
                                    groupsList.addAll(signsLogAllBeans.getData());
                                } else {
                                    groupsList.clear();
                                }
                                // Both branches rebuild the view. An empty result still runs
                                // initView so the charts are cleared, and also shows a toast
                                // saying there is no vital sign data for that day.
                                if (groupsList.size() > 0) {
                                    initView(groupsList);
                                } else {
                                    initView(groupsList);
                                    ToastUtil.showToast(BloodPressureDataActivity.this, "当天暂无体征数据记录");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
            }
        }).build();
    }

    /**
     * 初始化数据集合
     */
    private List<Entry> initData(List<SignsLogAllBean.DataBean> beans) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            float vs = (float) beans.get(i).getVs_value();
            // As in initView, a time in milliseconds is turned into seconds before stampToDate.
            String[] date = DateUtils.stampToDate(beans.get(i).getLog_time() > 9999999999L
                    ? beans.get(i).getLog_time() / 1000 : beans.get(i).getLog_time(), "HH:mm").split(":");
            // One x unit stands for two hours, to match the 12 labels of xValuesProcess. Hours and
            // minutes are both counted in two-hour units, so 15:30 gives 7.5 + 0.25 = 7.75.
            float hours = Integer.parseInt(date[0]) / 2f;
            float miute = Float.parseFloat(date[1]) / 120;
            float x = hours + miute;
            Entry entries1 = new Entry(x, vs);
            entries.add(entries1);
        }
        // Entries are sorted by x in ascending order because they arrive in list order; e.g.
        // points at x 7.75 and 3.0 are swapped so the line runs left to right.
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry o1, Entry o2) {
                return o1.getX() > o2.getX() ? 1 : (o1.getX() == o2.getX() ? 0 : -1);
            }
        });
        return entries;
    }

    private void initChart(List<Entry> entries, LineChart lineChart) {
        // Each call builds a fresh data set and replaces the chart's data, so repeated initView
        // calls do not stack lines.
        LineDataSet dataSet = new LineDataSet(entries, "mmHg"); // add entries to dataset
        //数据点的颜色
        dataSet.setColor(Color.parseColor("#55c7fe"));
        dataSet.setCircleColor(Color.parseColor("#55c7fe"));
        dataSet.setLineWidth(1f);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);//是否可见,默认true
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setXOffset(30f); // 设置 y 轴的偏移
        yAxis.setYOffset(0f);// y轴偏移
        yAxis.setAxisMinimum(0f);
        //LineChart的X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#000000"));
        xAxis.setTextSize(11f);// 设置坐标轴字体大小
        // Both axes start at 0. The x range begins at 00:00, and x 11 carries the last label,
        // 22:00.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);//设置x轴值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels on whole units, which the index formatter maps to the
        // labels from xValuesProcess, e.g. x 3 shows "06:00".
        xAxis.setGranularity(1.0f);
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragEnabled(true); //true表示可以拖动， false表示不许拖动
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);
        // enable pinch zoom to avoid scaling x and y separately
        lineChart.setPinchZoom(true);

        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValuesProcess()));
        LineData lineData = new LineData(dataSet); // 创建LineData对象 属于LineChart折线图的数据集合
        lineChart.setData(lineData); // 添加到图表中
        lineChart.getDescription().setEnabled(false);//Description label in bottom right corner
        lineChart.setExtraLeftOffset(-15f);//因左侧Y的坐标文字距离图表表格左边距太远,适当向左部局
        lineChart.setNoDataText("暂无数据");//当MPAndroidChart中没有数据的时候显示的提示文字
        lineChart.invalidate(); // 重绘
    }

    /**
     * Builds twelve HH:mm labels two hours apart, "00:00" through "22:00", by parsing midnight and
     * adding 7,200,000 ms per step.
     */
    private static String[] xValuesProcess() {
        String[] dayValues = new String[12];
        long currentTime = System.currentTimeMillis();
        long time = 0;
        try {
            time = DateUtils.stringToDate("00:00", "HH:mm").getTime();
            for (int i = 0; i < dayValues.length; i++) {
                dayValues[i] = DateUtils.longToString(time, "HH:mm");
                time += 2 * 60 * 60 * 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayValues;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the @Bind fields and wires the @OnClick handler through the generated
        // binder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.titlebar_left, R.id.tv_date_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_date_search:
                // The picker exists only after init has run initPicker, so this check covers taps
                // that come before that.
                if (pvTime1 != null) {
                    pvTime1.show();
                }
                break;
        }
    }
}
