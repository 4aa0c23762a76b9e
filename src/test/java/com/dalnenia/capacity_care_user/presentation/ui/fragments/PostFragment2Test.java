/*
 * Hosts PostFragment2 against a local server signed in as account 10001, after seeding three posts
 * so that each feed shows a different subset. The all feed is expected to list every post, newest
 * first. The following feed lists only posts by followed authors, the recommended feed only the
 * liked post, and the channel feed only the post that has a channel set.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        SnsApi.Data sns = server.store().sns;
        sns.addPost(3, "post", "王强的日常");
        sns.addPost(2, "post", "李娜在频道里").channel = 2;
        sns.addPost(3, "post", "大家都喜欢的一条").diggs.add(2);
        // User 1 follows user 2, so the following feed expects only user 2's post; this relies on
        // account 10001 being SNS user 1.
        sns.followingOf(1).add(2);

        PostFragment2 page = SnsSupport.host(new PostFragment2());
        View root = page.getView();
        // waitFor blocks until the text is shown, so the rows are read only after the feed has
        // loaded.
        SnsSupport.waitFor(root, "王强的日常");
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
}
