package com.dalnenia.capacity_care_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** What the doctor-area tests share: clicking as a user, finding list rows and dialog buttons. */
public final class DoctorTestSupport {

    private DoctorTestSupport() {
    }

    /** Clicks the view and lets the main looper run (ButterKnife ignores a second click before that). */
    public static void click(View view) {
        // performClick runs the listener at once; idling then runs what it posted, including
        // ButterKnife's re-enable task, so the following click is taken.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first RecyclerView in the view tree, or null. */
    public static RecyclerView recycler(View root) {
        return first(root, RecyclerView.class);
    }

    /** The first view of this class in the view tree (depth first), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out (as a frame would) and returns its row at position. */
    public static View row(RecyclerView list, int position) {
        // The list has no parent to size it, so it is measured at 720 px wide and at most 4000 px
        // tall. A position whose row falls outside that height has no holder, and the return
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has this id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the button with this label in the latest dialog. */
    public static void clickInLatestDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The whole decor view is searched, so a title or message with the same text, met earlier
        // depth first, is clicked instead of the button.
        View button = findByText(dialog.getWindow().getDecorView(), label);
        if (button == null) throw new AssertionError("no \"" + label + "\" in the dialog");
        click(button);
    }

    /** The first TextView (or button) under root showing exactly this text, or null. */
    public static View findByText(View root, String label) {
        // Exact, whole-text match, and hidden views count too, unlike SnsSupport.find.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
