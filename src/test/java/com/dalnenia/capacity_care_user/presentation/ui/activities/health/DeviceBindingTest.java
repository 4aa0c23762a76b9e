/*
 * Walks the watch binding flow by replaying each started intent into the next activity: the empty
 * device list, device type, model list and bind tutorial. It then takes either manual IMEI entry
 * or a scan result fed back to the tutorial screen. The server's device store is seeded or read
 * directly to check who owns an IMEI. The manual screen refuses an empty IMEI and one already
 * bound to account 10002, and the scan path binds only a decoded result whose text is all digits.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.DeviceModelBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.SecondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

/** Bind a watch — type, model, tutorial, then the IMEI typed in or scanned. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Signs in as 10001 before every test; every binding and lookup below is made for that
        // account.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bindsAWatchByTypingItsImei() {
        HealthAddDevicesActivity empty = Robolectric.buildActivity(HealthAddDevicesActivity.class).setup().get();
        // An account with no devices shows lin_no_machine, and band_machine inside it starts the
        // type screen.
        TestSupport.idleUntil(() -> empty.findViewById(R.id.lin_no_machine).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.band_machine).performClick();
        DeviceTypeActivity type = Robolectric.buildActivity(DeviceTypeActivity.class, next(empty)).setup().get();
        type.findViewById(R.id.layout_device_type).performClick();
        // visible() attaches the window so the RecyclerView lays out its rows; the wait for two
        // children depends on that.
        DeviceModelActivity models = Robolectric.buildActivity(DeviceModelActivity.class, next(type)).setup().visible().get();
        RecyclerView rows = models.findViewById(R.id.recycler_view_devices);
        TestSupport.idleUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        DeviceBindCourseActivity course = Robolectric.buildActivity(DeviceBindCourseActivity.class, next(models)).setup().get();
        // The tutorial title shows that the first row was the W1 model.
        assertEquals("脉搏血压手表 W1", ((TextView) course.findViewById(R.id.tv_model_name)).getText().toString());

        course.findViewById(R.id.tv_bind).performClick();
        // The bind button opens a bottom menu dialog, and clickMenu taps its manual entry row.
        clickMenu("手动输入绑定");
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class, next(course)).setup().get();
        ((EditText) input.findViewById(R.id.et_name)).setText("860000000000001");
        input.findViewById(R.id.tv_binding).performClick();
        TestSupport.idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a successful bind, the manual screen starts the device list, which now shows this
        // account's one IMEI.
        HealthAddDevicesActivity mine = Robolectric.buildActivity(HealthAddDevicesActivity.class, next(input)).setup().visible().get();
        ListView list = mine.findViewById(R.id.listview);
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("设备代码:860000000000001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_number)).getText().toString());
    }

    @Test
    public void manualInputRefusesAnEmptyImeiAndOneBoundToSomeoneElse() {
        // Binding the IMEI to 10002 first makes it taken, so the attempt by 10001 must fail and
        // leave 10001 with no devices.
        server.store().devices.bind("10002", "860000000000009");
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        // The empty check runs before any request, so its toast is there at once without idling.
        input.findViewById(R.id.tv_binding).performClick();
        assertEquals("请输入imei码！", ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.et_name)).setText("860000000000009");
        // Pending main-thread work is run after the text is set and before the second tap.
        ShadowLooper.idleMainLooper();
        input.findViewById(R.id.tv_binding).performClick();
        TestSupport.idleUntil(() -> "该设备已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().devices.devicesOf("10001").size());
    }

    @Test
    public void scanBindingTakesOnlyADecodedAllDigitCode() {
        DeviceModelBean.DataBean model = new DeviceModelBean.DataBean();
        model.setName("脉搏血压手表 W1");
        DeviceBindCourseActivity course = Robolectric.buildActivity(DeviceBindCourseActivity.class,
                new Intent().putExtra("model", model)).setup().get();
        course.findViewById(R.id.tv_bind).performClick();
        clickMenu("扫码绑定");
        // The scan screen is started for a result, so its intent comes from the result queue, and
        // answers are delivered with receiveResult.
        Intent scan = shadowOf(course).getNextStartedActivityForResult().intent;
        assertEquals(SecondActivity.class.getName(), scan.getComponent().getClassName());

        // result_type 1 with non-numeric text is refused as a wrong code, type 2 is treated as a
        // decoding failure, and type 1 with all digits binds; a link fails here, while
        // 860000000000002 succeeds below.
        shadowOf(course).receiveResult(scan, Activity.RESULT_OK, scanned(1, "http://care-web.example/"));
        assertEquals("请提供正确的二维码", ShadowToast.getTextOfLatestToast());
        shadowOf(course).receiveResult(scan, Activity.RESULT_OK, scanned(2, ""));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        shadowOf(course).receiveResult(scan, Activity.RESULT_OK, scanned(1, "860000000000002"));
        TestSupport.idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("860000000000002", server.store().devices.devicesOf("10001").get(0).imei);
    }

    private static Intent scanned(int type, String text) {
        // Builds the scanner's answer from the result_type and result_string extras.
        return new Intent().putExtra("result_type", type).putExtra("result_string", text);
    }

    private static Intent next(Activity activity) {
        // Removes and returns the intent the activity started, so it can be built into the next
        // screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the row with this text in the open bottom menu. */
    private static void clickMenu(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches contained text without regard to case, and the first hit is
        // used, so the menu rows' texts must not contain one another.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
