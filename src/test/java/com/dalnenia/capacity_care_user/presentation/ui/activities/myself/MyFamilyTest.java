/*
 * Robolectric test of the family screen, whose two tabs hold RecyclerView fragments: page 0 lists
 * accounts that can see 10001's data, and page 1 accounts whose data 10001 can see. Relations are
 * set as passed straight in the store. The test switches tabs with rb_friends, taps a row on each
 * page and checks the started screen and its extra. Finally it opens the requests screen from the
 * toolbar. account() is shared with the other family tests to add named accounts.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.PaitiansDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.Store;

/** My family, two tabs: who can see my data, whose data I can see. */
@RunWith(RobolectricTestRunner.class)
public class MyFamilyTest {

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

    /**
     * Adds an account with a mobile and a nickname, and returns what addAccount returns; callers
     * read its uid.
     */
    static Store.Account account(BackendServer server, String mobile, String nickname) {
        Store.Account a = new Store.Account();
        a.mobile = mobile;
        a.nickname = nickname;
        return server.store().addAccount(a);
    }

    private static RecyclerView list(MyFamily activity, int page) {
        // Finds the list inside a page's fragment; the fragment's view must already exist, which
        // setup and idling provide.
        return (RecyclerView) activity.frag_list.get(page).getView().findViewById(R.id.rl_rt);
    }

    private static String rowName(RecyclerView list) {
        // Name in the row at adapter position 0; it throws if that row is not bound.
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsBothSidesAndOpensTheirScreens() {
        Store.Account daughter = account(server, "13900000001", "李娜");
        Store.Account mother = account(server, "13900000002", "王芳");
        server.store().family.request(daughter.uid, "10001").passed = 1;   // the daughter can see me
        server.store().family.request("10001", mother.uid).passed = 1;     // I can see my mother

        MyFamily activity = Robolectric.buildActivity(MyFamily.class).setup().get();
        // Each fragment loads on its own, so the test waits until both have one row.
        TestSupport.idleUntil(() -> list(activity, 0).getChildCount() == 1 && list(activity, 1).getChildCount() == 1);
        assertEquals("李娜", rowName(list(activity, 0)));

        activity.findViewById(R.id.rb_friends).performClick();
        ShadowLooper.idleMainLooper();
        // The tab click takes effect only once the looper runs, moving the pager to page 1.
        assertEquals(1, activity.vpMessage.getCurrentItem());
        assertEquals("王芳", rowName(list(activity, 1)));

        // A row on page 0 opens ShareMemberActivity, with the bean under the member key.
        list(activity, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareMemberActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("李娜", ((FamilySeeBean.DataBean) share.getSerializableExtra("member")).getMember().getNickname());

        // A row on page 1 opens the health page, with the bean under dataBean.
        list(activity, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaitiansDetailsActivity.class.getName(), details.getComponent().getClassName());
        // member_id is an int, so the uid string is parsed for the comparison.
        assertEquals(Integer.parseInt(mother.uid), ((FamilySeeBean.DataBean) details.getSerializableExtra("dataBean")).getMember().getMember_id());

        activity.findViewById(R.id.img_right).performClick();
        assertEquals(FamilyApplyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();   // lets ButterKnife take clicks again (it re-enables them on the looper)
    }
}
