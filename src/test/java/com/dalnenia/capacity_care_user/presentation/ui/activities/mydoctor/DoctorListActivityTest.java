/*
 * Drives DoctorListActivity against a local back end, signed in as user 10001. The test waits for
 * the chief doctor card to load and then checks the chief, the bound list and the unbound section.
 * It then taps the chief card and checks both the intent it starts and the preference it saves.
 * Each test starts its own BackendServer and stops it afterwards.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import static com.dalnenia.capacity_care_user.DoctorTestSupport.click;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.row;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.recycler;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The doctor address book: chief, bound and unbound doctors. */
@RunWith(RobolectricTestRunner.class)
public class DoctorListActivityTest {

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
    public void listsTheDoctorsAndOpensTheChiefDoctor() {
        Activity list = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
        // Data arrives asynchronously; the chief card's name showing up is the signal that the
        // page has loaded.
        TestSupport.idleUntil(() -> "李明".equals(text(list.findViewById(R.id.layout_chief), R.id.tv_doctor_name)));
        assertEquals("医生通讯录", text(list.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("幸福里社区卫生服务中心", text(list.findViewById(R.id.layout_chief), R.id.tv_shop_name));

        // The test passes layout_my and layout_unbinding as containers, and recycler() returns the
        // RecyclerView inside each one.
        RecyclerView mine = recycler(list.findViewById(R.id.layout_my));
        RecyclerView unbound = recycler(list.findViewById(R.id.layout_unbinding));
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_unbinding).getVisibility());
        // Unbound doctors are grouped by clinic. Each row of the unbound list names a clinic and
        // holds its own nested RecyclerView of doctors, which is why recycler() is applied to the
        // row itself.
        View removedRow = row(unbound, 0);
        assertEquals("康宁护理院", text(removedRow, R.id.tv_shop_name));
        assertEquals("王芳", text(row(recycler(removedRow), 0), R.id.tv_doctor_name));
        // For an unbound doctor the title field is expected to show 解绑 instead of a job title.
        assertEquals("解绑", text(row(recycler(removedRow), 0), R.id.tv_doctor_title));

        click(list.findViewById(R.id.layout_doctor));
        // getNextStartedActivity hands back the intent that the tap started without launching it,
        // so its extras can be checked directly.
        Intent doctor = shadowOf(list).getNextStartedActivity();
        assertEquals(DoctorActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("20001", doctor.getStringExtra("doctorId"));
        // Here shopId is read as an int, while ShopActivityTest and DiagnosisActivityTest send
        // shopId as a String.
        assertEquals(1, doctor.getIntExtra("shopId", 0));
        assertEquals("mine", doctor.getStringExtra("type"));
        assertTrue(doctor.getBooleanExtra("bool_chief", false));
        // The tap also stores the chosen doctor under a key made of the user id followed by
        // doctorId, giving 10001doctorId for this user.
        assertEquals("20001", SpUtils.getString("10001doctorId"));
    }
}
