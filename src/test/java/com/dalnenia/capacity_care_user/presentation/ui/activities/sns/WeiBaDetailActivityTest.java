/*
 * Covers a forum's page and the post composer, against a store seeded with one post in forum 1 and
 * one in forum 2. joinsPublishesAndBrowses joins forum 1, publishes a third post and opens the
 * screen listing every post. aPostNeedsContentATitleAndMembership sends three bad posts, one for
 * each check, and confirms that none is stored. post fills in the composer and presses send,
 * leaving the caller to wait for the outcome.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.SnsApi;

/** A forum's page: joining it, publishing a post in it (and the checks on a post), browsing every post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WeiBaDetailActivityTest {

    private BackendServer server;
    private SnsApi.Data sns;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        sns = server.store().sns;
        sns.addForumPost(1, 3, "翻身的小技巧", "每两小时一次");
        // With two posts already stored, the next one published becomes forum post 3.
        sns.addForumPost(2, 2, "周末探望安排", "大家几点去");
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife take clicks again in the next test
        server.stop();
    }

    /**
     * Returns the composer without waiting, because whether and when it finishes depends on which
     * check applies.
     */
    private static CreatePostActivity post(Intent intent, String title, String content) {
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().visible().get();
        ((EditText) create.findViewById(R.id.et_title)).setText(title);
        ((EditText) create.findViewById(R.id.et_send_content)).setText(content);
        // The main looper is drained before the click, as in tearDown.
        ShadowLooper.idleMainLooper();
        create.findViewById(R.id.tv_right).performClick();
        return create;
    }

    @Test
    public void joinsPublishesAndBrowses() {
        // The extras are read under the keys title and wibaId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiBaDetailActivity.class).putExtra("title", "护理交流").putExtra("wibaId", 1);
        WeiBaDetailActivity forum = Robolectric.buildActivity(WeiBaDetailActivity.class, intent).setup().visible().get();
        View root = forum.getWindow().getDecorView();
        SnsSupport.waitFor(root, "翻身的小技巧");
        forum.findViewById(R.id.tv_flow).performClick();
        // The floating publish button shows only once the join has gone through.
        TestSupport.idleUntil(() -> forum.findViewById(R.id.floa_button).isShown());
        assertTrue(sns.weibas.get(1).followers.contains(1));

        forum.findViewById(R.id.floa_button).performClick();
        Intent create = shadowOf(forum).getNextStartedActivity();
        // The composer is given the forum id under weiba_id, a different key from the wibaId used
        // to open the forum.
        assertEquals(1, create.getIntExtra("weiba_id", 0));
        CreatePostActivity screen = post(create, "家属分享", "护工很耐心");
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        SnsApi.ForumPost published = sns.forumPost(3);
        assertEquals("家属分享", published.title);
        assertEquals(1, published.weibaId);

        // Drained again before the next click on the same screen.
        ShadowLooper.idleMainLooper();
        forum.findViewById(R.id.tv_run).performClick();
        WalkActivity walk = Robolectric.buildActivity(WalkActivity.class, shadowOf(forum).getNextStartedActivity()).setup().visible().get();
        View all = walk.getWindow().getDecorView();
        SnsSupport.waitFor(all, "家属分享");
        // All three posts are listed, including forum 2's, so this screen is not limited to the
        // forum it was opened from.
        assertEquals(3, SnsSupport.texts(all, R.id.tv_title).size());
    }

    @Test
    public void aPostNeedsContentATitleAndMembership() {
        // Member 1 joins forum 1 directly in the store, so the first two cases can fail only on
        // their fields.
        sns.weibas.get(1).followers.add(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePostActivity.class).putExtra("weiba_id", 1);
        post(intent, "只有标题", "");
        // Empty content is rejected at once, before the title is looked at, so no waiting is
        // needed.
        assertEquals("请输入微博内容", ShadowToast.getTextOfLatestToast());

        post(intent, "", "只有内容");
        // The empty-title message arrives later, so the test waits for it.
        TestSupport.idleUntil(() -> "帖子标题不能为空,请重试".equals(ShadowToast.getTextOfLatestToast()));

        // putExtra changes the same intent, so this attempt targets forum 2, which member 1 has
        // not joined.
        post(intent.putExtra("weiba_id", 2), "家属之家的帖子", "还没有加入");
        TestSupport.idleUntil(() -> "请先加入该微吧,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the two seeded posts: none of the three attempts was stored.
        assertEquals(2, sns.forumPosts.size());
    }
}
