/*
 * Drives LoginActivity and RegisterActivity against a BackendServer started for each test. It
 * covers password-plus-captcha login, SMS-code login, the WeChat button without WeChat installed,
 * each form check in turn, and registration. Captchas and SMS codes are read from the server's
 * store for the device UUID, so a captcha can only be read after its image has loaded. Success is
 * judged by the next activity opened and by what the app wrote through SpUtil and SpUtils.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AuthApi;
import backend.BackendServer;
import backend.Store;

/** The older login (nothing opens it but the manifest): password with captcha, SMS code, WeChat; registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // captcha() can only return the shown code after this wait.
        awaitImage(login, R.id.iv_code1);
        return login;
    }

    /** Waits until the captcha picture is on screen (the stand-in then knows its code). */
    private static void awaitImage(LoginActivity login, int id) {
        ImageView image = login.findViewById(id);
        TestSupport.idleUntil(() -> {
            // Frames run on every poll so the image view can receive its drawable.
            StartSupport.frames();
            return image.getDrawable() != null;
        });
    }

    private String captcha() {
        // Keyed by the device UUID and the "LOGIN" purpose, so it must be read only after the
        // image the user is answering has loaded.
        return AuthApi.of(server.store()).captcha(SpUtil.getUUID(), "LOGIN");
    }

    /** Switches to the SMS login and asks for a code with the new captcha. */
    private void sendSmsCode(LoginActivity login, String mobile) {
        StartSupport.click(login, R.id.layout_login_by_message);
        assertTrue(StartSupport.shown(login, R.id.ll_message));
        assertFalse(StartSupport.shown(login, R.id.ll_psw));
        awaitImage(login, R.id.iv_code2);
        StartSupport.type(login, R.id.login_phone_message, mobile);
        StartSupport.type(login, R.id.et_img_code_message, captcha());
        StartSupport.click(login, R.id.tv_get_message_code);
        StartSupport.awaitToast("发送验证码成功");
    }

    @Test
    public void logsInWithPasswordAndCaptchaOrWithAnSmsCode() {
        LoginActivity login = open();
        StartSupport.type(login, R.id.login_phone_et, "13800000000");
        StartSupport.type(login, R.id.et_psw, "123456");
        StartSupport.type(login, R.id.et_img_code, captcha());
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitNext(login, MainActivity.class);
        assertEquals("10001", SpUtil.getUserid());
        assertEquals(Store.md5("123456"), SpUtils.getString("userPassword"));

        // Clearing the saved id makes the second user-id check depend on the SMS login alone.
        SpUtil.saveUserid("");
        login = open();
        sendSmsCode(login, "13800000000");
        // The SMS code is taken from the store for this mobile after the send was confirmed.
        StartSupport.type(login, R.id.et_message_code, server.store().smsCode("13800000000"));
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitNext(login, MainActivity.class);
        assertEquals("10001", SpUtil.getUserid());
    }

    @Test
    public void weChatIsNotInstalledAndTheFieldsAreChecked() {
        LoginActivity login = open();
        StartSupport.click(login, R.id.layout_weixin);
        StartSupport.awaitToast("请先安装微信客户端");

        // Each click reports only the first failing check, so the fields are filled one at a time
        // in the order the app checks them: account, password, captcha present, captcha correct.
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("请输入账号");
        StartSupport.type(login, R.id.login_phone_et, "13800000000");
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("请输入密码");
        StartSupport.type(login, R.id.et_psw, "123456");
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("验证码不能为空");
        StartSupport.type(login, R.id.et_img_code, "1");   // a captcha has four digits
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("图片验证码错误");

        // In SMS mode, asking for a code checks the phone and then the captcha. Logging in checks
        // the phone format and then the SMS code, so the missing code is reported once a captcha
        // is typed even though no code was fetched.
        StartSupport.click(login, R.id.layout_login_by_message);
        StartSupport.click(login, R.id.tv_get_message_code);
        StartSupport.awaitToast("请输入手机号");
        StartSupport.type(login, R.id.login_phone_message, "13800000000");
        StartSupport.click(login, R.id.tv_get_message_code);
        StartSupport.awaitToast("请输入图片验证码");
        StartSupport.type(login, R.id.login_phone_message, "1380000");
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("请输入正确手机号码");
        StartSupport.type(login, R.id.login_phone_message, "13800000000");
        StartSupport.type(login, R.id.et_img_code_message, "1234");
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("请输入短信验证码");
    }

    @Test
    public void registersANewAccountFromTheOlderLogin() {
        LoginActivity login = open();
        StartSupport.click(login, R.id.tv_registered);
        RegisterActivity register = StartSupport.next(login, RegisterActivity.class);
        StartSupport.type(register, R.id.login_phone_et, "13912345678");
        StartSupport.type(register, R.id.et_user_name, "王芳");
        StartSupport.type(register, R.id.et_psw, "abc123");
        StartSupport.type(register, R.id.et_confirm_psw, "abc123");
        // Registration uses a captcha under the "REGISTER" purpose, separate from the login one.
        StartSupport.type(register, R.id.et_img_code_message, StartSupport.captcha(server, SpUtil.getUUID(), "REGISTER"));
        StartSupport.click(register, R.id.tv_get_message_code);
        StartSupport.awaitToast("发送验证码成功");
        StartSupport.type(register, R.id.et_message_code, server.store().smsCode("13912345678"));
        StartSupport.click(register, R.id.tv_register);
        StartSupport.awaitToast("注册成功");
        // A successful registration goes straight to MainActivity, signed in as the new account.
        StartSupport.awaitNext(register, MainActivity.class);

        // The new account is looked up by mobile; the user name, the MD5 of the password and the
        // uid saved locally must all match what was typed.
        Store.Account account = server.store().accountByMobile("13912345678");
        assertEquals("王芳", account.username);
        assertEquals(Store.md5("abc123"), account.password);
        assertEquals(account.uid, SpUtil.getUserid());
    }

    @Test
    public void registrationChecksItsFieldsInOrder() {
        LoginActivity login = open();
        StartSupport.click(login, R.id.tv_registered);
        RegisterActivity register = StartSupport.next(login, RegisterActivity.class);
        // Each row types one field, written as id name = value, then expects the toast for the
        // next unmet rule. Typed values stay in place, so the rows build up one valid form. For
        // example, "abc12" has five characters and fails the length rule, and "abc_123" fails the
        // letters-and-digits rule.
        String[][] steps = {
                {"", "请输入您的手机号码"},
                {"login_phone_et=1380000", "请输入正确手机号码"},
                {"login_phone_et=13912345678", "请设置您的账号密码"},
                {"et_psw=abc12", "密码长度不能低于6位"},
                {"et_psw=abc_123", "密码只能是数字或字母组合"},
                {"et_psw=abc123", "请再次确认您的账号密码"},
                {"et_confirm_psw=abc124", "两次密码不一致请重新输入"},
                {"et_confirm_psw=abc123", "请输入用户名"},
                {"et_user_name=王", "用户名不很小于两个字符"},
                {"et_user_name=王芳", "请输入图片验证码"},
                {"et_img_code_message=1234", "请输入短信验证码"},
        };
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                String[] field = step[0].split("=");
                // Resolves the view id from its resource name, so the table can hold plain
                // strings.
                StartSupport.type(register, register.getResources().getIdentifier(field[0], "id", register.getPackageName()), field[1]);
            }
            StartSupport.click(register, R.id.tv_register);
            StartSupport.awaitToast(step[1]);
        }
    }
}
