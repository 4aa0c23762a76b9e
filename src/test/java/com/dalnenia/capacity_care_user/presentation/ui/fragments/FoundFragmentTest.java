/*
 * Hosts the discover fragment in a plain activity against a local backend and waits until a seeded
 * article title is shown. It then checks the banner and the topic and channel lists. Tapping a
 * forum, an article or the topics header must start the matching screen with the right extras.
 * SnsSupport.row fails when no row shows the text, so the two lookups whose results are unused act
 * as presence checks.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.InformationWebViewActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.TopicActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBaDetailActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.SnsDiscoverApi;

/** The discover page (its host, SNSFragment2, is not in the build yet: a plain activity hosts it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FoundFragmentTest {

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
    public void showsBannerAndPreviewsAndOpensThem() {
        View root = SnsSupport.host(new FoundFragment()).getView();
        Activity host = (Activity) root.getContext();
        SnsSupport.waitFor(root, "长期护理保险试点扩大");
        // The banner's first child is its ViewPager, and the test expects its adapter to hold 3
        // pages.
        assertEquals(3, ((ViewPager) ((Banner) root.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        SnsSupport.row((RecyclerView) root.findViewById(R.id.rl_huati), "健康饮食");
        SnsSupport.row((RecyclerView) root.findViewById(R.id.rl_pindao), "护理经验");

        SnsSupport.row((RecyclerView) root.findViewById(R.id.rl_weiba), "康复训练营").performClick();
        Intent forum = shadowOf(host).getNextStartedActivity();
        assertEquals(WeiBaDetailActivity.class.getName(), forum.getComponent().getClassName());
        // The tapped forum is expected to be passed by id 3 under the wibaId extra.
        assertEquals(3, forum.getIntExtra("wibaId", 0));

        SnsSupport.row((RecyclerView) root.findViewById(R.id.rl_information), "长期护理保险试点扩大").performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(InformationWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article URL is the backend's ARTICLES base plus the id and .html, and the same id 4
        // is also passed on its own.
        assertEquals(SnsDiscoverApi.ARTICLES + "4.html", article.getStringExtra("url"));
        assertEquals(4, article.getIntExtra("id", 0));

        // Tapping the ll_huati header itself, not one of its rows, starts TopicActivity.
        root.findViewById(R.id.ll_huati).performClick();
        assertEquals(TopicActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
