/*
 * Drives the Mine tab of the home screen against a local BackendServer, which is started before
 * and stopped after each test. mineTab opens the tab and waits until the profile has loaded.
 * tapEntry waits until a grid has laid out enough cells and then clicks one. The first test checks
 * the profile text, and that the profile card and each grid cell start the expected activity. The
 * second test confirms the logout dialog, then checks that the login screen starts and that the
 * saved login state is cleared.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalnenia.capacity_care_user.BedsSupport;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.NewLoginActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.about_company.AboutCompanyActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.CheckListHistoryActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.MyFamily;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.MyCollectionsActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** The Mine tab (我的): the profile card and the grids, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * A fresh server for every test, so store changes made in one test never reach the next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity mineTab() {
        MainActivity home = StartSupport.home(server);
        StartSupport.click(home, R.id.rl_mine_right);
        // Waits until the phone field shows this number, so later reads of the other profile
        // fields happen after the profile has arrived.
        TestSupport.idleUntil(() -> "13800000000".equals(StartSupport.text(home, R.id.user_phone)));
        return home;
    }

    private static void tapEntry(MainActivity home, int grid, int position) {
        GridView entries = home.findViewById(grid);
        // The grid creates its cells during layout, so frames are run inside the wait until a cell
        // exists at position; for position 3 that means at least 4 children.
        TestSupport.idleUntil(() -> {
            StartSupport.frames();
            return entries.getChildCount() > position;
        });
        // The position is also passed as the item id to the grid's click listener.
        entries.performItemClick(entries.getChildAt(position), position, position);
        StartSupport.frames();
    }

    @Test
    public void theProfileCardAndTheGridOpenTheirPages() {
        MainActivity home = mineTab();
        Store.Account me = server.store().account("10001");
        assertEquals(me.nickname, StartSupport.text(home, R.id.user_name));
        assertEquals("性别：男", StartSupport.text(home, R.id.user_sex));

        StartSupport.click(home, R.id.rl_user_data);
        assertEquals(me.snsUid, StartSupport.awaitNext(home, SNSUserDetailActivity.class).getIntExtra("user_id", 0));
        // The order must match the cells of grid_view3: cell i is expected to open pages[i].
        Class<?>[] pages = {MyFamily.class, CheckListHistoryActivity.class, HealthAddDevicesActivity.class, MyCollectionsActivity.class};
        for (int i = 0; i < pages.length; i++) {
            tapEntry(home, R.id.grid_view3, i);
            // asSubclass turns the Class<?> into a Class of an Activity subtype for awaitNext, and
            // checks that at run time.
            StartSupport.awaitNext(home, pages[i].asSubclass(android.app.Activity.class));
        }
        tapEntry(home, R.id.grid_view4, 0);
        StartSupport.awaitNext(home, AboutCompanyActivity.class);
    }

    @Test
    public void logOutAfterConfirmingReturnsToTheLogin() {
        MainActivity home = mineTab();
        // The second cell of grid_view4 is the logout entry; it shows a confirmation dialog
        // instead of starting a page.
        tapEntry(home, R.id.grid_view4, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        BedsSupport.click(confirm, "确定");
        assertEquals("true", StartSupport.awaitNext(home, NewLoginActivity.class).getStringExtra("login"));
        // Starting the login screen is not enough: the home activity must also be finishing.
        assertTrue(home.isFinishing());
        assertEquals("false", SpUtils.getString("login"));
        assertEquals("", SpUtil.getUserid());
    }
}
