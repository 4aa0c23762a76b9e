// Back-end stand-in (test code): the care API (ConstantHttp.URL_API_BASE / URL_API_BUYER). Serves the account
// endpoints — password login, SMS code, SMS login-or-register, token refresh, user info — from the Store, and
// holds the request-signature check (signedAccount) that every endpoint needing the user reuses.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.common.ConstantHttp;

import java.io.IOException;
import java.util.List;

/**
 * Keeps no state of its own: every route reads and writes the Store it is given. Both login routes
 * end in loginBean with tokens from store.issueTokens, and the SMS route first checks the code
 * through store.useSmsCode, so sendSmsCode must come first. refreshToken replies in camelCase with
 * the same snsJson, and any failure gives an empty text reply rather than an error. userInfo, like
 * any route that needs the user, returns early when signedAccount has already sent the 401.
 */
public final class CareApi {

    private final Store store;

    public CareApi(Store store) {
        this.store = store;
    }

    /** The care API's routes; an area adds its endpoints here (URL = a ConstantHttp constant). */
    public void routes(BackendServer s) {
        // accounts
        s.get(ConstantHttp.GET_LOGIN_BY_PSW_NOCAPTCHA, this::loginByPassword);
        s.post(ConstantHttp.SEND_CODE_NOCAPTCHA + "{mobile}/noCaptcha", this::sendSmsCode);
        s.post(ConstantHttp.REGISTER_LOGIN_NOCAPTCHA + "{mobile}/noCaptcha", this::loginOrRegisterBySms);
        s.post(ConstantHttp.REFRESH_TOKEN_URL, this::refreshToken);
        s.get(ConstantHttp.USER_INFO_URL, this::userInfo);
    }

    // ---- signature check ----

    /**
     * The account a signed request acts for, or null after replying 401. The request must carry
     * header Authorization = a live access token and query uid, nonce, timestamp, sign with
     * sign = MD5(uid + nonce + timestamp + token) (hex, any case) and uid = the token's owner.
     * Repeated params (a URL that already has ?uid=… or its own triple) are matched by occurrence.
     */
    public static Store.Account signedAccount(HttpCall call, Store store) throws IOException {
        String token = call.header("Authorization");
        if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
        Store.Token t = store.accessToken(token == null ? null : token.trim());
        Store.Account owner = t == null ? null : store.account(t.uid);
        if (owner == null) {
            call.error(401, "登录状态失效,请重新登录");
            return null;
        }
        List<String> uids = call.queryAll("uid");
        List<String> nonces = call.queryAll("nonce");
        List<String> stamps = call.queryAll("timestamp");
        List<String> signs = call.queryAll("sign");
        if (uids.contains(owner.uid)) {
            for (int i = 0; i < Math.min(signs.size(), Math.min(nonces.size(), stamps.size())); i++) {
                if (Store.md5(owner.uid + nonces.get(i) + stamps.get(i) + t.value).equalsIgnoreCase(signs.get(i))) {
                    return owner;
                }
            }
        }
        call.error(401, "签名错误");
        return null;
    }

    // ---- accounts ----

    /** GET ?username=&password=(MD5) → LoginBean; refused with 400 {"message"}. */
    private void loginByPassword(HttpCall call) throws Exception {
        String username = call.query("username");
        String password = call.query("password");
        if (isEmpty(username) || isEmpty(password)) {
            call.error(400, "请输入用户名和密码");
            return;
        }
        Store.Account a = store.accountByLogin(username);
        if (a == null || isEmpty(a.password) || !a.password.equalsIgnoreCase(password)) {
            call.error(400, "用户名或密码错误");
            return;
        }
        call.json(200, loginBean(a, store.issueTokens(a.uid)));
    }

    /** POST {mobile}/noCaptcha → a new code kept in the Store; plain text shown as a toast. */
    private void sendSmsCode(HttpCall call) throws Exception {
        String mobile = call.path("mobile");
        if (!isMobile(mobile)) {
            call.error(400, "请输入正确的手机号");
            return;
        }
        store.sendSmsCode(mobile);
        call.text(200, "短信发送成功");
    }

    /** POST {mobile}/noCaptcha, form sms_code → LoginBean; an unknown mobile is registered first. */
    private void loginOrRegisterBySms(HttpCall call) throws Exception {
        String mobile = call.path("mobile");
        if (!isMobile(mobile)) {
            call.error(400, "请输入正确的手机号");
            return;
        }
        if (!store.useSmsCode(mobile, call.param("sms_code"))) {
            call.error(400, "验证码错误或已失效");
            return;
        }
        Store.Account a = store.accountByMobile(mobile);
        if (a == null) a = store.register(mobile);
        call.json(200, loginBean(a, store.issueTokens(a.uid)));
    }

    /**
     * POST form refresh_token, uid → camelCase tokens; the old refresh token is revoked. A refresh token
     * that is unknown, expired or not the uid's gets an empty 200 reply: that is what the splash, TokenManager
     * and RefreshTokenService read as "log in again" (their onError only toasts, leaving the splash in place).
     */
    private void refreshToken(HttpCall call) throws Exception {
        String uid = call.param("uid");
        Store.Tokens tokens = store.refresh(call.param("refresh_token"), uid);
        Store.Account a = tokens == null ? null : store.account(uid);
        if (a == null) {
            call.text(200, "");
            return;
        }
        JSONObject body = new JSONObject(true);
        body.put("accessToken", tokens.access.value);
        body.put("refreshToken", tokens.refresh.value);
        body.put("accessTokenTimeout", tokens.access.timeout());
        body.put("refreshTokenTimeout", tokens.refresh.timeout());
        body.put("snsJson", snsJson(a));
        call.json(200, body);
    }

    /** GET ?uid= (signed) → bare {face, nickname, sex, mobile, address} of the signed-in account. */
    private void userInfo(HttpCall call) throws Exception {
        Store.Account a = signedAccount(call, store);
        if (a == null) return;
        JSONObject body = new JSONObject(true);
        body.put("face", orEmpty(a.face));
        body.put("nickname", orEmpty(a.nickname));
        body.put("sex", orEmpty(a.sex));
        body.put("mobile", orEmpty(a.mobile));
        body.put("address", orEmpty(a.address));
        call.json(200, body);
    }

    // ---- shapes ----

    /** The LoginBean (snake_case). */
    static JSONObject loginBean(Store.Account a, Store.Tokens tokens) {
        JSONObject body = new JSONObject(true);
        body.put("access_token", tokens.access.value);
        body.put("refresh_token", tokens.refresh.value);
        body.put("uid", a.uid);
        body.put("username", orEmpty(a.username));
        body.put("nickname", orEmpty(a.nickname));
        body.put("face", orEmpty(a.face));
        body.put("access_token_timeout", tokens.access.timeout());
        body.put("refresh_token_timeout", tokens.refresh.timeout());
        body.put("sns_json", snsJson(a));
        return body;
    }

    static JSONObject snsJson(Store.Account a) {
        JSONObject sns = new JSONObject(true);
        sns.put("oauth_token", orEmpty(a.oauthToken));
        sns.put("oauth_token_secret", orEmpty(a.oauthTokenSecret));
        sns.put("uid", a.snsUid);
        sns.put("status", a.snsStatus);
        return sns;
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
