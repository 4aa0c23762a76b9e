/*
 * Drives the forgot-password flow through its three screens: the account screen reached from the
 * login screen's help link, the verification screen, and the reset screen, which hands back to
 * login. Captcha answers and the SMS code are read from the server's store, so the test follows
 * whatever the server issued. One test walks the happy path and checks the stored password hash
 * and a fresh login. The other provokes each input check in the order the screens apply them,
 * fixing one field at a time.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** A forgotten password — account and captcha, the SMS code, the new password twice (checked) — then a login with it. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePassWordActivityTest {

    /**
     * Started before and stopped after every test; the captcha helper, the SMS code and the
     * account assertions all read through it.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the login screen through NewLoginActivityTest.open with "true", taps the help link and
     * returns the activity that tap started; both tests begin here.
     */
    private UpdatePassWordActivity fromLogin() {
        NewLoginActivity login = NewLoginActivityTest.open("true");
        StartSupport.click(login, R.id.tv_help);
        return StartSupport.next(login, UpdatePassWordActivity.class);
    }

    @Test
    public void theResetPasswordLogsIn() {
        UpdatePassWordActivity account = fromLogin();
        StartSupport.type(account, R.id.et_number, "13800000000");
        // The captcha is looked up under SpUtil.getUUID() with the FIND_PASSWORD purpose, so the
        // answer matches the image the account screen requested for this device.
        StartSupport.type(account, R.id.et_code, StartSupport.captcha(server, SpUtil.getUUID(), "FIND_PASSWORD"));
        StartSupport.click(account, R.id.tv_verification);

        VerificationActivity verify = StartSupport.next(account, VerificationActivity.class);
        // The verification screen echoes the typed account in its prompt, which shows the number
        // was passed forward.
        assertEquals("您的手记号码是\"13800000000\"，请完成以下验证", StartSupport.text(verify, R.id.tv_verification_mobile));
        // This screen carries its own session id in the uuid extra, so its captcha must be fetched
        // under that id rather than the device UUID used on the first screen.
        String session = verify.getIntent().getStringExtra("uuid");
        StartSupport.type(verify, R.id.et_code, StartSupport.captcha(server, session, "FIND_PASSWORD"));
        StartSupport.click(verify, R.id.tv_message_code);
        // The store only holds an SMS code once the send request has completed, so the test waits
        // for the success toast before reading it.
        StartSupport.awaitToast("发送验证码成功");
        StartSupport.type(verify, R.id.et_message_code, server.store().smsCode("13800000000"));
        StartSupport.click(verify, R.id.tv_next);

        ResetPassWordActivity reset = StartSupport.next(verify, ResetPassWordActivity.class);
        // The reset checks run in a fixed order (empty, fewer than 6 characters, mismatch), so
        // each is provoked by fixing only the one before; 12345 is five characters, one short.
        StartSupport.click(reset, R.id.tv_confirm);
        StartSupport.awaitToast("请输入新密码");
        StartSupport.type(reset, R.id.et_password, "12345");
        StartSupport.click(reset, R.id.tv_confirm);
        StartSupport.awaitToast("密码长度不能小于6位");
        StartSupport.type(reset, R.id.et_password, "654321");
        StartSupport.type(reset, R.id.et_confirm_password, "654322");
        StartSupport.click(reset, R.id.tv_confirm);
        StartSupport.awaitToast("两次密码不一致");
        StartSupport.type(reset, R.id.et_confirm_password, "654321");
        StartSupport.click(reset, R.id.tv_confirm);
        StartSupport.awaitToast("密码已重置,请使用新密码登录");
        NewLoginActivity login = StartSupport.next(reset, NewLoginActivity.class);
        // The store keeps the MD5 of the password, so account 10001's stored value must equal
        // Store.md5 of the new one.
        assertEquals(Store.md5("654321"), server.store().account("10001").password);

        // tv_change_login switches the login screen to account-and-password mode before the fields
        // are typed.
        StartSupport.click(login, R.id.tv_change_login);
        StartSupport.type(login, R.id.et_user_name, "13800000000");
        StartSupport.type(login, R.id.et_psw, "654321");
        StartSupport.click(login, R.id.tv_login);
        // Reaching MainActivity shows the server now accepts the new password.
        StartSupport.awaitNext(login, MainActivity.class);
    }

    @Test
    public void accountAndCodeStepsCheckTheirInput() {
        UpdatePassWordActivity account = fromLogin();
        // With both fields empty the account is reported first; with only the account filled, the
        // captcha is reported next.
        StartSupport.click(account, R.id.tv_verification);
        StartSupport.awaitToast("请输入您的账号");
        StartSupport.type(account, R.id.et_number, "13800000000");
        StartSupport.click(account, R.id.tv_verification);
        StartSupport.awaitToast("请输入图片中的验证码");
        String shown = StartSupport.captcha(server, SpUtil.getUUID(), "FIND_PASSWORD");
        // Whatever the real answer is, one of 1000 and 1001 differs from it: if the server shows
        // 1000 the test types 1001, otherwise 1000, so the code is always wrong.
        StartSupport.type(account, R.id.et_code, shown.equals("1000") ? "1001" : "1000");
        StartSupport.click(account, R.id.tv_verification);
        StartSupport.awaitToast("图片验证码错误");
        StartSupport.type(account, R.id.et_number, "13700000000");
        // A correct captcha is typed again so that the unknown account is the only check left to
        // fail.
        StartSupport.type(account, R.id.et_code, StartSupport.captcha(server, SpUtil.getUUID(), "FIND_PASSWORD"));
        StartSupport.click(account, R.id.tv_verification);
        StartSupport.awaitToast("账号不存在");

        StartSupport.type(account, R.id.et_number, "13800000000");
        // A known number with a valid captcha is needed to reach the verification screen for the
        // remaining checks.
        StartSupport.type(account, R.id.et_code, StartSupport.captcha(server, SpUtil.getUUID(), "FIND_PASSWORD"));
        StartSupport.click(account, R.id.tv_verification);
        VerificationActivity verify = StartSupport.next(account, VerificationActivity.class);
        // Requesting the SMS code without this screen's captcha is refused, and tv_next checks for
        // an empty SMS code before checking a wrong one.
        StartSupport.click(verify, R.id.tv_message_code);
        StartSupport.awaitToast("请输入图片中的验证码");
        StartSupport.click(verify, R.id.tv_next);
        StartSupport.awaitToast("请输入短信验证码");
        // No SMS code was successfully requested in this test, so the typed code cannot match and
        // is rejected as wrong or expired.
        StartSupport.type(verify, R.id.et_message_code, "000000");
        StartSupport.click(verify, R.id.tv_next);
        StartSupport.awaitToast("短信验证码错误或已失效");
    }
}
