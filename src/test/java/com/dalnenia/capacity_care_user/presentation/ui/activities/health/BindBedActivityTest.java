/*
 * Drives BindBedActivity both from a scanned bed code on the assistant page and from an existing
 * binding, and checks what BedApi stores for account 10001. The first test follows the intent the
 * scan starts, fills the four cascading pickers and the place fields, and saves. The second
 * provokes each form check in its fixed order, then opens the form in change mode with a bed
 * detail built from the store and saves the missing place. The helpers all act on the activity
 * field, so each test must assign it before calling set, save or pickFirst.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.BedsSupport;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.BindBedBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MediaclAssistantsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.BedApi;

/** Binding or changing the hospital bed, from a scanned bed code (BindBedActivity). */
@RunWith(RobolectricTestRunner.class)
public class BindBedActivityTest {

    private BackendServer server;
    private BindBedActivity activity;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        // The chat manager is initialized with the application in every test, before any screen is
        // created.
        WdChatManager.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes straight into a field and skips its picker; the form reads these texts when it saves.
     */
    private void set(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void save(String expectedToast) {
        BedsSupport.click(activity.findViewById(R.id.tv_bind_bed));
        // Waits until the latest toast has the expected text; a toast left from an earlier save
        // satisfies this at once only if it has the same text.
        TestSupport.idleUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the picker of a form row once its list has arrived, and confirms its first entry. */
    private void pickFirst(int row) {
        // The dialog already open before the click is kept, so a new picker is recognized by
        // identity.
        Dialog before = ShadowDialog.getLatestDialog();
        // The click is repeated inside the wait because, until the row's list has loaded, a click
        // opens no new dialog.
        TestSupport.idleUntil(() -> {
            activity.findViewById(row).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        // awaitDialog is given the old dialog so it returns the newly opened one, and its 确定
        // confirms the first entry.
        BedsSupport.click(BedsSupport.awaitDialog(before), "确定");
    }

    /** Scan a bed code on the assistant page, pick region, town, hospital and department, type the place, bind. */
    @Test
    public void scansABedCodeAndBindsTheBed() {
        MediaclAssistantsFragment fragment = new MediaclAssistantsFragment();
        Activity host = BedsSupport.host(fragment);
        BedsSupport.click(fragment.getView().findViewById(R.id.ll_scan_bind));
        // The scanned link carries the device type and id in its query, and the assistant page
        // turns it into a BindBedActivity intent.
        BedsSupport.scan(host, "http://care-web.example/bed?type=NCS_DEVICE&id=NCS-501-0412");
        TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent bind = shadowOf(host).getNextStartedActivity();
        // The default passed here is true, so reading false shows the scan asked for a new binding
        // rather than a change.
        assertFalse(bind.getBooleanExtra("isBind", true));

        activity = Robolectric.buildActivity(BindBedActivity.class, bind).setup().get();
        assertEquals("绑定", ((TextView) activity.findViewById(R.id.tv_bind_bed)).getText().toString());
        // The region list arrives asynchronously in the application's address list, and the
        // pickers need it before they can open.
        TestSupport.idleUntil(() -> !MyApplication.getApplication().addresList.isEmpty());
        // Each picker depends on the one above it, so region, town, hospital and department must
        // be picked in this order.
        pickFirst(R.id.ll_city);      // 北京市 北京市 朝阳区
        pickFirst(R.id.ll_city2);     // 八里庄街道
        pickFirst(R.id.ll_hospital);  // 朝阳康复医院
        pickFirst(R.id.ll_office);    // 康复科
        set(R.id.et_floor_name, "住院楼");
        set(R.id.et_floor_num, "4");
        set(R.id.et_room_num, "412");
        set(R.id.et_bed_num, "1");
        save("操作成功");
        assertTrue(activity.isFinishing());

        JSONObject bed = BedApi.of(server.store()).boundBed("10001");
        assertEquals("NCS-501-0412", bed.getString("device_uuid"));
        assertEquals("八里庄街道", bed.getString("town"));
        assertEquals("朝阳康复医院", bed.getString("shop_name"));
        assertEquals("康复科", bed.getString("part_name"));
        // floor_no is stored as an integer although it was typed as the text 4, while room_no
        // stays a string.
        assertEquals(4, (int) bed.getInteger("floor_no"));
        assertEquals("412", bed.getString("room_no"));
    }

    /** The rows' order (region before town, hospital before department) and the save checks, in order; then a change is saved. */
    @Test
    public void checksTheFormInOrderAndSavesAChange() {
        activity = Robolectric.buildActivity(BindBedActivity.class).setup().get();
        // Without a region the town row refuses to open, and without a hospital the department row
        // refuses too; each shows its toast at once.
        BedsSupport.click(activity.findViewById(R.id.ll_city2));
        assertEquals("请先选择地区", ShadowToast.getTextOfLatestToast());
        BedsSupport.click(activity.findViewById(R.id.ll_office));
        assertEquals("请先选择医院", ShadowToast.getTextOfLatestToast());
        // Save checks run region, hospital, department, then the department id. Setting only the
        // visible texts passes the first three but leaves the id empty, so the fourth fails.
        save("请选择地区");
        set(R.id.city, "北京市北京市朝阳区");
        save("请选择医院");
        set(R.id.et_hospital, "朝阳康复医院");
        save("请选择科室");
        set(R.id.et_part_name, "康复科");
        save("您的科室ID为空，请重新选择！");

        // a bed the operators entered, as the device detail gives it, with its place cleared
        BedApi beds = BedApi.of(server.store());
        beds.bind("10001", "NCS-501-0305");
        // The detail is cloned before its place fields are removed, so the bed the store returned
        // is not changed.
        JSONObject detail = (JSONObject) beds.boundBed("10001").clone();
        for (String f : new String[]{"building_name", "floor_no", "room_no", "bed_no"}) detail.remove(f);
        JSONObject bean = new JSONObject();
        bean.put("success", true);
        // The bean follows the response shape, success plus data.ncsDeviceDetail, and fastjson
        // converts it into BindBedBean.
        bean.put("data", new JSONObject().fluentPut("ncsDeviceDetail", detail));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindBedActivity.class)
                .putExtra("bindBedBean", JSON.toJavaObject(bean, BindBedBean.class)).putExtra("isBind", true);
        activity = Robolectric.buildActivity(BindBedActivity.class, intent).setup().get();
        // With isBind true and a bean, the button reads 修改, and the region, hospital and
        // department come from the detail.
        assertEquals("修改", ((TextView) activity.findViewById(R.id.tv_bind_bed)).getText().toString());
        // The place checks run building, floor, room, then bed.
        save("请填写楼名称");
        set(R.id.et_floor_name, "康复楼");
        save("请填写楼层");
        set(R.id.et_floor_num, "5");
        save("请填写房间号");
        set(R.id.et_room_num, "508");
        save("请填写床位号");
        set(R.id.et_bed_num, "6");
        save("操作成功");
        // Saving the change overwrote the place of account 10001's bound bed.
        assertEquals("康复楼", beds.boundBed("10001").getString("building_name"));
        assertEquals("508", beds.boundBed("10001").getString("room_no"));
    }
}
