/*
 * Drives the post feed fragment against a local backend. Each test seeds posts in the store, hosts
 * a fresh fragment through open and waits for a post's text. It then acts on that post's row and
 * checks both the screen and the store. open keeps the inflated view in the shared feed field and
 * row searches it, so open must run before row. The 2000dp-tall screen qualifier lets the list lay
 * out all seeded posts at once, so rows are found without scrolling.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.CreateWeiboActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.VideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import backend.SnsApi;
import cc.shinichi.library.ImagePreviewActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** Acting on a post in a feed; sharing it to WeChat or QQ. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AllPostFragmentTest {

    private BackendServer server;
    private SnsApi.Data sns;
    /**
     * Set by open and searched by row; null until a test opens the feed.
     */
    private View feed;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        sns = server.store().sns;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Hosts a new fragment on every call and blocks until shown appears, so the first load from
     * the backend has finished before any click.
     */
    private View open(String shown) {
        feed = SnsSupport.host(new AllPostFragment()).getView();
        SnsSupport.waitFor(feed, shown);
        return feed;
    }

    /**
     * A row found earlier may show other content after the list rebinds on a server reply, so the
     * tests call this again after each action.
     */
    private View row(String text) {
        return SnsSupport.row((RecyclerView) feed.findViewById(R.id.post_list), text);
    }

    @Test
    public void likesFollowsCommentsAndDeletesTheComment() {
        sns.addPost(3, "post", "王强的日常");
        open("王强的日常");
        row("王强的日常").findViewById(R.id.ll_like).performClick();
        // The row only changes after the like request completes, so the test waits for the row's
        // text before checking that user 1 is in the post's diggs.
        SnsSupport.waitFor(row("王强的日常"), "张伟");
        assertTrue(sns.post(1).diggs.contains(1));

        row("王强的日常").findViewById(R.id.tv_gz).performClick();
        SnsSupport.waitFor(row("王强的日常"), "取消关注");
        assertTrue(sns.followingOf(1).contains(3));

        // Reply opens a dialog with an input field; the text is typed into it and sent from the
        // same dialog, then the comment must appear both in the row and as the post's first stored
        // comment.
        row("王强的日常").findViewById(R.id.ll_reply).performClick();
        ((EditText) SnsSupport.dialog().findViewById(R.id.et_comment)).setText("说得好");
        SnsSupport.dialog().findViewById(R.id.btn_send_comment).performClick();
        SnsSupport.waitFor(row("王强的日常"), "说得好");
        assertEquals("说得好", sns.post(1).comments.get(0).content);

        // Tapping the comment brings up a dialog offering 删除; deletion completes asynchronously,
        // so the test idles until the store's comment list is empty.
        SnsSupport.click(row("王强的日常"), "说得好");
        SnsSupport.click(SnsSupport.dialog(), "删除");
        TestSupport.idleUntil(() -> sns.post(1).comments.isEmpty());
    }

    @Test
    public void favouritesForwardsAndDeletesOwnPost() {
        sns.addPost(3, "post", "王强的日常");
        sns.addPost(1, "post", "我的第一条");
        open("王强的日常");
        row("王强的日常").findViewById(R.id.iv_more).performClick();
        View sheet = SnsSupport.popup();
        // The delete entry is hidden on another user's post; the sheet for the user's own post
        // below shows and uses it.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_del).getVisibility());
        sheet.findViewById(R.id.ll_collect).performClick();
        // The sheet stays open and relabels its favourite entry once the server answers, so the
        // same sheet view is used again for forwarding.
        SnsSupport.waitFor(sheet, "取消收藏");
        assertTrue(sns.favoritesOf(1).contains(1));

        sheet.findViewById(R.id.ll_zf).performClick();
        Intent forward = shadowOf((android.app.Activity) feed.getContext()).getNextStartedActivity();
        assertEquals(CreateWeiboActivity.class.getName(), forward.getComponent().getClassName());
        // A forward reaches the compose screen as sendType 3 with feed_id 1 for the first post,
        // and forwarding carries the text as "@author:content".
        assertEquals(3, forward.getIntExtra("sendType", 0));
        assertEquals(1, forward.getIntExtra("feed_id", 0));
        assertEquals("@王强:王强的日常", forward.getStringExtra("forwarding"));

        row("我的第一条").findViewById(R.id.iv_more).performClick();
        SnsSupport.popup().findViewById(R.id.ll_del).performClick();
        // Two waits: first the store must drop post 2, then frames are pumped until the list's
        // contents equal only the remaining post's text.
        TestSupport.idleUntil(() -> sns.post(2) == null);
        TestSupport.idleUntil(() -> {
            SnsSupport.frames();
            return Arrays.asList("王强的日常").equals(SnsSupport.texts(feed, R.id.tv_content));
        });
    }

    @Test
    public void previewsPicturesAndPlaysVideos() {
        // Image paths use the backend's FILES prefix so the feed resolves them against the local
        // server.
        sns.addPost(3, "postimage", "两张照片").images.addAll(Arrays.asList(SnsApi.FILES + "1.jpg", SnsApi.FILES + "2.jpg"));
        SnsApi.Post uploaded = sns.addPost(2, "postvideo", "我拍的视频");
        uploaded.video = SnsApi.FILES + "3.mp4";
        SnsApi.Post shared = sns.addPost(2, "postvideo", "别处的视频");
        shared.videoHost = "2";
        shared.video = "http://www.video-site.example/v/9";
        open("两张照片");
        android.app.Activity activity = (android.app.Activity) feed.getContext();

        ((GridView) row("两张照片").findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        // Grid position 1 must start the preview with the image list and an INDEX that selects the
        // second picture, 2.jpg.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(SnsApi.FILES + "2.jpg", preview.getStringArrayListExtra("cc.shinichi.library.IMAGES").get(preview.getIntExtra("cc.shinichi.library.INDEX", 0)));

        // An uploaded video plays inline: the row's own player already holds the file URL.
        assertEquals(SnsApi.FILES + "3.mp4", ((JCVideoPlayerStandard) row("我拍的视频").findViewById(R.id.video_view)).url);
        // A post with videoHost set is not played inline; tapping its frame starts
        // VideoPlayActivity, which is built from that intent to check the URL reaches its player.
        row("别处的视频").findViewById(R.id.fl_video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals("http://www.video-site.example/v/9", ((JCVideoPlayerStandard) player.findViewById(R.id.video_view)).url);
    }

    @Test
    public void sharesToWeChatAndQq() {
        sns.addPost(3, "post", "王强的日常");
        open("王强的日常");
        row("王强的日常").findViewById(R.id.iv_more).performClick();
        SnsSupport.popup().findViewById(R.id.ll_wx).performClick();
        // Each share is expected to end with the toast 失败; resetting the toast record keeps the QQ
        // wait from passing on the WeChat toast.
        TestSupport.idleUntil(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        SnsSupport.popup().findViewById(R.id.ll_qq).performClick();
        TestSupport.idleUntil(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
