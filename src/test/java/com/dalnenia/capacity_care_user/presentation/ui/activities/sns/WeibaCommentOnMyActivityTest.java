/*
 * Checks the screen that lists replies to the signed-in user's forum posts. It seeds two forum
 * posts with different arguments and attaches the same reply to both. It then builds the activity
 * and waits for the reply text. It confirms the reply is listed once, and that tapping the row
 * starts the post-detail screen with that post's path.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.SnsApi;

/** Replies to my forum posts, opening the post replied to. */
@RunWith(RobolectricTestRunner.class)
public class WeibaCommentOnMyActivityTest {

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
    public void listsRepliesAndOpensThePost() {
        SnsApi.ForumPost mine = server.store().sns.addForumPost(1, 1, "老人夜里总醒", "有什么办法");
        SnsApi.Comment reply = new SnsApi.Comment();
        reply.id = 7;
        reply.uid = 2;
        reply.content = "白天多晒太阳";
        mine.replies.add(reply);
        // The same reply object is attached to a second post, so the single-row check below only
        // passes if this post is left out of the list.
        server.store().sns.addForumPost(1, 3, "别人的帖子", "不是我的").replies.add(reply);

        WeibaCommentOnMyActivity screen = Robolectric.buildActivity(WeibaCommentOnMyActivity.class).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        SnsSupport.waitFor(root, "白天多晒太阳");
        // Exactly one tv_name means the reply is listed for one post only, not once per post that
        // carries it.
        assertEquals(1, SnsSupport.texts(root, R.id.tv_name).size());
        SnsSupport.row((RecyclerView) screen.findViewById(R.id.rl_rt), "老人夜里总醒").performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The path must name the tapped post by its id; the test expects 1 for the first forum
        // post it added.
        assertEquals("/api.php?mod=Weiba&act=post_detail&id=1", post.getStringExtra("pathUrl"));
    }
}
