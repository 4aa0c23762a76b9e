/*
 * Opens ShopActivity for clinic 1 as user 10001 against a local back end. setUp waits until the
 * clinic name has loaded, so both tests start from a filled page. One test checks the shown
 * details and the HTML description. The other checks that the call button asks first and dials
 * only when 呼叫 is chosen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import static com.dalnenia.capacity_care_user.DoctorTestSupport.click;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.clickInLatestDialog;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** A clinic's information, and phoning it. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    private BackendServer server;
    /**
     * Kept as a field so a test can ask its shadow which activity it started.
     */
    private Activity shop;
    private View page;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        // shopId is passed as a String extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shopId", "1");
        shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        page = shop.getWindow().getDecorView();
        TestSupport.idleUntil(() -> "幸福里社区卫生服务中心".equals(text(page, R.id.tv_shop_name)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheClinic() {
        assertEquals("机构信息", text(page, R.id.toolbar_title));
        assertEquals("010-6555-1234", text(page, R.id.tv_shop_mobile));
        // The expected string repeats 北京市 as both province and city, with no separator between the
        // parts.
        assertEquals("北京市北京市朝阳区", text(page, R.id.tv_address));
        WebView description = (WebView) page.findViewById(R.id.web_view);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("全科门诊"));
    }

    @Test
    public void phonesTheClinicOnlyAfterConfirming() {
        click(page.findViewById(R.id.layout_shop_call));
        clickInLatestDialog("取消");
        // Cancelling must start nothing; null means no intent was queued.
        assertNull(shadowOf(shop).getNextStartedActivity());

        click(page.findViewById(R.id.layout_shop_call));
        clickInLatestDialog("呼叫");
        Intent dial = shadowOf(shop).getNextStartedActivity();
        // ACTION_CALL dials at once instead of opening the dialer, which is why a confirmation
        // dialog guards it. The number loses its dashes, so 010-6555-1234 becomes tel:01065551234.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:01065551234", dial.getDataString());
    }
}
