/*
 * Each test starts a new local BackendServer, signs in as user 10001 and stops the server
 * afterwards. The one test opens DoctorDetailActivity for doctor 20001 and checks the profile
 * fields and the introduction the activity loads into its WebView.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import static com.dalnenia.capacity_care_user.DoctorTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** A doctor's profile, opened from the doctor card. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest {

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
    public void showsTheDoctorsProfile() {
        // The doctor id goes in as a String extra named doctorId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctorId", "20001");
        View page = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // The profile arrives asynchronously, so the test idles until the name appears before it
        // reads any other field; reading them earlier would race the load.
        TestSupport.idleUntil(() -> "李明".equals(text(page, R.id.tv_doctor_name)));
        assertEquals("男", text(page, R.id.tv_doctor_sex));
        // tv_doctor_age is expected to hold a birth date string, not a computed age.
        assertEquals("1980-03-15", text(page, R.id.tv_doctor_age));
        assertEquals("139-1000-2001", text(page, R.id.tv_doctor_mobile));
        assertEquals("20年", text(page, R.id.tv_doctor_experience));
        WebView introduction = (WebView) page.findViewById(R.id.web_view_doctor_introduce);
        // The introduction is HTML passed to loadDataWithBaseURL, so the check reads the data that
        // Robolectric's WebView shadow recorded, not any rendered text.
        assertTrue(shadowOf(introduction).getLastLoadDataWithBaseURL().data.contains("慢性病的管理"));
    }
}
