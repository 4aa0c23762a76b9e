package com.dalnenia.capacity_care_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.SecondActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the bed and nurse-station tests share: a plain host for fragments whose tab is not built yet, dialogs, the scanner. */
public final class BedsSupport {

    private BedsSupport() {
    }

    /** A plain activity that hosts one fragment (the fragment's own host, SNSFragment2 in MainActivity, is not in the build yet). */
    public static class FragmentHost extends FragmentActivity {
    }

    /** Starts a host activity with the fragment in it, as the tab would show it. */
    public static FragmentHost host(Fragment fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        // commitNow() ensures the fragment's views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The first view under root of that class whose text is text (any text when null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // When text is given, type must be TextView or a subclass, or the cast throws. With null
        // text any view type matches.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        // The search is depth-first in child order, and the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a dialog other than before is showing, and returns it. */
    public static Dialog awaitDialog(Dialog before) {
        // The dialog is compared by identity and must also be showing. Pass null to accept any
        // dialog.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the button with this text in the dialog. */
    public static void click(Dialog dialog, String text) {
        // A NullPointerException follows if no button carries this text.
        find(dialog.getWindow().getDecorView(), Button.class, text).performClick();
        // Posted main-thread work runs here, so the click's effects are finished on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view as a user does (and lets ButterKnife's debouncing listener take the next click). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the code into the scanner that the activity started for a result, confirms, and hands its result back. */
    public static void scan(Activity from, String code) {
        // The for-result start is also recorded in the plain list of started activities.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        if (shadowOf(from).peekNextStartedActivity() == started) {
            // It is removed there too, so a later getNextStartedActivity() does not return it
            // again.
            shadowOf(from).getNextStartedActivity();   // the same start, also in the plain list
        }
        Activity scanner = Robolectric.buildActivity(SecondActivity.class, started).setup().get();
        View content = scanner.findViewById(android.R.id.content);
        // The code goes into the scanner's first EditText, and its first Button confirms.
        find(content, EditText.class, null).setText(code);
        find(content, Button.class, null).performClick();
        // The scanner's result code and data are delivered back to onActivityResult as the system
        // would do.
        shadowOf(from).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
