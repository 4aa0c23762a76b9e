/*
 * Hosts the care-circle fragment in a test activity against a local backend and checks two flows.
 * In the first, the web view signs on with the user's phone and name. In the second, binding a bed
 * goes through the floating button, a bottom sheet, a mobile dialog and a name-check dialog, and
 * ends by opening MedicalAssistantsActivity with the bound entity. typeMobile and typeName are
 * chained by dialog: each waits for a dialog newer than the one it is given, so typeName must
 * receive the dialog typeMobile returns.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.BedsSupport;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MedicalAssistantsActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.Constans;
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

/** The older "云医圈" tab: the community page signed on with the user's phone, and binding a bed from its floating button. */
@RunWith(RobolectricTestRunner.class)
public class DocotorRoomFragmentTest {

    private BackendServer server;
    private DocotorRoomFragment fragment;
    private Activity host;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        // MainActivity (not built yet) sets the chat manager up; a bind opens the chat socket.
        WdChatManager.initialize(RuntimeEnvironment.getApplication());
        // Constans.isBind is static and survives between tests, so it is cleared before each
        // fragment is hosted.
        Constans.isBind = false;
        fragment = new DocotorRoomFragment();
        host = BedsSupport.host(fragment);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Floating button → 手机号绑定 → types the mobile and confirms; returns the dialog that was showing before the reply. */
    private Dialog typeMobile(String mobile) {
        // Remembered so awaitDialog waits for a dialog other than whatever was already showing
        // before the tap.
        Dialog before = ShadowDialog.getLatestDialog();
        BedsSupport.click(fragment.getView().findViewById(R.id.free_view));
        // The floating button opens a PopupWindow, so it is read from the application's shadow
        // rather than from the dialog record.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        BedsSupport.click(sheet.getContentView().findViewById(R.id.tv_tack_phone));
        Dialog phone = BedsSupport.awaitDialog(before);
        BedsSupport.find(phone.getWindow().getDecorView(), EditText.class, null).setText(mobile);
        BedsSupport.click(phone, "确定");
        return phone;
    }

    /** Waits for the name check the platform's answer brings up, types the name and confirms. */
    private void typeName(Dialog phone, String name) {
        // Waits for a dialog newer than the mobile dialog; if the platform answers with a toast
        // instead, no such dialog appears.
        Dialog check = BedsSupport.awaitDialog(phone);
        BedsSupport.find(check.getWindow().getDecorView(), EditText.class, null).setText(name);
        BedsSupport.click(check, "确定");
    }

    @Test
    public void signsOnTheCommunityPageAndBindsABedByPhone() {
        WebView web = fragment.getView().findViewById(R.id.show_webView);
        // The URL is loaded asynchronously, so the test idles until any URL has been loaded before
        // comparing it.
        TestSupport.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("云医圈", ((TextView) fragment.getView().findViewById(R.id.toolbar_title)).getText().toString());
        // The user's name is sent percent-encoded, and password and img are sent empty.
        assertEquals("http://www.carecircle.example/api.php?mod=Oauth&act=login&phone=13800000000&username=%E5%BC%A0%E4%BC%9F&password=&img=",
                shadowOf(web).getLastLoadedUrl());

        typeName(typeMobile("13912345678"), "王秀兰");
        // The bind finishes asynchronously, so the test idles until an activity start is queued
        // before taking it.
        TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MedicalAssistantsActivity.class.getName(), next.getComponent().getClassName());
        BindEntity bound = (BindEntity) next.getSerializableExtra("bindEntity");
        assertEquals("P20261201", bound.getLIVESTATUS_PATIENTID());
        assertEquals("朝阳康复医院", bound.getSERVER_HOSPITALNAME());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksTheMobileAndThePatientName() {
        // The toast is checked without idling, so a seven-digit number must be rejected without
        // waiting on the server.
        typeMobile("1391234");
        assertEquals("输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // A well-formed number the backend has no patient for ends with a toast instead of the
        // name dialog.
        typeMobile("13900000000");
        TestSupport.idleUntil(() -> "该手机号没有登记的病人".equals(ShadowToast.getTextOfLatestToast()));

        // A name that differs from the registered one is refused with a toast, and no activity
        // start is queued.
        typeName(typeMobile("13912345678"), "王秀");
        assertEquals("请重新核对姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host).peekNextStartedActivity());
    }
}
