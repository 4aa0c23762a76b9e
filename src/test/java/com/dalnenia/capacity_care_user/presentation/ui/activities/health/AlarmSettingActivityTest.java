/*
 * Opens the blood pressure record screen through HealthScreens.openSign, follows its right toolbar
 * icon to the alarm settings, and changes the systolic range with the wheel picker. The screen's
 * labels and the setting HealthApi keeps for account 10001 must both show the new range once the
 * 设置成功 toast appears, so the test checks that the UI and the server agree.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import static com.dalnenia.capacity_care_user.TestSupport.idleUntil;
import static com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthScreens.click;
import static com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthScreens.openSign;
import static com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.HealthApi;

/** Set a sign's alarm range from its record screen; each picker's 确定 saves. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Signing in before each test gives the screens an account whose settings HealthApi can
        // read back.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void setsTheSystolicAlarmRange() {
        HealthApi api = HealthApi.of(server.store());
        SignData2Activity pressure = openSign(api, "10001", "血压");
        // Waiting for pvTime to be non-null keeps the icon click from racing the screen's
        // asynchronous setup.
        idleUntil(() -> pressure.pvTime != null);
        click(pressure.imgRight);
        Intent next = shadowOf(pressure).getNextStartedActivity();
        // The record screen hands the sign over to AlarmSettingActivity, whose intent is replayed
        // below.
        assertEquals(AlarmSettingActivity.class.getName(), next.getComponent().getClassName());

        AlarmSettingActivity alarm = Robolectric.buildActivity(AlarmSettingActivity.class, next).setup().get();
        assertEquals("血压告警设置", alarm.toolbarTitle.getText().toString());
        assertEquals("收缩压", alarm.tvTitle02.getText().toString());
        // Before any change, the systolic upper limit shows 140.0mmHg, the value the store starts
        // with.
        assertEquals("140.0mmHg", alarm.tvUp02.getText().toString());
        click(alarm.ll02);
        pick(50, 100);   // the wheels run from 50 (收缩压's lowest value) in steps of 1
        // With wheels starting at 50 in steps of 1, indexes 50 and 100 select 50+50=100 and
        // 50+100=150, the new lower and upper limits.
        idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100.0mmHg", alarm.tvDown02.getText().toString());
        assertEquals("150.0mmHg", alarm.tvUp02.getText().toString());
        HealthApi.Setting setting = api.setting("10001", api.param("收缩压").id);
        // compareTo is used because BigDecimal.equals also compares scale, so a stored 100.0 would
        // not equal 100.
        assertEquals(0, new BigDecimal("100").compareTo(setting.minValue));
        assertEquals(0, new BigDecimal("150").compareTo(setting.maxValue));
    }
}
