/*
 * Before each test, one consultation for user 10001 is seeded into the local back end's store. The
 * tests then check the two screens that list it. In CheckListHistoryActivity, tapping the row
 * opens DiagnosisActivity in edit mode. In MyCheckListActivity, the row can be deleted after a
 * confirmation dialog. Each test gets its own BackendServer, which is stopped afterwards.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static com.dalnenia.capacity_care_user.DoctorTestSupport.click;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.recycler;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.row;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.DoctorApi;

/** Consultation history (Mine grid "历史咨询单") and the older list with delete. */
@RunWith(RobolectricTestRunner.class)
public class CheckListHistoryActivityTest {

    private BackendServer server;
    /**
     * Kept so that the edit intent's checkId can be compared with sent.id once the record is in
     * the store.
     */
    private DoctorApi.Check sent;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        sent = new DoctorApi.Check();
        sent.uid = "10001";
        sent.doctorId = 20001;
        sent.visitorName = "张秀兰";
        sent.visitorAge = "78";
        // Sex is stored as a code string; the history row is expected to show 0 as 女.
        sent.visitorSex = "0";
        sent.visitorMobile = "13800000001";
        sent.visitorIllnessDescription = "头晕三天";
        // Written straight into the store instead of through the form, so these tests do not
        // depend on DiagnosisActivity's field checks.
        server.store().doctors.addCheck(sent);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheConsultationsAndOpensOneForEditing() {
        Activity history = Robolectric.buildActivity(CheckListHistoryActivity.class).setup().get();
        RecyclerView list = recycler(history.findViewById(R.id.check_list_container));
        // The list loads asynchronously, so the test waits for exactly one row, the seeded record.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View form = row(list, 0);
        assertEquals("张秀兰", text(form, R.id.tv_name));
        assertEquals("女", text(form, R.id.tv_sex));
        // The row's type field is expected to read 问诊单 for this record.
        assertEquals("问诊单", text(form, R.id.tv_check_type));
        assertEquals("李明", text(form, R.id.tv_doctor_name));

        click(form);
        Intent edit = shadowOf(history).getNextStartedActivity();
        assertEquals(DiagnosisActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        // checkId travels as a String, made by joining the numeric id to an empty string.
        assertEquals(sent.id + "", edit.getStringExtra("checkId"));
    }

    @Test
    public void theOlderListDeletesAConsultation() {
        Activity mine = Robolectric.buildActivity(MyCheckListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.check_recycler_view);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("问诊单", text(row(list, 0), R.id.doctor_name));

        // Deleting takes two taps: the row's delete button opens a dialog, and only the dialog's
        // confirm button goes on.
        click(row(list, 0).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The success toast follows the back end's answer, so waiting for it puts the store check
        // after the delete has landed.
        TestSupport.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().doctors.checks("10001").isEmpty());
    }
}
