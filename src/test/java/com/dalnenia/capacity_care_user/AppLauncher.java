package com.dalnenia.capacity_care_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.presentation.ui.activities.GuidActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * The start command (not a test: its name does not end in Test, so only {@code -Dtest=AppLauncher} runs it).
 * Starts the back-end stand-in, starts the manifest's launcher activity as Android would, follows the app from
 * screen to screen and prints what the last screen shows: each shown text view's text with its @id.
 * <ul>
 * <li>first run: the splash opens the guide; the launcher swipes to its last page and taps 立即体验, which opens
 * the login;</li>
 * <li>{@code -Dlogin=13800000000 -Dpassword=123456}: it switches the login to password, types them and logs in;</li>
 * <li>{@code -Dtab=health|doctor|message|mine|circle}: then it taps that item of the home's bottom bar.</li>
 * </ul>
 * {@code mvn -B -q test -Dtest=AppLauncher -Dlogin=13800000000 -Dpassword=123456 -Dtab=mine}
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * This maps each -Dtab value to the id of its item in the home screen's bottom bar.
     */
    private static final Map<String, Integer> TABS = new HashMap<>();

    static {
        TABS.put("health", R.id.ll_health_left);
        TABS.put("doctor", R.id.ll_doctor_left_center);
        TABS.put("message", R.id.ll_cloud_room_right_center);
        TABS.put("mine", R.id.rl_mine_right);
        TABS.put("circle", R.id.ll_cloud_room_docotor_center);
    }

    @Test
    public void launch() {
        BackendServer server = BackendServer.start();
        try {
            String login = System.getProperty("login");
            String password = System.getProperty("password");
            String tab = System.getProperty("tab");
            // This is the same intent a home screen would use, so the manifest's launcher activity
            // opens first.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = start(intent);
            boolean typed = false;
            boolean tapped = false;
            // There are at most 20 screen changes or actions, so screens that keep opening each
            // other still end in a printout.
            for (int step = 0; step < 20; step++) {
                Intent next = shadowOf(screen).getNextStartedActivity();
                // An intent without a component would be resolved by the system, for example a
                // dialer or browser. It is printed and the current screen is kept.
                if (next != null && next.getComponent() == null) {
                    System.out.println("(asked the system: " + next.getAction() + ")");
                } else if (next != null) {
                    screen = start(next);
                } else if (screen instanceof GuidActivity) {
                    ViewPager pages = screen.findViewById(R.id.vp_contain);
                    // The button sits on the last page, so the pager jumps there first.
                    pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                    settle();
                    tap(screen.findViewById(R.id.btn_into_login));
                } else if (screen instanceof NewLoginActivity && login != null && !typed) {
                    // Login runs once. If the login screen stays after it, the next step stops and
                    // prints that screen.
                    typed = true;
                    // The login screen is switched to password mode before typing. A missing
                    // password is typed as an empty string.
                    tap(screen.findViewById(R.id.tv_change_login));
                    ((EditText) screen.findViewById(R.id.et_user_name)).setText(login);
                    ((EditText) screen.findViewById(R.id.et_psw)).setText(password == null ? "" : password);
                    tap(screen.findViewById(R.id.tv_login));
                } else if (screen instanceof MainActivity && tab != null && !tapped) {
                    tapped = true;
                    // An unknown tab fails and lists the valid names.
                    if (!TABS.containsKey(tab)) throw new IllegalArgumentException("-Dtab is one of " + TABS.keySet());
                    tap(screen.findViewById(TABS.get(tab)));
                } else {
                    // With nothing left to do, the current screen is the one printed.
                    break;
                }
            }
            print(screen);
        } finally {
            server.stop();
        }
    }

    /** Starts an activity from an intent as the system would, and lets it run until its replies came. */
    private static Activity start(Intent intent) {
        // The intent needs an explicit component. Intents without one are handled in the loop and
        // never reach here.
        String name = intent.getComponent().getClassName();
        System.out.println("→ " + name.substring(name.lastIndexOf('.') + 1));
        try {
            // setup() takes the activity through create, start, resume and becoming visible.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void tap(View view) {
        TestSupport.enableClicks();
        view.performClick();
        settle();
    }

    /** The app's timers run ahead (the splash waits 500 ms) and the stand-in's replies arrive. */
    private static void settle() {
        // Fifteen rounds of 100 ms advance the main looper by 1.5 s in all, which is well past the
        // splash's 500 ms.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TestSupport.idleFor(60);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView(), screen.getResources());
        // A toast is not part of the view tree, so the latest one is printed separately.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printTexts(View view, Resources res) {
        // isShown() is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty EditText prints its hint in parentheses to keep it apart from typed text.
            if (shown.isEmpty() && text instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            // Text that is only whitespace is not printed.
            if (!shown.trim().isEmpty()) {
                String id = view.getId() == View.NO_ID ? "-" : "@id/" + res.getResourceEntryName(view.getId());
                // Newlines are flattened so each view prints on one line.
                System.out.println(id + "\t" + shown.replace("\n", " "));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a pager's pages beside the current one are laid out off screen
                if (view instanceof ViewPager && (child.getRight() <= view.getScrollX()
                        || child.getLeft() >= view.getScrollX() + view.getWidth())) continue;
                printTexts(child, res);
            }
        }
    }
}
