// Back-end stand-in (test code): the in-memory state behind every API of the stand-in — accounts, issued
// tokens, SMS codes — and the operator-entered seed data read from backend/seed.json. Tests and the launcher
// call its public methods directly (e.g. store.smsCode(mobile) to read the code "sent" by SMS).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** Classpath name of the seed file (stubs/server is a test-resource folder). */
    public static final String SEED = "backend/seed.json";

    /** Lifetimes (seconds) of tokens issued from now on; the app's own defaults are 86400 and 172800. */
    public int accessTokenTimeout = 86400;
    public int refreshTokenTimeout = 172800;

    /** An account of the care API, with its identity on the SNS community. */
    public static class Account {
        public String uid;
        public String mobile;
        public String username;
        public String nickname;
        /** MD5 hex of the password, as the app sends it; "" = no password set (SMS-registered). */
        public String password = "";
        public String face = "";
        /** "0" = female, "1" = male. */
        public String sex = "1";
        public String address = "";
        public int snsUid;
        public String oauthToken;
        public String oauthTokenSecret;
        public int snsStatus = 1;
    }

    /** An issued access or refresh token. */
    public static class Token {
        public final String value;
        public final String uid;
        public final long issuedAt;   // epoch seconds
        public long expiresAt;        // epoch seconds; a test may move it to expire the token

        Token(String value, String uid, long issuedAt, long expiresAt) {
            this.value = value;
            this.uid = uid;
            this.issuedAt = issuedAt;
            this.expiresAt = expiresAt;
        }

        public boolean live() {
            return now() < expiresAt;
        }

        /** The lifetime it was issued with, in seconds. */
        public int timeout() {
            return (int) (expiresAt - issuedAt);
        }
    }

    /** An access token and its refresh token, issued together. */
    public static class Tokens {
        public final Token access;
        public final Token refresh;

        Tokens(Token access, Token refresh) {
            this.access = access;
            this.refresh = refresh;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();       // by uid
    private final Map<String, Token> accessTokens = new HashMap<>();           // by value
    private final Map<String, Token> refreshTokens = new HashMap<>();          // by value
    private final Map<String, String> smsCodes = new HashMap<>();              // mobile -> last code sent
    private JSONObject seed = new JSONObject();
    /** Watches and emergency contacts (DeviceApi). */
    public final DeviceApi.Data devices = new DeviceApi.Data();
    /** Doctors, clinics, bindings, advice, bulletins, consultation forms (DoctorApi; seed key "doctors"). */
    public final DoctorApi.Data doctors = new DoctorApi.Data();

    /** Family relations, invitations and uploaded files (FamilyApi). */
    public final FamilyApi.Data family = new FamilyApi.Data();
    /** The community: members' profiles, posts, follows, forums… (SnsApi). */
    public final SnsApi.Data sns = new SnsApi.Data();
    private int nextUid = 10001;
    private int nextSnsUid = 1;

    /** An empty store (no seed). */
    public Store() {
    }

    /** A store loaded from backend/seed.json on the classpath (or stubs/server/backend/seed.json under the working directory). */
    public static Store fromSeed() {
        Store store = new Store();
        store.load(readSeed());
        return store;
    }

    public static JSONObject readSeed() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in != null) return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Path file = Paths.get("stubs/server/" + SEED);
            if (Files.exists(file)) return JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        throw new IllegalStateException(SEED + " is neither on the classpath nor under stubs/server/");
    }

    /** Adds the seed's data to this store. Each area reads its own top-level key of the seed here. */
    public synchronized void load(JSONObject seedData) {
        this.seed = seedData;
        for (Object o : seedArray("accounts")) {
            JSONObject j = (JSONObject) o;
            Account a = new Account();
            a.uid = j.getString("uid");
            a.mobile = j.getString("mobile");
            a.username = j.getString("username");
            a.nickname = j.getString("nickname");
            a.password = orEmpty(j.getString("password")).toLowerCase();
            a.face = orEmpty(j.getString("face"));
            a.sex = j.containsKey("sex") ? j.getString("sex") : a.sex;
            a.address = orEmpty(j.getString("address"));
            a.snsUid = j.getIntValue("sns_uid");
            a.oauthToken = j.getString("oauth_token");
            a.oauthTokenSecret = j.getString("oauth_token_secret");
            addAccount(a);
        }
        doctors.load(seedData.getJSONObject("doctors"));
    }

    /** The whole seed, for areas that read their own keys (regions, doctors, …). */
    public synchronized JSONObject seed() {
        return seed;
    }

    /** A top-level array of the seed, or an empty array when the key is absent. */
    public synchronized JSONArray seedArray(String key) {
        JSONArray a = seed.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    // ---- accounts ----

    public synchronized Account account(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    public synchronized Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) if (mobile != null && mobile.equals(a.mobile)) return a;
        return null;
    }

    /** The account whose mobile, or else whose username, is the given login name. */
    public synchronized Account accountByLogin(String name) {
        Account a = accountByMobile(name);
        if (a != null) return a;
        for (Account b : accounts.values()) if (name != null && name.equals(b.username)) return b;
        return null;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** Adds an account; a missing uid or SNS identity is assigned. Returns it. */
    public synchronized Account addAccount(Account a) {
        if (a.uid == null || a.uid.isEmpty()) a.uid = String.valueOf(nextUid);
        if (accounts.containsKey(a.uid)) throw new IllegalArgumentException("uid " + a.uid + " exists");
        if (a.mobile != null && accountByMobile(a.mobile) != null) throw new IllegalArgumentException("mobile " + a.mobile + " exists");
        try {
            nextUid = Math.max(nextUid, Integer.parseInt(a.uid) + 1);
        } catch (NumberFormatException ignored) {
            // a non-numeric uid from the seed
        }
        if (a.snsUid <= 0) a.snsUid = nextSnsUid;
        nextSnsUid = Math.max(nextSnsUid, a.snsUid + 1);
        if (a.oauthToken == null || a.oauthToken.isEmpty()) a.oauthToken = randomHex();
        if (a.oauthTokenSecret == null || a.oauthTokenSecret.isEmpty()) a.oauthTokenSecret = randomHex();
        if (a.username == null || a.username.isEmpty()) a.username = a.mobile;
        if (a.nickname == null || a.nickname.isEmpty()) a.nickname = defaultNickname(a.mobile);
        accounts.put(a.uid, a);
        return a;
    }

    /** Registers a new account for a mobile (SMS login of an unknown number): no password, new SNS identity. */
    public synchronized Account register(String mobile) {
        Account a = new Account();
        a.mobile = mobile;
        return addAccount(a);
    }

    private static String defaultNickname(String mobile) {
        return mobile != null && mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户";
    }

    // ---- tokens ----

    /** Issues a new access token and refresh token for the account. */
    public synchronized Tokens issueTokens(String uid) {
        long now = now();
        Token access = new Token(randomHex(), uid, now, now + accessTokenTimeout);
        Token refresh = new Token(randomHex(), uid, now, now + refreshTokenTimeout);
        accessTokens.put(access.value, access);
        refreshTokens.put(refresh.value, refresh);
        return new Tokens(access, refresh);
    }

    /** The live access token with this value, or null. */
    public synchronized Token accessToken(String value) {
        Token t = value == null ? null : accessTokens.get(value);
        return t != null && t.live() ? t : null;
    }

    /** The live refresh token with this value, or null. */
    public synchronized Token refreshToken(String value) {
        Token t = value == null ? null : refreshTokens.get(value);
        return t != null && t.live() ? t : null;
    }

    /**
     * Exchanges a live refresh token of this uid for new tokens; the old refresh token is revoked.
     * Returns null when the token is unknown, expired or not that uid's.
     */
    public synchronized Tokens refresh(String refreshToken, String uid) {
        Token old = refreshToken(refreshToken);
        if (old == null || !old.uid.equals(uid)) return null;
        refreshTokens.remove(old.value);
        return issueTokens(uid);
    }

    /** Revokes every token of the account (e.g. a test forcing a new login). */
    public synchronized void revokeTokens(String uid) {
        accessTokens.values().removeIf(t -> t.uid.equals(uid));
        refreshTokens.values().removeIf(t -> t.uid.equals(uid));
    }

    // ---- SMS codes (no gateway: the code is kept here for a test to read) ----

    /** Makes a new random 6-digit code for the mobile, replacing any earlier one, and returns it. */
    public synchronized String sendSmsCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last code sent to the mobile and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True if the code is the last one sent to the mobile; it is then used up. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    // ---- helpers ----

    /** Epoch seconds. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Lowercase hex MD5 of the UTF-8 bytes (the app's MD5Util.md5, for passwords and signatures). */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
