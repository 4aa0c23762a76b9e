/*
 * Checks the topic screens against posts whose text carries #topic# tags. setUp seeds the tags so
 * that 康复训练 appears in two posts and 心情分享 in one. The test checks the hot and recent lists, live
 * search, the no-result toast and the return to the lists on empty text. It then opens one topic's
 * posts and checks that its floating button starts the post composer with that topic.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import backend.BackendServer;
import backend.SnsApi;

/** Topics: hot and recent, search (nothing found, nothing typed), a topic's posts and posting with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TopicActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        SnsApi.Data sns = server.store().sns;
        // The topic is the text between the two # marks; the words around it are not part of it.
        sns.addPost(2, "post", "今天做了#康复训练#十分钟");
        sns.addPost(3, "post", "#康复训练#第二天");
        sns.addPost(3, "post", "#心情分享#开心的一天");
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife take clicks again in the next test
        server.stop();
    }

    @Test
    public void listsSearchesAndOpensATopic() {
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class).setup().visible().get();
        View hot = screen.findViewById(R.id.rv_hot);
        // 2条讨论 is the count for 康复训练, the only topic used twice.
        SnsSupport.waitFor(hot, "2条讨论");
        assertEquals("康复训练", SnsSupport.texts(hot, R.id.tv_topic_name).get(0));
        // The recent list runs in reverse order of the seeded posts, so 心情分享 from the last post
        // comes first.
        assertEquals(Arrays.asList("心情分享", "康复训练"), SnsSupport.texts(screen.findViewById(R.id.rv_now), R.id.tv_topic_name));

        EditText search = screen.findViewById(R.id.et_search);
        // Typing alone triggers the search; no submit action is sent.
        search.setText("康复");
        TestSupport.idleUntil(() -> screen.findViewById(R.id.rv_search).isShown());
        SnsSupport.frames();
        assertEquals(Arrays.asList("康复训练"), SnsSupport.texts(screen.findViewById(R.id.rv_search), R.id.tv_topic_name));
        // Text that matches no topic yields the 暂无搜索结果 toast.
        search.setText("没有这个话题");
        TestSupport.idleUntil(() -> "暂无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the text brings back the ll_show lists.
        search.setText("");
        TestSupport.idleUntil(() -> screen.findViewById(R.id.ll_show).isShown());

        SnsSupport.frames();
        SnsSupport.row((RecyclerView) hot, "康复训练").performClick();
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        View posts = topic.getWindow().getDecorView();
        // Only the two posts tagged 康复训练 belong to this topic.
        SnsSupport.waitFor(posts, "该话题共有2条相关分享");
        assertEquals(2, SnsSupport.texts(posts, R.id.tv_content).size());
        topic.findViewById(R.id.floa_button).performClick();
        Intent publish = shadowOf(topic).getNextStartedActivity();
        // The composer is told which topic to use through the topicTitle extra.
        assertEquals(CreateWeiboActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("康复训练", publish.getStringExtra("topicTitle"));
    }
}
