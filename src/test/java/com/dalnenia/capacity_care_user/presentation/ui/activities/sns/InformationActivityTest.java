/*
 * Tests the health information list and the article screen against a local BackendServer. The
 * first test checks that the first category shows its article, switches the pager to the second
 * category, waits until the first category's article is gone from it, and checks that a row opens
 * InformationWebViewActivity with the article's URL and id. The second test opens that screen
 * directly. It rejects an empty comment, sends one and checks it in the store, copies the link
 * from the popup, and checks that the other share action shows "失败".
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.ContentPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import backend.BackendServer;
import backend.SnsDiscoverApi;

/** Health information by category; reading an article, commenting, copying its link, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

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
    public void listsArticlesByCategory() {
        InformationActivity screen = Robolectric.buildActivity(InformationActivity.class).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        // The first page loads the first category's articles, and the "政策资讯" tab title is present.
        SnsSupport.waitFor(root, "秋冬季节老人如何养胃");
        assertNotNull(SnsSupport.find(root, "政策资讯"));

        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        View nursing = ((ContentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The page's list is filled asynchronously; the loop runs frames until the first
        // category's article no longer appears there.
        TestSupport.idleUntil(() -> {
            SnsSupport.frames();
            return SnsSupport.find(nursing, "秋冬季节老人如何养胃") == null;
        });
        // The second category holds only the bed-care article.
        assertEquals(Arrays.asList("长期卧床老人的翻身要点"), SnsSupport.texts(nursing, R.id.tv_name));

        SnsSupport.row((RecyclerView) nursing.findViewById(R.id.rl_rt), "翻身要点").performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(InformationWebViewActivity.class.getName(), read.getComponent().getClassName());
        // The URL is SnsDiscoverApi.ARTICLES followed by the article id and ".html", here "2.html"
        // for id 2.
        assertEquals(SnsDiscoverApi.ARTICLES + "2.html", read.getStringExtra("url"));
        assertEquals(2, read.getIntExtra("id", 0));
    }

    @Test
    public void readsCommentsCopiesTheLinkAndShares() {
        String url = SnsDiscoverApi.ARTICLES + "2.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationWebViewActivity.class)
                .putExtra("url", url).putExtra("title", "长期卧床老人的翻身要点").putExtra("id", 2);
        InformationWebViewActivity screen = Robolectric.buildActivity(InformationWebViewActivity.class, intent).setup().visible().get();
        // The web view loads the URL from the intent as given.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertNotNull(SnsSupport.find(screen.getWindow().getDecorView(), "长期卧床老人的翻身要点"));

        screen.findViewById(R.id.btn_send_comment).performClick();
        // An empty comment only shows this toast and sends nothing.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        SnsSupport.frames();
        EditText comment = screen.findViewById(R.id.et_comment);
        comment.setText("很实用，谢谢");
        screen.findViewById(R.id.btn_send_comment).performClick();
        // The article at index 1 of the store's list is the one whose comments are checked.
        SnsDiscoverApi.Article article = SnsDiscoverApi.of(server.store()).articles.get(1);
        // The comment box is cleared only after the send completes, so waiting for it to empty
        // orders the store read after the request.
        TestSupport.idleUntil(() -> comment.getText().length() == 0);
        assertEquals("很实用，谢谢", article.comments.get(0).content);

        screen.findViewById(R.id.img_right2).performClick();
        // The first entry in the popup copies the article URL to the clipboard.
        SnsSupport.popup().findViewById(R.id.ll_zf).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        SnsSupport.frames();
        screen.findViewById(R.id.img_right2).performClick();
        // The second entry shares externally, and in this environment it ends with the "失败" toast.
        SnsSupport.popup().findViewById(R.id.ll_wx).performClick();
        TestSupport.idleUntil(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
