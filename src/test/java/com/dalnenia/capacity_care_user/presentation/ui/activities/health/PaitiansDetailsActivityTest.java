/*
 * Robolectric test of the member health page, seen by a second account that has been given access
 * to account 10001's data. The test signs in as that account and opens the page with a
 * FamilySeeBean extra. It waits until the page's loaded education and advice texts appear in the
 * window. Then it taps the right toolbar icon and checks that this starts SignsLogsActivity with a
 * dataBean extra. A fresh BackendServer is started before each test and stopped after it, so
 * changes to the store never carry over between tests.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.Store;

/** A family member's health page: consultations, health education, doctor's advice, their signs. */
@RunWith(RobolectricTestRunner.class)
public class PaitiansDetailsActivityTest {

    /**
     * In-process backend for each test; its store is changed directly to set up accounts and
     * family relations.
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

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string exactly; it returns null when nothing matches, which the idleUntil condition below
     * reads as not loaded yet.
     */
    private static TextView textView(View view, String text) {
        // A matching node is returned before any of its children are looked at.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in index order and the first hit ends the loop; a null
                // from one subtree just moves on to the next sibling.
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheMembersEducationAndAdviceAndOpensTheirSigns() {
        // A daughter who may see the demo account's (her father's) data opens his page from her family list.
        Store.Account daughter = new Store.Account();
        // Only the mobile is set here; daughter.uid is read only after addAccount has stored the
        // account.
        daughter.mobile = "13900000001";
        server.store().addAccount(daughter);
        // The relation runs from the new account toward 10001 and is marked passed = 1 straight in
        // the store, so no approval screen is needed.
        server.store().family.request(daughter.uid, "10001").passed = 1;
        // Signing in as the new account, not as 10001, makes the page load data for someone other
        // than the signed-in user.
        TestSupport.signIn(server, daughter.uid);
        // Only the member part of the bean is filled: member_id 10001 points the page at the
        // shared account, and the nickname feeds the title checked below.
        FamilySeeBean.DataBean dataBean = new FamilySeeBean.DataBean();
        FamilySeeBean.DataBean.MemberBean member = new FamilySeeBean.DataBean.MemberBean();
        member.setMember_id(10001);
        member.setNickname("张伟");
        member.setMobile("13800000000");
        dataBean.setMember(member);

        // setup() runs the activity through create, start and resume, so the page has issued its
        // requests before the first assertion.
        PaitiansDetailsActivity activity = Robolectric.buildActivity(PaitiansDetailsActivity.class,
                new Intent().putExtra("dataBean", dataBean)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The title is the member's nickname plus the suffix meaning "signs"; it is asserted with
        // no idling, so it must be set during setup from the extra.
        assertEquals("张伟的体征", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Education and advice arrive asynchronously, so the looper is pumped until both known
        // texts from the backend data are somewhere in the window.
        TestSupport.idleUntil(() -> textView(root, "冬季老年人如何预防心脑血管疾病") != null && textView(root, "控制血压") != null);

        activity.findViewById(R.id.img_right).performClick();
        // getNextStartedActivity consumes the recorded intent, so a second call would not return
        // it again.
        Intent signs = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignsLogsActivity.class.getName(), signs.getComponent().getClassName());
        assertNotNull(signs.getSerializableExtra("dataBean"));
        // Runs whatever the click left queued on the main looper before the test returns and
        // tearDown stops the server.
        ShadowLooper.idleMainLooper();
    }
}
