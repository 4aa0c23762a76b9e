/*
 * Drives the forum post screen against a BackendServer that is started fresh and signed in before
 * each test and stopped after it. The one test seeds a forum post with one reply and opens
 * PostDetailActivity by its post_id. It then likes the post, comments on it, replies to a comment,
 * favourites, shares and forwards it. Every step that opens a compose screen is finished through
 * answer. Results are checked on screen and also directly in the server's sns store, which the
 * test holds by reference.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.SnsApi;

/** A forum post — like, comment, reply, forward, favourite, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PostDetailActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // signIn is given the running server, so it must come after start.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Writes text on the answer screen the post page opened, and sends it. */
    private static void answer(PostDetailActivity detail, String title, String text) {
        // Robolectric does not launch started activities, so the compose screen is built from the
        // intent the post page last started; answer must therefore follow the click that opened it
        // directly.
        ForwardingPostActivity screen = Robolectric.buildActivity(ForwardingPostActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) screen.findViewById(R.id.titlebar_title)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_send_content)).setText(text);
        screen.findViewById(R.id.tv_right).performClick();
        // Waiting for the compose screen to finish means its send has completed before the caller
        // checks the store.
        TestSupport.idleUntil(screen::isFinishing);
    }

    @Test
    public void likesCommentsRepliesForwardsFavouritesAndShares() {
        SnsApi.Data sns = server.store().sns;
        // In a fresh store this becomes the post opened below as post_id 1.
        SnsApi.ForumPost post = sns.addForumPost(1, 3, "护理心得", "<p>每天帮老人翻身</p>");
        SnsApi.Comment reply = new SnsApi.Comment();
        // The id 50 is checked later as the toCommentId of the reply to this comment.
        reply.id = 50;
        reply.uid = 2;
        reply.content = "有用";
        post.replies.add(reply);

        ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("post_id", 1)).setup().visible();
        PostDetailActivity detail = controller.get();
        View screen = detail.getWindow().getDecorView();
        SnsSupport.waitFor(screen, "每天帮老人翻身");
        // The forum name is not seeded here; it comes from the store's own forums.
        assertEquals("护理交流", ((TextView) detail.findViewById(R.id.tv_wb_name)).getText().toString());

        detail.findViewById(R.id.ll_zan).performClick();
        TestSupport.idleUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_zan_count)).getText().toString()));

        SnsSupport.frames();
        detail.findViewById(R.id.ll_comment).performClick();
        answer(detail, "评论帖子", "学到了");
        // Tapping an existing comment opens the same compose screen, but the text is sent as a
        // reply to that comment.
        SnsSupport.row((RecyclerView) detail.findViewById(R.id.rl_command), "有用").performClick();
        answer(detail, "评论帖子", "谢谢");
        // Index 2 is the reply: the seeded comment is at 0 and the first new comment is at 1. The
        // content gets a prefix naming member 2.
        assertEquals("回复@李娜：谢谢", post.replies.get(2).content);
        assertEquals(50, post.replies.get(2).toCommentId);
        // The first new comment is only looked for after a pause and resume of the post page.
        controller.pause().resume();
        SnsSupport.waitFor(screen, "学到了");

        detail.findViewById(R.id.img_right).performClick();
        View sheet = SnsSupport.popup();
        sheet.findViewById(R.id.ll_collect).performClick();
        // Once favoured, the sheet's item reads 取消收藏 and the store lists member 1, the signed-in
        // user.
        SnsSupport.waitFor(sheet, "取消收藏");
        assertTrue(post.favoredBy.contains(1));
        sheet.findViewById(R.id.ll_wx).performClick();
        // In this environment the ll_wx item is expected to end in a 失败 toast.
        TestSupport.idleUntil(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
        sheet.findViewById(R.id.ll_zf).performClick();
        answer(detail, "转发帖子", "推荐给大家");
        // Forwarding creates feed post 1, which points back at forum post 1.
        SnsApi.Post shared = sns.post(1);
        assertEquals("weiba_repost", shared.type);
        assertEquals(1, shared.sourceForumPost);
    }
}
