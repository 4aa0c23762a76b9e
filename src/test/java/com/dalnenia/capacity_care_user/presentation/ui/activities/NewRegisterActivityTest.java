/*
 * Tests of the SMS-code screen against a fresh server per test. codeScreen reaches it through the
 * real login: it types an unregistered number, waits for the code-sent toast and takes the
 * NewRegisterActivity that was started. The first test types the code the store generated, then
 * checks that the account now exists and is logged in. The second test records the resend button's
 * texts through one countdown, then checks that empty, short and earlier codes are refused.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.StartSupport;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/** The SMS code screen the login opens: a new number is registered and logged in; the code is sent again. */
@RunWith(RobolectricTestRunner.class)
public class NewRegisterActivityTest {

    /**
     * MOBILE has no account in a fresh store, which the first test asserts before it registers the
     * number.
     */
    private static final String MOBILE = "13912345678";

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login screen sends the code to the number and opens the code screen. */
    private NewRegisterActivity codeScreen() {
        NewLoginActivity login = NewLoginActivityTest.open("true");
        StartSupport.type(login, R.id.et_user_name, MOBILE);
        StartSupport.click(login, R.id.tv_login);
        StartSupport.awaitToast("短信发送成功");
        NewRegisterActivity screen = StartSupport.next(login, NewRegisterActivity.class);
        // The number reaches the code screen as the userName extra.
        assertEquals(MOBILE, screen.getIntent().getStringExtra("userName"));
        return screen;
    }

    @Test
    public void aNewNumberIsRegisteredAndLoggedIn() {
        assertNull(server.store().accountByMobile(MOBILE));
        NewRegisterActivity screen = codeScreen();
        // The code is read from the store, so the test types whatever the server generated.
        StartSupport.type(screen, R.id.verifi_tx, server.store().smsCode(MOBILE));
        StartSupport.click(screen, R.id.tv_login);
        StartSupport.awaitNext(screen, MainActivity.class);

        Store.Account registered = server.store().accountByMobile(MOBILE);
        assertNotNull(registered);
        assertEquals(registered.uid, SpUtil.getUserid());
        assertEquals("true", SpUtils.getString("login"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resendCountsDownAndTheCodeIsChecked() {
        NewRegisterActivity screen = codeScreen();
        TextView resend = screen.findViewById(R.id.tv_rest_psw);
        // Waiting for the first countdown to end ensures the recorded texts belong only to the
        // resend countdown.
        TestSupport.idleUntil(() -> "获取验证码".equals(resend.getText().toString()));
        String first = server.store().smsCode(MOBILE);

        List<String> shown = new ArrayList<>();
        // The watcher keeps every text the button shows from this point on, in order.
        resend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        StartSupport.click(screen, R.id.tv_rest_psw);
        StartSupport.awaitToast("短信发送成功");
        TestSupport.idleUntil(() -> shown.contains("获取验证码"));
        // One countdown yields 61 texts: the 60-second label at index 0, then 59 down to 1 at
        // indexes 1 to 59, and the idle label at index 60.
        assertEquals("60秒后重试", shown.get(0));
        assertEquals("59秒重新获取验证码", shown.get(1));
        assertEquals("1秒重新获取验证码", shown.get(59));
        assertEquals("获取验证码", shown.get(60));
        String second = server.store().smsCode(MOBILE);
        // The resend replaced the stored code, so the first code is now stale.
        assertFalse(second.equals(first));

        StartSupport.click(screen, R.id.tv_login);
        StartSupport.awaitToast("请输入验证码");
        // A three-character code passes the empty check but fails the format check.
        StartSupport.type(screen, R.id.verifi_tx, "123");
        StartSupport.click(screen, R.id.tv_login);
        StartSupport.awaitToast("请输入正确验证码");
        StartSupport.type(screen, R.id.verifi_tx, first);
        StartSupport.click(screen, R.id.tv_login);
        // After the wait, a stale code must start no activity and create no account.
        TestSupport.idleFor(500);
        assertNull("the code sent first is no longer good", StartSupport.nextIntent(screen));
        assertNull(server.store().accountByMobile(MOBILE));
    }
}
