/*
 * Exercises DiagnosisActivity against a local back end as user 10001. One test files a new
 * consultation for doctor 20001 and reads it back from the store. It then reopens the record in
 * edit mode and changes the description. The other test feeds bad values through the same form and
 * checks each refusal toast. It then submits for a doctor the user is not bound to. The helpers
 * open the activity with given extras and fill its four text fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static com.dalnenia.capacity_care_user.DoctorTestSupport.click;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.DoctorApi;

/** The consultation form: new (from the doctor card) and edit (from the history). */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisActivityTest {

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

    /**
     * Copies the given extras onto an intent aimed at DiagnosisActivity and runs it through setup,
     * so callers only build the extras.
     */
    private static Activity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosisActivity.class).putExtras(extras);
        return Robolectric.buildActivity(DiagnosisActivity.class, intent).setup().get();
    }

    /**
     * Sets name, age, mobile and description; sex is picked separately by clicking a radio button.
     */
    private static void fill(Activity form, String name, String age, String mobile, String description) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_age)).setText(age);
        ((EditText) form.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.et_description)).setText(description);
    }

    @Test
    public void sendsANewConsultationAndEditsIt() {
        // type add gives a blank form for the doctor in doctorId.
        Activity form = open(new Intent().putExtra("type", "add").putExtra("doctorId", "20001").putExtra("shopId", "1"));
        assertEquals("新增问诊", text(form.getWindow().getDecorView(), R.id.toolbar_title));
        // The doctor's name comes from the back end, so the test waits for the label before it
        // fills the form.
        TestSupport.idleUntil(() -> "问诊医生：李明".equals(text(form.getWindow().getDecorView(), R.id.tv_doctor)));
        fill(form, "张秀兰", "78", "13800000001", "头晕三天");
        click(form.findViewById(R.id.rb_woman));
        click(form.findViewById(R.id.tv_submit));
        // A successful submit finishes the activity, so waiting for isFinishing means the request
        // has returned.
        TestSupport.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        DoctorApi.Check sent = server.store().doctors.checks("10001").get(0);
        assertEquals("张秀兰", sent.visitorName);
        // Choosing rb_woman is stored as sex 0, which matches the 女 shown in the history list.
        assertEquals("0", sent.visitorSex);
        assertEquals(20001, sent.doctorId);

        // type edit loads the stored record by checkId and takes no doctorId.
        Activity edit = open(new Intent().putExtra("type", "edit").putExtra("checkId", sent.id + "").putExtra("shopId", "1"));
        // Waiting for the saved description shows the edit form has been filled from the back end.
        TestSupport.idleUntil(() -> "头晕三天".equals(text(edit.getWindow().getDecorView(), R.id.et_description)));
        assertEquals("78", text(edit.getWindow().getDecorView(), R.id.et_age));
        ((EditText) edit.findViewById(R.id.et_description)).setText("头晕三天，夜间加重");
        click(edit.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(edit::isFinishing);
        // The edit overwrote the same record, looked up by its id.
        assertEquals("头晕三天，夜间加重", server.store().doctors.check(sent.id).visitorIllnessDescription);
    }

    @Test
    public void refusesAFormWithMissingOrWrongFields() {
        Activity form = open(new Intent().putExtra("type", "add").putExtra("doctorId", "20001").putExtra("shopId", "1"));
        // Each row holds a name, age, mobile, description and the expected toast. Ages 0 and 200
        // are both refused while 78 passes. A seven-digit mobile is refused, and a lone space
        // counts as no description.
        String[][] cases = {
                {"", "78", "13800000001", "头晕", "请输入就诊人姓名"},
                {"张秀兰", "0", "13800000001", "头晕", "请输入正确的年龄"},
                {"张秀兰", "200", "13800000001", "头晕", "请输入正确的年龄"},
                {"张秀兰", "78", "1380000", "头晕", "请输入正确手机号"},
                {"张秀兰", "78", "13800000001", " ", "请描述病情"},
        };
        // The same form is reused, and fill overwrites all four fields each round. Each case
        // differs from the valid set in one field only, so the toast names that field.
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], c[3]);
            click(form.findViewById(R.id.tv_submit));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }

        // the back end takes forms for the user's own doctors only
        Activity other = open(new Intent().putExtra("type", "add").putExtra("doctorId", "20003").putExtra("shopId", "1"));
        // These values pass the form's checks, so the refusal toast can only come from the back
        // end.
        fill(other, "张秀兰", "78", "13800000001", "头晕");
        click(other.findViewById(R.id.tv_submit));
        TestSupport.idleUntil(() -> "请先绑定该医生".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing may be stored, neither for this refused form nor for the invalid ones before it.
        assertTrue(server.store().doctors.checks("10001").isEmpty());
    }
}
