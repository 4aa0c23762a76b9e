/*
 * Robolectric tests of the vital-sign entry screen, opened through HealthScreens.openSign for a
 * parameter name. The first test enters a blood pressure at a time from last year, checks that the
 * two stored logs share a group and carry that year, then reopens the screen to see the combined
 * row and delete it. The second records a blood sugar under a picked meal-timing option. The third
 * walks every validation toast in order, then the alarm screen's refusal of a lower bound above
 * the upper. HealthApi reads the same store the server serves, so the assertions check what the
 * screen actually sent.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import static com.dalnenia.capacity_care_user.TestSupport.idleUntil;
import static com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthScreens.click;
import static com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthScreens.openSign;
import static com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.HealthApi;

/** Record a vital sign at a picked time, see it in the history, delete it; the entry checks; the alarm screen's lower>upper check. */
@RunWith(RobolectricTestRunner.class)
public class SignData2ActivityTest {

    private BackendServer server;
    /**
     * Wraps the server's store so tests can read logs, parameters and alarm settings directly.
     */
    private HealthApi api;

    @Before
    public void setUp() {
        server = BackendServer.start();
        api = HealthApi.of(server.store());
        // Every screen in these tests acts for account 10001.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordsBloodPressureAtAPickedTimeThenDeletesIt() {
        SignData2Activity screen = openSign(api, "10001", "血压");
        // Waits until the screen has built its time picker pvTime; a pick made earlier would have
        // no picker to act on.
        idleUntil(() -> screen.pvTime != null);
        // Last year keeps the picked time in the past, since later times are refused, as the third
        // test shows with 2100.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        click(screen.ll03);
        // Picks lastYear on the open time picker; only the resulting year is checked afterwards.
        pick(lastYear);
        // etValue01 is the diastolic field and etValue02 the systolic, as the stored log order and
        // the row text 125/80 below confirm.
        screen.etValue01.setText("80");
        screen.etValue02.setText("125");
        click(screen.tvSave);
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving finishes the screen, so a new instance is opened for the history check.
        assertTrue(screen.isFinishing());

        List<HealthApi.Log> logs = api.logs("10001");
        // One blood-pressure entry is stored as two logs, diastolic first, tied together by the
        // same logGroupId.
        assertEquals(2, logs.size());
        assertEquals("舒张压", logs.get(0).param.name);
        assertEquals(new BigDecimal("80"), logs.get(0).value);
        assertEquals(new BigDecimal("125"), logs.get(1).value);
        assertEquals(logs.get(0).logGroupId, logs.get(1).logGroupId);
        Calendar logged = Calendar.getInstance();
        // The stored time is in seconds, hence the multiply by 1000 before the year is read.
        logged.setTimeInMillis(logs.get(0).time * 1000);
        assertEquals(lastYear, logged.get(Calendar.YEAR));

        SignData2Activity history = openSign(api, "10001", "血压");
        idleUntil(() -> history.recyclerViewSignData.getChildCount() == 1);
        View row = history.recyclerViewSignData.getChildAt(0);
        // The two logs come back merged into one row shown as systolic/diastolic, here 125 over
        // 80.
        assertEquals("125/80", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        click(row.findViewById(R.id.constraint));
        // Tapping the row opens a confirm dialog, and tv_confirm removes both logs of the group,
        // leaving the store empty for the account.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> history.recyclerViewSignData.getChildCount() == 0);
        assertTrue(api.logs("10001").isEmpty());
    }

    @Test
    public void recordsAnAfterMealBloodSugarUnderThePickedOption() {
        SignData2Activity sugar = openSign(api, "10001", "血糖");
        idleUntil(() -> sugar.pvTime != null);
        click(sugar.ll);
        // Option 1 on the meal-timing picker is the one-hour-after-meal option, which becomes the
        // log's parameter.
        pick(1);
        sugar.etValue01.setText("7.5");
        click(sugar.tvSave);
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        HealthApi.Log log = api.logs("10001").get(0);
        assertEquals("餐后1小时", log.param.name);
        // The log is linked to the account's alarm setting for that parameter.
        assertEquals(api.setting("10001", log.param.id).id, log.settingId);
    }

    @Test
    public void refusesEmptyOutOfRangeAndLaterEntriesAndAnInvertedAlarmRange() {
        SignData2Activity pressure = openSign(api, "10001", "血压");
        idleUntil(() -> pressure.pvTime != null);
        // Checks run in a fixed order with one toast per save: empty diastolic, then empty
        // systolic, then range, then number parsing.
        click(pressure.tvSave);
        assertEquals("请输入舒张压的值", ShadowToast.getTextOfLatestToast());
        pressure.etValue01.setText("20");
        click(pressure.tvSave);
        assertEquals("请输入收缩压的值", ShadowToast.getTextOfLatestToast());
        pressure.etValue02.setText("120");
        click(pressure.tvSave);
        // Diastolic 20 is below the 30.0–150.0 range shown in the toast.
        assertEquals("舒张压值应在30.0~150.0之间", ShadowToast.getTextOfLatestToast());
        // A lone "." is not empty but is no number, so it gets the invalid-number toast instead of
        // a range message.
        pressure.etValue01.setText(".");
        click(pressure.tvSave);
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast());
        click(pressure.ll03);
        // Year 2100 is later than now, so the pick is refused with the cannot-be-later-than-now
        // toast.
        pick(2100);
        assertEquals("选择的时间不能大于当前时间", ShadowToast.getTextOfLatestToast());

        SignData2Activity sugar = openSign(api, "10001", "血糖");
        idleUntil(() -> sugar.pvTime != null);
        click(sugar.tvSave);
        // Blood sugar has one value field plus a meal-timing choice, which must be picked before
        // the range is checked.
        assertEquals("请输入血糖的值", ShadowToast.getTextOfLatestToast());
        sugar.etValue01.setText("50");
        click(sugar.tvSave);
        assertEquals("请选择餐前后", ShadowToast.getTextOfLatestToast());
        click(sugar.ll);
        pick(1);
        assertEquals("餐后1小时", sugar.etValue.getText().toString());
        click(sugar.tvSave);
        // 50 is above the 1.0–33.0 range shown for blood sugar.
        assertEquals("血糖值值应在1.0~33.0之间", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the backend.
        assertTrue(api.logs("10001").isEmpty());

        // The alarm screen opened from the blood-pressure screen refuses a lower bound above the upper.
        click(pressure.imgRight);
        // The alarm screen is built from the intent the pressure screen started, so it gets the
        // same extras as in the real flow.
        AlarmSettingActivity alarm = Robolectric.buildActivity(AlarmSettingActivity.class,
                shadowOf(pressure).getNextStartedActivity()).setup().get();
        click(alarm.ll01);
        // Picks 50 and 40 on ll01's picker, a lower bound above the upper one.
        pick(50, 40);
        assertEquals("下限不能大于上限，请重新选择", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the shown lower bound at 60.0 and the stored minimum at 60.
        assertEquals("60.0mmHg", alarm.tvDown01.getText().toString());
        assertEquals(new BigDecimal("60"), api.setting("10001", api.param("舒张压").id).minValue);
    }
}
