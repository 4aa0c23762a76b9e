/*
 * Robolectric tests for the home screen, each started through StartSupport against a new local
 * backend. The first clicks every bottom-bar item and uses assertShown to check that exactly one
 * tab page is visible and only its icon and word boxes are checked, and that pages are made once
 * and then reused. The second checks that a messaging token was fetched for the member and that
 * the messages tab opens the conversation list. The third makes a community edit fail with a taken
 * nickname: the app first renews its tokens, then falls back to the login screen once the backend
 * has revoked them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.ModifySNSInfoActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.DoctorFragmentX;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.HealthFragment2;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MessageFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MyFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSFragment2;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import io.rong.imkit.RongIM;

/** The home: its bottom bar switches the five tabs (among them the messages tab); a refused community action renews the login or returns to it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every bottom-bar check box, as an icon/word pair for each of the five items; assertShown
     * walks all ten, so a stray checked box in any item fails.
     */
    private static final int[] BOXES = {R.id.ck_health_icon_left, R.id.ck_health_text_left,
            R.id.ck_doctor_icon_left_center, R.id.ck_doctor_text_left_center,
            R.id.ck_cloud_room_icon_right_center, R.id.ck_cloud_room_text_right_center,
            R.id.ck_mine_icon_right, R.id.ck_mine_text_right,
            R.id.ck_cloud_room_icon_docotor_center, R.id.ck_cloud_room_text_docotor_center};

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Only the page of this class is shown, and only the two boxes (icon, word) of its item are checked. */
    private static void assertShown(MainActivity home, Class<? extends Fragment> page, int icon, int word) {
        // Each page's visibility must match whether it is the expected class; the class name
        // labels a failing assertion.
        for (Fragment f : pages(home)) {
            assertEquals(f.getClass().getSimpleName(), f.getClass() == page, !f.isHidden());
        }
        for (int box : BOXES) {
            boolean checked = ((CheckBox) home.findViewById(box)).isChecked();
            // The resource entry name labels which box disagreed.
            assertEquals(home.getResources().getResourceEntryName(box), box == icon || box == word, checked);
        }
    }

    /** The tab pages in the home's container (Glide keeps a fragment of its own beside them). */
    private static List<Fragment> pages(MainActivity home) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Filters by container id, so fragments the activity holds elsewhere are not counted
            // as tab pages.
            if (f.getId() == R.id.main_fragment_container) pages.add(f);
        }
        return pages;
    }

    @Test
    public void everyTabShowsItsPageAndChecksItsItem() {
        MainActivity home = StartSupport.home(server);
        // The health page is added first, so it is at index 0 of the fragment list.
        assertEquals(HealthFragment2.class, pages(home).get(0).getClass());
        assertShown(home, HealthFragment2.class, R.id.ck_health_icon_left, R.id.ck_health_text_left);

        StartSupport.click(home, R.id.ll_doctor_left_center);
        assertShown(home, DoctorFragmentX.class, R.id.ck_doctor_icon_left_center, R.id.ck_doctor_text_left_center);
        StartSupport.click(home, R.id.ll_cloud_room_right_center);
        assertShown(home, MessageFragment.class, R.id.ck_cloud_room_icon_right_center, R.id.ck_cloud_room_text_right_center);
        StartSupport.click(home, R.id.rl_mine_right);
        assertShown(home, MyFragment.class, R.id.ck_mine_icon_right, R.id.ck_mine_text_right);
        StartSupport.click(home, R.id.ll_cloud_room_docotor_center);
        assertShown(home, SNSFragment2.class, R.id.ck_cloud_room_icon_docotor_center, R.id.ck_cloud_room_text_docotor_center);
        StartSupport.click(home, R.id.ll_health_left);
        assertShown(home, HealthFragment2.class, R.id.ck_health_icon_left, R.id.ck_health_text_left);
        // After all five tabs are visited and the first is shown again there are still five pages,
        // so switching shows and hides existing fragments instead of adding new ones.
        assertEquals("each page is made once", 5, pages(home).size());
    }

    @Test
    public void theMessagesTabShowsTheConnectionAndOpensTheConversations() {
        MainActivity home = StartSupport.home(server);
        // Starting the home fetched exactly one messaging token, owned by member 10001.
        assertEquals(Arrays.asList("10001"), server.store().doctors.rongTokenOwners());
        StartSupport.click(home, R.id.ll_cloud_room_right_center);
        assertEquals("消息服务已连接", StartSupport.text(home, R.id.tv_im_status));
        // Cleared so the list records only the open triggered by the click below.
        RongIM.startedConversationLists.clear();
        StartSupport.click(home, R.id.ll_conversation_list);
        Map<String, Boolean> opened = RongIM.startedConversationLists.get(0);
        // The private conversation type is passed with the value false.
        assertEquals(Boolean.FALSE, opened.get("private"));
    }

    /** A refused community action (here a taken nickname) renews the tokens and reopens the one home; a refused renewal ends on the login. */
    @Test
    public void aRefusedCommunityActionRenewsTheLoginOrReturnsToTheLogin() throws Exception {
        MainActivity home = StartSupport.home(server);
        // Kept to prove that the renewal below stores a different access token.
        String access = SpUtil.getAccessToken();
        refuseNickname();
        // The refusal reopens MainActivity; because it is singleTask, the existing home instance
        // is reused instead of a new one being stacked.
        Intent reopened = StartSupport.awaitNext(home, MainActivity.class);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().getActivityInfo(reopened.getComponent(), 0).launchMode);
        assertEquals("true", SpUtils.getString("login"));
        assertNotEquals(access, SpUtil.getAccessToken());
        // The newly stored refresh token is one the backend knows.
        assertNotNull(server.store().refreshToken(SpUtil.getRefreshToken()));

        // With the member's tokens revoked, the renewal itself is refused.
        server.store().revokeTokens("10001");
        refuseNickname();
        // The login screen is started with login=false, and the stored login flag is reset to
        // match.
        assertEquals("false", StartSupport.awaitNext(home, NewLoginActivity.class).getStringExtra("login"));
        assertEquals("false", SpUtils.getString("login"));
    }

    private static void refuseNickname() {
        // Opens the edit screen with modifyType 1 and the current name, the nickname edit these
        // tests use.
        ModifySNSInfoActivity edit = Robolectric.buildActivity(ModifySNSInfoActivity.class,
                new Intent().putExtra("modifyType", 1).putExtra("name", "张伟")).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("李娜");
        StartSupport.click(edit, R.id.tv_save);
        // The backend refuses the new name; the test waits for that toast before checking what the
        // app did next.
        TestSupport.idleUntil(() -> "该昵称已被使用,请重试！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
