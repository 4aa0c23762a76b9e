/*
 * Starts WebViewActivity with title and url extras, as the scanners launch it. It checks that the
 * toolbar shows the title, that the WebView loaded exactly that url, and that the back control
 * ends the activity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scanned code that is no bed or doctor (a download page) opens in the app, as the scanners open it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheScannedPage() {
        String scanned = "http://www.app-download.example/care-user.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("title", "APP下载").putExtra("url", scanned);
        // setup() runs create through resume, so the page has already asked for its url when the
        // assertions run.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("APP下载", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // Robolectric's WebView shadow records the last url handed to it rather than fetching it,
        // so the test needs no network.
        assertEquals(scanned, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.back).performClick();
        // isFinishing shows that back closes the page rather than leaving it open.
        assertTrue(page.isFinishing());
    }
}
