/*
 * Tests DoctorBindingActivity's scan flow: tapping a scan button starts SecondActivity for a
 * result, the result's result_type and result_string extras come back, and the screen then shows a
 * toast or starts MyDocotorBindingActivity or WebViewActivity. The first test goes through the
 * real scanner screen and the doctor page up to a pending binding. The second hands crafted
 * results back through scanned and checks each code the screen refuses or follows.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import static com.dalnenia.capacity_care_user.DoctorTestSupport.click;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.first;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Adding a doctor: scan the doctor's code, check the doctor, request the binding. */
@RunWith(RobolectricTestRunner.class)
public class DoctorBindingActivityTest {

    /**
     * Carries type BIND_DOCTOR and id 20003_1; the checks below show this binds doctor 20003 at
     * shop 1.
     */
    private static final String CODE = "http://care-web.example/app-download?type=BIND_DOCTOR&id=20003_1";

    private BackendServer server;
    private Activity binding;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        // Built after signIn, once per test.
        binding = Robolectric.buildActivity(DoctorBindingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps "scan" and hands the scanner's answer back to the binding screen; returns what it opened. */
    private Intent scanned(int type, String text) {
        // Uses tv_scan, while the first test taps tv_scan_binding; both start the scanner for a
        // result.
        click(binding.findViewById(R.id.tv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(binding).getNextStartedActivityForResult();
        // Skips the scanner's screen and returns RESULT_OK with the given type and text.
        shadowOf(binding).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", type).putExtra("result_string", text));
        // Null when the result only led to a toast.
        return shadowOf(binding).getNextStartedActivity();
    }

    @Test
    public void scanningADoctorsCodeRequestsTheBinding() {
        click(binding.findViewById(R.id.tv_scan_binding));
        ShadowActivity.IntentForResult scan = shadowOf(binding).getNextStartedActivityForResult();
        // The screen asks the scanner with request code 200.
        assertEquals(200, scan.requestCode);
        Activity scanner = Robolectric.buildActivity(SecondActivity.class, scan.intent).setup().get();
        first(scanner.getWindow().getDecorView(), EditText.class).setText(CODE);
        click(first(scanner.getWindow().getDecorView(), Button.class));
        // The scanner's own result code and intent are handed back, as Android would on its
        // finish.
        shadowOf(binding).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent confirm = shadowOf(binding).getNextStartedActivity();
        assertEquals(MyDocotorBindingActivity.class.getName(), confirm.getComponent().getClassName());
        Activity doctor = Robolectric.buildActivity(MyDocotorBindingActivity.class, confirm).setup().get();
        View page = doctor.getWindow().getDecorView();
        TestSupport.idleUntil(() -> "幸福里社区卫生服务中心".equals(text(page, R.id.tv_shop_name)));
        assertEquals("陈静", text(page, R.id.doctor_name));
        assertEquals("13910002003", text(page, R.id.shp_phone));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_introduce).getVisibility());

        click(page.findViewById(R.id.binding_docotor_button));
        // The toast appears only after the server has taken the request.
        TestSupport.idleUntil(() -> "绑定申请已提交,等待医生通过".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(doctor.isFinishing());
        // The request stays pending until the doctor accepts; accept returns true and makes it
        // active.
        assertEquals("pending", server.store().doctors.binding("10001", 20003, 1).status);
        assertTrue("the doctor accepts", server.store().doctors.accept("10001", 20003, 1));
        assertEquals("active", server.store().doctors.binding("10001", 20003, 1).status);
    }

    @Test
    public void onlyTheAppsCodesOfNewDoctorsAreTaken() {
        // A host that only begins with the app's host is refused.
        scanned(1, "http://care-web.example.evil.example/app?type=BIND_DOCTOR&id=20003_1");
        assertEquals("请提供正确的二维码", ShadowToast.getTextOfLatestToast());
        // Type 2 gives the parse-failure toast whatever the text; type 1 with empty text gives the
        // empty-data toast.
        scanned(2, "");
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        scanned(1, "");
        assertEquals("二维码数据为空", ShadowToast.getTextOfLatestToast());

        // A link without BIND_DOCTOR opens WebViewActivity with its title extra.
        Intent page = scanned(1, "http://care-web.example/app-download");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("APP下载", page.getStringExtra("title"));

        // The docotorId parameter 20001_1 is split into doctorId 20001 and shopId 1.
        Intent doctor = scanned(1, "http://care-web.example/app?docotorId=20001_1");
        assertEquals(MyDocotorBindingActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("20001", doctor.getStringExtra("doctorId"));
        assertEquals("1", doctor.getStringExtra("shopId"));
        Activity bound = Robolectric.buildActivity(MyDocotorBindingActivity.class, doctor).setup().get();
        click(bound.findViewById(R.id.binding_docotor_button));
        // User 10001 already holds a binding to doctor 20001 at shop 1 in the store, so the
        // request ends in the already-bound toast.
        TestSupport.idleUntil(() -> "已绑定该医生".equals(ShadowToast.getTextOfLatestToast()));
    }
}
