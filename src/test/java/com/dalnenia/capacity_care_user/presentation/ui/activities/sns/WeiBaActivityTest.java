/*
 * Covers the forum home, its all-forums and hot-posts screens, and forum and post search, against
 * a fresh store per test. The home and search screens hold tabbed fragments, and page reaches each
 * one's view through the pager adapter. Each screen opened from another is built from the intent
 * its parent started, via open. Joins, quits and seeded posts are checked in the server's weibas
 * and forumPosts as well as on screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.PatientsDetailPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import backend.BackendServer;
import backend.SnsApi;

/** Forums: joined and recommended, all, hot posts, search; joining and quitting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WeiBaActivityTest {

    private BackendServer server;
    /**
     * The running server's store, taken in setUp so tests can seed forums and posts and inspect
     * followers.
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
        ShadowLooper.idleMainLooper();   // lets ButterKnife take clicks again in the next test
        server.stop();
    }

    /** The view of page i of the screen's tabs. */
    private static View page(Activity screen, int i) {
        // This relies on the pager using a PatientsDetailPagerAdapter; with any other adapter the
        // cast fails.
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return ((PatientsDetailPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * A null intent is allowed and is used for the home screen, which needs no extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    @Test
    public void joinsARecommendedForumAndQuitsItFromAll() {
        WeiBaActivity home = open(WeiBaActivity.class, null);
        View joined = page(home, 0);
        // With no forum joined, the joined list shows tv_no_data while the recommendations already
        // list 康复训练营.
        SnsSupport.waitFor(joined, "康复训练营");
        assertEquals(View.VISIBLE, joined.findViewById(R.id.tv_no_data).getVisibility());

        // Join is the focus button inside the row of 护理交流, which is forum 1 in the store.
        SnsSupport.row((RecyclerView) joined.findViewById(R.id.rv_recommend), "护理交流").findViewById(R.id.tv_wb_focus).performClick();
        SnsSupport.waitFor(joined, "我加入的(1)");
        assertTrue(sns.weibas.get(1).followers.contains(1));
        // The joined list now holds just that forum, and its header shows the count of 1.
        assertEquals(Arrays.asList("护理交流"), SnsSupport.texts(joined.findViewById(R.id.rv_my_join), R.id.tv_name));

        joined.findViewById(R.id.tv_all).performClick();
        AllWeiBaActivity all = open(AllWeiBaActivity.class, shadowOf(home).getNextStartedActivity());
        View root = all.getWindow().getDecorView();
        SnsSupport.waitFor(root, "已关注");
        // On the all-forums screen the 已关注 label itself is the button that quits.
        SnsSupport.click(SnsSupport.row((RecyclerView) all.findViewById(R.id.rl_rt), "护理交流"), "已关注");
        // The store is checked first, then the screen: the label must disappear once the list is
        // redrawn, so frames runs inside every poll.
        TestSupport.idleUntil(() -> !sns.weibas.get(1).followers.contains(1));
        TestSupport.idleUntil(() -> {
            SnsSupport.frames();
            return SnsSupport.find(root, "已关注") == null;
        });
    }

    @Test
    public void showsHotPostsAndSearchesForumsAndPosts() {
        // Forum 1's post gets one reply and forum 3's post gets none. Member 1 joins forum 3, so
        // only that post qualifies for the focus list.
        sns.addForumPost(1, 3, "翻身的小技巧", "每两小时一次").replies.add(new SnsApi.Comment());
        sns.addForumPost(3, 2, "每天走路打卡", "今天走了三千步");
        sns.weibas.get(3).followers.add(1);

        WeiBaActivity home = open(WeiBaActivity.class, null);
        View hot = page(home, 1);
        SnsSupport.waitFor(hot, "翻身的小技巧");
        // The replied post ranks above the unreplied one in the hot list.
        assertEquals(Arrays.asList("翻身的小技巧", "每天走路打卡"), SnsSupport.texts(hot.findViewById(R.id.rv_hot), R.id.tv_title));
        assertEquals(Arrays.asList("每天走路打卡"), SnsSupport.texts(hot.findViewById(R.id.rv_focus), R.id.tv_title));
        hot.findViewById(R.id.tv_all).performClick();
        HotTieActivity all = open(HotTieActivity.class, shadowOf(home).getNextStartedActivity());
        SnsSupport.waitFor(all.getWindow().getDecorView(), "每天走路打卡");
        // pulled down, still the hot posts, not the newest
        sns.addForumPost(3, 2, "新帖", "还没有回复");
        TestSupport.refresh(all.findViewById(R.id.swipeLayout));
        SnsSupport.waitFor(all.getWindow().getDecorView(), "新帖");
        // After the refresh the new post is listed, but the replied post still comes first.
        assertEquals("翻身的小技巧", SnsSupport.texts(all.findViewById(R.id.rl_rt), R.id.tv_title).get(0));

        home.findViewById(R.id.iv_weiba_search).performClick();
        SearchWeibaActiivity search = open(SearchWeibaActiivity.class, shadowOf(home).getNextStartedActivity());
        View forums = page(search, 0);
        // Before any search, the forums tab lists every forum.
        SnsSupport.waitFor(forums, "家属之家");
        EditText key = forums.findViewById(R.id.et_search);
        key.setText("康复");
        // Sending IME_ACTION_SEARCH stands in for the keyboard's search key, which is what runs
        // the search.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> {
            SnsSupport.frames();
            return SnsSupport.texts(forums, R.id.tv_name).equals(Arrays.asList("康复训练营"));
        });
        // nothing typed: every forum again
        key.setText("");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SnsSupport.waitFor(forums, "家属之家");
        // The store holds three forums, and all of them come back.
        assertEquals(3, SnsSupport.texts(forums, R.id.tv_name).size());

        View posts = page(search, 1);
        EditText words = posts.findViewById(R.id.et_search);
        words.setText("翻身");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> posts.findViewById(R.id.rv_search).getVisibility() == View.VISIBLE);
        SnsSupport.frames();
        assertEquals(Arrays.asList("翻身的小技巧"), SnsSupport.texts(posts, R.id.tv_title));
        // While results are shown, the ll_all section is hidden.
        assertFalse(posts.findViewById(R.id.ll_all).isShown());
    }
}
