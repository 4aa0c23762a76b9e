/*
 * Opens the home screen after a login through StartSupport against the in-process back end and
 * checks the home tab. It covers the toolbar title, the advice and bulletin previews, the
 * vital-sign list and the banner carousel. Sign values are written straight into the back end's
 * health store before the home opens, so the list shows them on its first load. Each test gets its
 * own server, and one test swaps in a store loaded from a modified seed.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.sns.IndexDataBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.BannerShowActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.SignData2Activity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.ScanCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.HealthApi;
import backend.Store;

/** The home tab (智能关爱) as the home opens it after a login. */
@RunWith(RobolectricTestRunner.class)
public class HealthFragment2Test {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The row of the vital-sign list whose title is name. */
    private static View row(ListView signs, String name) {
        // Only rows currently laid out are searched, since getChildCount and getChildAt cover the
        // attached children; a missing title fails the test with an AssertionError instead of
        // returning null.
        for (int i = 0; i < signs.getChildCount(); i++) {
            View row = signs.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_health_body_title)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** Records one entry of the demo member: parameter names and values in turn. */
    private void record(String... paramsAndValues) {
        List<Map<String, String>> rows = new ArrayList<>();
        // Arguments come in name–value pairs, so an odd count runs past the end of the array at i
        // + 1. Each name is looked up in the health store for its param_id, and all pairs are
        // recorded together for uid 10001.
        for (int i = 0; i < paramsAndValues.length; i += 2) {
            Map<String, String> row = new HashMap<>();
            row.put("param_id", String.valueOf(HealthApi.of(server.store()).param(paramsAndValues[i]).id));
            row.put("vs_value", paramsAndValues[i + 1]);
            rows.add(row);
        }
        HealthApi.of(server.store()).record("10001", rows);
    }

    @Test
    public void showsCarouselAdviceArticleAndSignsAndOpensASign() {
        // Three records are made: a temperature above its range, a post-meal blood sugar, and a
        // blood pressure given as diastolic then systolic.
        record("体温", "38.5");
        record("餐后2小时", "8.8");
        record("舒张压", "82", "收缩压", "128");

        MainActivity home = StartSupport.home(server);
        ListView signs = home.findViewById(R.id.ec_health_body_data);
        // StartSupport.frames() is stepped on every poll until the list has laid out its five sign
        // rows.
        TestSupport.idleUntil(() -> {
            StartSupport.frames();
            return signs.getChildCount() == 5;
        });
        assertEquals("智能关爱", StartSupport.text(home, R.id.toolbar_title));
        assertEquals("李明", StartSupport.text(home, R.id.advice_doctor_name));
        assertEquals("每天早晚各测一次血压并记录；低盐饮食，每日食盐不超过5克；按时服用降压药，不要自行停药。",
                StartSupport.text(home, R.id.advice_send_content));
        assertEquals("冬季老年人如何预防心脑血管疾病", StartSupport.text(home, R.id.health_send_content));

        View fever = row(signs, "体温");
        assertEquals("38.5", ((TextView) fever.findViewById(R.id.tv_today_other_data)).getText().toString());
        assertEquals("the value is above its range", View.VISIBLE, fever.findViewById(R.id.tv_red_status).getVisibility());
        View sugar = row(signs, "血糖");
        assertEquals("8.8", ((TextView) sugar.findViewById(R.id.tv_today_other_data)).getText().toString());
        assertEquals("mmol/L 餐后2小时", ((TextView) sugar.findViewById(R.id.tv_today_other_unit)).getText().toString());
        // Blood pressure shows as systolic/diastolic with one decimal, so 128 and 82 become
        // 128.0/82.0 even though the diastolic value was recorded first.
        assertEquals("128.0/82.0", ((TextView) row(signs, "血压").findViewById(R.id.tv_today_other_data)).getText().toString());
        // Blood oxygen has no record, so its row shows the prompt note instead of a value.
        View oxygen = row(signs, "血氧");
        assertEquals(View.VISIBLE, oxygen.findViewById(R.id.tv_today_other_note).getVisibility());
        assertEquals("您还未记录过血氧哦，快去记录吧!",
                ((TextView) oxygen.findViewById(R.id.tv_today_other_note)).getText().toString());

        int position = signs.getPositionForView(fever);
        // performItemClick needs the row's adapter position, taken from the view. The click must
        // open SignData2Activity with the group id of 体温 and the tapped row's log bean.
        signs.performItemClick(fever, position, position);
        Intent sign = StartSupport.awaitNext(home, SignData2Activity.class);
        assertEquals(String.valueOf(HealthApi.of(server.store()).param("体温").group.id), sign.getStringExtra("groupId"));
        assertEquals("体温", ((IndexDataBean.DataBean.GroupParamLogListBean)
                sign.getSerializableExtra("groupParamLogListBean")).getVital_signs_name());

        // The banner view wraps a ViewPager as its first child. Its first page must open
        // BannerShowActivity with the same health-advert URL the doctor tab loads.
        ViewPager carousel = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_health_ad)).getChildAt(0);
        assertEquals(2, carousel.getAdapter().getCount());
        carousel.getChildAt(0).performClick();
        assertEquals("http://care-web.example/health-advert?id=101",
                StartSupport.awaitNext(home, BannerShowActivity.class).getStringExtra("url"));
    }

    @Test
    public void aSignGroupWithoutParametersStaysOnTheHome() {
        // The default server is stopped so that a new one can serve a store loaded from a changed
        // seed. A weight group with id 9 and no parameters is appended to the vital-sign groups,
        // which raises the row count to six.
        server.stop();
        JSONObject seed = Store.readSeed();
        seed.getJSONObject("vital_signs").getJSONArray("groups").add(JSON.parseObject("{id:9,name:'体重',unit:'kg',params:[]}"));
        Store store = new Store();
        store.load(seed);
        server = BackendServer.start(store);

        MainActivity home = StartSupport.home(server);
        ListView signs = home.findViewById(R.id.ec_health_body_data);
        TestSupport.idleUntil(() -> {
            StartSupport.frames();
            return signs.getChildCount() == 6;
        });
        View weight = row(signs, "体重");
        int position = signs.getPositionForView(weight);
        signs.performItemClick(weight, position, position);
        // Tapping a group with no parameters gives a toast instead of opening the sign screen.
        assertEquals("暂无体重数据", ShadowToast.getTextOfLatestToast());
        assertNull("the session is valid, so no login screen", StartSupport.nextIntent(home));
    }

    @Test
    public void theScanIconOpensTheScanner() {
        // Tapping the right toolbar icon must start ScanCodeActivity.
        MainActivity home = StartSupport.home(server);
        StartSupport.click(home, R.id.img_right);
        StartSupport.next(home, ScanCodeActivity.class);
    }
}
