/*
 * Opens BannerShowActivity with a link in its "url" extra and checks that its web view loaded
 * exactly that link.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalnenia.capacity_care_user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home banner's page: the screen shows the banner's link. */
@RunWith(RobolectricTestRunner.class)
public class BannerShowActivityTest {

    @Test
    public void showsTheBannersLink() {
        String link = "http://care-web.example/activity/spring-checkup";
        // The screen reads the link from the "url" extra of its starting intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerShowActivity.class).putExtra("url", link);
        BannerShowActivity screen = Robolectric.buildActivity(BannerShowActivity.class, intent).setup().get();
        // The web view's shadow records the last URL loaded, so this proves the extra reached the
        // page unchanged.
        assertEquals(link, shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
