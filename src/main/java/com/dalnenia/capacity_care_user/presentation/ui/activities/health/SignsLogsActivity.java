/*
 * Shows the vital-sign log groups of one family member and opens a detail screen for the group the
 * user taps. init reads the member from the intent extra "dataBean", fills the header and asks
 * HealthAlarmModelImpl for the groups, which land in groupsList and are shown by SignsDataAdapter.
 * A tap uses the first log entry of that group to build a one-day time range. It then fetches that
 * day's records into allDataBeans and, by group name, starts BloodPressureDataActivity or
 * SignsDataDetailsActivity with the records as the "groupsMapList" extra. Both lists are shared
 * with the adapter and the callbacks, and they are cleared and refilled in place, never
 * reassigned.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;
import com.dalnenia.capacity_care_user.domain.entity.SignsLogAllBean;
import com.dalnenia.capacity_care_user.domain.entity.SignsLogBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.SignsDataAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.DateUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体征记录列表
 *
 */

public class SignsLogsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_doctor_head)
    CircleImageView imgDoctorHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.signs_list_view)
    ListView signsListView;

    /**
     * The adapter holds groupsList by reference, so rows only update when that list is changed in
     * place and notifyDataSetChanged follows.
     */
    SignsDataAdapter signsDataAdapter;
    List<SignsLogBean> groupsList = new ArrayList<>();
    /**
     * Records of the last tapped group, overwritten by each parsed reply before they are passed to
     * the next screen.
     */
    List<SignsLogAllBean.DataBean> allDataBeans = new ArrayList<>();
    /**
     * Member passed in by the caller. It is null when the extra is absent, and then neither the
     * header nor the list is loaded.
     */
    FamilySeeBean.DataBean dataBean;

    @Override
    protected int initContentView() {
        return R.layout.activity_signs_logs;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("体征日志");
        dataBean = (FamilySeeBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // The adapter is built over the still-empty list, so the screen starts blank until the
        // callback fills it.
        signsDataAdapter = new SignsDataAdapter(this, groupsList);
        signsListView.setAdapter(signsDataAdapter);
        signsListView.setOnItemClickListener(this);
        if (dataBean != null) {
            if (dataBean.getMember() != null) {
                tvName.setText(dataBean.getMember().getNickname());
                tvPhone.setText(dataBean.getMember().getMobile());
                // The avatar is loaded only when a face value is present; otherwise the layout's
                // own image stays.
                if (StringUtils.notEmpty(dataBean.getMember().getFace())){
                    Glide.with(this).load(dataBean.getMember().getFace()).into(imgDoctorHead);
                }
            }
            HealthAlarmModelImpl healthAlarmModel = new HealthAlarmModelImpl();
            // This call dereferences getMember() directly, so it is skipped when the dataBean has
            // no member.
            if (dataBean.getMember() == null) return;
            // member_id is turned into a string by concatenating it with an empty string.
            healthAlarmModel.getCareVitalSignsLogNo(dataBean.getMember().getMember_id()+"", new HealthAlarmCallBack() {
                @Override
                public void onResponse(Object response) {
                    String succes = (String) response;
                    // An empty reply or the literal "[]" is skipped, so earlier rows remain. Only
                    // a non-empty parsed list replaces the contents of groupsList.
                    if (StringUtils.notEmpty(succes) && !"[]".equals(succes)) {
                        List<SignsLogBean> signsLogBeans = JSONArray.parseArray(succes, SignsLogBean.class);
                        if (signsLogBeans != null && signsLogBeans.size() > 0) {
                            groupsList.clear();
                            groupsList.addAll(signsLogBeans);
                            if (groupsList.size() > 0) {
                                signsDataAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onError(Object e) {

                }
            });
        }
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back id is handled, and it simply closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A group without log entries gives no date to search by, so it stops here with a toast.
        if (groupsList.get(position).getLog_list() == null || groupsList.get(position).getLog_list().size() == 0) {
            ToastUtil.showToast(this, "暂无此项体征数据记录");
            return;
        }
        // The first entry's log_time is reduced to its yyyy-MM-dd day, so the range built below
        // spans that whole day whatever the entry's time of day.
        Date date1 = DateUtils.stampToDate2(groupsList.get(position).getLog_list().get(0).getLog_time(), "yyyy-MM-dd");
        long startTime;
        // A value above 9999999999 is taken as milliseconds and divided by 1000 to give seconds.
        // For example, 1600000000000 becomes 1600000000, while 1600000000 would pass through
        // unchanged.
        if(DateUtils.getDayStartTime(date1).getTime()>9999999999l){
            startTime = DateUtils.getDayStartTime(date1).getTime() / 1000;
        }else{
            startTime = DateUtils.getDayStartTime(date1).getTime();
        }
        long endTime;
        // The end of the day follows the same millisecond-to-second rule, so both bounds are in
        // the same unit.
        if(DateUtils.getDayEndTime(date1).getTime()>9999999999l){
            endTime = DateUtils.getDayEndTime(date1).getTime() / 1000;
        }else{
            endTime = DateUtils.getDayEndTime(date1).getTime();
        }
        Map<String, String> map = new HashMap<>();
        // Two conditions on create_time are passed at indices 0 and 1: gte with the start and lte
        // with the end, both typed as number, which bounds the request to that day inclusively.
        map = StringUtils.getPageParam(map, 0, "create_time", startTime + "", "gte", "number");
        map = StringUtils.getPageParam(map, 1, "create_time", endTime + "", "lte", "number");
        HealthAlarmModelImpl healthAlarmModel = new HealthAlarmModelImpl();
        // The group id comes from the first log entry and the member id from dataBean. The strings
        // "1" and "10000" are passed as given, and no further paging is done here.
        healthAlarmModel.getCareVitalSignsLog(groupsList.get(position).getLog_list().get(0).getGroup_id() + "", dataBean.getMember().getMember_id() + "", "1", "10000", map, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                String reultstr = (String) response;
                if (StringUtils.notEmpty(reultstr) && !"[]".equals(reultstr)) {
                    SignsLogAllBean signsLogAllBeans = JSON.parseObject(reultstr, SignsLogAllBean.class);
                    if(signsLogAllBeans != null){
                        // The old records are dropped as soon as a reply parses, before its
                        // contents are checked.
                        allDataBeans.clear();
                        if (signsLogAllBeans.getData() != null && signsLogAllBeans.getData().size() > 0) {
                            // The cached records are replaced by the new data; on an empty
                            // result they stay empty, so the check below shows the no-data
                            // toast.
                            allDataBeans.addAll(signsLogAllBeans.getData());
                        }
                        if (allDataBeans.size() > 0) {
                            Intent intent = null;
                            // The first record's group name picks the screen. One name opens
                            // BloodPressureDataActivity, four others open SignsDataDetailsActivity
                            // with their own unit and title extras, and any other name only shows
                            // a toast.
                            switch (allDataBeans.get(0).getGroup_name()) {
                                case "血糖":
                                    intent = new Intent(SignsLogsActivity.this, SignsDataDetailsActivity.class);
                                    intent.putExtra("unit", "mmol/L");
                                    intent.putExtra("title", "血糖数据");
                                    break;
                                case "血压":
                                    intent = new Intent(SignsLogsActivity.this, BloodPressureDataActivity.class);
                                    intent.putExtra("groupsMapList", (Serializable) allDataBeans);
                                    break;
                                case "脉搏":
                                    intent = new Intent(SignsLogsActivity.this, SignsDataDetailsActivity.class);
                                    intent.putExtra("unit", "次/分");
                                    intent.putExtra("title", "脉搏数据");
                                    break;
                                case "体温":
                                    intent = new Intent(SignsLogsActivity.this, SignsDataDetailsActivity.class);
                                    intent.putExtra("unit", "℃");
                                    intent.putExtra("title", "体温数据");
                                    break;
                                case "血氧":
                                    intent = new Intent(SignsLogsActivity.this, SignsDataDetailsActivity.class);
                                    intent.putExtra("unit", "%");
                                    intent.putExtra("title", "血氧数据");
                                    break;
                                default:
                                    ToastUtil.showToast(SignsLogsActivity.this, "此项暂未开发");
                                    break;
                            }
                            // intent stays null in the default branch, so nothing is started
                            // there. Every screen that is started gets the records as
                            // "groupsMapList".
                            if (intent != null) {
                                intent.putExtra("groupsMapList", (Serializable) allDataBeans);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToast(SignsLogsActivity.this, "暂无体征数据记录");
                        }
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }
}
