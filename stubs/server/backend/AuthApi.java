// Back-end stand-in (test code): the care API's captcha, SMS-code, login, registration and password-reset
// endpoints that the login and password screens call with a plain OkHttpClient: success is
// HTTP 200 with the payload itself, failure another status with {"message"}. A captcha is a real image of its
// code; a test reads the code with captcha(uuid, scene), and SMS codes with store.smsCode(mobile).
package backend;

import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.common.ConstantHttp;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * One instance per Store (see of). Its three maps hold captcha, reset-session and verification
 * state between requests. Each access to them is synchronized on the instance because handlers may
 * run on server threads. Captchas are keyed by uuid and scene, so the same uuid can hold one LOGIN
 * and one REGISTER code at once.
 */
public final class AuthApi {

    private final Store store;
    private final Random random = new Random();
    /** uuid + "/" + scene (LOGIN, REGISTER, FIND_PASSWORD) → the code of the last captcha image served. */
    private final Map<String, String> captchas = new HashMap<>();
    /** Password-reset sessions: the uuid GET_USER answers → the account's uid. */
    private final Map<String, String> resets = new HashMap<>();
    /** Reset sessions whose SMS code has been verified. */
    private final Map<String, Boolean> verified = new HashMap<>();

    /**
     * Keys are held weakly, so an AuthApi is kept only while its Store is reachable; of() is
     * synchronized on the class because WeakHashMap is not thread-safe.
     */
    private static final Map<Store, AuthApi> BY_STORE = new WeakHashMap<>();

    private AuthApi(Store store) {
        this.store = store;
    }

    /** The AuthApi serving this Store (tests read captchas through it). */
    public static synchronized AuthApi of(Store store) {
        return BY_STORE.computeIfAbsent(store, AuthApi::new);
    }

    /**
     * Both SMS routes share sendCode and differ only in the captcha scene they pass, which also
     * decides whether the mobile must be registered (LOGIN) or free (REGISTER).
     */
    public void routes(BackendServer s) {
        s.get(ConstantHttp.CODE_URL + "{uuid}/{scene}", this::captchaImage);
        s.post(ConstantHttp.SMS_CODE_URL + "{mobile}", call -> sendCode(call, call.path("mobile"), "LOGIN"));
        s.post(ConstantHttp.SMS_CODE_REGISTER_URL + "{mobile}", call -> sendCode(call, call.path("mobile"), "REGISTER"));
        s.get(ConstantHttp.LOGIN_URL, this::loginWithCaptcha);
        s.get(ConstantHttp.LOGIN_SMS_URL + "{mobile}", this::loginWithSms);
        s.post(ConstantHttp.REGISTER_URL_PC, this::register);
        s.get(ConstantHttp.GET_USER, this::findUser);
        s.post(ConstantHttp.SMS_CODE_PASSWORD_URL, this::sendResetCode);
        s.get(ConstantHttp.VERIFICATION_SMS_CODE, this::verifyResetCode);
        s.put(ConstantHttp.UPDATE_PASSWORD, this::resetPassword);
    }

    /** The code shown by the last captcha image of uuid and scene, or null. */
    public synchronized String captcha(String uuid, String scene) {
        return captchas.get(uuid + "/" + scene);
    }

    /** A captcha is good once: it must match the last image of that uuid and scene. */
    private synchronized boolean useCaptcha(String uuid, String scene, String code) {
        // The code is removed before it is compared, so any attempt, right or wrong, spends the
        // captcha; after a wrong guess the client must fetch a new image. The comparison ignores
        // case.
        String shown = captchas.remove(uuid + "/" + scene);
        return shown != null && shown.equalsIgnoreCase(code);
    }

    // ---- captcha image ----

    private void captchaImage(HttpCall call) throws Exception {
        // nextInt(9000) gives 0 to 8999, so codes run from 1000 to 9999 and always have four
        // digits. A second image for the same uuid and scene replaces the first, so only the
        // latest one shown is accepted.
        String code = String.valueOf(1000 + random.nextInt(9000));
        // Only the map update is locked; drawing and encoding the PNG need no shared state.
        synchronized (this) {
            captchas.put(call.path("uuid") + "/" + call.path("scene"), code);
        }
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x1E88E5));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(code, 18, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        call.bytes(200, "image/png", png.toByteArray());
    }

    // ---- SMS codes behind a captcha ----

    private void sendCode(HttpCall call, String mobile, String scene) throws Exception {
        // The mobile format is checked before the captcha, so a malformed number leaves the
        // captcha unspent; the registered or unregistered checks come after it, so those errors do
        // spend it.
        if (!CareApi.isMobile(mobile)) {
            call.error(400, "请输入正确的手机号");
        } else if (!useCaptcha(call.param("uuid"), scene, call.param("captcha"))) {
            call.error(400, "图片验证码错误");
        } else if ("REGISTER".equals(scene) && store.accountByMobile(mobile) != null) {
            call.error(400, "该手机号已注册");
        } else if ("LOGIN".equals(scene) && store.accountByMobile(mobile) == null) {
            call.error(400, "该手机号未注册");
        } else {
            store.sendSmsCode(mobile);
            call.json(200, message("发送验证码成功"));
        }
    }

    // ---- login and registration ----

    private void loginWithCaptcha(HttpCall call) throws Exception {
        // The captcha is spent before the account is looked up, so a wrong password also needs a
        // new captcha.
        if (!useCaptcha(call.query("uuid"), "LOGIN", call.query("captcha"))) {
            call.error(400, "图片验证码错误");
            return;
        }
        Store.Account a = store.accountByLogin(call.query("username"));
        String password = call.query("password");
        // An account with an empty password can never log in this way; the comparison ignores
        // case.
        if (a == null || CareApi.isEmpty(a.password) || !a.password.equalsIgnoreCase(password)) {
            call.error(400, "用户名或密码错误");
            return;
        }
        call.json(200, CareApi.loginBean(a, store.issueTokens(a.uid)));
    }

    private void loginWithSms(HttpCall call) throws Exception {
        String mobile = call.path("mobile");
        Store.Account a = store.accountByMobile(mobile);
        // The SMS code is tried only when an account has this mobile.
        if (a == null || !store.useSmsCode(mobile, call.query("sms_code"))) {
            call.error(400, "短信验证码错误或已失效");
            return;
        }
        call.json(200, CareApi.loginBean(a, store.issueTokens(a.uid)));
    }

    private void register(HttpCall call) throws Exception {
        String mobile = call.param("mobile");
        String username = call.param("username");
        // No captcha is asked for here: it was spent when the REGISTER SMS code was sent. The SMS
        // code is tried only once both mobile and username are free.
        if (store.accountByMobile(mobile) != null) {
            call.error(400, "该手机号已注册");
        } else if (store.accountByLogin(username) != null) {
            call.error(400, "该用户名已被使用");
        } else if (!store.useSmsCode(mobile, call.param("sms_code"))) {
            call.error(400, "短信验证码错误或已失效");
        } else {
            Store.Account a = new Store.Account();
            a.mobile = mobile;
            a.username = username;
            a.nickname = username;
            a.password = call.param("password");
            store.addAccount(a);
            // issueTokens runs after addAccount, and the body is the usual login bean plus success
            // and message fields.
            JSONObject body = CareApi.loginBean(a, store.issueTokens(a.uid));
            body.put("success", true);
            body.put("message", "注册成功");
            call.json(200, body);
        }
    }

    // ---- forgotten password: account + captcha → SMS code → new password ----

    private void findUser(HttpCall call) throws Exception {
        if (!useCaptcha(call.query("uuid"), "FIND_PASSWORD", call.query("captcha"))) {
            call.error(400, "图片验证码错误");
            return;
        }
        Store.Account a = store.accountByLogin(call.query("account"));
        if (a == null) {
            call.error(400, "账号不存在");
            return;
        }
        // The reset session is a new random uuid. The client then uses it as the uuid of the next
        // FIND_PASSWORD captcha (see sendResetCode), so the first captcha uuid is spent here and
        // is not reused.
        String session = UUID.randomUUID().toString();
        synchronized (this) {
            resets.put(session, a.uid);
        }
        JSONObject body = new JSONObject(true);
        body.put("mobile", a.mobile);
        body.put("uuid", session);
        call.json(200, body);
    }

    private synchronized Store.Account resetAccount(String session) {
        // An unknown session maps to a null uid, which is then passed to store.account.
        return session == null ? null : store.account(resets.get(session));
    }

    private void sendResetCode(HttpCall call) throws Exception {
        String session = call.param("uuid");
        Store.Account a = resetAccount(session);
        if (a == null) {
            call.error(400, "账户信息失效,请返回上一步重新验证");
        } else if (!useCaptcha(session, "FIND_PASSWORD", call.param("captcha"))) {
            call.error(400, "图片验证码错误");
        } else {
            store.sendSmsCode(a.mobile);
            call.json(200, message("发送验证码成功"));
        }
    }

    private void verifyResetCode(HttpCall call) throws Exception {
        String session = call.query("uuid");
        Store.Account a = resetAccount(session);
        if (a == null || !store.useSmsCode(a.mobile, call.query("sms_code"))) {
            call.error(400, "短信验证码错误或已失效");
            return;
        }
        synchronized (this) {
            // Marks the session as ready for resetPassword; the SMS code is matched against the
            // account's own mobile, not against a mobile sent by the client.
            verified.put(session, true);
        }
        call.json(200, message("验证成功"));
    }

    private void resetPassword(HttpCall call) throws Exception {
        String session = call.param("uuid");
        Store.Account a = resetAccount(session);
        boolean ok;
        synchronized (this) {
            // Both entries are removed whether or not the reset goes ahead, so a session allows
            // one attempt. A PUT made before verification ends the session, and the flow must
            // restart from findUser.
            ok = a != null && verified.remove(session) != null;
            resets.remove(session);
        }
        if (!ok) {
            call.error(400, "账户信息失效,请返回上一步重新验证");
            return;
        }
        // The new password is stored on the account object itself; the next login with it goes
        // through loginWithCaptcha or an SMS login.
        a.password = call.param("password");
        call.json(200, message("密码已重置"));
    }

    private static JSONObject message(String text) {
        // JSONObject(true) keeps keys in insertion order, so the JSON text is stable across runs.
        JSONObject body = new JSONObject(true);
        body.put("message", text);
        return body;
    }
}
