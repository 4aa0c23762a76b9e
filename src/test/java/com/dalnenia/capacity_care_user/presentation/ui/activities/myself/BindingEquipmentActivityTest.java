/*
 * Robolectric test of the device-binding screen that takes a typed device code. The code is
 * entered and the bind button tapped. After the success toast the screen must start
 * HealthAddDevicesActivity, and the store must list the device for account 10001.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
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

/** The older device-binding screen, binding by a typed device code. */
@RunWith(RobolectricTestRunner.class)
public class BindingEquipmentActivityTest {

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
    public void bindsATypedDeviceCode() {
        BindingEquipmentActivity activity = Robolectric.buildActivity(BindingEquipmentActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_login_password)).setText("860000000000001");
        // The device code goes into the field whose id is edit_login_password.
        activity.findViewById(R.id.binding_equipment).performClick();
        TestSupport.idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The next started activity must be the device list.
        assertEquals(HealthAddDevicesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("860000000000001", server.store().devices.devicesOf("10001").get(0).imei);
    }
}
