/*
 * Runs the doctor tab fragment inside a bare FragmentActivity against the in-process back end,
 * signed in as user 10001, and checks what the tab shows and what it starts. Each test writes the
 * stored doctor and clinic ids through openTab. It then drives taps and waits on view text,
 * toasts, or the started-chat and started-call lists. The back end's doctor routes supply the
 * doctor, clinic, advice, bulletins, binding changes and chat tokens the assertions expect, so the
 * seed data and these expected strings must change together.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static com.dalnenia.capacity_care_user.DoctorTestSupport.click;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.clickRow;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.recycler;
import static com.dalnenia.capacity_care_user.DoctorTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.JkActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorListActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The doctor tab (MainActivity's tab 1), hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class DoctorFragmentXTest {

    private BackendServer server;
    private FragmentActivity host;
    private View tab;

    @Before
    public void setUp() {
        server = BackendServer.start();
        TestSupport.signIn(server, "10001");
        // The started-chat and started-call lists are static, so they are emptied before each
        // test; otherwise a chat or call started by an earlier test to the same id would already
        // satisfy the waits below.
        RongIM.startedChats.clear();
        RongCallKit.startedCalls.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the tab with the doctor the address book stored (and the clinic DoctorActivity stored). */
    private ActivityController<FragmentActivity> openTab(String doctorId, String shopId) {
        // The doctor id is stored under the signed-in uid followed by doctorId, and an empty id
        // stands for a user with no doctor. Both values are written before the fragment is added,
        // so they are in place before it starts.
        SpUtils.putString("10001doctorId", doctorId);
        SpUtil.saveShopId(shopId);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        // commitNow attaches the fragment and builds its view synchronously, so the lookup on the
        // next line finds the layout without idling the main looper first.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DoctorFragmentX()).commitNow();
        // The root view is kept so that later lookups reach every view of the host window, not
        // only the fragment's own layout.
        tab = host.findViewById(R.id.layout_doctor_doctor).getRootView();
        return controller;
    }

    @Test
    public void showsTheDoctorTheAdviceAndTheBulletins() throws Exception {
        openTab("20001", "1");
        // Waits for the clinic address to arrive before reading the doctor and clinic fields.
        TestSupport.idleUntil(() -> "北京市北京市朝阳区".equals(text(tab, R.id.tv_shop_address)));
        assertEquals("李明", text(tab, R.id.doctor_name));
        assertEquals("从业20年", text(tab, R.id.tv_working_time));
        assertEquals("幸福里社区卫生服务中心", text(tab, R.id.tv_shop_name));

        RecyclerView advice = recycler(tab.findViewById(R.id.yz_down_easyrecyclerview));
        // The advice list fills asynchronously; the back end's advice route sorts a member's
        // advice by publish time, newest first, so row 0 is the latest entry.
        TestSupport.idleUntil(() -> advice.getAdapter().getItemCount() == 2);
        clickRow(advice, 0);
        // Tapping an advice row opens a popup window, found through the application shadow, whose
        // text must begin with the advice content.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(text(popup.getContentView(), R.id.contenttext).startsWith("每天早晚各测一次血压"));

        click(tab.findViewById(R.id.layout_jkxj));
        RecyclerView bulletins = recycler(tab.findViewById(R.id.jkxj_easyrecyclerview));
        // The bulletin count is asserted right after switching sections, with no wait.
        assertEquals(2, bulletins.getAdapter().getItemCount());
        clickRow(bulletins, 0);
        // The bulletin tap starts JkActivity with the bulletin id 101 as its url extra, and
        // JkActivity turns that id into the web host's health-advert page address.
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(JkActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("url"));
        WebView page = (WebView) Robolectric.buildActivity(JkActivity.class, article).setup().get().findViewById(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://care-web.example/health-advert?id=101", url);
        // The loaded URL is fetched over HTTP; the back end's health-advert route writes the
        // bulletin title into the HTML, which is what the body is checked for.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(served.body().string().contains("冬季老年人如何预防心脑血管疾病"));
        }
    }

    /** A fresh login picks a doctor in the address book; back on the tab, that doctor's clinic is shown and called. */
    @Test
    public void picksADoctorThenChatsAndVideoCallsThem() {
        // Empty ids open the tab as a user who has no doctor yet.
        ActivityController<FragmentActivity> home = openTab("", "");
        click(tab.findViewById(R.id.tv_select));
        // The list activity is built from the intent the select tap recorded, since Robolectric
        // records started activities instead of launching them.
        Activity list = Robolectric.buildActivity(DoctorListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> "李明".equals(text(list.findViewById(R.id.layout_chief), R.id.tv_doctor_name)));
        click(list.findViewById(R.id.layout_doctor));
        // setup() runs DoctorActivity's lifecycle; the host is then paused and resumed so the tab
        // goes through onResume again and picks up what was stored.
        Robolectric.buildActivity(DoctorActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        home.pause().resume();
        TestSupport.idleUntil(() -> "幸福里社区卫生服务中心".equals(text(tab, R.id.tv_shop_name)));

        // performClick is called directly, and the token must still be empty right after the tap,
        // which shows that the tap returns before the token proxy answers.
        tab.findViewById(R.id.tv_message).performClick();
        assertEquals("the tap does not wait for the token proxy", "", SpUtils.getString("RONGYUN_USER_TOKEN"));
        // Once the chat with 20001_1 has started, the stored token must be one the back end issued
        // for uid 10001; the proxy records each issued token against its user id.
        TestSupport.idleUntil(() -> RongIM.startedChats.contains("20001_1"));
        String token = SpUtils.getString("RONGYUN_USER_TOKEN");
        assertEquals("10001", server.store().doctors.rongTokenOwner(token));

        click(tab.findViewById(R.id.tv_video));
        TestSupport.idleUntil(() -> RongCallKit.startedCalls.contains("20001_1"));
        // The video call must leave the stored token unchanged.
        assertEquals("the stored token is reused", token, SpUtils.getString("RONGYUN_USER_TOKEN"));
    }

    @Test
    public void unbindsTheDoctorFromTheMenu() {
        openTab("20001", "1");
        TestSupport.idleUntil(() -> "李明".equals(text(tab, R.id.doctor_name)));

        // The right icon opens a menu popup, and its unbind item opens a confirmation dialog.
        click(tab.findViewById(R.id.img_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tv_unbinding_doctor));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认是否解绑", text(dialog, R.id.tv_hint));
        click(dialog.findViewById(R.id.tv_confirm));

        // The back end answers 解绑成功 only for an active binding, which it marks removed with its
        // chief flag cleared. The test then checks that layout_doctors is visible and that the
        // stored doctor id is empty.
        TestSupport.idleUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_doctors).getVisibility());
        assertEquals("removed", server.store().doctors.binding("10001", 20001, 1).status);
        assertEquals("", SpUtils.getString("10001doctorId"));

        // With the doctor unbound, the select tap must open the doctor list again.
        click(tab.findViewById(R.id.tv_select));
        assertEquals(DoctorListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutATokenFromTheProxyNothingIsOpened() {
        SpUtil.saveNickName("");   // the token proxy wants a name
        openTab("20001", "1");
        TestSupport.idleUntil(() -> "李明".equals(text(tab, R.id.doctor_name)));

        click(tab.findViewById(R.id.tv_video));
        // For an empty name, the proxy replies with HTTP 200 but a JSON code of 400. The tab must
        // show that code in a toast and start no call.
        TestSupport.idleUntil(() -> "errCode：400".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(RongCallKit.startedCalls.isEmpty());
    }
}
