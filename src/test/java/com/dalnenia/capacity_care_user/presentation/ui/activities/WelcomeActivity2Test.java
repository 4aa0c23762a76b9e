/*
 * Launches the splash with the package's launcher intent and checks where it sends the user. The
 * decision depends on the first and login preference flags, the saved login time, and whether the
 * server still accepts the refresh token. A logged-in user gets tokens rotated on the server and
 * lands on MainActivity, and a first run goes to the guide. An expired login time, a login flag of
 * false or revoked tokens all lead to NewLoginActivity, with its login extra set to match.
 * Preferences carry over between launches within one test, so each block sets the flags it needs
 * before launching again.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;

/** The splash, started as the launcher starts it, decides between guide, home and login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivity2Test {

    /**
     * Started before and stopped after every test; token lookups and revocation go through its
     * store.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The manifest's launcher, started as Android starts it; its 500 ms wait is over on return. */
    private static WelcomeActivity2 launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent carries the launcher action and category, as Android's own launch would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity2 splash = Robolectric.buildActivity(WelcomeActivity2.class, launcher).setup().get();
        // Advancing the paused main looper by 500 ms lets the splash's delayed decision run before
        // callers look for the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return splash;
    }

    @Test
    public void aLoggedInUserIsRefreshedAndGoesHome() {
        // first=false skips the guide, and signIn stores tokens for account 10001, so the splash
        // takes the refresh path.
        SpUtils.putString("first", "false");
        TestSupport.signIn(server, "10001");
        String old = SpUtil.getRefreshToken();

        WelcomeActivity2 splash = launch();
        StartSupport.awaitNext(splash, MainActivity.class);
        // After the refresh, the preferences hold a new refresh token that the store maps to the
        // same uid, and the new access token also belongs to 10001.
        Store.Token refreshed = server.store().refreshToken(SpUtil.getRefreshToken());
        assertEquals("10001", refreshed.uid);
        assertNull("the old refresh token is used up", server.store().refreshToken(old));
        assertEquals("10001", server.store().accessToken(SpUtil.getAccessToken()).uid);
    }

    @Test
    public void firstRunExpiredLoginLoggedOutAndRefusedRefresh() {
        // With no preferences set, the first-run branch opens the guide.
        WelcomeActivity2 splash = launch();
        StartSupport.awaitNext(splash, GuidActivity.class);
        // Unlike the login cases below, the splash stays open behind the guide.
        assertFalse("the guide does not replace the splash", splash.isFinishing());

        // the refresh token's time is over: log in again, without refreshing
        SpUtils.putString("first", "false");
        TestSupport.signIn(server, "10001");
        String token = SpUtil.getRefreshToken();
        // A login time 60 seconds past refreshTokenTimeout makes the saved login look expired. The
        // splash then goes to login with login=false and never refreshes, which the unchanged
        // refresh token confirms.
        SpUtil.saveLoginTime(Store.now() - server.store().refreshTokenTimeout - 60);
        splash = launch();
        assertEquals("false", StartSupport.awaitNext(splash, NewLoginActivity.class).getStringExtra("login"));
        assertTrue(splash.isFinishing());
        assertEquals("false", SpUtils.getString("login"));
        assertEquals(token, SpUtil.getRefreshToken());

        // When the saved login flag is already false, the splash still goes to login, but this
        // time it passes true in the extra.
        SpUtils.putString("login", "false");
        splash = launch();
        assertEquals("true", StartSupport.awaitNext(splash, NewLoginActivity.class).getStringExtra("login"));

        // the stand-in no longer knows the refresh token: log in again
        SpUtils.putString("login", "true");
        // Resetting the login time makes the login look fresh, so only the server revoking the
        // account's tokens can cause the failure; the splash then shows the expiry toast and
        // clears the login flag.
        SpUtil.saveLoginTime(Store.now());
        server.store().revokeTokens("10001");
        splash = launch();
        StartSupport.awaitToast("登录状态失效,请重新登录");
        assertEquals("false", StartSupport.awaitNext(splash, NewLoginActivity.class).getStringExtra("login"));
        assertEquals("false", SpUtils.getString("login"));
    }
}
