/*
 * Tests the following and followers lists for user 1 against a local BackendServer. The open
 * helper builds a list screen with userId 1 and waits for a name to appear. The test seeds 1
 * following 2 and 3, and 3 following 1. It then searches and unfollows from the following list,
 * and follows back from the followers list, checking the store each time.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.SnsSupport;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;
import backend.SnsApi;

/** Whom a member follows and who follows them, following back and unfollowing from the lists. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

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
     * Both list screens take the member whose lists they show from the "userId" extra, here 1.
     */
    private static View open(Class<? extends Activity> list, String shown) {
        View screen = Robolectric.buildActivity(list, new Intent().putExtra("userId", 1)).setup().visible().get().getWindow().getDecorView();
        SnsSupport.waitFor(screen, shown);
        return screen;
    }

    @Test
    public void listsFollowingAndFollowers() {
        SnsApi.Data sns = server.store().sns;
        // User 1 follows 2 ("李娜") and 3 ("王强"), and 3 follows 1 back, so 3 appears on user 1's
        // followers list.
        sns.followingOf(1).addAll(Arrays.asList(2, 3));
        sns.followingOf(3).add(1);

        View following = open(MyAttentionActivity.class, "李娜");
        EditText search = following.findViewById(R.id.et_search);
        search.setText("李");
        // The search runs on the IME search action, not on text change; "李" narrows the list to
        // the one matching row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> ((RecyclerView) following.findViewById(R.id.rl_rt)).getAdapter().getItemCount() == 1);
        // Unfollowing "李娜" reloads the list, so "王强" reappears, and the store then holds only 3.
        SnsSupport.click(following, "已关注");
        SnsSupport.waitFor(following, "王强");
        assertEquals(Collections.singleton(3), sns.followingOf(1));

        // Clearing user 1's follows makes follower 3 show "+关注", the follow-back button.
        sns.followingOf(1).clear();
        View fans = open(MyFansActivity.class, "王强");
        SnsSupport.click(fans, "+关注");
        SnsSupport.waitFor(fans, "已关注");
        assertTrue(sns.followingOf(1).contains(3));
        // Following back adds only 3; the unfollowed 2 stays out.
        assertFalse(sns.followingOf(1).contains(2));
    }
}
