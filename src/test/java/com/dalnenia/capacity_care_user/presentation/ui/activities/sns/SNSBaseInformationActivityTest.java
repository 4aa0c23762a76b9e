/*
 * Covers the profile editor and remarks through the screens the member page opens, against a fresh
 * BackendServer per test. Robolectric starts nothing by itself, so each next screen is built from
 * the intent its parent started. Results of for-result screens are passed back by hand. The
 * store's member and remark records are checked after the UI flows. Toasts are reset between steps
 * so that each wait sees only its own message.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSHomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import backend.SnsApi;

/** Editing one's own community profile (avatar, nickname, intro, sex) and giving someone a remark. */
@RunWith(RobolectricTestRunner.class)
public class SNSBaseInformationActivityTest {

    private BackendServer server;
    /**
     * Taken from the running server's store in setUp, so tests can seed and inspect it directly.
     */
    private SnsApi.Data sns;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        sns = server.store().sns;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the member page only after the given text is on screen, so callers start from a
     * loaded page.
     */
    private static SNSUserDetailActivity page(int uid, String shown) {
        SNSUserDetailActivity page = Robolectric.buildActivity(SNSUserDetailActivity.class, new Intent().putExtra("user_id", uid)).setup().visible().get();
        SnsSupport.waitFor(page.getWindow().getDecorView(), shown);
        return page;
    }

    /** Saves text on the edit screen the profile screen opened, and hands the result back. */
    private static void modify(SNSBaseInformationActivity info, String text) {
        // The profile screen starts the editor for a result, so this reads it from the for-result
        // queue, not the plain one.
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        ModifySNSInfoActivity edit = Robolectric.buildActivity(ModifySNSInfoActivity.class, started).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText(text);
        edit.findViewById(R.id.tv_save).performClick();
        TestSupport.idleUntil(edit::isFinishing);
        // Robolectric does not route results on its own, so the editor's code and intent are
        // delivered to the profile screen here. Without this, the profile screen would never see
        // the saved text.
        shadowOf(info).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        SnsSupport.frames();
    }

    @Test
    public void editsOwnProfile() throws Exception {
        // Member 1 is the signed-in user, so their page offers 编辑资料.
        SNSUserDetailActivity me = page(1, "编辑资料");
        me.findViewById(R.id.ll_change_info).performClick();
        SNSBaseInformationActivity info = Robolectric.buildActivity(SNSBaseInformationActivity.class, shadowOf(me).getNextStartedActivity()).setup().visible().get();
        assertEquals("张伟", ((TextView) info.findViewById(R.id.tv_change_user_info)).getText().toString());

        // The same helper edits both the nickname and the intro; which field changes depends on
        // the row tapped first.
        info.findViewById(R.id.rl_mycenter_home_userinfo).performClick();
        modify(info, "张伟伟");
        assertEquals("张伟伟", ((TextView) info.findViewById(R.id.tv_change_user_info)).getText().toString());
        info.findViewById(R.id.rl_jj).performClick();
        modify(info, "爱好散步");
        assertEquals("爱好散步", ((TextView) info.findViewById(R.id.tv_jj)).getText().toString());

        info.findViewById(R.id.rl_sex).performClick();
        ViewGroup picker = (ViewGroup) SnsSupport.dialog();
        ((NumberPicker) find(picker, NumberPicker.class)).setValue(1);
        // Cleared so that the 修改成功 wait below cannot match an older toast.
        ShadowToast.reset();
        SnsSupport.click(picker, "确定");
        TestSupport.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared again so that the avatar step's 修改成功 is not met by the sex change's toast.
        ShadowToast.reset();

        // Any bytes will do for the picked image; only the upload's resulting path is checked.
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        Files.write(face.toPath(), new byte[]{7, 8, 9});
        info.findViewById(R.id.ll_change_head).performClick();
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        // The gallery result is faked with a file Uri pointing at the cache file.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(face)));
        TestSupport.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        SnsApi.Member member = sns.members.get(1);
        assertEquals("张伟伟", member.uname);
        assertEquals("爱好散步", member.intro);
        assertEquals("女", member.sex);
        // The avatar now lives under SnsApi.FILES, which shows that the upload reached the server.
        assertTrue(member.avatar.startsWith(SnsApi.FILES));
    }

    /**
     * Walks the page's fragments and keeps the last SNSHomePageFragment. It returns null if there
     * is none, and the callers would then fail on getView.
     */
    private static Fragment home(SNSUserDetailActivity page) {
        SnsSupport.frames();
        Fragment home = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof SNSHomePageFragment) home = f;
        return home;
    }

    @Test
    public void someoneElsesProfileOpensNoEditor() {
        // Member 2 has no remark from member 1 yet, so the page shows 暂无备注.
        SNSUserDetailActivity page = page(2, "暂无备注");
        home(page).getView().findViewById(R.id.rl_mycenter_home_userinfo).performClick();
        SNSBaseInformationActivity info = Robolectric.buildActivity(SNSBaseInformationActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().visible().get();
        info.findViewById(R.id.rl_mycenter_home_userinfo).performClick();
        SnsSupport.frames();
        info.findViewById(R.id.rl_jj).performClick();
        // One null check covers both taps: on someone else's profile neither the nickname row nor
        // the intro row starts the editor.
        assertNull(shadowOf(info).getNextStartedActivityForResult());
    }

    @Test
    public void givesSomeoneARemark() {
        SNSUserDetailActivity page = page(2, "暂无备注");
        home(page).getView().findViewById(R.id.rl_mycenter_home_beizhu).performClick();
        SNSModifyRemarkActivity remark = Robolectric.buildActivity(SNSModifyRemarkActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("娜姐");
        remark.findViewById(R.id.tv_right).performClick();
        TestSupport.idleUntil(remark::isFinishing);
        assertEquals("娜姐", shadowOf(remark).getResultIntent().getStringExtra("remark"));
        // Remarks are keyed first by the member who gives them (1), then by the member who
        // receives them (2).
        assertEquals("娜姐", sns.remarks.get(1).get(2));
    }

    /**
     * Depth-first search that returns the first view of the given type, the root itself included,
     * or null when nothing matches.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
