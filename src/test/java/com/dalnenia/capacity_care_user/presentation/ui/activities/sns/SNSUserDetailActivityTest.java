/*
 * Robolectric tests for a member's detail page on a tall screen, with member 10001 signed in. The
 * first seeds three posts by user 3 and one follower, then checks the header, following and
 * unfollowing through the toolbar menu dialog, the posts tab, and the album tab's count and its
 * picture and video screens. The second stops the backend after a first load and routes HTTP to a
 * port where nothing answers, so a pull-to-refresh of the posts fails and the error reaches a
 * toast.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSPhotoFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSShareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.SnsApi;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** A member's page — home, posts, album (pictures, videos) — and following or unfollowing them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SNSUserDetailActivityTest {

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

    /**
     * Triggers the toolbar's add item, which shows a dialog, then clicks the dialog entry with the
     * given text.
     */
    private static void menu(SNSUserDetailActivity page, String item) {
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        SnsSupport.click(SnsSupport.dialog(), item);
    }

    @Test
    public void showsHomePostsAlbumAndFollows() {
        SnsApi.Data sns = server.store().sns;
        sns.addPost(3, "post", "王强的日常");
        // One picture post and one video post, each with a URL under the backend's file path, feed
        // the album.
        sns.addPost(3, "postimage", "病房的花").images.add(SnsApi.FILES + "1.jpg");
        sns.addPost(3, "postvideo", "康复操").video = SnsApi.FILES + "2.mp4";
        // User 2 already follows user 3, so the page starts with one follower.
        sns.followingOf(2).add(3);

        SNSUserDetailActivity page = Robolectric.buildActivity(SNSUserDetailActivity.class, new Intent().putExtra("user_id", 3)).setup().visible().get();
        View screen = page.getWindow().getDecorView();
        // Waits for the follower count before reading the name, because the header fills in only
        // after the profile request returns.
        SnsSupport.waitFor(screen, "粉丝 1");
        assertEquals("王强", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        SnsSupport.waitFor(screen, "上海 浦东");
        SnsSupport.waitFor(screen, "李娜");

        // Following adds the signed-in member as a second follower; unfollowing brings the count
        // back to one.
        menu(page, "关注");
        SnsSupport.waitFor(screen, "粉丝 2");
        menu(page, "取消关注");
        SnsSupport.waitFor(screen, "粉丝 1");

        ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 holds the posts list.
        SnsSupport.waitFor(screen, "王强的日常");
        ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(2).select();
        // Lets the album tab's fragment be created and laid out before it is searched for.
        SnsSupport.frames();
        View album = null;
        // The album fragment is found by its type among the activity's fragments.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof SNSPhotoFragment) album = f.getView();
        // Only the one picture post is counted.
        assertEquals("1", ((TextView) album.findViewById(R.id.tv_picture_count)).getText().toString());
        album.findViewById(R.id.rl_mycenter_home_following).performClick();
        // The pictures screen is built from the intent the album click started, so it receives the
        // member's extras.
        MyPictureActivity pictures = Robolectric.buildActivity(MyPictureActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(1, ((RecyclerView) pictures.findViewById(R.id.rl_rt)).getAdapter().getItemCount());
        album.findViewById(R.id.rl_mycenter_home_video).performClick();
        MyVideoActivity videos = Robolectric.buildActivity(MyVideoActivity.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        SnsSupport.frames();
        // The video screen's player is given the seeded video URL.
        assertEquals(SnsApi.FILES + "2.mp4", ((JCVideoPlayerStandard) videos.findViewById(R.id.video_view)).url);
    }

    @Test
    public void aFailedRefreshOfThePostsSaysSo() {
        server.store().sns.addPost(3, "post", "王强的日常");
        SNSUserDetailActivity page = Robolectric.buildActivity(SNSUserDetailActivity.class, new Intent().putExtra("user_id", 3)).setup().visible().get();
        ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(1).select();
        SnsSupport.waitFor(page.getWindow().getDecorView(), "王强的日常");
        server.stop();
        // The backend is already stopped; routing plain HTTP through this proxy makes the refresh
        // fail instead of reaching any server.
        System.setProperty("http.proxyHost", "127.0.0.1");   // a port where nothing answers
        System.setProperty("http.proxyPort", "1");
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Pulls to refresh the posts fragment's list.
            if (f instanceof SNSShareFragment) TestSupport.refresh((SwipeRefreshLayout) f.getView().findViewById(R.id.swipeLayout));
        }
        // String.valueOf turns a missing toast into "null", so the wait ends only on a toast whose
        // text names an exception.
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Exception"));
        System.clearProperty("http.proxyPort");
    }
}
