package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.DoctorFragmentX;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.HealthFragment2;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MessageFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MyFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSFragment2;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import io.rong.imkit.RongIM;

/** The home: its bottom bar switches the five tabs (J41: the messages tab); an expired community login returns to the login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
        for (Fragment f : pages(home)) {
            assertEquals(f.getClass().getSimpleName(), f.getClass() == page, !f.isHidden());
        }
        for (int box : BOXES) {
            boolean checked = ((CheckBox) home.findViewById(box)).isChecked();
            assertEquals(home.getResources().getResourceEntryName(box), box == icon || box == word, checked);
        }
    }

    /** The tab pages in the home's container (Glide keeps a fragment of its own beside them). */
    private static List<Fragment> pages(MainActivity home) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_fragment_container) pages.add(f);
        }
        return pages;
    }

    @Test
    public void everyTabShowsItsPageAndChecksItsItem() {
        MainActivity home = StartSupport.home(server);
        assertEquals(HealthFragment2.class, pages(home).get(0).getClass());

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
        assertEquals("each page is made once", 5, pages(home).size());
    }

    @Test
    public void theMessagesTabShowsTheConnectionAndOpensTheConversations() {
        MainActivity home = StartSupport.home(server);
        StartSupport.click(home, R.id.ll_cloud_room_right_center);
        assertEquals("消息服务已连接", StartSupport.text(home, R.id.tv_im_status));
        RongIM.startedConversationLists.clear();
        StartSupport.click(home, R.id.ll_conversation_list);
        Map<String, Boolean> opened = RongIM.startedConversationLists.get(0);
        assertEquals(Boolean.FALSE, opened.get("private"));
    }

    @Test
    public void anExpiredCommunityLoginReturnsToTheLogin() {
        MainActivity home = StartSupport.home(server);
        home.sendBroadcast(new Intent("com.dalnenia.care_user.CODE_ERROR").putExtra("code", 403));
        StartSupport.frames();
        assertEquals("false", StartSupport.awaitNext(home, NewLoginActivity.class).getStringExtra("login"));
        assertEquals("false", SpUtils.getString("login"));
        assertTrue(home.isFinishing());
    }
}
