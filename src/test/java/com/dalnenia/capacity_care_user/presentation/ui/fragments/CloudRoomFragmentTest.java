/*
 * Robolectric test for the cloud-services page inside the home screen's community tab. It opens
 * that tab, moves the tab's pager to the third page and finds the page among the tab's child
 * fragments. It then checks the sign-on URL built from the stored ids and tokens, the script
 * bridge, and that links to other sites leave the web view. Last, it stores a finished payment and
 * an order number, pauses and resumes the home, and checks that the page forwards to that order
 * and clears the payment flag.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.utils.JavaScriptObject;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** The cloud-services page (云服务), page 3 of the community tab, signs on to the web platform with the app's tokens. */
@RunWith(RobolectricTestRunner.class)
public class CloudRoomFragmentTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsOnWithTheAppsTokensAndAfterAPaymentOpensTheOrder() {
        // Keeps the controller, not just the activity, so the test can drive pause and resume
        // later.
        ActivityController<MainActivity> screen = StartSupport.homeScreen(server);
        MainActivity home = screen.get();
        StartSupport.click(home, R.id.ll_cloud_room_docotor_center);
        ((ViewPager) home.findViewById(R.id.vp_message)).setCurrentItem(2);
        // Lets the pager create the page's fragment before it is searched for.
        StartSupport.frames();
        CloudRoomFragment page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SNSFragment2) {
                // The page is a child of the community tab fragment, so it is found in that
                // fragment's child manager.
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof CloudRoomFragment) page = (CloudRoomFragment) child;
                }
            }
        }
        assertEquals("云服务", ((TextView) page.getView().findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = page.getView().findViewById(R.id.show_webView);
        String signOn = ConstantHttp.URL_WEB_BASE + "link-login?uid=10001&uuid=" + SpUtil.getUUID()
                + "&access_token=" + SpUtil.getAccessToken() + "&refresh_token=" + SpUtil.getRefreshToken();
        // The loaded URL is the sign-on link followed by the platform parameter, in exactly this
        // order.
        assertEquals(signOn + "&platform=android", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof JavaScriptObject);
        // a link to another site opens in the browser, away from the bridge
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
        assertEquals("http://elsewhere.example/", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(signOn + "&platform=android", shadowOf(web).getLastLoadedUrl());

        // back from paying a web order with WeChat, the page opens that order once
        SpUtils.putString("PayResult", "true");
        SpUtils.putString("orderNo", "SN1001");
        // Resuming is what makes the page read the stored payment result.
        screen.pause().resume();
        StartSupport.frames();
        // The forward path carries the stored order number as order_sn.
        assertEquals(signOn + "&platform=android&forward=/member/my-order/detail?order_sn=SN1001", shadowOf(web).getLastLoadedUrl());
        // The flag is reset to false, so a later resume does not open the order again.
        assertEquals("false", SpUtils.getString("PayResult"));
    }
}
