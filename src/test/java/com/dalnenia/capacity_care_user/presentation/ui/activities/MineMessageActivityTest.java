/*
 * Opens the message centre with a current RongIM user already set and checks that the messages tab
 * comes first. It then clicks the contacts radio button and checks that the pager moved to the
 * contacts fragment, which shows the user's name and the empty-contacts text.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.ContactsFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/** The message centre: messages and contacts tabs. */
@RunWith(RobolectricTestRunner.class)
public class MineMessageActivityTest {

    @Test
    public void switchesToTheContactsTab() {
        // The user must be set before the activity is built, because the contacts page reads its
        // name from this user.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo("10001", "张伟", null));   // as the RongCloud login sets it
        MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
        assertEquals("我的消息", activity.toolbarTitle.getText().toString());
        assertTrue(activity.currentFragment instanceof MessageFragment);

        activity.findViewById(R.id.rb_friends).performClick();
        // Running the main looper lets the pager switch and the fragment's view creation happen
        // before the assertions read them.
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.vpMessage.getCurrentItem());
        assertTrue(activity.currentFragment instanceof ContactsFragment);
        assertEquals("张伟", ((TextView) activity.currentFragment.getView().findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("暂无联系人", ((TextView) activity.currentFragment.getView().findViewById(R.id.tv_no_data)).getText().toString());
    }
}
