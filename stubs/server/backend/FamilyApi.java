// Back-end stand-in (test code): family relations, profile edit and file upload on the care API.
// A relation is a request from one account (the requester) to another
// (the relative): once the relative passes it, the requester can see the relative's data ("whose data I can
// see", CARE_MEMBER_RELATION_URL2) and the relative has the requester among "who can see me"
// (CARE_MEMBER_RELATION_URL); either side may delete it. No SMS gateway: app-download invitations are kept
// in the state for a test to read. Uploaded files are kept too and served back at the URL the upload answers.
// State lives in FamilyApi.Data (Store.family); every endpoint acts for the signed-in account.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.common.ConstantHttp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FamilyApi {

    /** Where uploaded files are served (a host of the stand-in, reached through the proxy like the others). */
    public static final String FILES_URL = "http://care-files.example/uploads/";

    /** A family request / relation: requester asks to see relative's data. */
    public static class Relation {
        public int id;
        public String requesterUid;
        public String relativeUid;
        /** 0 waiting, 1 passed, -1 rejected. */
        public volatile int passed;
        public String relationName = "家人";
        public long createTime;
    }

    /** An app-download SMS that would have been sent. */
    public static class Invitation {
        public String fromUid;
        public String byName;
        public String targetMobile;
        public String text;
    }

    /** An uploaded file. */
    public static class Upload {
        public String name;
        public String uid;
        public String scene;
        public String contentType;
        public byte[] bytes;
    }

    /** The area's state, kept in the Store (Store.family); tests read and prepare it directly. */
    public static final class Data {
        private final Map<Integer, Relation> relations = new LinkedHashMap<>();
        private final List<Invitation> invitations = new ArrayList<>();
        private final Map<String, Upload> uploads = new LinkedHashMap<>();
        private int nextRelationId = 1;

        /** The relation between the two accounts in this direction, or null. */
        public synchronized Relation relation(String requesterUid, String relativeUid) {
            for (Relation r : relations.values()) {
                if (r.requesterUid.equals(requesterUid) && r.relativeUid.equals(relativeUid)) return r;
            }
            return null;
        }

        public synchronized Relation relation(int id) {
            return relations.get(id);
        }

        /** Asks (again) to see relative's data: a new or a rejected request waits for an answer. */
        public synchronized Relation request(String requesterUid, String relativeUid) {
            Relation r = relation(requesterUid, relativeUid);
            if (r == null) {
                r = new Relation();
                r.id = nextRelationId++;
                r.requesterUid = requesterUid;
                r.relativeUid = relativeUid;
                r.createTime = Store.now();
                relations.put(r.id, r);
            }
            if (r.passed != 1) r.passed = 0;
            return r;
        }

        /** Every request made to the account, newest first. */
        public synchronized List<Relation> requestsTo(String uid) {
            List<Relation> out = new ArrayList<>();
            for (Relation r : relations.values()) if (r.relativeUid.equals(uid)) out.add(0, r);
            return out;
        }

        /** Passed relations: the accounts that can see uid (seeMe) or that uid can see (!seeMe). */
        public synchronized List<Relation> passed(String uid, boolean seeMe) {
            List<Relation> out = new ArrayList<>();
            for (Relation r : relations.values()) {
                if (r.passed == 1 && uid.equals(seeMe ? r.relativeUid : r.requesterUid)) out.add(r);
            }
            return out;
        }

        public synchronized boolean delete(int id) {
            return relations.remove(id) != null;
        }

        public synchronized List<Invitation> invitations() {
            return new ArrayList<>(invitations);
        }

        synchronized void invite(Invitation i) {
            invitations.add(i);
        }

        /** The file served at FILES_URL + name, or null. */
        public synchronized Upload upload(String name) {
            return uploads.get(name);
        }

        synchronized Upload keep(Upload u) {
            u.name = (uploads.size() + 1) + "_" + u.name;
            uploads.put(u.name, u);
            return u;
        }
    }

    private final Store store;
    private final Data data;

    public FamilyApi(Store store) {
        this.store = store;
        this.data = store.family;
    }

    public void routes(BackendServer s) {
        s.post(ConstantHttp.CARE_MEMBER_RELATION_URL, call -> seeList(call, true));
        s.post(ConstantHttp.CARE_MEMBER_RELATION_URL2, call -> seeList(call, false));
        s.get(ConstantHttp.GET_RELATIVE_MEMBER_BY_MOBILE, this::memberByMobile);
        s.post(ConstantHttp.CARE_MEMBER_RELATION, this::addRequest);
        s.get(ConstantHttp.GET_WAIT_PASSLIST, this::waitPassList);
        s.put(ConstantHttp.SET_PASSED, this::setPassed);
        s.delete(ConstantHttp.DELETE_FAMILY + "/{id}", this::deleteRelation);
        s.post(ConstantHttp.SEND_DOWN_APP_SMS, this::sendDownAppSms);
        s.put(ConstantHttp.EDIT_USER_INFO_URL, this::editUserInfo);
        s.post(ConstantHttp.UPLOADFILE_URL, this::upload);
        s.get(FILES_URL + "{name}", this::file);
    }

    // ---- family ----

    /** POST page_no, page_size → {data: [{id, relation_name, member{…}}]} of the other side. */
    private void seeList(HttpCall call, boolean seeMe) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        JSONArray rows = new JSONArray();
        for (Relation r : data.passed(a.uid, seeMe)) {
            JSONObject row = new JSONObject(true);
            row.put("id", r.id);
            row.put("relation_name", r.relationName);
            row.put("member", member(store.account(seeMe ? r.requesterUid : r.relativeUid)));
            rows.add(row);
        }
        int pageNo = Math.max(1, intOr(call.param("page_no"), 1));
        int pageSize = Math.max(1, intOr(call.param("page_size"), 10));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) page.add(rows.get(i));
        JSONObject body = envelope("");
        body.put("page_no", pageNo);
        body.put("page_size", pageSize);
        body.put("data_total", rows.size());
        body.put("data", page);
        call.json(200, body);
    }

    /** GET ?mobile= → bare {passed, member{…}}; an unknown number gets an empty body. */
    private void memberByMobile(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String mobile = call.query("mobile");
        if (!CareApi.isMobile(mobile)) {
            call.error(400, "请输入正确手机号");
            return;
        }
        Store.Account found = store.accountByMobile(mobile);
        if (found == null) {
            call.text(200, "");
            return;
        }
        Relation r = data.relation(a.uid, found.uid);
        JSONObject body = new JSONObject(true);
        body.put("passed", r == null ? 0 : r.passed);
        body.put("member", member(found));
        call.json(200, body);
    }

    /** POST memberId (own uid), relative_memberid → a waiting request to the relative. */
    private void addRequest(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        if (!a.uid.equals(call.param("memberId"))) {
            call.error(403, "只能以自己的身份添加家人");
            return;
        }
        Store.Account relative = store.account(call.param("relative_memberid"));
        if (relative == null || relative.uid.equals(a.uid)) {
            call.error(400, "要添加的家人不存在");
            return;
        }
        Relation r = data.request(a.uid, relative.uid);
        call.json(200, envelope(r.passed == 1 ? "TA已经是你的家人了" : "已通知对方"));
    }

    /** GET → bare array of the requests made to me: [{id, passed, relation_name, member{…}}]. */
    private void waitPassList(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        JSONArray rows = new JSONArray();
        for (Relation r : data.requestsTo(a.uid)) {
            JSONObject row = new JSONObject(true);
            row.put("id", r.id);
            row.put("passed", r.passed);
            row.put("relation_name", r.relationName);
            row.put("member", member(store.account(r.requesterUid)));
            rows.add(row);
        }
        call.json(200, rows);
    }

    /** PUT form id, passed (1 accept, -1 reject); only the account asked may answer. */
    private void setPassed(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        Relation r = data.relation(intOr(call.param("id"), -1));
        int passed = intOr(call.param("passed"), 0);
        if (r == null || !r.relativeUid.equals(a.uid)) {
            call.error(404, "申请不存在");
            return;
        }
        if (passed != 1 && passed != -1) {
            call.error(400, "passed 只能是 1 或 -1");
            return;
        }
        r.passed = passed;
        call.json(200, envelope(passed == 1 ? "已同意" : "已拒绝"));
    }

    /** DELETE /{id}: either side ends the relation. */
    private void deleteRelation(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        Relation r = data.relation(intOr(call.path("id"), -1));
        if (r == null || !(r.requesterUid.equals(a.uid) || r.relativeUid.equals(a.uid))) {
            call.error(404, "家人关系不存在");
            return;
        }
        data.delete(r.id);
        call.json(200, envelope("删除成功"));
    }

    /** POST byName, targetMobile → the invitation is kept (no SMS gateway). */
    private void sendDownAppSms(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String mobile = call.param("targetMobile");
        if (!CareApi.isMobile(mobile)) {
            call.error(400, "请输入正确手机号");
            return;
        }
        Invitation i = new Invitation();
        i.fromUid = a.uid;
        i.byName = CareApi.orEmpty(call.param("byName"));
        i.targetMobile = mobile;
        i.text = "您的家人" + i.byName + "邀请您下载康护家属APP，一起守护家人健康。";
        data.invite(i);
        call.json(200, envelope("短信已发送"));
    }

    // ---- profile ----

    /** PUT form nickname, sex, address, mobile, face (URL carries its own sign triple too). */
    private void editUserInfo(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String nickname = CareApi.orEmpty(call.form("nickname")).trim();
        String mobile = CareApi.orEmpty(call.form("mobile")).trim();
        if (nickname.length() < 2 || nickname.length() > 10) {
            call.error(400, "用户名只能输入中文,英文,数字(2-10位)");
            return;
        }
        Store.Account other = mobile.isEmpty() ? null : store.accountByMobile(mobile);
        if (!mobile.isEmpty() && (!CareApi.isMobile(mobile) || (other != null && other != a))) {
            call.error(400, "手机号不正确或已被使用");
            return;
        }
        synchronized (store) {
            a.nickname = nickname;
            a.sex = "0".equals(call.form("sex")) ? "0" : "1";
            a.address = CareApi.orEmpty(call.form("address"));
            if (!mobile.isEmpty()) a.mobile = mobile;
            if (call.form("face") != null) a.face = call.form("face");
        }
        call.json(200, envelope("修改成功"));
    }

    /** POST multipart file, scene, uid → {url}; the bytes are served back at that URL. */
    private void upload(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        Map<String, Part> parts = multipart(call);
        Part file = parts.get("file");
        if (file == null || file.filename == null || file.bytes.length == 0) {
            call.error(400, "请选择要上传的文件");
            return;
        }
        Upload u = new Upload();
        u.name = file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        u.uid = a.uid;
        u.scene = parts.containsKey("scene") ? parts.get("scene").text() : "";
        u.contentType = file.contentType == null ? "application/octet-stream" : file.contentType;
        u.bytes = file.bytes;
        data.keep(u);
        JSONObject body = envelope("上传成功");
        body.put("url", FILES_URL + u.name);
        call.json(200, body);
    }

    private void file(HttpCall call) throws Exception {
        Upload u = data.upload(call.path("name"));
        if (u == null) {
            call.error(404, "no such file");
            return;
        }
        call.bytes(200, u.contentType, u.bytes);
    }

    // ---- shapes and parsing ----

    static JSONObject member(Store.Account a) {
        JSONObject m = new JSONObject(true);
        m.put("member_id", Integer.parseInt(a.uid));
        m.put("nickname", CareApi.orEmpty(a.nickname));
        m.put("mobile", CareApi.orEmpty(a.mobile));
        m.put("face", CareApi.orEmpty(a.face));
        return m;
    }

    private static JSONObject envelope(String message) {
        JSONObject body = new JSONObject(true);
        body.put("success", true);
        body.put("message", message);
        return body;
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String filename;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** Parts of a multipart/form-data body by name (empty for any other body). */
    static Map<String, Part> multipart(HttpCall call) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = call.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = call.body();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            start += 2;                                                                          // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataEnd = next - 2;                                                              // CRLF before the delimiter
            part.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
            if (name != null) parts.put(name, part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
