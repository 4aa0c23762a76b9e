/*
 * Opens DoctorActivity for a doctor already bound to the signed-in user 10001, makes that doctor
 * chief through the popup menu, then unbinds through a confirm dialog, checking each step in the
 * server's store. Replies arrive asynchronously, so each step waits for its toast before
 * asserting.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import static com.dalnenia.capacity_care_user.DoctorTestSupport.click;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A doctor's page from the address book: set as chief doctor, unbind. */
@RunWith(RobolectricTestRunner.class)
public class DoctorActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Signed in before the activity is built, so its requests are made as user 10001.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void setsTheDoctorAsChiefThenUnbindsIt() {
        // a second doctor: the user asked, the doctor accepted
        server.store().doctors.request("10001", 20003, 1);
        // Request followed by accept gives an active binding for doctor 20003 at shop 1, which the
        // page then shows.
        server.store().doctors.accept("10001", 20003, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorActivity.class)
                .putExtra("doctorId", "20003").putExtra("type", "mine").putExtra("shopId", 1).putExtra("bool_chief", false);
        Activity page = Robolectric.buildActivity(DoctorActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The shop name appears only once the doctor's details have loaded.
        TestSupport.idleUntil(() -> "幸福里社区卫生服务中心".equals(text(root, R.id.tv_shop_name)));
        assertEquals("陈静", text(root, R.id.doctor_name));
        assertEquals("我的医生", text(root, R.id.toolbar_title));

        click(root.findViewById(R.id.iv_more));
        // The menu is a PopupWindow, reached through the application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tv_setting_doctor));
        TestSupport.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().doctors.binding("10001", 20003, 1).chief);
        // The chief flag sits on 20003, and binding 20001 of the same user and shop is not chief
        // afterwards.
        assertFalse(server.store().doctors.binding("10001", 20001, 1).chief);

        click(root.findViewById(R.id.right_text));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认是否解绑", text(dialog, R.id.tv_hint));
        click(dialog.findViewById(R.id.tv_confirm));
        TestSupport.idleUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        // Unbinding marks the binding "removed" in the store instead of deleting it.
        assertEquals("removed", server.store().doctors.binding("10001", 20003, 1).status);
    }
}
