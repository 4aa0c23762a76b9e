/*
 * Binds the demo user to a bed code in the backend, hosts the assistant page in a test activity,
 * and checks what the page shows and what each grid tile does. open builds a fresh fragment, so a
 * bind made before open is seen on the first load. Binds made later in a test must be picked up by
 * the already open page on its next tap. Tiles are addressed by grid position: 0 calls the nurse
 * station, 2 sends the infusion alarm, and 1 and 3 are gated by bed status.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.BedsSupport;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.CloudRoomActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.BedApi;

/** The nurse-station assistant page ("医护助手"): the bound bed, the nurse-station tools and their gating. */
@RunWith(RobolectricTestRunner.class)
public class MediaclAssistantsFragmentTest {

    private BackendServer server;
    /**
     * Works on the same store the server answers from, so binds made through it are what the page
     * receives.
     */
    private BedApi beds;
    private MediaclAssistantsFragment fragment;
    private Activity host;

    @Before
    public void setUp() {
        server = BackendServer.start();
        beds = BedApi.of(server.store());
        TestSupport.signIn(server, "10001");
        // MainActivity (not built yet) sets the chat manager up; the page opens the chat socket once a bed is known.
        WdChatManager.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        fragment = new MediaclAssistantsFragment();
        host = BedsSupport.host(fragment);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Taps a tile of the service grid. */
    private void tapTile(int position) {
        ((GridView) fragment.getView().findViewById(R.id.grid_view)).performItemClick(null, position, position);
    }

    /**
     * Toasts follow server replies, so the test idles the looper until the latest toast matches
     * instead of checking it once.
     */
    private void awaitToast(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The bed the user is bound to is shown with its hospital, region and place. */
    @Test
    public void showsTheBoundBed() {
        beds.bind("10001", "NCS-501-0305");
        open();
        // The hospital name arrives from the server, so the test idles for it before reading the
        // other fields.
        TestSupport.idleUntil(() -> "朝阳康复医院".equals(text(R.id.tv_name)));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_base_info).getVisibility());
        // Address and bed place are parts that are each followed by one space, which is why both
        // strings end in a space.
        assertEquals("北京市 北京市 朝阳区 八里庄街道 朝阳康复医院 ", text(R.id.tv_address));
        assertEquals("住院楼 康复科 3层 305房 2床 ", text(R.id.tv_bed_Departments));
    }

    /** Call the nurse station after confirming, and send the infusion alarm as an SMS to it. */
    @Test
    public void callsTheNurseStationAndSendsTheInfusionAlarm() {
        beds.bind("10001", "NCS-501-0305");
        open();
        // the patient on the bed comes from the platform's device detail
        TestSupport.idleUntil(() -> "P20261201".equals(SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_ID", null)));

        // Tile 0 asks for confirmation in a dialog before dialling.
        tapTile(0);
        Dialog call = BedsSupport.awaitDialog(ShadowDialog.getLatestDialog());
        BedsSupport.click(call, "呼叫");
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The station is dialled with ACTION_CALL as a tel: URI; the SMS below is sent to the
        // station's number written in another format.
        assertEquals("tel:01065123456", dial.getDataString());

        tapTile(2);
        // Waits for a dialog newer than the call dialog, which may still be the latest one.
        Dialog alarm = BedsSupport.awaitDialog(call);
        BedsSupport.click(alarm, "确定");
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals("smsto:010-6512-3456", sms.getDataString());
        // The SMS body is the bed's floor, room and bed followed by the request text.
        assertEquals("3层 305房 2床 需要输液", sms.getStringExtra("sms_body"));
    }

    /** The tools are gated by the bed status the server keeps (0 none, 1 all, 2 nearby services only), scanned codes by their base. */
    @Test
    public void gatesTheToolsByTheBedStatus() {
        // With no bind at all (status 0), every tile refuses with a toast.
        open();
        tapTile(0);
        awaitToast("请先绑定床位");

        // Request code 100 with result_string imitates a scan; a code whose base is not the
        // expected one is refused at once, without idling.
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("result_string", "http://other.example/?type=NCS_DEVICE&id=1"));
        assertEquals("请提供正确的二维码", ShadowToast.getTextOfLatestToast());

        // An SN bed gives status 2: tiles still refuse, but the nearby-services entry opens
        // CloudRoomActivity.
        beds.bind("10001", "SN-502-0107");
        // Reset so the next wait cannot pass on the identical toast shown earlier.
        ShadowToast.reset();
        tapTile(1);
        awaitToast("请先绑定床位");
        BedsSupport.click(fragment.getView().findViewById(R.id.ll_peripheral_services));
        TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(CloudRoomActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Rebinding to the NCS bed gives status 1, so tile 3 passes the gate and reaches its own
        // toast.
        beds.bind("10001", "NCS-501-0305");
        tapTile(3);
        awaitToast("功能还在开发中..");
    }
}
