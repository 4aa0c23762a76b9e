/*
 * Helpers shared by the Robolectric tests: waiting on the main looper, triggering a
 * pull-to-refresh, writing a signed-in session into preferences, and re-enabling ButterKnife
 * clicks. idleUntil is the wait loop the others build on. Both idleUntil and signIn re-enable
 * clicks first, so a click left disabled by an earlier test is not lost.
 */
package com.dalnenia.capacity_care_user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import backend.BackendServer;
import backend.Store;

/** What the tests share: waiting for the back-end stand-in's replies, and a signed-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper, where the app receives every reply, until cond holds (at most 10 s). */
    public static void idleUntil(BooleanSupplier cond) {
        enableClicks();
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each pass runs the tasks posted to the main looper, then sleeps 10 ms so work on
            // other threads can post its reply.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper for a while, for steps with nothing to wait on. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Waits the full time even when nothing is pending, because the condition only checks the
        // clock.
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Pulls the list down as a user does: the layout tells its refresh listener. */
    public static void refresh(SwipeRefreshLayout layout) {
        // Reads the private mListener field and calls it directly without showing the spinner; a
        // layout with no listener set throws NullPointerException here.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Signs the app in as the stand-in's account uid, keeping its tokens as the login screens do. */
    public static Store.Account signIn(BackendServer server, String uid) {
        enableClicks();
        Store.Account account = server.store().account(uid);
        // The tokens are newly issued by the server's store, so requests carrying them are
        // accepted until they are revoked.
        Store.Tokens tokens = server.store().issueTokens(uid);
        // Writes the same preference keys the login screens fill, with a fixed device UUID that
        // tests then expect in URLs; "login" set to "true" marks the user as logged in.
        SpUtil.saveUUID("test-device");
        SpUtil.saveUserid(uid);
        SpUtil.saveAccessToken(tokens.access.value);
        SpUtil.saveRefreshToken(tokens.refresh.value);
        SpUtil.saveNickName(account.nickname);
        SpUtil.saveSNS_OAUTHTOKEN(account.oauthToken);
        SpUtil.saveSNS_OAUTH_TOKEN_SECRET(account.oauthTokenSecret);
        SpUtil.saveSNS_UID(account.snsUid);
        SpUtils.putString("login", "true");
        return account;
    }

    /**
     * ButterKnife's debouncing listener turns clicks off in a static switch and back on from a task it posts to
     * the main looper. A test that ends right after a click leaves the switch off (Robolectric drops the task
     * with the looper), and the next test's first click would be lost; a user's click always comes after that
     * task ran, so it is run here (by idleUntil and signIn too).
     */
    public static void enableClicks() {
        try {
            // Throws IllegalStateException if ButterKnife no longer has this static field.
            Field enableAgain = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
            enableAgain.setAccessible(true);
            ((Runnable) enableAgain.get(null)).run();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
