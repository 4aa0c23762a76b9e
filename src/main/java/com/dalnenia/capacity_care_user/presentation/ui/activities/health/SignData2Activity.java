/*
 * Records one vital-sign reading (blood glucose, blood pressure or another single-value indicator)
 * and shows, pages through and deletes the group's earlier readings. init reads the intent extras,
 * shapes the input rows by type, fetches the threshold settings (whose callback builds the
 * pickers), wires the list and loads page one. save checks the input against limits taken from the
 * intent's param entries (falling back to the settings), builds request maps from the settings and
 * posts one or two log entries, closing the page on success. Settings, the chosen glucose setting,
 * the page counter and the list contents are fields shared by these callbacks.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.CareVitalSignsLogBean;
import com.dalnenia.capacity_care_user.domain.entity.SignsDataSettingBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.IndexDataBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.CareVitalSignsLogAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.DateUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置血糖
 * 设置血压
 * 设置其他指标
 */
public class SignData2Activity extends BaseActivity {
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
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.et_value)
	TextView etValue;
	@Bind(R.id.ll)
	LinearLayout ll;
	@Bind(R.id.tv_title01)
	TextView tvTitle01;
	@Bind(R.id.et_value01)
	EditText etValue01;
	@Bind(R.id.tv_unit01)
	TextView tvUnit01;
	@Bind(R.id.ll01)
	LinearLayout ll01;
	@Bind(R.id.tv_title02)
	TextView tvTitle02;
	@Bind(R.id.et_value02)
	EditText etValue02;
	@Bind(R.id.tv_unit02)
	TextView tvUnit02;
	@Bind(R.id.ll02)
	LinearLayout ll02;
	@Bind(R.id.tv_title03)
	TextView tvTitle03;
	@Bind(R.id.et_value03)
	TextView etValue03;
	@Bind(R.id.ll03)
	LinearLayout ll03;
	@Bind(R.id.recycler_view_sign_data)
	RecyclerView recyclerViewSignData;
	@Bind(R.id.tv_save)
	TextView tvSave;
	@Bind(R.id.refresh_log)
	SwipeRefreshLayout refreshLog;

	/**
	 * Compared against the literal blood glucose and blood pressure names to pick layout,
	 * validation, save and list logic; any other value takes the default single-value path.
	 */
	private String type;//监测指标：血糖/血压/其他
	private String unit;//值的单位
	private String groupId;

	/**
	 * Read from the intent in initView; its param entries fill paramlogsBeans and its name and
	 * unit become type and unit.
	 */
	IndexDataBean.DataBean.GroupParamLogListBean groupParamLogListBean;
	/**
	 * Stays null until a settings response parses; save and the alarm-settings button both test it
	 * before use.
	 */
	SignsDataSettingBean  signsDataSettingBean;
	/**
	 * Setting row chosen in the glucose picker; null until a choice is made, which save requires
	 * for glucose.
	 */
	SignsDataSettingBean.DataBean settingBean;
	/**
	 * Picker labels built from the settings in the same order as getData(), so a picker index also
	 * indexes the settings list.
	 */
	private List<String> xtList = new ArrayList<>();       //血糖

	private CareVitalSignsLogAdapter careVitalSignsLogAdapter;
	/**
	 * The same list instance is handed to the adapter, so changing it and notifying the adapter
	 * updates the screen; for blood pressure it holds merged two-value rows.
	 */
	private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans = new ArrayList<>();
	/**
	 * Raw blood pressure rows of the most recent page only; cleared on every response, and its
	 * size drives the load-more decision.
	 */
	private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans2 = new ArrayList<>();

	/**
	 * One-based page requested next; reset to 1 on refresh and incremented before each load-more
	 * request.
	 */
	private int pageNo = 1;

	private int pageSize = 20;
	/**
	 * Set once data_total shows every row has been fetched, so further load-more requests end
	 * without a call.
	 */
	private boolean notmore = false;//没有更多数据

	@Override
	protected int initContentView() {
		return R.layout.activity_sign_data2;
	}

	@Override
	protected void init() {
		// initView must run first because it sets groupId, type and unit, which the settings
		// request, the adapter and the first log request all read.
		initView();
		searchSetting();
		initRecyclerView();
		getCareVitalSignsLog(groupId, true);
	}

	private void initView(){
		groupParamLogListBean = (IndexDataBean.DataBean.GroupParamLogListBean) getIntent().getSerializableExtra("groupParamLogListBean");
		groupId = getIntent().getStringExtra("groupId");
		if (groupParamLogListBean != null){
			type = groupParamLogListBean.getVital_signs_name();
			unit = groupParamLogListBean.getUnit();
			// Collects each entry's param so save can look up limits by param name.
			for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean paramlogsBean : groupParamLogListBean.getParamlogs()){
				paramlogsBeans.add(paramlogsBean.getParam());
			}
		}
		toolbarTitle.setText(type+"记录");
		imgRight.setVisibility(View.VISIBLE);
		imgRight.setImageResource(R.mipmap.gaojingshezhi);

		// Starts at the current time in the same pattern save later parses back with dateToStamp.
		etValue03.setText(DateUtils.dateToString(new Date(), "yyyy年MM月dd日 HH:mm"));

		// Glucose shows the meal-timing picker row plus one value; blood pressure shows two value
		// rows; any other type shows one value row.
		switch (type){
			case "血糖":
				ll.setVisibility(View.VISIBLE);
				ll01.setVisibility(View.VISIBLE);
				tvTitle01.setText(type+":");
				tvUnit01.setText(unit);
				break;
			case "血压":
				ll.setVisibility(View.GONE);
				ll01.setVisibility(View.VISIBLE);
				ll02.setVisibility(View.VISIBLE);
				// Field 01 holds diastolic and field 02 systolic; save reads them in that order.
				tvTitle01.setText("舒张压：");
				tvTitle02.setText("收缩压：");
				tvUnit01.setText(unit);
				tvUnit02.setText(unit);
				break;
			default:
				ll.setVisibility(View.GONE);
				ll01.setVisibility(View.VISIBLE);
				ll02.setVisibility(View.GONE);
				tvTitle01.setText(type+":");
				tvUnit01.setText(unit);
				break;
		}
	}

	/**
	 * 从阈值设置页面 返回页面执行
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching again here picks up thresholds changed in AlarmSettingActivity and rebuilds the
		// pickers with them.
		if (StringUtils.notEmpty(groupId)){
			searchSetting();
		}
	}

	/**
	 * 获取 阈值设置
	 *
	 */
	private void searchSetting(){
		// On a non-empty response it replaces the settings, rebuilds the glucose labels and
		// recreates both pickers; an empty response and onError leave the earlier settings as they
		// were.
		new HealthAlarmModelImpl().getCareVitalSignsSetting(groupId, new HealthAlarmCallBack() {
			@Override
			public void onResponse(Object response) {
				String result = (String) response;
				if (StringUtils.notEmpty(result)){
					signsDataSettingBean = JSON.parseObject(result, SignsDataSettingBean.class);
					if (signsDataSettingBean != null){
						if ("血糖".equals(type)) {
							xtList.clear();
							for (SignsDataSettingBean.DataBean dataBean : signsDataSettingBean.getData()) {
								xtList.add(dataBean.getParam_name());
							}
						}
						initPicker();
					}
				}
			}

			@Override
			public void onError(Object e) {

			}
		});
	}

	private void initRecyclerView(){
		// The adapter gets the shared list instance and the unit captured by initView.
		careVitalSignsLogAdapter= new CareVitalSignsLogAdapter(R.layout.item_signs_data,careVitalSignsLogBeans);
		careVitalSignsLogAdapter.setUnit(unit);
		recyclerViewSignData.setAdapter(careVitalSignsLogAdapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerViewSignData.setLayoutManager(layoutManager);

		careVitalSignsLogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()){
					// Deletion is keyed by the row's log_group_id; the row's group_id is kept for
					// reloading the list afterwards.
					case R.id.constraint:
						showDelete(careVitalSignsLogBeans.get(position).getLog_group_id()+"", careVitalSignsLogBeans.get(position).getGroup_id()+"");
						break;
				}
			}
		});

		refreshLog.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing notmore lets load-more resume after a fresh page one.
				notmore = false;
				getCareVitalSignsLog(groupId, true);
			}
		});
		careVitalSignsLogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// For blood pressure the check uses the raw row count of the last page, since
				// merged rows hold about half as many: a full page of 20 raw rows yields about 10
				// merged rows, which would wrongly look like a short final page.
				if ("血压".equals(type)){
					if (careVitalSignsLogBeans2.size() < pageSize) {
						careVitalSignsLogAdapter.loadMoreEnd();
					}else {
						if (notmore) {
							careVitalSignsLogAdapter.loadMoreEnd();
						}else {
							getCareVitalSignsLog(groupId, false);
						}
					}
				}else {
					// For other types the whole shown list is measured; fewer than pageSize rows
					// means the first page was already the last.
					if (careVitalSignsLogBeans.size() < pageSize) {
						careVitalSignsLogAdapter.loadMoreEnd();
					} else {
						if (notmore) {
							careVitalSignsLogAdapter.loadMoreEnd();
						} else {
							getCareVitalSignsLog(groupId, false);
						}
					}
				}

			}
		},recyclerViewSignData);
	}

	TimePickerView pvTime;
	private void initPicker(){
		// Rebuilt on each settings response; the selected date becomes the time text unless
		// compareDate reports it later than now.
		pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				/**
				 * 不能选择晚于当前的时间
				 */
				if (DateUtils.compareDate(date, new Date()) == 1) {
					ToastUtil.showToast(SignData2Activity.this, "选择的时间不能大于当前时间");
				} else
					etValue03.setText(DateUtils.formatDateToString(date, "yyyy年MM月dd日 HH:mm"));
			}
		})
				.setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
				.build();

		/**
		 * 另外一种 血糖
		 */
		opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				etValue.setText(xtList.get(options1));
				settingBean = signsDataSettingBean.getData().get(options1);
			}
		}).build();

		opView1.setPicker(xtList);//一级选择器
	}
	OptionsPickerView opView1;

	@OnClick({R.id.back, R.id.img_right,R.id.ll03, R.id.ll,R.id.tv_save})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.img_right:
				// Alarm settings need the fetched settings list, so the button stops here until
				// one has arrived.
				if (signsDataSettingBean == null){
					ToastUtil.showToast(this, "告警设置被清空了！请联系管理员！");
					return;
				}

				Intent intent = new Intent(this, AlarmSettingActivity.class);
				// Passes the settings list, type, unit and the intent's threshold params on to the
				// alarm settings page.
				intent.putExtra("signsDataSettingBean", (Serializable) signsDataSettingBean.getData());
				intent.putExtra("type", type);
				intent.putExtra("unit", unit);
				intent.putExtra("paramlogsBeans", (Serializable) paramlogsBeans);
				startActivity(intent);
				break;
			case R.id.ll03://选择时间
				// Hides the keyboard for both value fields so it doesn't cover the picker about to
				// open.
				StringUtils.hideSoftKeyboard(this, etValue01);
				StringUtils.hideSoftKeyboard(this, etValue02);
				if (pvTime != null){
					pvTime.show();
				}
				break;
			case R.id.ll://血糖
				StringUtils.hideSoftKeyboard(this, etValue01);
				StringUtils.hideSoftKeyboard(this, etValue02);
				if (opView1 != null){
					opView1.show();
				}
				break;
			case R.id.tv_save://保存
				save();
				break;
		}
	}

	/**
	 * Limits from the intent used by save; when several entries share a param name, the last one
	 * wins.
	 */
	List<IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean> paramlogsBeans = new ArrayList<>();
	/**
	 * 保存  根据 返回的 列表
	 */
	private void save(){
		String log_value = etValue01.getText().toString();
		String xy = etValue02.getText().toString();
		String time_vlaue = etValue03.getText().toString();
		if ("血压".equals(type)) {
			if (StringUtils.isEmpty(log_value)) {
				ToastUtil.showToast(this, "请输入舒张压的值");
				return;
			} else if (StringUtils.isEmpty(xy)) {
				ToastUtil.showToast(this, "请输入收缩压的值");
				return;
			} else {
				double vs;
				double ss;
				try {
					vs = Double.parseDouble(log_value);
					ss = Double.parseDouble(xy);
				} catch (NumberFormatException e) {
					ToastUtil.showToast(this, "请输入正确的数值");
					return;
				}

				if (signsDataSettingBean == null) {
					ToastUtil.showToast(this, "未获取到告警设置，请稍后重试");
					return;
				}
				// Range checks run only when the settings list has at least two entries; otherwise
				// both values pass straight through.
				if (signsDataSettingBean.getData() != null && signsDataSettingBean.getData().size() >= 2) {
					for (SignsDataSettingBean.DataBean dataSettingBean : signsDataSettingBean.getData()) {
						if ("舒张压".equals(dataSettingBean.getParam_name())) {
							// Limits start at 0 and are replaced by the matching param entry; with
							// no match the range stays 0~0. Example: limits 60 and 90 with an
							// input of 95 fail and the toast shows 60.0~90.0, since doubles are
							// appended.
							double minvalue = 0;
							double maxvalue = 0;
							for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean paramBean : paramlogsBeans) {
								if ("舒张压".equals(paramBean.getParam_name())){
									minvalue = paramBean.getMin_limit_start();
									maxvalue = paramBean.getMax_limit_end();
								}
							}
							if (vs < minvalue || vs > maxvalue) {
								ToastUtil.showToast(this, new StringBuilder().append("舒张压值应在").append(minvalue)
										.append("~").append(maxvalue).append("之间").toString());
								return;
							}
						} else if ("收缩压".equals(dataSettingBean.getParam_name())) {
							double minvalue = 0;
							double maxvalue = 0;
							for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean paramBean : paramlogsBeans) {
								if ("收缩压".equals(paramBean.getParam_name())){
									minvalue = paramBean.getMin_limit_start();
									maxvalue = paramBean.getMax_limit_end();
								}
							}
							if (ss < minvalue || ss > maxvalue) {
								ToastUtil.showToast(this, new StringBuilder().append("收缩压值应在").append(minvalue)
										.append("~").append(maxvalue).append("之间").toString());
								return;
							}
						}
					}
				}
			}
		} else if ("血糖".equals(type)) {
			if (StringUtils.isEmpty(log_value)) {
				ToastUtil.showToast(this, "请输入" + type + "的值");
				return;
			}else {
				// Glucose needs a meal-timing choice first, because the limits and ids come from
				// the chosen setting row.
				if (settingBean == null) {
					ToastUtil.showToast(this, "请选择餐前后");
					return;
				} else {
					double vs = Double.parseDouble(log_value);
					// The setting's own min and max are only a fallback; a param entry with the
					// same name overrides them.
					double min = settingBean.getMin_value();
					double max = settingBean.getMax_value();
					for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean paramBean : paramlogsBeans) {
						if (settingBean.getParam_name().equals(paramBean.getParam_name())) {
							min = paramBean.getMin_limit_start();
							max = paramBean.getMax_limit_end();
						}
					}
					if (vs < min|| vs > max) {
						ToastUtil.showToast(this, new StringBuilder().append("血糖值值应在").append(min).append("~")
								.append(max).append("之间").toString());
						return;
					}
				}
			}
		} else {//其余类型
			if (StringUtils.isEmpty(log_value)) {
				ToastUtil.showToast(this, "请输入" + type + "的值");
				return;
			}else {
				if (signsDataSettingBean == null) {
					ToastUtil.showToast(this, "未获取到告警设置，请稍后重试");
					return;
				}
				if (signsDataSettingBean.getData() != null) {
					double vs;
					try {
						vs = Double.parseDouble(log_value);
					} catch (NumberFormatException e) {
						ToastUtil.showToast(this, "请输入正确的数值");
						return;
					}
					// Other types always check against, and later save with, the first settings
					// entry only.
					double min = signsDataSettingBean.getData().get(0).getMin_value();
					double max = signsDataSettingBean.getData().get(0).getMax_value();
					for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean paramBean : paramlogsBeans) {
						if (signsDataSettingBean.getData().get(0).getParam_name()
								.equals(paramBean.getParam_name())) {
							min = paramBean.getMin_limit_start();
							max = paramBean.getMax_limit_end();
						}
					}
					if (vs < min|| vs > max) {
						ToastUtil.showToast(this, type + "值应在" + min
								+ "~" + max + "之间");
						return;
					}
				}
			}
		}


		if (StringUtils.isEmpty(time_vlaue)){
			ToastUtil.showToast(this, "请选择时间");
		}else {
			// Converts the displayed time text back to a timestamp string using the same pattern
			// it was formatted with.
			String logTime = StringUtils.dateToStamp(time_vlaue, "yyyy年MM月dd日 HH:mm");

			if ("血压".equals(type)) {
				// Each map is filled from the settings entry with the matching param name, pairing
				// its ids with the diastolic or systolic input; both are sent in one request.
				Map<String, String> map = new HashMap<>();//舒张压
				Map<String, String> map2 = new HashMap<>();//收缩压
				for (SignsDataSettingBean.DataBean dataSettingBean : signsDataSettingBean.getData()) {
					if ("舒张压".equals(dataSettingBean.getParam_name())) {
						map.put("group_id", dataSettingBean.getGroup_id());
						map.put("param_id", dataSettingBean.getParam_id() + "");
						map.put("setting_id", dataSettingBean.getId() + "");
						map.put("vs_value", log_value);
						map.put("log_time", logTime);
					} else if ("收缩压".equals(dataSettingBean.getParam_name())) {//收缩压
						map2.put("group_id", dataSettingBean.getGroup_id());
						map2.put("param_id", dataSettingBean.getParam_id() + "");
						map2.put("setting_id", dataSettingBean.getId() + "");
						map2.put("vs_value", xy);
						map2.put("log_time", logTime);
					}
				}
				addCareVitalSignsLog2(map, map2);
			} else {
				Map<String, String> map = new HashMap<>();
				String group_id;
				String param_id;
				String setting_id;
				// Glucose takes its ids from the chosen setting row; other types from the first
				// settings entry.
				if ("血糖".equals(type)){
					group_id = settingBean.getGroup_id();
					param_id = settingBean.getParam_id() + "";
					setting_id = settingBean.getId() + "";
				}else {
					group_id = signsDataSettingBean.getData().get(0).getGroup_id();
					param_id = signsDataSettingBean.getData().get(0).getParam_id() + "";
					setting_id = signsDataSettingBean.getData().get(0).getId() + "";
				}
				map.put("group_id", group_id);
				map.put("param_id", param_id);
				map.put("setting_id", setting_id);
				map.put("vs_value", log_value);
				map.put("log_time", logTime);
				saveLogOne(map);
			}
		}

	}

	private void addCareVitalSignsLog2(Map<String, String > map,Map<String, String > map2){
		// Success is judged by the response's success field being "true"; the page then closes, so
		// the list here is not reloaded.
		new HealthAlarmModelImpl().addCareVitalSignsLog2(map, map2, new HealthAlarmCallBack() {
			@Override
			public void onResponse(Object response) {
				ALog.i(response);
				if (AnalysisUtil.GetStringData(response.toString(), "success").equals("true")) {
					ToastUtil.showToast(SignData2Activity.this, "添加成功");
					finish();
				} else {
					ToastUtil.showToast(SignData2Activity.this, "添加失败");
				}
			}

			@Override
			public void onError(Object e) {
				ToastUtil.showToast(SignData2Activity.this, "添加失败");
			}
		});
	}

	private void saveLogOne(Map<String, String > map){
		// Single-value counterpart of addCareVitalSignsLog2, with the same success check and
		// closing on success.
		new HealthAlarmModelImpl().addCareVitalSignsLog(map, new HealthAlarmCallBack() {
			@Override
			public void onResponse(Object response) {
				ALog.i(response);
				if (AnalysisUtil.GetStringData(response.toString(), "success").equals("true")) {
					ToastUtil.showToast(SignData2Activity.this, "添加成功");
					finish();
				} else {
					ToastUtil.showToast(SignData2Activity.this, "添加失败");
				}
			}

			@Override
			public void onError(Object e) {
				ToastUtil.showToast(SignData2Activity.this, "添加失败");
			}
		});
	}

	/**
	 * 获取 历史记录
	 */
	private void getCareVitalSignsLog(String groupid, final boolean isRefresh){
		// A refresh restarts at page one; a load-more moves pageNo to the next page before the
		// request is sent.
		if (isRefresh){
			refreshLog.setRefreshing(true);
			pageNo = 1;
		}else {
			pageNo += 1;
		}
		refreshLog.setRefreshing(false);
		new HealthAlarmModelImpl().getCareVitalSignsLog(groupid, pageNo+"", pageSize+"", new HealthAlarmCallBack() {
			@Override
			public void onResponse(Object response) {
				ALog.i(response.toString());
				String res = response.toString();
				String data = AnalysisUtil.GetStringData(res, "data");
				JSONArray jsonArray = JSON.parseArray(data);
				// Only a non-empty data array changes the list; an empty one is handled in the
				// else branch below.
				if (jsonArray.size() > 0){
					if ("血压".equals(type)){
						// Raw rows are cleared per response, so readings are only paired within
						// the page just received.
						careVitalSignsLogBeans2.clear();
						if (isRefresh){
							careVitalSignsLogBeans.clear();
							for (int i = 0; i < jsonArray.size(); i++){
								careVitalSignsLogBeans2.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsLogBean.DataBean.class));
							}
							/**
							 * 这里是将血压数据处理成单条可以显示
							 */
							Map<String,List<CareVitalSignsLogBean.DataBean>> map= new HashMap<>();
							for (CareVitalSignsLogBean.DataBean skuVo : careVitalSignsLogBeans2) {
								List<CareVitalSignsLogBean.DataBean> tempList = map.get(skuVo.getLog_group_id());
								if (tempList == null){
									tempList = new ArrayList<>();
									tempList.add(skuVo);
									map.put(skuVo.getLog_group_id(), tempList);
								}else{
									tempList.add(skuVo);
								}
							}
							for(String skuId : map.keySet()){
								System.out.println(map.get(skuId));
								String low;
								String high;
								// If the group's first row is diastolic it supplies low and the
								// second supplies high, otherwise the reverse; the merged value
								// reads systolic, slash, diastolic.
								if (map.get(skuId).get(0).getParam_name().equals("舒张压")) {
									low = String.valueOf(map.get(skuId).get(0).getVs_value());
									high = String.valueOf(map.get(skuId).get(1).getVs_value());
								}else {
									low = String.valueOf(map.get(skuId).get(1).getVs_value());
									high = String.valueOf(map.get(skuId).get(0).getVs_value());
								}
								// The merged row carries only the value, group_id, create_time and
								// log_group_id, all taken from the group's first row.
								CareVitalSignsLogBean.DataBean bean1 = new CareVitalSignsLogBean.DataBean();
								bean1.setVs_value(high+"/"+low);
								bean1.setGroup_id(map.get(skuId).get(0).getGroup_id());
								bean1.setCreate_time(map.get(skuId).get(0).getCreate_time());
							    bean1.setLog_group_id(map.get(skuId).get(0).getLog_group_id());

								careVitalSignsLogBeans.add(bean1);
								//按照 creat_time 降序 排列
								Collections.sort(careVitalSignsLogBeans, new Comparator<CareVitalSignsLogBean.DataBean>() {
									@Override
									public int compare(CareVitalSignsLogBean.DataBean o1, CareVitalSignsLogBean.DataBean o2) {
										return Long.compare(o2.getCreate_time(), o1.getCreate_time());
									}
								});
							}
							// Hands the adapter the same list instance it already holds, replacing
							// its contents after the clear above.
							careVitalSignsLogAdapter.setNewData(careVitalSignsLogBeans);
						}else {
							for (int i = 0; i < jsonArray.size(); i++) {
								careVitalSignsLogBeans2.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsLogBean.DataBean.class));
							}
							/**
							 * 这里是将血压数据处理成单条可以显示
							 */
							Map<String, List<CareVitalSignsLogBean.DataBean>> map = new HashMap<>();
							for (CareVitalSignsLogBean.DataBean skuVo : careVitalSignsLogBeans2) {
								List<CareVitalSignsLogBean.DataBean> tempList = map.get(skuVo.getLog_group_id());
								if (tempList == null) {
									tempList = new ArrayList<>();
									tempList.add(skuVo);
									map.put(skuVo.getLog_group_id(), tempList);
								} else {
									tempList.add(skuVo);
								}
							}
							for (String skuId : map.keySet()) {
								System.out.println(map.get(skuId));
								String low;
								String high;
								if (map.get(skuId).get(0).getParam_name().equals("舒张压")) {
									low = String.valueOf(map.get(skuId).get(0).getVs_value());
									high = String.valueOf(map.get(skuId).get(1).getVs_value());
								} else {
									low = String.valueOf(map.get(skuId).get(1).getVs_value());
									high = String.valueOf(map.get(skuId).get(0).getVs_value());
								}
								CareVitalSignsLogBean.DataBean bean1 = new CareVitalSignsLogBean.DataBean();
								bean1.setVs_value(high + "/" + low);
								bean1.setGroup_id(map.get(skuId).get(0).getGroup_id());
								bean1.setCreate_time(map.get(skuId).get(0).getCreate_time());
								bean1.setLog_group_id(map.get(skuId).get(0).getLog_group_id());

								careVitalSignsLogBeans.add(bean1);
								//按照 creat_time 降序 排列
								Collections.sort(careVitalSignsLogBeans, new Comparator<CareVitalSignsLogBean.DataBean>() {
									@Override
									public int compare(CareVitalSignsLogBean.DataBean o1, CareVitalSignsLogBean.DataBean o2) {
										return Long.compare(o2.getCreate_time(), o1.getCreate_time());
									}
								});
							}
							careVitalSignsLogAdapter.notifyDataSetChanged();

							// Stops paging once all rows are fetched. Example: data_total 45 with
							// pageSize 20 gives 45 - 40 = 5 after page 2, so more remain; after
							// page 3, 45 - 60 is negative and paging ends.
							int count = Integer.parseInt(AnalysisUtil.GetStringData(res, "data_total"));
							if (count - pageNo * pageSize <= 0) {
								notmore = true;
								careVitalSignsLogAdapter.loadMoreEnd();
							} else {
								notmore = false;
								careVitalSignsLogAdapter.loadMoreComplete();
							}
						}
					}else {
						// Non-blood-pressure rows are shown as received: replaced on refresh,
						// appended on load-more.
						if (isRefresh) {
							careVitalSignsLogBeans.clear();
							for (int i = 0; i < jsonArray.size(); i++) {
								careVitalSignsLogBeans.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsLogBean.DataBean.class));
							}
							careVitalSignsLogAdapter.setNewData(careVitalSignsLogBeans);
						} else {
							for (int i = 0; i < jsonArray.size(); i++) {
								careVitalSignsLogBeans.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsLogBean.DataBean.class));
							}
							careVitalSignsLogAdapter.notifyDataSetChanged();

							int count = Integer.parseInt(AnalysisUtil.GetStringData(res, "data_total"));
							if (count - pageNo * pageSize <= 0) {
								notmore = true;
								careVitalSignsLogAdapter.loadMoreEnd();
							} else {
								notmore = false;
								careVitalSignsLogAdapter.loadMoreComplete();
							}
						}
					}
				}else {
					// An empty page clears the list on refresh, or marks load-more as finished
					// otherwise.
					if (isRefresh){
						careVitalSignsLogBeans.clear();
						careVitalSignsLogAdapter.notifyDataSetChanged();
						refreshLog.setRefreshing(false);
					}else {
						careVitalSignsLogAdapter.loadMoreEnd();
						refreshLog.setRefreshing(false);
					}
				}


			}

			@Override
			public void onError(Object e) {
				// Ending load-more on failure stops the adapter's loading footer; the refresh
				// indicator is turned off in both cases.
				if (!isRefresh){
					careVitalSignsLogAdapter.loadMoreEnd();
				}
				refreshLog.setRefreshing(false);
			}
		});
	}

	/**
	 * 点击确认 删除
	 */
	private void showDelete(final String id, final String groupId){
		// Builds a confirmation dialog from a layout; cancel only dismisses it.
		View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
		final Dialog  dialog = new Dialog(this, R.style.ShowDialog);
		dialog.setContentView(viewDialog);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		//对话框宽度为屏幕宽度的60%
		Display display = getWindowManager().getDefaultDisplay();
		lp.width = (int)(display.getWidth() * 0.6);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		dialog.show();
		window.setAttributes(lp);

		viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		viewDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete request runs asynchronously, so the dialog closes without waiting for
				// its result.
				deleteCareVitalSignsLog(id, groupId);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 删除 某一条数据
	 */
	private void deleteCareVitalSignsLog(String id, final String groupId){
		// On success the list is reloaded from page one for the given group; on failure the
		// server's message field is shown as a toast.
		new HealthAlarmModelImpl().deleteCareVitalSignsLog(id, new HealthAlarmCallBack() {
			@Override
			public void onResponse(Object response) {
				String res = response.toString();

				if (AnalysisUtil.GetStringData(res, "success").equals("true")){
					ToastUtil.showToast(SignData2Activity.this, "删除成功");
					getCareVitalSignsLog(groupId, true);
				}else {
					ToastUtil.showToast(SignData2Activity.this, AnalysisUtil.GetStringData(res, "message"));
				}
			}

			@Override
			public void onError(Object e) {
				ToastUtil.showToast(SignData2Activity.this, "删除失败");
			}
		});
	}

}
