/*
 * Robolectric test of the scan screen. On creation the screen starts SecondActivity for a result,
 * and the test feeds back an OK result holding a scanned device number. The screen then binds that
 * number for account 10001, shows the bind-success toast, starts HealthAddDevicesActivity and
 * finishes. The store confirms that the device is listed under the account.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The home scan — a watch's IMEI binds the watch. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scannedImeiBindsTheWatch() {
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // The scanner was launched for a result during setup, so the request is already recorded
        // here.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SecondActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult delivers the result to the activity; result_type 1 and result_string carry
        // the scanned text the way the screen reads them.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "860000000000005"));
        TestSupport.idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HealthAddDevicesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The account's first device carries the scanned number.
        assertEquals("860000000000005", server.store().devices.devicesOf("10001").get(0).imei);
    }
}
