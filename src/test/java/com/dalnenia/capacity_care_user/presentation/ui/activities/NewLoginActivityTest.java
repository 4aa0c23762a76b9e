/*
 * Tests of the login screen against a fresh server per test, through open, which
 * NewRegisterActivityTest reuses to reach the code screen. The first test switches from the code
 * login to the password form, toggles the eye and logs in. It then checks the stored login flag
 * and user id, and checks that the server maps the stored access token to user 10001. The second
 * test walks the validation toasts in their order and ends with a refused password.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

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

import backend.BackendServer;

/** Logging in by password (after switching from the SMS-code login) and the login screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login as the splash opens it ("true") or as an expired login sends the user back ("false"). */
    static NewLoginActivity open(String login) {
        // The login extra selects the entry; with "false" the screen shows the expired-login toast
        // first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class).putExtra("login", login);
        NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
        // Pending frames are run so the screen is laid out before callers type or click.
        StartSupport.frames();
        return screen;
    }

    @Test
    public void passwordLoginOpensHome() {
        NewLoginActivity login = open("true");
        // The password row starts hidden, so the code login is the default.
        assertFalse(StartSupport.shown(login, R.id.ll_psw));
        StartSupport.click(login, R.id.tv_change_login);
        assertTrue(StartSupport.shown(login, R.id.ll_psw));
        assertEquals("短信登录", StartSupport.text(login, R.id.tv_change_login));
        assertEquals("登录", StartSupport.text(login, R.id.tv_login));

        // This number and password are accepted by the server as user 10001, as the final
        // assertion shows.
        StartSupport.type(login, R.id.et_user_name, "13800000000");
        StartSupport.type(login, R.id.et_psw, "123456");
        EditText password = login.findViewById(R.id.et_psw);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        StartSupport.click(login, R.id.iv_eye);
        assertFalse("the eye shows the password", password.getTransformationMethod() instanceof PasswordTransformationMethod);

        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitNext(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("true", SpUtils.getString("login"));
        assertEquals("10001", SpUtil.getUserid());
        // Looking the stored token up on the server proves it was issued by the server, not just
        // written locally.
        assertEquals("10001", server.store().accessToken(SpUtil.getAccessToken()).uid);
    }

    @Test
    public void checksOnEmptyOrBadInputAndAWrongPassword() {
        NewLoginActivity login = open("false");
        StartSupport.awaitToast("登录状态已失效,请重新登录");

        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("请输入登录名");
        // A seven-digit number passes the empty check but fails the phone-number check.
        StartSupport.type(login, R.id.et_user_name, "1380000");
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("请输入正确的手机号");

        // The switch to the password form is needed to reach the password check; the eleven-digit
        // number passes the phone check.
        StartSupport.click(login, R.id.tv_change_login);
        StartSupport.type(login, R.id.et_user_name, "13800000000");
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("请输入密码");

        StartSupport.type(login, R.id.et_psw, "654321");
        StartSupport.click(login, R.id.tv_login);
        // The wait gives a refused request time to come back. Without it, the absence of a next
        // intent would prove nothing.
        TestSupport.idleFor(500);
        assertNull("a refused password keeps the login open", StartSupport.nextIntent(login));
        assertFalse(login.isFinishing());
    }
}
