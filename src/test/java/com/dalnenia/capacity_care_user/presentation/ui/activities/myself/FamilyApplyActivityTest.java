/*
 * Robolectric test of the incoming family-requests screen. Two accounts each send a request to
 * 10001 straight in the store. The list shows them newest first; the older one is accepted with
 * tv_agree, and the newer one is rejected through a confirm dialog. The Relation objects returned
 * by the store are read live, so their passed field shows what the screen did: 1 for accepted, -1
 * for rejected. Both rows stay in the list, with their state shown.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.FamilyApi;
import backend.Store;

/** Accept one family request and reject another (after confirming). */
@RunWith(RobolectricTestRunner.class)
public class FamilyApplyActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View row(FamilyApplyActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws unless the row is on screen.
        return activity.rlRt.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void acceptsAndRejectsRequests() {
        Store.Account daughter = MyFamilyTest.account(server, "13900000001", "李娜");
        Store.Account son = MyFamilyTest.account(server, "13900000002", "张强");
        FamilyApi.Relation fromDaughter = server.store().family.request(daughter.uid, "10001");
        // The second request is made last, so it is the newest and sits at position 0.
        FamilyApi.Relation fromSon = server.store().family.request(son.uid, "10001");

        FamilyApplyActivity activity = Robolectric.buildActivity(FamilyApplyActivity.class).setup().get();
        RecyclerView list = activity.rlRt;
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("张强", ((TextView) row(activity, 0, R.id.tv_name)).getText().toString());   // newest first

        // Position 1 holds the first, older request.
        row(activity, 1, R.id.tv_agree).performClick();
        // Accepting keeps the row and shows its state text.
        TestSupport.idleUntil(() -> fromDaughter.passed == 1 && list.getChildCount() == 2
                && row(activity, 1, R.id.tv_state).getVisibility() == View.VISIBLE);

        row(activity, 0, R.id.tv_no_agree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要拒绝申请吗？", ((TextView) dialog.findViewById(R.id.popup_message)).getText().toString());
        dialog.findViewById(R.id.popup_confirm).performClick();
        // After confirming, the row stays, reads as rejected, and its agree button is hidden.
        TestSupport.idleUntil(() -> fromSon.passed == -1 && list.getChildCount() == 2
                && "已拒绝".equals(((TextView) row(activity, 0, R.id.tv_state)).getText().toString()));
        assertEquals(View.GONE, row(activity, 0, R.id.tv_agree).getVisibility());
    }
}
