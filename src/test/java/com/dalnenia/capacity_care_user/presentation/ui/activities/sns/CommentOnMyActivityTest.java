package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

import backend.BackendServer;
import backend.SnsApi;

/** J59: the notification screens nothing opens yet: comments on me, mentions, likes, system notices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CommentOnMyActivityTest {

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

    private static Activity open(Class<? extends Activity> screen, String shown) {
        Activity activity = Robolectric.buildActivity(screen).setup().visible().get();
        SnsSupport.waitFor(activity.getWindow().getDecorView(), shown);
        return activity;
    }

    @Test
    public void showsCommentsMentionsLikesAndNotices() {
        open(CommentOnMyActivity.class, "暂无评论我的");
        SnsApi.Data sns = server.store().sns;
        SnsApi.Post mine = sns.addPost(1, "post", "今天天气很好");
        SnsApi.Comment comment = new SnsApi.Comment();
        comment.uid = 3;
        comment.content = "适合散步";
        mine.comments.add(comment);
        mine.diggs.add(2);
        sns.addPost(2, "post", "@张伟 明天一起去看望老人");

        Activity comments = open(CommentOnMyActivity.class, "适合散步");
        SnsSupport.row((RecyclerView) comments.findViewById(R.id.rl_rt), "适合散步").performClick();
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(WeiBoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("feed_id", 0));

        open(MentionedOnMyActivity.class, "明天一起去看望老人");
        Activity likes = open(PraiseOnMyActivity.class, "李娜");
        SnsSupport.waitFor(likes.getWindow().getDecorView(), "今天天气很好");
        open(SystemMessageActivity.class, "社区公约");
    }
}
