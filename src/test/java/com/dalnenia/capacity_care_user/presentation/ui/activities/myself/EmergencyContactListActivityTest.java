/*
 * Robolectric tests of the emergency-contact list and its add/edit screen. The first test adds a
 * contact through an AddContactActivity built from the intent the list started, then pauses and
 * resumes the list to reload it. It edits the contact's number through the same screen opened from
 * the row, and deletes the contact through a confirm dialog. The second test walks the add
 * screen's checks in order: empty name, empty number, a bad number, then a fourth contact once
 * three are in the store.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.AddContactActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.DeviceApi;

/** Emergency contacts — list, add, edit, delete; and the add screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactListActivityTest {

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
    public void addsEditsAndDeletesAContact() {
        // visible() attaches the window so the ListView lays out its rows and getChildCount counts
        // them.
        ActivityController<EmergencyContactListActivity> controller = Robolectric.buildActivity(EmergencyContactListActivity.class).setup().visible();
        EmergencyContactListActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listview);
        activity.findViewById(R.id.iv_add).performClick();
        // next() consumes the intent the plus icon started, and the add screen is built from it.
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class, next(activity)).setup().get();
        save(add, "李娜", "13900000001");
        TestSupport.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());

        // A pause/resume cycle of the list is what makes it show the new contact here.
        controller.pause().resume();
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("李娜", text(list, R.id.tv_text));
        list.getChildAt(0).performClick();
        // Tapping a row opens the same AddContactActivity in edit mode, with the edit-contact
        // title.
        AddContactActivity edit = Robolectric.buildActivity(AddContactActivity.class, next(activity)).setup().get();
        assertEquals("修改紧急联系人", ((TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        save(edit, "李娜", "13900000002");
        TestSupport.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        controller.pause().resume();
        TestSupport.idleUntil(() -> "13900000002".equals(text(list, R.id.tv_mobile)));
        // The row's delete icon asks for confirmation before deleting.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 0);
        assertEquals(0, server.store().devices.contactsOf("10001").size());
    }

    @Test
    public void addRefusesEmptyFieldsABadNumberAndAFourthContact() {
        // Opened with no intent extras, as a plain add.
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        save(add, "", "");
        assertEquals("紧急联系人姓名不能为空！", ShadowToast.getTextOfLatestToast());
        save(add, "李娜", "");
        assertEquals("紧急联系人电话不能为空！", ShadowToast.getTextOfLatestToast());
        save(add, "李娜", "1390000");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        DeviceApi.Data data = server.store().devices;
        // Three contacts are put straight into the store to reach the limit; the add screen is not
        // reopened.
        for (int i = 1; i <= 3; i++) data.addContact("10001", "联系人" + i, "1390000000" + i);
        save(add, "李娜", "13900000009");
        // This number passes the screen's own checks, so the refusal is awaited rather than read
        // at once.
        TestSupport.idleUntil(() -> "最多只能添加三位联系人！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, data.contactsOf("10001").size());
    }

    /** Types the name and number and taps 保存. */
    private static void save(AddContactActivity screen, String name, String mobile) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(mobile);
        // Runs queued main-looper work after the text is set and before save is tapped.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_save).performClick();
    }

    private static String text(ListView list, int id) {
        // Reads from the first laid-out row only; it throws if the list has no children.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Consumes the next started intent, so each call returns a different one, or null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
