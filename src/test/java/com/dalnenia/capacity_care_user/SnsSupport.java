package com.dalnenia.capacity_care_user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the community tests share: a plain activity hosting a fragment, and reading what a screen shows. */
public final class SnsSupport {

    private SnsSupport() {
    }

    /** Shows the fragment in a plain activity (its own host is not in the build yet) and lets it start. */
    public static <T extends Fragment> T host(T fragment) {
        // setup() runs create, start and resume; visible() attaches the window so the fragment's
        // views get laid out.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // commitNow adds the fragment synchronously, so its view exists before frames() runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        frames();
        return fragment;
    }

    /** Runs the main looper a few frames ahead, so that views are laid out and lists are bound. */
    public static void frames() {
        // Advancing the clock by 100 ms, rather than only idling, also runs delayed posts such as
        // layout passes and timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the view shows a text view containing text. */
    public static void waitFor(View root, String text) {
        TestSupport.idleUntil(() -> {
            // The clock is moved on each check, because idleUntil alone only runs tasks already
            // due.
            frames();
            return find(root, text) != null;
        });
    }

    /** The first shown text view under root whose text contains text, or null. */
    public static TextView find(View root, String text) {
        // A hidden or gone view is skipped with everything under it, so text in a collapsed
        // section is not found.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown views with this id under root, in order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Texts are trimmed, so surrounding whitespace does not affect comparisons.
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Clicks the shown text view under root whose text contains text. */
    public static void click(View root, String text) {
        TextView view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        // Only the text view's own listener runs; a listener on an enclosing row is not reached
        // this way.
        view.performClick();
        frames();
    }

    /** The content of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The shown row (a child of a list) that contains text. */
    public static View row(ViewGroup list, String text) {
        // Only direct children are checked, so list must be the container whose children are the
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }
}
