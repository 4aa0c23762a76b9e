/*
 * Tests the favourites screen against a local BackendServer. It seeds one saved and one unsaved
 * item for both posts and forum posts. It then checks that each pager page lists only the saved
 * one, and that a pull-to-refresh on the forum page picks up a newly saved post.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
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

import java.util.Arrays;

import backend.BackendServer;
import backend.SnsApi;

/** My favourites: the posts and the forum posts I saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyCollectionsActivityTest {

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
    public void showsSavedPostsAndForumPosts() {
        SnsApi.Data sns = server.store().sns;
        // The post is saved through user 1's favourites set, while a forum post is saved through
        // its own favoredBy set.
        sns.favoritesOf(1).add(sns.addPost(3, "post", "收藏的分享").id);
        sns.addPost(2, "post", "没有收藏的分享");
        sns.addForumPost(1, 3, "收藏的帖子", "内容").favoredBy.add(1);
        sns.addForumPost(1, 2, "没有收藏的帖子", "内容");

        MyCollectionsActivity screen = Robolectric.buildActivity(MyCollectionsActivity.class).setup().visible().get();
        PatientsDetailPagerAdapter pages = (PatientsDetailPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter();
        View posts = pages.getItem(0).getView();
        View forumPosts = pages.getItem(1).getView();
        SnsSupport.waitFor(posts, "收藏的分享");
        SnsSupport.waitFor(forumPosts, "收藏的帖子");
        // Each page lists only the saved item; the unsaved post and forum post are left out.
        assertEquals(Arrays.asList("收藏的分享"), SnsSupport.texts(posts, R.id.tv_content));
        assertEquals(Arrays.asList("收藏的帖子"), SnsSupport.texts(forumPosts, R.id.tv_title));

        // pulled down, the forum posts are the favourites again, with the one saved since
        sns.addForumPost(1, 2, "刚收藏的帖子", "内容").favoredBy.add(1);
        // After refresh the newly saved forum post comes first, ahead of the older one.
        TestSupport.refresh(forumPosts.findViewById(R.id.swipeLayout));
        SnsSupport.waitFor(forumPosts, "刚收藏的帖子");
        assertEquals(Arrays.asList("刚收藏的帖子", "收藏的帖子"), SnsSupport.texts(forumPosts, R.id.tv_title));
    }
}
