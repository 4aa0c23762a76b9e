/*
 * Hosts the post feed fragments through SnsSupport while signed in as 10001, with posts written
 * straight into the back end's social store. The tests check which posts each feed tab lists and
 * that failures are reported in a toast when the server cannot be reached.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import backend.SnsApi;

/** The four feeds — all, the people I follow, channels, recommended. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostFragment2Test {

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
    public void switchesBetweenTheFeeds() {
        // Three posts are added: a plain one by user 3, one by user 2 in channel 2, and one by
        // user 3 that user 2 has dug. User 1 follows user 2. So the following feed keeps user 2's
        // post, the recommended feed keeps the dug post, and the channel feed keeps the channel
        // post.
        SnsApi.Data sns = server.store().sns;
        sns.addPost(3, "post", "王强的日常");
        sns.addPost(2, "post", "李娜在频道里").channel = 2;
        sns.addPost(3, "post", "大家都喜欢的一条").diggs.add(2);
        sns.followingOf(1).add(2);

        PostFragment2 page = SnsSupport.host(new PostFragment2());
        View root = page.getView();
        SnsSupport.waitFor(root, "王强的日常");
        // The all feed lists the three posts in reverse order of adding.
        assertEquals(Arrays.asList("大家都喜欢的一条", "李娜在频道里", "王强的日常"), SnsSupport.texts(root, R.id.tv_content));

        root.findViewById(R.id.main_guanzhu_btn).performClick();
        SnsSupport.waitFor(root, "李娜在频道里");
        assertEquals(Arrays.asList("李娜在频道里"), SnsSupport.texts(root, R.id.tv_content));

        root.findViewById(R.id.main_tuijian_btn).performClick();
        SnsSupport.waitFor(root, "大家都喜欢的一条");
        assertEquals(Arrays.asList("大家都喜欢的一条"), SnsSupport.texts(root, R.id.tv_content));

        root.findViewById(R.id.main_pindao_btn).performClick();
        SnsSupport.waitFor(root, "李娜在频道里");
        assertEquals(Arrays.asList("李娜在频道里"), SnsSupport.texts(root, R.id.tv_content));
    }

    @Test
    public void theRecommendedFeedSaysWhenTheServerCannotBeReached() {
        server.store().sns.addPost(3, "post", "大家都喜欢的一条").diggs.add(2);
        View root = SnsSupport.host(new RecommendedPostFragment()).getView();
        SnsSupport.waitFor(root, "大家都喜欢的一条");
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");   // a port where nothing answers
        System.setProperty("http.proxyPort", "1");

        // Sending a comment on the loaded post must fail with a toast whose text contains
        // Exception.
        SnsSupport.row((RecyclerView) root.findViewById(R.id.post_list), "大家都喜欢的一条").findViewById(R.id.ll_reply).performClick();
        ((EditText) SnsSupport.dialog().findViewById(R.id.et_comment)).setText("说得好");
        SnsSupport.dialog().findViewById(R.id.btn_send_comment).performClick();
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Exception"));

        // The toast shadow is reset so that the next wait cannot be met by the comment's toast.
        ShadowToast.reset();
        // A pull-to-refresh must report its failure in the same way.
        TestSupport.refresh((SwipeRefreshLayout) root.findViewById(R.id.swipeLayout));
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Exception"));
        System.clearProperty("http.proxyPort");
    }
}
