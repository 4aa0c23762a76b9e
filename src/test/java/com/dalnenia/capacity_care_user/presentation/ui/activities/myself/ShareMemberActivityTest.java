/*
 * Tests that stopping sharing deletes the family relation on the server. The test creates a second
 * account and a relation from it to the signed-in account "10001". It then opens
 * ShareMemberActivity with a member row built the way the list passes it, taps the action and
 * checks that the relation's id no longer resolves in the store.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.FamilyApi;
import backend.Store;

/** Stop sharing my data with a member who can see me. */
@RunWith(RobolectricTestRunner.class)
public class ShareMemberActivityTest {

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

    @Test
    public void stopSharingDeletesTheRelation() {
        Store.Account daughter = MyFamilyTest.account(server, "13900000001", "李娜");
        // The request runs in the store, not through the app, and the row's id below is this
        // relation's id, so the deletion can be looked up by that same id afterwards.
        FamilyApi.Relation relation = server.store().family.request(daughter.uid, "10001");
        relation.passed = 1;
        // the row of CanSeeMeFragment, as FamilyAdapter passes it
        FamilySeeBean.DataBean member = new FamilySeeBean.DataBean();
        member.setId(relation.id);
        member.setMember(new FamilySeeBean.DataBean.MemberBean());
        member.getMember().setNickname("李娜");
        member.getMember().setMobile("13900000001");

        ShareMemberActivity activity = Robolectric.buildActivity(ShareMemberActivity.class,
                new Intent().putExtra("member", member)).setup().get();
        // The phone shown comes from the member extra's nested MemberBean, not from a server call,
        // so it can be checked right after setup.
        assertEquals("13900000001", activity.tvPhone.getText().toString());

        activity.findViewById(R.id.tv_add).performClick();
        // The screen finishes only after the delete request is handled, so the store is read after
        // that point and not straight after the click.
        TestSupport.idleUntil(activity::isFinishing);
        assertNull(server.store().family.relation(relation.id));
    }
}
