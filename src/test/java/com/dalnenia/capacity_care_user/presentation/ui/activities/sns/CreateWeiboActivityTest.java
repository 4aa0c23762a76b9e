/*
 * Robolectric tests for the post composer, with member 10001 signed in and the backend's social
 * data reachable through sns. pick builds each picker the composer starts as a real activity from
 * the composer's own intent, clicks a row and hands the result back, so text insertion runs as it
 * does in the app. The tests then publish and read back what the backend stored: content,
 * coordinates, channel and topic count, the uploaded picture and video bytes, and forwarded
 * content with its source post.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.BackendServer;
import backend.SnsApi;

/** Publishing a post (text, place (its coordinates: the host has no geocoder), @friend, #topic#, channel; pictures; a video) and forwarding one. */
@RunWith(RobolectricTestRunner.class)
public class CreateWeiboActivityTest {

    private BackendServer server;
    /**
     * The backend's social store, shared with the server, so tests can seed it and read back what
     * was published.
     */
    private SnsApi.Data sns;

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

    private static CreateWeiboActivity open(Intent intent) {
        return Robolectric.buildActivity(CreateWeiboActivity.class, intent).setup().get();
    }

    /** Picks the row showing text in the picker the post screen started, and hands its result back. */
    private static void pick(CreateWeiboActivity create, Class<? extends Activity> picker, String text) {
        // Takes the activity the composer last started for a result; the picker is built from that
        // intent so it sees the extras the composer sent.
        ShadowActivity.IntentForResult started = shadowOf(create).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().visible().get();
        // Rows load asynchronously; waiting for the text keeps the click from landing on an empty
        // list.
        SnsSupport.waitFor(screen.getWindow().getDecorView(), text);
        SnsSupport.row((RecyclerView) screen.findViewById(R.id.rv_search), text).performClick();
        // Delivers the picker's result code and intent back to the composer, as onActivityResult
        // would.
        shadowOf(create).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void publishesTextWithPlaceFriendTopicAndChannel() {
        // Permission plus a known GPS fix let the composer read coordinates without a geocoder, so
        // the post stores the raw numbers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.92);
        here.setLongitude(116.46);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Makes user 1 follow user 2 so the contact picker has a followed user to list.
        sns.followingOf(1).add(2);

        // channel_category_id 2 is the value the stored post's channel must later equal.
        CreateWeiboActivity create = open(new Intent().putExtra("channel_category_id", 2));
        ((EditText) create.findViewById(R.id.et_send_content)).setText("今天");
        create.findViewById(R.id.img_at).performClick();
        pick(create, ContactActivity.class, "李娜");
        // Runs pending frames and posts so the inserted mention is in the text before the topic
        // picker opens.
        SnsSupport.frames();
        create.findViewById(R.id.img_topic).performClick();
        pick(create, RecommendTopicActivity.class, "康复训练");
        // The mention and the topic are appended to the typed text, each followed by a space.
        assertEquals("今天@李娜 #康复训练# ", ((EditText) create.findViewById(R.id.et_send_content)).getText().toString());

        SnsSupport.frames();
        create.findViewById(R.id.tv_right).performClick();
        TestSupport.idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(create.isFinishing());
        SnsApi.Post post = sns.post(1);
        // The stored content lacks the trailing space that the editor shows.
        assertEquals("今天@李娜 #康复训练#", post.content);
        // Coordinates are stored as strings equal to the fix set above.
        assertEquals("39.92", post.latitude);
        assertEquals("116.46", post.longitude);
        assertEquals(2, post.channel);
        // Publishing counted the topic once.
        assertEquals(1, (int) sns.topics.get("康复训练"));
    }

    @Test
    public void theTopicSearchKeyKeepsTheListWhenEmptyAndReturnsTypedText() {
        Activity topics = Robolectric.buildActivity(RecommendTopicActivity.class).setup().visible().get();
        SnsSupport.waitFor(topics.getWindow().getDecorView(), "康复训练");
        EditText search = topics.findViewById(R.id.et_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(topics.isFinishing());
        search.setText("散步");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("散步", shadowOf(topics).getResultIntent().getStringExtra("topicContent"));
    }

    @Test
    public void publishesPicturesOrAVideo() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.jpg");
        // Three known bytes, so the served file can be compared byte for byte.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        CreateWeiboActivity create = open(new Intent());
        ((EditText) create.findViewById(R.id.et_send_content)).setText("花园");
        create.findViewById(R.id.img_camera).performClick();
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        // Answers the picker with a file URI, as a gallery picker would.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        SnsSupport.frames();
        create.findViewById(R.id.tv_right).performClick();
        TestSupport.idleUntil(() -> create.isFinishing());
        // A post with a picture gets type postimage, and the URL of its first image serves the
        // uploaded bytes.
        assertEquals("postimage", sns.post(1).type);
        try (InputStream served = new URL(sns.post(1).images.get(0)).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, served.readAllBytes());
        }

        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.mp4");
        Files.write(video.toPath(), new byte[]{4, 5, 6});
        CreateWeiboActivity second = open(new Intent());
        ((EditText) second.findViewById(R.id.et_send_content)).setText("散步");
        second.findViewById(R.id.img_video).performClick();
        picker = shadowOf(second).getNextStartedActivityForResult().intent;
        shadowOf(second).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        SnsSupport.frames();
        // The chosen video shows in the preview player before publishing.
        assertEquals(View.VISIBLE, second.findViewById(R.id.video_view).getVisibility());
        second.findViewById(R.id.tv_right).performClick();
        TestSupport.idleUntil(() -> second.isFinishing());
        // Read back as the second post stored in this test.
        SnsApi.Post post = sns.post(2);
        assertEquals("postvideo", post.type);
        try (InputStream served = new URL(post.video).openStream()) {
            assertArrayEquals(new byte[]{4, 5, 6}, served.readAllBytes());
        }
    }

    @Test
    public void forwardsAPost() {
        sns.addPost(3, "post", "王强的日常");
        // sendType 3 together with feed_id and the quoted text opens the composer in forward mode.
        CreateWeiboActivity create = open(new Intent().putExtra("sendType", 3).putExtra("feed_id", 1).putExtra("forwarding", "@王强:王强的日常"));
        assertEquals("转发", ((TextView) create.findViewById(R.id.tv_right)).getText().toString());
        // Forward mode relabels the right action and hides the picture button.
        assertEquals(View.GONE, create.findViewById(R.id.img_camera).getVisibility());
        ((EditText) create.findViewById(R.id.et_send_content)).setText("转给大家");
        create.findViewById(R.id.tv_right).performClick();
        TestSupport.idleUntil(() -> create.isFinishing());
        SnsApi.Post repost = sns.post(2);
        assertEquals("repost", repost.type);
        // The quoted text is appended after // to the typed comment.
        assertEquals("转给大家//@王强:王强的日常", repost.content);
        // The repost records feed 1 as its source.
        assertEquals(1, repost.sourceFeed);
    }
}
