/*
 * Checks that FollowActivity takes its toolbar title from the "type" extra and starts with an
 * empty list. It reads the activity's toolbarTitle and recyclerView fields directly, right after
 * setup, with no server running.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fans / followed-people list, opened with type "fans" or "follow" as the old Mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    @Test
    public void titleFollowsTheType() {
        FollowActivity fans = Robolectric.buildActivity(FollowActivity.class, new Intent().putExtra("type", "fans")).setup().get();
        assertEquals("我的粉丝", fans.toolbarTitle.getText().toString());
        assertEquals(0, fans.recyclerView.getAdapter().getItemCount());
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class, new Intent().putExtra("type", "follow")).setup().get();
        assertEquals("关注的人", follow.toolbarTitle.getText().toString());
    }
}
