/*
 * Opens the guide, moves through its five pages, and checks where the last page's button leads:
 * the login screen for a new user, or the main screen once "login" is "true". Preferences persist
 * between the two passes within the test, so the second pass also runs with "first" already set to
 * "false".
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-run guide, as the splash opens it: five pages, the last one's button leaves it for good. */
@RunWith(RobolectricTestRunner.class)
public class GuidActivityTest {

    private static GuidActivity swipeToTheEnd() {
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuidActivity.class)).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_contain);
        assertEquals(5, pages.getAdapter().getCount());
        // Moves to pages 1 to 4 one at a time and lets frames run after each change, so the last
        // page's button is reached as it would be by swiping.
        for (int page = 1; page < 5; page++) {
            pages.setCurrentItem(page);
            StartSupport.frames();
        }
        return guide;
    }

    @Test
    public void theLastPageEntersTheLoginOrForALoggedInUserHome() {
        GuidActivity guide = swipeToTheEnd();
        StartSupport.click(guide, R.id.btn_into_login);
        assertEquals("true", StartSupport.awaitNext(guide, NewLoginActivity.class).getStringExtra("login"));
        assertTrue(guide.isFinishing());
        assertEquals("the guide is not shown again", "false", SpUtils.getString("first"));

        SpUtils.putString("login", "true");
        guide = swipeToTheEnd();
        StartSupport.click(guide, R.id.btn_into_login);
        StartSupport.awaitNext(guide, MainActivity.class);
    }
}
