/*
 * Robolectric tests of the add-family screen, driven by typing into etSearch and firing the
 * keyboard search action. A registered number shows the member card, and tv_add sends a pending
 * request. An unregistered number shows the no-data message, and tv_send records an SMS invitation
 * naming the signed-in user. The second test covers the phone-number checks, and how a relation
 * that has already passed disables tv_add.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.FamilyApi;
import backend.Store;

/** Find a family member by phone and send a request, or invite an unregistered number by SMS. */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyActivityTest {

    private BackendServer server;
    /**
     * Built in setUp after sign-in, so each test starts on a fresh screen for account 10001.
     */
    private AddFamilyActivity activity;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        activity = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the number and presses the keyboard's search key. */
    private void search(String mobile) {
        activity.etSearch.setText(mobile);
        // Sends the search action through the EditText's editor-action path, as the keyboard's key
        // would.
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void requestsARegisteredMemberAndInvitesAnUnregisteredNumber() {
        Store.Account daughter = MyFamilyTest.account(server, "13900000001", "李娜");
        search("13900000001");
        // Results arrive asynchronously and make llFamily visible.
        TestSupport.idleUntil(() -> activity.llFamily.getVisibility() == View.VISIBLE);
        assertEquals("李娜", activity.tvName.getText().toString());
        activity.findViewById(R.id.tv_add).performClick();
        TestSupport.idleUntil(() -> "已通知对方，请耐心等待对方的通过".equals(ShadowToast.getTextOfLatestToast()));
        // Sending leaves the relation from 10001 to the member at passed 0, which means waiting
        // for the other side.
        assertEquals(0, server.store().family.relation("10001", daughter.uid).passed);

        // Drains the main looper before the next search.
        ShadowLooper.idleMainLooper();
        search("13900000009");
        // An unknown number shows tv_send instead of the member card.
        TestSupport.idleUntil(() -> activity.tvSend.getVisibility() == View.VISIBLE);
        assertEquals("家人还没入驻乐颐守护！快去通知TA吧！", activity.tvNoData.getText().toString());
        activity.findViewById(R.id.tv_send).performClick();
        TestSupport.idleUntil(() -> "短信已发送！".equals(ShadowToast.getTextOfLatestToast()));
        FamilyApi.Invitation sms = server.store().family.invitations().get(0);
        assertEquals("13900000009", sms.targetMobile);
        // The invitation's sender name is the signed-in account's nickname.
        assertEquals("张伟", sms.byName);
    }

    @Test
    public void checksTheNumberAndAnExistingMember() {
        search("");
        // Empty input, a 7-digit number and an 11-digit number not starting with 1 all get the
        // same toast straight away.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        search("1380000");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        search("23800000000");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Waits 200 ms to show that nothing was looked up: neither the member card nor the no-data
        // panel appears.
        TestSupport.idleFor(200);
        assertEquals(View.GONE, activity.llFamily.getVisibility());
        assertEquals(View.GONE, activity.noData.getVisibility());

        Store.Account mother = MyFamilyTest.account(server, "13900000002", "王芳");
        // A passed relation from 10001 to this member makes the search show them as already
        // family.
        server.store().family.request("10001", mother.uid).passed = 1;
        search("13900000002");
        TestSupport.idleUntil(() -> activity.llFamily.getVisibility() == View.VISIBLE);
        assertEquals("TA已经是你的家人了", activity.tvAdd.getText().toString());
        assertFalse(activity.tvAdd.isEnabled());
        // An existing member leads to no invitation.
        assertTrue(server.store().family.invitations().isEmpty());
    }
}
