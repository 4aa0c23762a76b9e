/*
 * Tests the notification screens reached from the home's messages tab. setUp opens home through
 * StartSupport and switches to that tab. The open helper taps a row, builds the screen from the
 * intent home started and waits for a given text. The test first sees the empty comments screen.
 * It then seeds a post by user 1 with a comment, a like and a mention of "张伟", and checks each
 * screen shows them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import backend.SnsApi;

/** The notification screens the home's messages tab opens: comments on me, mentions, likes, system notices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CommentOnMyActivityTest {

    private BackendServer server;
    private MainActivity home;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Every test starts on home with the messages tab already selected, since the rows tapped
        // by open live in that tab.
        home = StartSupport.home(server);
        StartSupport.click(home, R.id.ll_cloud_room_right_center);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the messages tab's row and shows the screen it opens. */
    private Activity open(int row, Class<? extends Activity> screen, String shown) {
        StartSupport.click(home, row);
        // The screen is built from the intent home actually started, so any extras home passes
        // reach it.
        Activity activity = Robolectric.buildActivity(screen, StartSupport.awaitNext(home, screen)).setup().visible().get();
        SnsSupport.waitFor(activity.getWindow().getDecorView(), shown);
        return activity;
    }

    @Test
    public void showsCommentsMentionsLikesAndNotices() {
        // Opened before any data is seeded, so this checks the empty-state text.
        open(R.id.ll_comment_on_my, CommentOnMyActivity.class, "暂无评论我的");
        SnsApi.Data sns = server.store().sns;
        // This is the first post in the store, so it gets id 1, which the detail intent below must
        // carry as feed_id.
        SnsApi.Post mine = sns.addPost(1, "post", "今天天气很好");
        SnsApi.Comment comment = new SnsApi.Comment();
        comment.uid = 3;
        comment.content = "适合散步";
        mine.comments.add(comment);
        // User 2 liking the post is what makes the likes screen show "李娜" below.
        mine.diggs.add(2);
        // User 2's post names "@张伟", which is what the mentions screen lists.
        sns.addPost(2, "post", "@张伟 明天一起去看望老人");

        Activity comments = open(R.id.ll_comment_on_my, CommentOnMyActivity.class, "适合散步");
        // Tapping a comment row opens the commented post, not the comment itself.
        SnsSupport.row((RecyclerView) comments.findViewById(R.id.rl_rt), "适合散步").performClick();
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(WeiBoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("feed_id", 0));

        open(R.id.ll_mentioned_on_my, MentionedOnMyActivity.class, "明天一起去看望老人");
        Activity likes = open(R.id.ll_praise_on_my, PraiseOnMyActivity.class, "李娜");
        SnsSupport.waitFor(likes.getWindow().getDecorView(), "今天天气很好");
        // The system-notice text is not seeded by this test; it comes from the server's own data.
        open(R.id.ll_system_message, SystemMessageActivity.class, "社区公约");
    }
}
