/*
 * Tests the channel screens against a local BackendServer. The test seeds one post in channel 2
 * and one outside any channel, and has user 1 already following channel 1. It then follows channel
 * 2 from the explore page, opens that channel's posts and checks that posting from there carries
 * the channel id. The pager's fragments are reached through PatientsDetailPagerAdapter, and the
 * next screens are built from the intents that ChannelActivity and ChanelDetailActivity started.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import java.util.Collections;
import java.util.HashSet;

import backend.BackendServer;
import backend.SnsApi;
import backend.SnsDiscoverApi;

/** Channels: exploring, following, the followed ones, a channel's posts and posting into it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChannelActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife take clicks again in the next test
        server.stop();
    }

    @Test
    public void followsAChannelAndReadsAndPostsIntoIt() {
        SnsApi.Data sns = server.store().sns;
        // Only this post is placed in channel 2; the next one has no channel and must not appear
        // in the channel's post list.
        sns.addPost(2, "post", "护理经验里的一条").channel = 2;
        sns.addPost(3, "post", "不在频道里");
        SnsDiscoverApi discover = SnsDiscoverApi.of(server.store());
        // User 1 starts out following channel 1 only, so the follow below should make the set {1,
        // 2}.
        discover.channelFollows.put(1, new HashSet<>(Collections.singleton(1)));

        ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class).setup().visible().get();
        PatientsDetailPagerAdapter pages = (PatientsDetailPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter();
        View explore = pages.getItem(0).getView();
        // Waiting for the share-count text ensures the explore list has loaded before its rows are
        // searched.
        SnsSupport.waitFor(explore, "已有1条分享");
        View nursing = SnsSupport.row((RecyclerView) explore.findViewById(R.id.rl_rt), "护理经验");
        SnsSupport.click(nursing, "+关注");
        SnsSupport.waitFor(nursing, "已关注");
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), discover.channelFollows.get(1));
        View followed = pages.getItem(1).getView();
        // The followed page still lists only "健康生活", the channel followed before the screen
        // opened, so the follow made above is not reflected there.
        assertEquals(Arrays.asList("健康生活"), SnsSupport.texts(followed, R.id.tv_name));

        nursing.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // Tapping the row opens the detail screen with that channel's id, 2.
        assertEquals(2, open.getIntExtra("channel_category_id", 0));
        ChanelDetailActivity channel = Robolectric.buildActivity(ChanelDetailActivity.class, open).setup().visible().get();
        View posts = channel.getWindow().getDecorView();
        SnsSupport.waitFor(posts, "护理经验里的一条");
        // Only the post in channel 2 is listed; the uncategorised one is filtered out.
        assertEquals(Arrays.asList("护理经验里的一条"), SnsSupport.texts(posts, R.id.tv_content));
        channel.findViewById(R.id.floa_button).performClick();
        Intent publish = shadowOf(channel).getNextStartedActivity();
        // The floating button opens the post editor carrying the same channel id, so a new post
        // lands in this channel.
        assertEquals(CreateWeiboActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(2, publish.getIntExtra("channel_category_id", 0));
    }
}
