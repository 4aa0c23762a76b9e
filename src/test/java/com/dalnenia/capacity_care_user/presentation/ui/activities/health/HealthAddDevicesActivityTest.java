/*
 * Seeds the device store with two watches for account 10001 and one for 10002, opens the device
 * list, and checks that only the signed-in account's two appear. Tapping a row opens that watch's
 * emergency contacts. The swipe row's delete button, confirmed in the dialog, unbinds the watch
 * both on screen and in the store.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.EmergencyContactListActivity;
import com.dalnenia.capacity_care_user.utils.widget.SwipeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.DeviceApi;

/** My watches, opening one's emergency contacts, unbinding one. */
@RunWith(RobolectricTestRunner.class)
public class HealthAddDevicesActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // The list shows the devices of the account signed in here.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsMyWatchesAndUnbindsOne() {
        DeviceApi.Data devices = server.store().devices;
        devices.bind("10001", "860000000000001");
        devices.bind("10001", "860000000000002");
        devices.bind("10002", "860000000000003");
        // visible() lets the ListView create its child rows.
        HealthAddDevicesActivity activity = Robolectric.buildActivity(HealthAddDevicesActivity.class).setup().visible().get();
        ListView list = activity.findViewById(R.id.listview);
        // Waiting for exactly two rows also shows that the watch of 10002 is left out.
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("设备代码:860000000000001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_number)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(EmergencyContactListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((LinearLayout) ((SwipeLayout) list.getChildAt(0)).getDeleteView()).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming in the dialog triggers the unbind, after which the list reloads with one row.
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        // The remaining row is the second watch, so the first was the one removed.
        assertEquals("设备代码:860000000000002", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_number)).getText().toString());
        assertEquals(1, devices.devicesOf("10001").size());
    }
}
