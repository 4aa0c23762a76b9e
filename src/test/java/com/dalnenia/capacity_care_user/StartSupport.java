package com.dalnenia.capacity_care_user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.AuthApi;
import backend.BackendServer;

/** What the start's tests share: following the app from screen to screen, typing, toasts and captchas. */
public final class StartSupport {

    private StartSupport() {
    }

    /**
     * Waits for the next screen the app starts (system requests such as the permission dialog are passed over),
     * which must be of this class, and starts it with that intent as Android would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = awaitNext(from, expected);
        // Building from the captured intent gives the new screen its extras, as Android would
        // deliver them.
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        frames();
        return screen;
    }

    /** Waits for the intent of the next screen the app starts, which must be of this class. */
    public static Intent awaitNext(Activity from, Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        // A one-element array, because the lambda can only write through an effectively final
        // holder.
        TestSupport.idleUntil(() -> (started[0] = nextIntent(from)) != null);
        // Class names are compared, which needs an explicit component; nextIntent has already
        // dropped intents without one.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The intent of the next screen the app started, or null. */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents without a component, such as the permission request, are consumed here and
        // cannot be checked later.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The home as a login opens it (a plain intent), for the signed-in demo account 10001, once its replies came. */
    public static MainActivity home(BackendServer server) {
        return homeScreen(server).get();
    }

    /** The same, with the home's life cycle in the test's hands. */
    public static ActivityController<MainActivity> homeScreen(BackendServer server) {
        // Tokens must be in the preferences before MainActivity is created and reads them.
        TestSupport.signIn(server, "10001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // This toast is taken as the sign that the home's start-up requests are done; if it never
        // shows, the wait fails after 10 s.
        TestSupport.idleUntil(() -> ShadowToast.showedToast("Rong连接成功"));
        frames();
        return home;
    }

    /** Clicks as a user does, letting ButterKnife's debouncing listener take the next click. */
    public static void click(Activity screen, int id) {
        // The previous click's re-enable task may not have run yet, so clicks are switched back on
        // first.
        TestSupport.enableClicks();
        screen.findViewById(id).performClick();
        frames();
    }

    /**
     * Sets the text directly; no key events or IME actions are sent.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the latest toast says text. */
    public static void awaitToast(String text) {
        // Only the latest toast is compared, so a matching toast that was already replaced is
        // missed.
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the screen has loaded its captcha image, and returns the code the stand-in drew on it. */
    public static String captcha(BackendServer server, String uuid, String scene) {
        TestSupport.idleUntil(() -> {
            frames();
            // The server holds a code for this uuid and scene only once the screen has requested
            // the image.
            return AuthApi.of(server.store()).captcha(uuid, scene) != null;
        });
        return AuthApi.of(server.store()).captcha(uuid, scene);
    }

    /** Runs the main looper a few frames ahead (layout, images bound to laid-out views, timers). */
    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
