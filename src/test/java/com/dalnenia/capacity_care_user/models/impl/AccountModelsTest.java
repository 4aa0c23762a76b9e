/*
 * Drives the app's login and account models (NewLoginImpl, HealthAlarmModelImpl,
 * UserInfoModelImpl) against a BackendServer started fresh for each test, and checks their replies
 * against what the server's store records. Every request gets its own Reply, whose await runs the
 * main looper until either callback has fired. A successful login reply is parsed and written to
 * SpUtil by keep, and the refresh and user-info calls after it run on those stored ids and tokens,
 * so each such test keeps a login first. setUp saves a fixed device UUID, which every login map
 * carries.
 */
package com.dalnenia.capacity_care_user.models.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.domain.entity.LoginBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.RfrenshTokenBean;
import com.dalnenia.capacity_care_user.models.interfacel.BaseCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.UserInfoCallBack;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.paypal.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/** The account calls the login jobs rest on, through the app's models against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountModelsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // A new server per test, so accounts, SMS codes and used tokens from one test never reach
        // the next.
        server = BackendServer.start();
        // Saved before any request, because the login maps read it back through SpUtil.getUUID.
        SpUtil.saveUUID("test-device");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** One request's outcome, delivered on the main looper as the app receives it. */
    static class Reply implements BaseCallBack, HealthAlarmCallBack, UserInfoCallBack {
        Object response;
        /**
         * Only one of the two is expected per request; await stops at whichever is set first, so a
         * non-null empty reply also ends the wait.
         */
        Object error;

        @Override
        public void onResponse(Object response) {
            this.response = response;
        }

        @Override
        public void onError(Object error) {
            this.error = error;
        }

        Reply await() {
            TestSupport.idleUntil(() -> response != null || error != null);
            return this;
        }
    }

    private Reply loginByPassword(String username, String password) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("username", username);
        // The test passes the plain password, and the request carries only its MD5 hash.
        map.put("password", MD5Util.md5(password));
        map.put("platform", "android");
        map.put("uuid", SpUtil.getUUID());
        Reply reply = new Reply();
        new NewLoginImpl().noCaptchaLoginByPsw(map, reply);
        return reply.await();
    }

    /** Stores the login as NewLoginActivity does, so that later calls are signed for this user. */
    private static LoginBean keep(Reply reply) {
        // A success reply arrives as JSON text, hence the cast to String before parsing.
        LoginBean bean = JSON.parseObject((String) reply.response, LoginBean.class);
        SpUtil.saveUserid(bean.getUid());
        SpUtil.saveAccessToken(bean.getAccess_token());
        SpUtil.saveRefreshToken(bean.getRefresh_token());
        return bean;
    }

    @Test
    public void passwordLoginChecksThePassword() throws Exception {
        LoginBean bean = keep(loginByPassword("13800000000", "123456"));
        assertEquals("10001", bean.getUid());
        // The token must be one the server issued for that same uid, not just any non-null string.
        assertEquals("10001", server.store().accessToken(bean.getAccess_token()).uid);
        assertNotNull(bean.getSns_json().getOauth_token());

        // Same number with a wrong password: only the error side is set.
        Reply wrong = loginByPassword("13800000000", "654321");
        assertNull(wrong.response);
        assertNotNull(wrong.error);
    }

    @Test
    public void smsCodeRegistersAndLogsInANewNumber() throws Exception {
        String mobile = "13912345678";
        Reply sent = new Reply();
        new NewLoginImpl().noCaptchaLoginSmscode(mobile, sent);
        assertEquals("短信发送成功", sent.await().response);
        // The code is read straight from the server's store, as the phone would receive it by SMS.
        String code = server.store().smsCode(mobile);

        Map<String, String> map = new LinkedHashMap<>();
        // Picks a code that cannot match the real one: if the store sent 000000 the wrong code is
        // 111111, otherwise 000000.
        map.put("sms_code", "000000".equals(code) ? "111111" : "000000");
        map.put("uuid", SpUtil.getUUID());
        map.put("mobile", mobile);
        Reply wrongCode = new Reply();
        new NewLoginImpl().noCaptchaMobileLoginOrRegister(map, mobile, wrongCode);
        assertNotNull(wrongCode.await().error);
        // A refused code must not create the account.
        assertNull(server.store().accountByMobile(mobile));

        // The same map is reused, so only the code differs from the refused attempt.
        map.put("sms_code", code);
        Reply login = new Reply();
        new NewLoginImpl().noCaptchaMobileLoginOrRegister(map, mobile, login);
        LoginBean bean = keep(login.await());
        assertEquals(bean.getUid(), server.store().accountByMobile(mobile).uid);
    }

    @Test
    public void refreshTokenGivesNewTokensOnce() throws Exception {
        LoginBean login = keep(loginByPassword("13800000000", "123456"));

        Reply refreshed = new Reply();
        // The refresh uses the refresh token keep stored from the login.
        new HealthAlarmModelImpl().refreshToken(refreshed);
        RfrenshTokenBean bean = JSON.parseObject((String) refreshed.await().response, RfrenshTokenBean.class);
        assertNotEquals(login.getAccess_token(), bean.getAccessToken());
        assertNotEquals(login.getRefresh_token(), bean.getRefreshToken());
        assertEquals("10001", server.store().accessToken(bean.getAccessToken()).uid);

        // The refreshed tokens are never stored, so this second call sends the already used
        // refresh token again.
        Reply again = new Reply();
        new HealthAlarmModelImpl().refreshToken(again);
        // The refusal comes back as a response of "" rather than an error, which still ends await
        // since it is non-null.
        assertEquals("the used refresh token is refused with an empty reply", "", again.await().response);
    }

    @Test
    public void signedCallsNeedTheLoggedInToken() throws Exception {
        keep(loginByPassword("13800000000", "123456"));
        Reply info = new Reply();
        new UserInfoModelImpl().getUserInfo(info);
        assertEquals("张伟", AnalysisUtil.GetStringData((String) info.await().response, "nickname"));

        // Overwrites the stored token, so the next call is signed with a token the server never
        // issued.
        SpUtil.saveAccessToken("not-a-token");
        Reply refused = new Reply();
        new UserInfoModelImpl().getUserInfo(refused);
        assertNotNull(refused.await().error);
    }
}
