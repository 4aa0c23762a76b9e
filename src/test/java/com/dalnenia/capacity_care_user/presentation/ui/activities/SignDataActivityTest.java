/*
 * Records a temperature through the older entry screen. The test signs in and finds the member's
 * temperature setting in HealthApi. It stores the group, parameter and setting ids in SpUtils,
 * then opens the screen for that type and group and waits for the limits to load. Finally it saves
 * 36.8 and checks the server's log. The server is started inside the test instead of in a setUp
 * method.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static com.dalnenia.capacity_care_user.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;
import backend.HealthApi;

/** The older entry screen records a temperature. */
@RunWith(RobolectricTestRunner.class)
public class SignDataActivityTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordsATemperature() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        HealthApi api = HealthApi.of(server.store());
        // The ids the home screen keeps from the member's settings (IMainPresenterImpl.getCareVitalSignsSetting).
        HealthApi.Setting setting = api.setting("10001", api.param("体温").id);
        // Each key joins the user id, the type name and a suffix, and each id is stored as a
        // string.
        SpUtils.putString("10001体温groupId", "" + setting.param.group.id);
        SpUtils.putString("10001体温paramId", "" + setting.param.id);
        SpUtils.putString("10001体温setting", "" + setting.id);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignDataActivity.class)
                .putExtra("type", "体温").putExtra("groupId", "" + setting.param.group.id);
        SignDataActivity screen = Robolectric.buildActivity(SignDataActivity.class, intent).setup().get();
        assertEquals("体温记录", screen.toolbarTitle.getText().toString());
        // The max value, keyed by user id, parameter id and "max", appears once the limits are
        // loaded; saving before then would not be set up the same way.
        idleUntil(() -> !SpUtils.getString("10001" + setting.param.id + "max").isEmpty());
        screen.etAnimalHeat.setText("36.8");
        screen.tvSave.performClick();
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        List<HealthApi.Log> logs = api.logs("10001");
        assertEquals(1, logs.size());
        // BigDecimal.equals also compares scale, so the value must come back as 36.8 with one
        // decimal place.
        assertEquals(new BigDecimal("36.8"), logs.get(0).value);
    }
}
