/*
 * Robolectric test of a family member's latest-signs list and the two chart screens it opens. A
 * second account is registered and seeded through HealthApi.record with two blood-pressure entries
 * today, at 08:00 and 20:00, plus one pulse entry. SignsLogsActivity is then opened with a
 * FamilySeeBean parsed from JSON. The list shows the later pressure, 150/95, as abnormal. Tapping
 * it opens BloodPressureDataActivity, and tapping the pulse row opens SignsDataDetailsActivity;
 * each screen is built from the intent the list started.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import static com.dalnenia.capacity_care_user.TestSupport.idleUntil;
import static com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthScreens.click;
import static com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.HealthApi;
import backend.Store;

/** A family member's latest signs, then the blood-pressure and the pulse day charts. */
@RunWith(RobolectricTestRunner.class)
public class SignsLogsActivityTest {

    private BackendServer server;
    private HealthApi api;

    @Before
    public void setUp() {
        server = BackendServer.start();
        api = HealthApi.of(server.store());
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsAMembersSignsAndTheirDayCharts() {
        // register returns the account whose uid, nickname and mobile feed the bean below.
        Store.Account mother = server.store().register("13900000002");
        // Two pressure entries on today's date; the 20:00 one is later and is the one the list row
        // shows.
        record(mother.uid, 8, "收缩压", "130", "舒张压", "85");
        record(mother.uid, 20, "收缩压", "150", "舒张压", "95");
        record(mother.uid, 9, "脉搏", "72");
        // fastjson maps the snake_case keys onto DataBean; the uid is spliced in unquoted, so
        // member_id is read as a number.
        FamilySeeBean.DataBean dataBean = JSON.parseObject("{\"id\":1,\"relation_name\":\"母亲\",\"member\":{\"member_id\":"
                + mother.uid + ",\"nickname\":\"" + mother.nickname + "\",\"mobile\":\"" + mother.mobile + "\",\"face\":\"\"}}",
                FamilySeeBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignsLogsActivity.class).putExtra("dataBean", dataBean);
        SignsLogsActivity screen = Robolectric.buildActivity(SignsLogsActivity.class, intent).setup().get();
        // The phone is asserted with no idling, so it is filled from the extra during setup.
        assertEquals("13900000002", screen.tvPhone.getText().toString());
        ListView list = screen.signsListView;
        // Five rows are expected once loading ends; only row 0 (pressure) and row 3 (pulse) are
        // inspected.
        idleUntil(() -> list.getAdapter().getCount() == 5);
        // getView with a null convertView inflates a fresh row from the adapter, whatever the
        // ListView has laid out.
        View pressureRow = list.getAdapter().getView(0, null, list);
        assertEquals("150/95mmHg", text(pressureRow, R.id.tv_sign_value));
        assertEquals("异常", text(pressureRow, R.id.tv_state));
        // Row 3, the pulse at 72, is reported normal.
        assertEquals("正常", text(list.getAdapter().getView(3, null, list), R.id.tv_state));

        // performItemClick calls the list's item-click listener with position 0 and id 0, as a tap
        // on the first row would.
        list.performItemClick(pressureRow, 0, 0);
        // The chart screen is started after loading, so the test polls with peek, which does not
        // consume the intent, before taking it with get.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        BloodPressureDataActivity pressure = Robolectric.buildActivity(BloodPressureDataActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // tvData reads 130.0/85.0, the values of the 08:00 entry.
        assertEquals("130.0/85.0", pressure.tvData.getText().toString());
        // Normal ranges load on their own; the diastolic one is waited for, then the systolic one
        // is read.
        idleUntil(() -> "60.0-90.0".equals(pressure.tvSzyNomal.getText().toString()));
        assertEquals("90.0-140.0", pressure.tvSsyNomal.getText().toString());
        click(pressure.tvDateSearch);
        pick(Calendar.getInstance().get(Calendar.YEAR) - 1);
        // A day last year has no entries, which gives the no-records-that-day toast.
        idleUntil(() -> "当天暂无体征数据记录".equals(ShadowToast.getTextOfLatestToast()));

        // Position 3 and id 3 select the pulse row.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        SignsDataDetailsActivity pulse = Robolectric.buildActivity(SignsDataDetailsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("脉搏数据", text(pulse.getWindow().getDecorView(), R.id.titlebar_title));
        assertEquals("72次/分", text(pulse.getWindow().getDecorView(), R.id.tv_data));
        idleUntil(() -> "60.0-100.0".equals(text(pulse.getWindow().getDecorView(), R.id.tv_nomal)));
    }

    /** Records one entry of the member today at the hour: pairs of parameter name and value. */
    private void record(String uid, int hour, String... namesAndValues) {
        // All rows from one call share one timestamp: today at the given hour, minute zero, with
        // the current seconds left as they are.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        // One row per name/value pair; integer division drops an unpaired trailing name, so 3
        // arguments give 1 row.
        Map<String, String>[] rows = new Map[namesAndValues.length / 2];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new LinkedHashMap<>();
            // Each parameter name is turned into its id through api.param.
            rows[i].put("param_id", "" + api.param(namesAndValues[2 * i]).id);
            rows[i].put("vs_value", namesAndValues[2 * i + 1]);
            // log_time is in Unix seconds; like the other fields, it is passed as a string.
            rows[i].put("log_time", "" + at.getTimeInMillis() / 1000);
        }
        // The test treats a null return from record as success; any other value fails the
        // assertion.
        assertEquals(null, api.record(uid, Arrays.asList(rows)));
    }

    private static String text(View root, int id) {
        // A missing id ends in a NullPointerException rather than an assertion message.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
