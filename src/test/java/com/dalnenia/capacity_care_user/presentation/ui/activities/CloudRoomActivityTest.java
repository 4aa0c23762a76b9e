/*
 * Robolectric tests for the two web shop screens, run against a local backend that is started for
 * each test with member 10001 signed in. They check that each screen loads a sign-in link carrying
 * the member's ids and tokens, and that the backend accepts that link and then refuses it once the
 * tokens are revoked. They also check that links to other sites leave the web view. The second
 * test calls the page bridge's pay method on a host without the payment client and checks that
 * nothing is recorded as paid.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.activities.wxapi.WXPayEntryActivity;
import com.dalnenia.capacity_care_user.utils.JavaScriptObjectActivity;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The web shop, signed in by the tokens its address carries; paying an order with WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class CloudRoomActivityTest {

    /**
     * A new backend for each test: setUp starts it and tearDown stops it, so no data carries over
     * between tests.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Signs member 10001 in before any screen is built; the screens read these stored tokens
        // when they build their URLs.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife take clicks again in the next test
        server.stop();
    }

    /**
     * Returns the last URL the screen's web view was asked to load, as recorded by Robolectric's
     * shadow.
     */
    private static String loaded(Activity shop) {
        return shadowOf((WebView) shop.findViewById(R.id.show_webView)).getLastLoadedUrl();
    }

    /** A link to another site opens in the browser, not in the shop's web view with its bridge. */
    private static void opensOtherSitesOutside(Activity shop) {
        WebView web = shop.findViewById(R.id.show_webView);
        // Kept so the check below can show that the override left the web view on its current
        // page.
        String shown = shadowOf(web).getLastLoadedUrl();
        // true means the web view does not load the link itself; the screen starts an activity
        // whose data is that URL instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
        assertEquals("http://elsewhere.example/", shadowOf(shop).getNextStartedActivity().getDataString());
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
        // Compatibility mode lets some insecure resources load inside a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
    }

    /** The page the shop's web view shows, as the stand-in answers it. */
    private static String page(String url) throws Exception {
        // Fetches the URL with a separate HTTP client, so the assertion sees what the backend
        // answers for exactly those tokens.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void signsTheMemberIntoBothShops() throws Exception {
        CloudRoomActivity nearby = Robolectric.buildActivity(CloudRoomActivity.class).setup().visible().get();
        assertEquals("生活商城", ((TextView) nearby.findViewById(R.id.toolbar_title)).getText().toString());
        String url = loaded(nearby);
        // The nearby shop uses the O2O base URL and must carry uid, the device uuid and an access
        // token, in that order.
        assertTrue(url, url.startsWith(ConstantHttp.URL_O2O_WEB_BASE + "link-login?uid=10001&uuid=test-device&access_token="));
        assertTrue(page(url).contains("欢迎，张伟"));
        opensOtherSitesOutside(nearby);

        CloudRoom2Activity mall = Robolectric.buildActivity(CloudRoom2Activity.class).setup().visible().get();
        String mallUrl = loaded(mall);
        // The mall uses the other base URL; only the uid part of its query is pinned here.
        assertTrue(mallUrl, mallUrl.startsWith(ConstantHttp.URL_WEB_BASE + "link-login?uid=10001&"));
        assertTrue(page(mallUrl).contains("欢迎，张伟"));
        opensOtherSitesOutside(mall);

        // After revocation the same sign-in URL is refused, which shows the link depends on live
        // tokens and not on the uid alone.
        server.store().revokeTokens("10001");
        assertTrue(page(url).contains("登录失败"));
        // The right toolbar image closes the screen.
        nearby.findViewById(R.id.img_right).performClick();
        assertTrue(nearby.isFinishing());
    }

    @Test
    public void payingWithoutWeChatTellsTheUserAndPaysNothing() throws Exception {
        CloudRoomActivity shop = Robolectric.buildActivity(CloudRoomActivity.class).setup().visible().get();
        // The bridge object is registered on the web view under the name "android"; calling its
        // pay method directly does what the page's script would.
        JavaScriptObjectActivity android = (JavaScriptObjectActivity) shadowOf((WebView) shop.findViewById(R.id.show_webView)).getJavascriptInterface("android");
        android.wxPay("{\"orderId\":\"SN20240001\",\"payInfo\":{\"prepay_id\":\"wx20240001\",\"nonce_str\":\"5K8264ILTKCH16CQ\"}}");
        // Waits on the main looper until the toast asking the user to install the payment client
        // appears, which is where the pay path ends on this host.
        TestSupport.idleUntil(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // the pay-result screen opened by anything but WeChat's answer just closes
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
        // WeChat answers <package>.wxapi.WXPayEntryActivity, the alias of that screen
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest alias must point at the real screen class so that the fixed callback name
        // the payment client uses reaches it.
        assertEquals(WXPayEntryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"), 0).targetActivity);
        // No payment result was stored, so a reopened shop does not treat the order as paid.
        assertNotEquals("true", SpUtils.getString("PayResult"));
        // A new shop screen loads the plain sign-in URL ending in the platform parameter, with no
        // order-forward suffix.
        assertTrue(loaded(Robolectric.buildActivity(CloudRoomActivity.class).setup().visible().get()).endsWith("&platform=android"));
    }
}
