/*
 * Robolectric tests that build each nurse-assistant screen on its own against a fresh server,
 * signed in as user 10001 before every test. The tile page reads a patient saved through
 * SharedPreferencesUtils and fills its header once the call platform answers. Its tiles are
 * checked only by the intents they start. The cost, advice and service screens are then built
 * directly. text reads a TextView's current text by id for all of them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.BedsSupport;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.CostQueryEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The older nurse-assistant screens, which only the manifest opens now (the 6-tile page and its tiles). */
@RunWith(RobolectricTestRunner.class)
public class MedicalAssistantsActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Signing in comes before any screen is built, so requests carry a user; the service
        // page's URL carries this uid.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Without a bindEntity extra the page checks the stored patient with the call platform, then its tiles open the other screens. */
    @Test
    public void showsTheCheckedBedAndOpensTheTiles() {
        // The patient must be stored before the activity is built, because the page reads it
        // during setup.
        SharedPreferencesUtils.savePatientMessage("NCS-501-0305", "P20261201", "王秀兰");
        Activity page = Robolectric.buildActivity(MedicalAssistantsActivity.class).setup().get();
        // The hospital header changes only after the platform has answered, so bed count and name
        // are checked only after waiting for it.
        TestSupport.idleUntil(() -> text(page, R.id.tv_hospital_name).equals("朝阳康复医院    康复科"));
        assertEquals("2", text(page, R.id.tv_beds));
        assertEquals("王秀兰", text(page, R.id.tv_user_name));

        GridView grid = page.findViewById(R.id.grid_view);
        // The view passed is null, and position and id are the same. getNextStartedActivity
        // removes each intent as it reads it, so each assertion sees only the latest click.
        grid.performItemClick(null, 3, 3);
        assertEquals(CostQueryActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 4, 4);
        assertEquals(DoctorAdviceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 5, 5);
        assertEquals(ConvenienceServiceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void costQueryListsTheCharges() {
        Activity page = Robolectric.buildActivity(CostQueryActivity.class).setup().get();
        ListView list = page.findViewById(R.id.cost_list_view);
        // The adapter holds exactly 50 charges, and the first row's title and amount text are
        // checked.
        assertEquals(50, list.getAdapter().getCount());
        CostQueryEntity first = (CostQueryEntity) list.getAdapter().getItem(0);
        assertEquals("药品0", first.getTitle());
        assertEquals("0.5元", first.getContent());
    }

    @Test
    public void doctorAdviceAsksForTheUsersAdvice() {
        Activity page = Robolectric.buildActivity(DoctorAdviceActivity.class).setup().get();
        assertEquals("医嘱查询", text(page, R.id.toolbar_title));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // the advice list is the doctors' area's endpoint: either its rows or "暂无医嘱" once it answered
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0
                || page.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void convenienceServicesOpenTheNearbyServicesPage() {
        Activity page = Robolectric.buildActivity(ConvenienceServiceActivity.class).setup().get();
        assertEquals("便民服务", text(page, R.id.toolbar_title));
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertNotNull(url);
        // The uid must be 10001, from signIn. Only the prefix is checked, so the parameters after
        // it may vary.
        assertTrue(url, url.startsWith("http://o2o.care-web.example/link-login?uid=10001&"));
    }
}
