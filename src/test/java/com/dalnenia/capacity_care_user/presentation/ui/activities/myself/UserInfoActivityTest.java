/*
 * Drives the profile screen against a local BackendServer with account "10001" signed in. Each
 * test starts from a screen whose name has loaded. The first test picks an avatar through the
 * result intent, edits the name, phone and sex, saves, and checks the stored account, including
 * the served avatar bytes. The second test checks the name dialog's validation. The editName and
 * firstPicker helpers locate the dialogs and the picker the screen opens.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.about_company.AboutCompanyActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendServer;
import backend.FamilyApi;
import backend.Store;

/** The older profile screen: avatar (image picker, upload), name, sex, save. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private BackendServer server;
    private UserInfoActivity activity;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Every test starts only after the profile for "10001" has come back from the server and
        // shows "张伟", so later assertions compare against loaded data, not an empty screen.
        TestSupport.idleUntil(() -> "张伟".equals(activity.tvUserName.getText().toString()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the name dialog, types the text and confirms; returns the dialog. */
    private Dialog editName(String text) {
        activity.findViewById(R.id.layout_user_name).performClick();
        // The dialog is taken as the most recent one, so this must run straight after the tap that
        // opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        return dialog;
    }

    /**
     * Depth-first, pre-order search that returns the first NumberPicker found under the view, or
     * null when the tree has none. The sex dialog's decor view is passed in, so it finds the
     * dialog's only picker.
     */
    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) view).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void editsAndSavesTheProfileWithANewAvatar() throws Exception {
        // The tap starts an image picker for a result; the test stands in for it by writing a file
        // and returning its path in the "result" string list extra with RESULT_OK.
        activity.findViewById(R.id.layout_head_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File png = new File(activity.getCacheDir(), "avatar.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(png.toPath(), bytes);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // The upload finishes asynchronously, so the test waits for the success toast before
        // touching other fields.
        TestSupport.idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        editName("李娜");
        assertEquals("李娜", activity.tvUserName.getText().toString());
        // The row with id layout_user_age is the one that opens the phone-number dialog, as its
        // title assertion shows.
        activity.findViewById(R.id.layout_user_age).performClick();
        Dialog mobile = ShadowDialog.getLatestDialog();
        assertEquals("修改手机号", ((TextView) mobile.findViewById(R.id.tv_edit_title)).getText().toString());
        ((EditText) mobile.findViewById(R.id.et_text)).setText("13911112222");
        mobile.findViewById(R.id.tv_confirm).performClick();
        activity.findViewById(R.id.layout_user_sex).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picker value 1 displays "女" here, and after saving it is stored as sex "0", so the
        // displayed and stored values are not the same index.
        firstPicker(picker).setValue(1);
        AboutCompanyActivityTest.withText(picker, "确定").performClick();
        assertEquals("女", activity.tvUserSex.getText().toString());

        activity.findViewById(R.id.tv_save).performClick();
        // Saving sends the profile and finishes the activity once the call completes; the account
        // is read only after that.
        TestSupport.idleUntil(activity::isFinishing);
        Store.Account me = server.store().account("10001");
        assertEquals("李娜", me.nickname);
        assertEquals("0", me.sex);
        assertEquals("13911112222", me.mobile);
        assertTrue(me.face.startsWith(FamilyApi.FILES_URL));
        // Fetching the saved face URL returns the exact seven bytes written above, which shows the
        // upload's content reached the server's file store.
        try (InputStream in = new URL(me.face).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void checksTheName() {
        // An empty name fails with its own message, different from the pattern check below.
        Dialog dialog = editName("");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Each input breaks the 2 to 10 character rule in a different way: one character is too
        // short, "!" is not allowed, and eleven letters are too long.
        for (String bad : new String[]{"李", "张伟!", "abcdefghijk"}) {
            ((EditText) dialog.findViewById(R.id.et_text)).setText(bad);
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertEquals("用户名只能输入中文,英文,数字(2-10位)", ShadowToast.getTextOfLatestToast());
        }
        // After rejected input the dialog stays open and the screen's name keeps its loaded value.
        assertTrue(dialog.isShowing());
        assertEquals("张伟", activity.tvUserName.getText().toString());
    }
}
