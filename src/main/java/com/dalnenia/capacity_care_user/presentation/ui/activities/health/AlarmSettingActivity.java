/*
 * Lets the user pick lower and upper alarm limits for one vital-sign type and sends each choice to
 * the server. init reads the setting rows, type, unit and parameter limit ranges from the
 * launching Intent. initView then fills one to four rows, depending on the type, and builds a
 * two-column picker per row whose choices run from that parameter's limit start towards its limit
 * end. Tapping a row opens its picker. Confirming a pair whose lower value is not above the upper
 * one updates the row's labels and calls setAlarm, which sends the values and shows a result
 * toast. Rows, pickers and value lists are matched by their shared suffix 1 to 4.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.SignsDataSettingBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.IndexDataBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.DoubleUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmSettingActivity extends BaseActivity {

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
    @Bind(R.id.tv_alarm_titile)
    TextView tvAlarmTitile;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_title01)
    TextView tvTitle01;
    @Bind(R.id.tv_down01)
    TextView tvDown01;
    @Bind(R.id.tv_up01)
    TextView tvUp01;
    @Bind(R.id.tv_title02)
    TextView tvTitle02;
    @Bind(R.id.tv_down02)
    TextView tvDown02;
    @Bind(R.id.tv_up02)
    TextView tvUp02;
    @Bind(R.id.tv_title03)
    TextView tvTitle03;
    @Bind(R.id.tv_down03)
    TextView tvDown03;
    @Bind(R.id.tv_up03)
    TextView tvUp03;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_title04)
    TextView tvTitle04;
    @Bind(R.id.tv_down04)
    TextView tvDown04;
    @Bind(R.id.tv_up04)
    TextView tvUp04;
    @Bind(R.id.ll04)
    LinearLayout ll04;
    @Bind(R.id.ll01)
    LinearLayout ll01;
    @Bind(R.id.ll02)
    LinearLayout ll02;
    @Bind(R.id.ll03)
    LinearLayout ll03;

    /**
     * Current alarm settings, one entry per row in display order: entry n feeds row n+1. init
     * replaces this list with the one from the Intent.
     */
    private List<SignsDataSettingBean.DataBean> signsDataSettingBean = new ArrayList<>();
    /**
     * Type label from the Intent. It chooses the branch in initView and is spliced into the title,
     * label and hint texts.
     */
    private String type;
    /**
     * Unit suffix appended to every displayed limit, both the initial ones and the picked ones.
     */
    private String unit;
    /**
     * One picker per row. Each stays null unless the branch for the current type builds it, which
     * is why onClick checks for null.
     */
    OptionsPickerView opView1;
    OptionsPickerView opView2;
    OptionsPickerView opView3;
    OptionsPickerView opView4;
    /**
     * Choices for each picker, as formatted strings. The same list backs both the lower and the
     * upper column, so an index chosen in either column points into it.
     */
    List<String> valueList1 = new ArrayList<>();
    List<String> valueList2 = new ArrayList<>();
    List<String> valueList3 = new ArrayList<>();
    List<String> valueList4 = new ArrayList<>();
    /**
     * Allowed limit ranges per parameter, matched to the settings by param name. They supply the
     * start and end of each picker's choices.
     */
    List<IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean> paramlogsBeans = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_alarm_setting;
    }

    @Override
    protected void init() {
        // The extras must be read before initView, which uses all four of these fields. The
        // unchecked casts rely on the sender putting serializable lists of these bean types.
        signsDataSettingBean = (List<SignsDataSettingBean.DataBean>) getIntent().getSerializableExtra("signsDataSettingBean");
        type = getIntent().getStringExtra("type");
        unit = getIntent().getStringExtra("unit");
        paramlogsBeans = (List<IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean>) getIntent().getSerializableExtra("paramlogsBeans");

        initView();
    }

    private void initView() {
        // The type text is concatenated into the title, the label and the hint; for example, type
        // 体温 gives the title 体温告警设置.
        toolbarTitle.setText(type+"告警设置");
        tvAlarmTitile.setText(type+"告警值");
        tvHint.setText("请设置"+type+"告警值，在设备记录的"+type+"值达到所设置的"+type+"告警值时，将启动"+type+"告警");
        // Each named type needs a minimum number of setting rows. With fewer, no row is shown and
        // no picker is built, so tapping the rows does nothing.
        switch (type){
            // 血糖 uses three rows and initXT, whose pickers step by 0.1.
            case "血糖":
                if(signsDataSettingBean.size()>=3) {
                    SignsDataSettingBean.DataBean data01 = signsDataSettingBean.get(0);
                    SignsDataSettingBean.DataBean data02 = signsDataSettingBean.get(1);
                    SignsDataSettingBean.DataBean data03 = signsDataSettingBean.get(2);
                    ll01.setVisibility(View.VISIBLE);
                    ll02.setVisibility(View.VISIBLE);
                    ll03.setVisibility(View.VISIBLE);
                    tvTitle01.setText(data01.getParam_name());
                    // The initial labels show the stored min and max, each followed by the unit,
                    // before any picking.
                    tvDown01.setText(data01.getMin_value() + unit);
                    tvUp01.setText(data01.getMax_value() + unit);
                    tvTitle02.setText(data02.getParam_name());
                    tvDown02.setText(data02.getMin_value() + unit);
                    tvUp02.setText(data02.getMax_value() + unit);
                    tvTitle03.setText(data03.getParam_name());
                    tvDown03.setText(data03.getMin_value() + unit);
                    tvUp03.setText(data03.getMax_value() + unit);
                    initXT(data01,data02,data03);
                }
                break;
            // 血压 uses two rows and initXY, with whole-unit steps.
            case "血压":
                if(signsDataSettingBean.size()>=2) {
                    ll01.setVisibility(View.VISIBLE);
                    ll02.setVisibility(View.VISIBLE);
                    tvTitle01.setText(signsDataSettingBean.get(0).getParam_name());
                    tvDown01.setText(signsDataSettingBean.get(0).getMin_value() + unit);
                    tvUp01.setText(signsDataSettingBean.get(0).getMax_value() + unit);
                    tvTitle02.setText(signsDataSettingBean.get(1).getParam_name());
                    tvDown02.setText(signsDataSettingBean.get(1).getMin_value() + unit);
                    tvUp02.setText(signsDataSettingBean.get(1).getMax_value() + unit);
                    initXY();
                }
                break;
            // HRV uses all four rows, built by initHPV with whole-unit steps.
            case "HRV":
                if(signsDataSettingBean.size()>=4) {
                    ll01.setVisibility(View.VISIBLE);
                    ll02.setVisibility(View.VISIBLE);
                    ll03.setVisibility(View.VISIBLE);
                    ll04.setVisibility(View.VISIBLE);
                    tvTitle01.setText(signsDataSettingBean.get(0).getParam_name());
                    tvDown01.setText(signsDataSettingBean.get(0).getMin_value() + unit);
                    tvUp01.setText(signsDataSettingBean.get(0).getMax_value() + unit);
                    tvTitle02.setText(signsDataSettingBean.get(1).getParam_name());
                    tvDown02.setText(signsDataSettingBean.get(1).getMin_value() + unit);
                    tvUp02.setText(signsDataSettingBean.get(1).getMax_value() + unit);
                    tvTitle03.setText(signsDataSettingBean.get(2).getParam_name());
                    tvDown03.setText(signsDataSettingBean.get(2).getMin_value() + unit);
                    tvUp03.setText(signsDataSettingBean.get(2).getMax_value() + unit);
                    tvTitle04.setText(signsDataSettingBean.get(3).getParam_name());
                    tvDown04.setText(signsDataSettingBean.get(3).getMin_value() + unit);
                    tvUp04.setText(signsDataSettingBean.get(3).getMax_value() + unit);
                    initHPV();
                }
                break;
            // Any other type shows a single row. The step is 0.1 for 体温 and 1 for everything else.
            default:
                // Returning here leaves opView1 null, so a tap on the first row is ignored.
                if (signsDataSettingBean.size() < 1) return;
                ll01.setVisibility(View.VISIBLE);
                tvTitle01.setText(signsDataSettingBean.get(0).getParam_name());
                tvDown01.setText(signsDataSettingBean.get(0).getMin_value() + unit);
                tvUp01.setText(signsDataSettingBean.get(0).getMax_value() + unit);
                double step;
                if("体温".equals(type)){
                    step =0.1;
                }else{
                    step =1;
                }

                // dataBean is captured by the listener below, so the ids sent on selection are the
                // ones of this first setting.
                SignsDataSettingBean.DataBean dataBean = signsDataSettingBean.get(0);
                double min=0,max=0;
                // If several limit entries share the name, the last one wins. If none match, min
                // and max stay 0 and the loop below adds nothing.
                for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean paramBean : paramlogsBeans) {
                    if(dataBean.getParam_name().equals(paramBean.getParam_name())){
                        min = paramBean.getMin_limit_start();
                        max = paramBean.getMax_limit_end();
                    }
                }

                // Choices run from min up to but not including max. For example, min 60, max 100
                // and step 1 give 40 entries, for 60 through 99, each formatted with the pattern
                // "#.0".
                for (double i =min; i< max; i+=step){
                    valueList1.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
                }
                // The listener receives the index chosen in each column. Both indexes point into
                // valueList1, so in the example above indexes 0 and 3 pick 60 and 63.
                opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Guards the empty-list case from the lookup above, where there is nothing
                        // to parse.
                        if (valueList1.isEmpty()) return;
                        double min = Double.parseDouble(valueList1.get(options1));
                        double max = Double.parseDouble(valueList1.get(option2));
                        // A lower bound equal to the upper is accepted. Only a lower bound above
                        // the upper is refused, with a toast, leaving the labels and the server
                        // untouched.
                        if(min>max){
                            ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                        }else{
                            tvDown01.setText(valueList1.get(options1)+unit);
                            tvUp01.setText(valueList1.get(option2)+unit);
                            String groupId = dataBean.getGroup_id();
                            String groupName = dataBean.getParam_name();
                            String param_id = dataBean.getParam_id()+"";
                            setAlarm(min,max,groupId,groupName,param_id);
                        }

                    }
                }).build();
                // Passing the same list twice gives two independent columns, lower and upper; the
                // null third argument keeps the picker to two columns.
                opView1.setNPicker(valueList1,valueList1,null);
                break;
        }
    }

    /**
     * Builds the four pickers for the HRV rows, assuming initView has already checked for at least
     * four settings. Each setting's range is looked up by name in paramlogsBeans. The else-if
     * chain lets one limit entry fill at most one row, checked in row order, so if two settings
     * share a name, only the earlier row gets the range.
     */
    private void initHPV() {
        SignsDataSettingBean.DataBean data01 = signsDataSettingBean.get(0);
        SignsDataSettingBean.DataBean data02 = signsDataSettingBean.get(1);
        SignsDataSettingBean.DataBean data03 = signsDataSettingBean.get(2);
        SignsDataSettingBean.DataBean data04 = signsDataSettingBean.get(3);

        double min01=0,max01=0,min02=0,max02=0,min03=0,max03=0,min04=0,max04=0;
        for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean paramBean : paramlogsBeans) {
            if(data01.getParam_name().equals(paramBean.getParam_name())){
                min01 = paramBean.getMin_limit_start();
                max01 = paramBean.getMax_limit_end();
            }else if(data02.getParam_name().equals(paramBean.getParam_name())){
                min02 = paramBean.getMin_limit_start();
                max02 = paramBean.getMax_limit_end();
            }else if(data03.getParam_name().equals(paramBean.getParam_name())){
                min03 = paramBean.getMin_limit_start();
                max03 = paramBean.getMax_limit_end();
            }else if(data04.getParam_name().equals(paramBean.getParam_name())){
                min04 = paramBean.getMin_limit_start();
                max04 = paramBean.getMax_limit_end();
            }
        }
        // A row whose setting found no limit entry keeps the range 0 to 0, giving an empty list
        // and a picker with nothing to choose.
        for (double i =min01; i<max01; i++){
            valueList1.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        for (double i =min02; i<max02; i++){
            valueList2.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        for (double i =min03; i<max03; i++){
            valueList3.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        for (double i =min04; i<max04; i++){
            valueList4.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        // The four listeners differ only in which list, labels and setting row they use, so a
        // change to the selection rule has to be made in each of them.
        opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                double min = Double.parseDouble(valueList1.get(options1));
                double max = Double.parseDouble(valueList1.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown01.setText(valueList1.get(options1)+unit);
                    tvUp01.setText(valueList1.get(option2)+unit);
                    String groupId = data01.getGroup_id();
                    String groupName = data01.getParam_name();
                    String param_id = data01.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }

            }
        }).build();
        opView1.setNPicker(valueList1,valueList1,null);

        opView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                double min = Double.parseDouble(valueList2.get(options1));
                double max = Double.parseDouble(valueList2.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown02.setText(valueList2.get(options1)+unit);
                    tvUp02.setText(valueList2.get(option2)+unit);
                    String groupId = data02.getGroup_id();
                    String groupName = data02.getParam_name();
                    String param_id = data02.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }
            }
        }).build();
        opView2.setNPicker(valueList2,valueList2,null);

        opView3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                double min = Double.parseDouble(valueList3.get(options1));
                double max = Double.parseDouble(valueList3.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown03.setText(valueList3.get(options1)+unit);
                    tvUp03.setText(valueList3.get(option2)+unit);
                    String groupId = data03.getGroup_id();
                    String groupName = data03.getParam_name();
                    String param_id = data03.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }
            }
        }).build();
        opView3.setNPicker(valueList3,valueList3,null);

        opView4 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                double min = Double.parseDouble(valueList4.get(options1));
                double max = Double.parseDouble(valueList4.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown04.setText(valueList4.get(options1)+unit);
                    tvUp04.setText(valueList4.get(option2)+unit);
                    String groupId = data04.getGroup_id();
                    String groupName = data04.getParam_name();
                    String param_id = data04.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }
            }
        }).build();
        opView4.setNPicker(valueList4,valueList4,null);
    }

    /**
     * Two-row variant used for 血压. It uses the same lookup and listener pattern as initHPV, with
     * step 1, and relies on initView having checked for two settings.
     */
    private void initXY() {
        SignsDataSettingBean.DataBean data01 = signsDataSettingBean.get(0);
        SignsDataSettingBean.DataBean data02 = signsDataSettingBean.get(1);
        double min01=0,max01=0,min02=0,max02=0;
        for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean paramBean : paramlogsBeans) {
            if(data01.getParam_name().equals(paramBean.getParam_name())){
                min01 = paramBean.getMin_limit_start();
                max01 = paramBean.getMax_limit_end();
            }else if(data02.getParam_name().equals(paramBean.getParam_name())){
                min02 = paramBean.getMin_limit_start();
                max02 = paramBean.getMax_limit_end();
            }
        }
        // A step of 1 keeps any fraction in the start: min 60.5 and max 63 give 60.5, 61.5 and
        // 62.5.
        for (double i =min01; i< max01; i+=1){
            valueList1.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        for (double i =min02; i< max02; i+=1){
            valueList2.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                double min = Double.parseDouble(valueList1.get(options1));
                double max = Double.parseDouble(valueList1.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown01.setText(valueList1.get(options1)+unit);
                    tvUp01.setText(valueList1.get(option2)+unit);
                    String groupId = data01.getGroup_id();
                    String groupName = data01.getParam_name();
                    String param_id = data01.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }

            }
        }).build();
        opView1.setNPicker(valueList1,valueList1,null);
        // The second picker captures data02, so its selections are saved under the second
        // setting's group and param ids.
        opView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                double min = Double.parseDouble(valueList2.get(options1));
                double max = Double.parseDouble(valueList2.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown02.setText(valueList2.get(options1)+unit);
                    tvUp02.setText(valueList2.get(option2)+unit);
                    String groupId = data02.getGroup_id();
                    String groupName = data02.getParam_name();
                    String param_id = data02.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }
            }
        }).build();
        opView2.setNPicker(valueList2,valueList2,null);
    }

    /**
     * Three-row variant used for 血糖. It takes the first three settings as arguments instead of
     * reading the list again, then matches ranges and builds pickers as initHPV does, but with a
     * step of 0.1.
     */
    private void initXT(SignsDataSettingBean.DataBean data01, SignsDataSettingBean.DataBean data02, SignsDataSettingBean.DataBean data03) {
        double min01=0,max01=0,min02=0,max02=0,min03=0,max03=0;
        for (IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.ParamBean paramBean : paramlogsBeans) {
            if(data01.getParam_name().equals(paramBean.getParam_name())){
                min01 = paramBean.getMin_limit_start();
                max01 = paramBean.getMax_limit_end();
            }else if(data02.getParam_name().equals(paramBean.getParam_name())){
                min02 = paramBean.getMin_limit_start();
                max02 = paramBean.getMax_limit_end();
            }else if(data03.getParam_name().equals(paramBean.getParam_name())){
                min03 = paramBean.getMin_limit_start();
                max03 = paramBean.getMax_limit_end();
            }
        }
        // Formatting each value with "#.0" keeps one decimal in the text, while the double itself
        // carries the rounding from the repeated 0.1 additions.
        for (double i =min01; i<max01; i+=0.1){
            valueList1.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        for (double i =min02; i<max02; i+=0.1){
            valueList2.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        for (double i =min03; i<max03; i+=0.1){
            valueList3.add(DoubleUtil.decimalFormatUtil(i,"#.0"));
        }
        opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Both bounds are parsed back from the formatted strings, so the values sent are
                // the rounded ones shown, not the raw loop doubles.
                double min = Double.parseDouble(valueList1.get(options1));
                double max = Double.parseDouble(valueList1.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown01.setText(valueList1.get(options1)+unit);
                    tvUp01.setText(valueList1.get(option2)+unit);
                    String groupId = data01.getGroup_id();
                    String groupName = data01.getParam_name();
                    String param_id = data01.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }

            }
        }).build();
        opView1.setNPicker(valueList1,valueList1,null);
        opView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                double min = Double.parseDouble(valueList2.get(options1));
                double max = Double.parseDouble(valueList2.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown02.setText(valueList2.get(options1)+unit);
                    tvUp02.setText(valueList2.get(option2)+unit);
                    String groupId = data02.getGroup_id();
                    String groupName = data02.getParam_name();
                    String param_id = data02.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }
            }
        }).build();
        opView2.setNPicker(valueList2,valueList2,null);
        opView3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                double min = Double.parseDouble(valueList3.get(options1));
                double max = Double.parseDouble(valueList3.get(option2));
                if(min>max){
                    ToastUtil.showToast(AlarmSettingActivity.this,"下限不能大于上限，请重新选择");
                }else{
                    tvDown03.setText(valueList3.get(options1)+unit);
                    tvUp03.setText(valueList3.get(option2)+unit);
                    String groupId = data03.getGroup_id();
                    String groupName = data03.getParam_name();
                    String param_id = data03.getParam_id()+"";
                    setAlarm(min,max,groupId,groupName,param_id);
                }
            }
        }).build();
        opView3.setNPicker(valueList3,valueList3,null);
    }

    /**
     * Sends one row's limits through HealthAlarmModelImpl.updateSignsSetting. Both bounds become
     * strings by Java's double-to-string conversion, so 60 is sent as "60.0". The member id and
     * nickname come from SpUtil, not from the Intent. The outcome only drives a toast: the picker
     * has already updated the labels, so after a failed save they still show the new values.
     */
    private void setAlarm(double min, double max, String groupId, String groupName, String param_id) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("groupName", groupName);
        map.put("paramId", param_id);
        map.put("minValue", min + "");
        map.put("maxValue", max + "");
        map.put("memberId", SpUtil.getUserid());
        map.put("memberNickname", SpUtil.getNickName());
        new HealthAlarmModelImpl().updateSignsSetting(map, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                // The save counts as successful only when the success field, read by AnalysisUtil
                // from the response text, equals "true". Any other value shows the failure toast.
                if(AnalysisUtil.GetStringData(response.toString(),"success").equals("true")){
                    ToastUtil.showToast(AlarmSettingActivity.this, "设置成功");
                }else{
                    ToastUtil.showToast(AlarmSettingActivity.this, "设置失败");
                }
            }

            @Override
            public void onError(Object e) {
                // Errors reported by the model show the same failure toast as a refused save;
                // nothing is retried.
                ToastUtil.showToast(AlarmSettingActivity.this, "设置失败");
            }
        });

    }

    /**
     * A row tap opens a picker only when the type's branch has built one; taps on rows without a
     * picker are ignored.
     */
    @OnClick({R.id.back, R.id.ll01, R.id.ll02, R.id.ll03,R.id.ll04})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Closing does not undo anything, since each confirmed choice was sent when it was
                // picked.
                finish();
                break;
            case R.id.ll01:
                if(opView1!=null)
                opView1.show();
                break;
            case R.id.ll02:
                if(opView2!=null)
                opView2.show();
                break;
            case R.id.ll03:
                if(opView3!=null)
                opView3.show();
                break;
            case R.id.ll04:
                if(opView4!=null)
                opView4.show();
                break;
        }
    }


}
