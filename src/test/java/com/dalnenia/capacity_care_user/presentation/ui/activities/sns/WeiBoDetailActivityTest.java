/*
 * Opens one feed post seeded with a like and a comment from member 2, and checks the author, like
 * count and comment count. It then replies to that comment and adds a plain comment, likes and
 * favourites the post, and opens the list of likers. The comment box is touched before each
 * message is typed, and each send is checked in the post's stored comments.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.BackendServer;
import backend.SnsApi;

/** One post with its comments and likers; commenting, liking, favouriting; who liked it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WeiBoDetailActivityTest {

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
    public void readsCommentsAndLikersAndAnswers() {
        SnsApi.Data sns = server.store().sns;
        // In a fresh store this becomes feed post 1, the feed_id opened below.
        SnsApi.Post post = sns.addPost(3, "post", "王强的日常");
        post.diggs.add(2);
        SnsApi.Comment comment = new SnsApi.Comment();
        comment.uid = 2;
        comment.content = "真不错";
        post.comments.add(comment);

        WeiBoDetailActivity detail = Robolectric.buildActivity(WeiBoDetailActivity.class, new Intent().putExtra("feed_id", 1)).setup().visible().get();
        View screen = detail.getWindow().getDecorView();
        SnsSupport.waitFor(screen, "真不错");
        assertEquals("王强", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1人喜欢", ((TextView) detail.findViewById(R.id.tv_digg)).getText().toString());
        // The comment count is shown after 评论, here 1.
        assertEquals("评论1", ((TextView) detail.findViewById(R.id.tv_command_hint)).getText().toString());

        SnsSupport.row(detail.findViewById(R.id.command_rl), "真不错").performClick();
        // Tapping a comment opens a dialog, and choosing 评论 makes the next send a reply to that
        // comment.
        SnsSupport.click(SnsSupport.dialog(), "评论");
        EditText box = detail.findViewById(R.id.et_comment);
        // A touch-down at (1, 1) with zero times and no meta state is delivered to the box before
        // typing.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.setText("谢谢");
        detail.findViewById(R.id.tv_conmand).performClick();
        // The reply is stored as the post's second comment.
        TestSupport.idleUntil(() -> post.comments.size() == 2);
        SnsSupport.frames();
        // The reply's content gets a prefix naming member 2, the comment's author.
        assertEquals("回复@李娜：谢谢", post.comments.get(1).content);
        // after the reply, a comment is a comment of the post again
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.setText("我也觉得");
        detail.findViewById(R.id.tv_conmand).performClick();
        SnsSupport.waitFor(screen, "我也觉得");
        SnsSupport.frames();
        // The third comment carries no prefix, which shows the reply target was cleared.
        assertEquals("我也觉得", post.comments.get(2).content);
        detail.findViewById(R.id.iv_digg).performClick();
        // Liking raises the count from 1 to 2.
        SnsSupport.waitFor(screen, "2人喜欢");
        detail.findViewById(R.id.iv_favorite).performClick();
        // The favourite is stored for member 1, the signed-in user.
        TestSupport.idleUntil(() -> sns.favoritesOf(1).contains(1));

        detail.findViewById(R.id.ll_digg).performClick();
        Intent likers = shadowOf(detail).getNextStartedActivity();
        DiggListActivity list = Robolectric.buildActivity(DiggListActivity.class, likers).setup().visible().get();
        SnsSupport.waitFor(list.getWindow().getDecorView(), "张伟");
        // Likers are listed in the order they liked: member 2 from the seed, then member 1.
        assertEquals(Arrays.asList("李娜", "张伟"), SnsSupport.texts(list.getWindow().getDecorView(), R.id.tv_name));
    }
}
