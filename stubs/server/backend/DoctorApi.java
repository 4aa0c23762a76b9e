// Back-end stand-in (test code): doctors, clinics ("shops"), user–doctor bindings, doctor advice, health
// bulletins (list on the care API, article pages on the web host), consultation forms, and the RongCloud
// token proxy (HttpUri.URL_RONG_YUN). Operator data (doctors, clinics, advice, bulletins) comes from the
// seed's "doctors" key; the state lives in Store.doctors (DoctorApi.Data).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.domain.common.HttpUri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DoctorApi {

    /** A user's binding to a doctor at a clinic. */
    public static class Binding {
        public String uid;
        public int doctorId;
        public int shopId;
        /** "pending" until the doctor accepts, then "active"; "removed" after unbinding. */
        public String status;
        public boolean chief;
    }

    /** A consultation form. */
    public static class Check {
        public int id;
        public String uid;
        public int doctorId;
        public String visitorName;
        public String visitorHeadImage;
        public String visitorAge;
        public String visitorSex;
        public String visitorMobile;
        public String visitorIllnessDescription;
        public long createTime;
    }

    /** The area's state: the seeded operator data and what users did since. */
    public static class Data {
        private final Map<Integer, JSONObject> shops = new LinkedHashMap<>();
        private final Map<Integer, JSONObject> doctors = new LinkedHashMap<>();
        private final List<JSONObject> advice = new ArrayList<>();
        private final List<JSONObject> adverts = new ArrayList<>();
        private final List<Binding> bindings = new ArrayList<>();
        private final Map<Integer, Check> checks = new LinkedHashMap<>();
        private final Map<String, String> rongTokens = new LinkedHashMap<>();   // token -> uid
        private int nextCheckId = 1;

        synchronized void load(JSONObject seed) {
            if (seed == null) return;
            for (Object o : array(seed, "shops")) shops.put(((JSONObject) o).getIntValue("shop_id"), (JSONObject) o);
            for (Object o : array(seed, "doctors")) doctors.put(((JSONObject) o).getIntValue("uid"), (JSONObject) o);
            for (Object o : array(seed, "advice")) advice.add((JSONObject) o);
            for (Object o : array(seed, "adverts")) adverts.add((JSONObject) o);
            for (Object o : array(seed, "bindings")) {
                JSONObject j = (JSONObject) o;
                Binding b = new Binding();
                b.uid = j.getString("uid");
                b.doctorId = j.getIntValue("doctor_id");
                b.shopId = j.getIntValue("shop_id");
                b.status = j.getString("status");
                b.chief = j.getBooleanValue("chief");
                bindings.add(b);
            }
        }

        private static JSONArray array(JSONObject o, String key) {
            JSONArray a = o.getJSONArray(key);
            return a == null ? new JSONArray() : a;
        }

        public synchronized JSONObject doctor(int uid) {
            return doctors.get(uid);
        }

        public synchronized JSONObject shop(int shopId) {
            return shops.get(shopId);
        }

        /** The user's binding to the doctor at the clinic, or null. */
        public synchronized Binding binding(String uid, int doctorId, int shopId) {
            for (Binding b : bindings) {
                if (b.uid.equals(uid) && b.doctorId == doctorId && b.shopId == shopId) return b;
            }
            return null;
        }

        public synchronized List<Binding> bindings(String uid) {
            List<Binding> out = new ArrayList<>();
            for (Binding b : bindings) if (b.uid.equals(uid)) out.add(b);
            return out;
        }

        /**
         * The user asks to bind the doctor at the clinic: a new or removed binding becomes pending
         * until the doctor accepts. Returns the refusal message, or null.
         */
        public synchronized String request(String uid, int doctorId, int shopId) {
            JSONObject d = doctors.get(doctorId);
            if (d == null || d.getIntValue("shop_id") != shopId) return "医生不存在";
            Binding b = binding(uid, doctorId, shopId);
            if (b != null && "active".equals(b.status)) return "已绑定该医生";
            if (b != null && "pending".equals(b.status)) return "已提交绑定申请,请等待医生通过";
            if (b == null) {
                b = new Binding();
                b.uid = uid;
                b.doctorId = doctorId;
                b.shopId = shopId;
                bindings.add(b);
            }
            b.status = "pending";
            b.chief = false;
            return null;
        }

        /** The doctor accepts the user's pending binding request; false when there is none. */
        public synchronized boolean accept(String uid, int doctorId, int shopId) {
            Binding b = binding(uid, doctorId, shopId);
            if (b == null || !"pending".equals(b.status)) return false;
            b.status = "active";
            return true;
        }

        public synchronized List<Check> checks(String uid) {
            List<Check> out = new ArrayList<>();
            for (Check c : checks.values()) if (c.uid.equals(uid)) out.add(c);
            return out;
        }

        public synchronized Check check(int id) {
            return checks.get(id);
        }

        /** Stores a new form (the id and time are assigned) and returns it. */
        public synchronized Check addCheck(Check c) {
            c.id = nextCheckId++;
            c.createTime = Store.now();
            checks.put(c.id, c);
            return c;
        }

        synchronized void deleteCheck(int id) {
            checks.remove(id);
        }

        synchronized String issueRongToken(String uid) {
            String token = "rong-" + UUID.randomUUID().toString().replace("-", "");
            rongTokens.put(token, uid);
            return token;
        }

        /** The uid a RongCloud token was issued for, or null. */
        public synchronized String rongTokenOwner(String token) {
            return rongTokens.get(token);
        }

        /** The uids RongCloud tokens were issued for, in order. */
        public synchronized List<String> rongTokenOwners() {
            return new ArrayList<>(rongTokens.values());
        }

        synchronized List<JSONObject> advice() {
            return new ArrayList<>(advice);
        }

        synchronized List<JSONObject> adverts() {
            return new ArrayList<>(adverts);
        }

        synchronized JSONObject advert(int id) {
            for (JSONObject a : adverts) if (a.getIntValue("id") == id) return a;
            return null;
        }
    }

    private final Store store;
    private final Data data;

    public DoctorApi(Store store) {
        this.store = store;
        this.data = store.doctors;
    }

    public void routes(BackendServer s) {
        // doctors and clinics
        s.get(ConstantHttp.DOCTER_URL, this::doctorList);
        s.get(ConstantHttp.DOCTOR_URL, this::doctor);
        s.get(ConstantHttp.SHOP_DETAIL_INFO_URL + "/{shopId}", this::shop);
        s.post(ConstantHttp.BINDING_DOCTOR_URL, this::bind);
        s.delete(ConstantHttp.UNBIND_DOCTOR_URL, this::unbind);
        s.put(ConstantHttp.CHIEF_DOCTOR, this::chief);
        s.get(ConstantHttp.USER_DOCTOR_SHOP, this::userDoctorShop);
        // doctor advice and health bulletins, the bulletin's web page
        s.post(ConstantHttp.ADVICE_URL, this::advice);
        s.post(ConstantHttp.ADVERT_URL, this::adverts);
        s.get(ConstantHttp.URL_WEB_BASE + "health-advert", this::advertPage);
        // consultation forms
        s.post(ConstantHttp.CHECK_URL, this::checkList);
        s.post(ConstantHttp.ADD_CHECK_URL, this::addCheck);
        s.get(ConstantHttp.SINGLE_CHECK_URL + "/{id}", this::singleCheck);
        s.put(ConstantHttp.EDIT_CHECK_URL + "/{id}", this::editCheck);
        s.delete(ConstantHttp.DELETE_CHECK_URL + "/{ids}", this::deleteChecks);
        // RongCloud token proxy
        s.get(HttpUri.URL_RONG_YUN + "/token/get", this::rongToken);
    }

    // ---- doctors and clinics ----

    /** GET ?uid → A-env, every doctor. */
    private void doctorList(HttpCall call) throws Exception {
        if (CareApi.signedAccount(call, store) == null) return;
        JSONArray list = new JSONArray();
        for (Integer id : new ArrayList<>(data.doctors.keySet())) list.add(doctorBody(data.doctor(id)));
        call.json(200, envelope(true, "", list));
    }

    /** GET ?doctorid= → the bare doctor; unknown → 404. */
    private void doctor(HttpCall call) throws Exception {
        if (CareApi.signedAccount(call, store) == null) return;
        JSONObject d = data.doctor(toInt(call.query("doctorid")));
        if (d == null) {
            call.error(404, "医生不存在");
            return;
        }
        call.json(200, doctorBody(d));
    }

    /** GET /{shopId} → the bare clinic; unknown → 404. */
    private void shop(HttpCall call) throws Exception {
        if (CareApi.signedAccount(call, store) == null) return;
        JSONObject shop = data.shop(toInt(call.path("shopId")));
        if (shop == null) {
            call.error(404, "机构不存在");
            return;
        }
        call.json(200, shop);
    }

    /** POST doctorId, shopId → a pending binding the doctor has to accept. */
    private void bind(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String refused = data.request(a.uid, toInt(call.param("doctorId")), toInt(call.param("shopId")));
        if (refused != null) {
            call.json(200, envelope(false, refused, null));
            return;
        }
        call.json(200, envelope(true, "绑定申请已提交", null));
    }

    /** DELETE ?doctorId=&shopId= → the active binding is removed. */
    private void unbind(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        synchronized (data) {
            Binding b = data.binding(a.uid, toInt(call.query("doctorId")), toInt(call.query("shopId")));
            if (b == null || !"active".equals(b.status)) {
                call.json(200, envelope(false, "未绑定该医生", null));
                return;
            }
            b.status = "removed";
            b.chief = false;
        }
        call.json(200, envelope(true, "解绑成功", null));
    }

    /** PUT form doctorId, shopId, type (1 = chief) → the one chief doctor of the user. */
    private void chief(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        boolean chief = "1".equals(call.param("type"));
        synchronized (data) {
            Binding b = data.binding(a.uid, toInt(call.param("doctorId")), toInt(call.param("shopId")));
            if (b == null || !"active".equals(b.status)) {
                call.json(200, envelope(false, "请先绑定该医生", null));
                return;
            }
            if (chief) {
                for (Binding other : data.bindings(a.uid)) other.chief = false;
            }
            b.chief = chief;
        }
        call.json(200, envelope(true, "设置成功", null));
    }

    /** GET → chiefBind / activeBindVOList / removeBindVOList, each grouped by clinic; no data when none. */
    private void userDoctorShop(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        List<Binding> chief = new ArrayList<>();
        List<Binding> active = new ArrayList<>();
        List<Binding> removed = new ArrayList<>();
        for (Binding b : data.bindings(a.uid)) {
            if ("active".equals(b.status)) {
                active.add(b);
                if (b.chief) chief.add(b);
            } else if ("removed".equals(b.status)) {
                removed.add(b);
            }
        }
        JSONObject body = envelope(true, "", null);
        if (!active.isEmpty() || !removed.isEmpty()) {
            JSONObject lists = new JSONObject(true);
            lists.put("chiefBind", byShop(chief));
            lists.put("activeBindVOList", byShop(active));
            lists.put("removeBindVOList", byShop(removed));
            body.put("data", lists);
        }
        call.json(200, body);
    }

    private JSONArray byShop(List<Binding> bindings) {
        Map<Integer, JSONArray> doctorsByShop = new LinkedHashMap<>();
        for (Binding b : bindings) {
            JSONObject d = data.doctor(b.doctorId);
            JSONObject doctor = new JSONObject(true);
            doctor.put("uid", b.doctorId);
            doctor.put("nickname", d.getString("nickname"));
            doctor.put("face", orEmpty(d.getString("face")));
            JSONObject member = new JSONObject(true);
            member.put("uid", b.uid);
            member.put("bool_chief", b.chief);
            JSONArray members = new JSONArray();
            members.add(member);
            JSONObject row = new JSONObject(true);
            row.put("doctor", doctor);
            row.put("member_volist", members);
            doctorsByShop.computeIfAbsent(b.shopId, k -> new JSONArray()).add(row);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<Integer, JSONArray> e : doctorsByShop.entrySet()) {
            JSONObject shopDo = new JSONObject(true);
            shopDo.put("shop_id", e.getKey());
            shopDo.put("shop_name", data.shop(e.getKey()).getString("shop_name"));
            JSONObject group = new JSONObject(true);
            group.put("shop_do", shopDo);
            group.put("doctor_member_volist", e.getValue());
            out.add(group);
        }
        return out;
    }

    // ---- doctor advice and health bulletins ----

    /** POST page_no, page_size, (doctorid, shopid | othermemberid) → the member's advice, newest first. */
    private void advice(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String member = notEmpty(call.param("othermemberid")) ? call.param("othermemberid") : a.uid;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ad : data.advice()) {
            if (!member.equals(ad.getString("member_uid")) || !matches(call, ad)) continue;
            JSONObject d = data.doctor(ad.getIntValue("doctor_id"));
            JSONObject row = new JSONObject(true);
            row.put("id", ad.getIntValue("id"));
            row.put("title", ad.getString("title"));
            row.put("content", ad.getString("content"));
            row.put("publish_time", ad.getLongValue("publish_time"));
            row.put("create_time", ad.getLongValue("publish_time"));
            row.put("doctor_id", ad.getIntValue("doctor_id"));
            row.put("shop_id", ad.getIntValue("shop_id"));
            row.put("doctor_name", d == null ? "" : d.getString("nickname"));
            row.put("face", d == null ? "" : orEmpty(d.getString("face")));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("publish_time")).reversed());
        call.json(200, page(call, rows));
    }

    /** POST page_no, page_size, (doctorid, shopid | othermemberid) → bulletins, newest first. */
    private void adverts(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        // without a doctor: the bulletins of the member's doctors
        String member = notEmpty(call.param("othermemberid")) ? call.param("othermemberid") : a.uid;
        boolean byDoctor = notEmpty(call.param("doctorid"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ad : data.adverts()) {
            if (byDoctor ? !matches(call, ad) : !boundTo(member, ad.getIntValue("doctor_id"))) continue;
            JSONObject d = data.doctor(ad.getIntValue("doctor_id"));
            JSONObject row = new JSONObject(true);
            row.put("id", ad.getIntValue("id"));
            row.put("title", ad.getString("title"));
            row.put("summary", ad.getString("summary"));
            row.put("create_time", ad.getLongValue("create_time"));
            row.put("doctor_id", ad.getIntValue("doctor_id"));
            row.put("shop_id", ad.getIntValue("shop_id"));
            row.put("doctor_name", d == null ? "" : d.getString("nickname"));
            row.put("face", d == null ? "" : orEmpty(d.getString("face")));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("create_time")).reversed());
        call.json(200, page(call, rows));
    }

    /** The bulletin's web page (JkActivity): GET ?id= → HTML with its title, time and text. */
    private void advertPage(HttpCall call) throws Exception {
        JSONObject ad = data.advert(toInt(call.query("id")));
        if (ad == null) {
            call.bytes(404, "text/html;charset=UTF-8", "<html><body><p>文章不存在</p></body></html>".getBytes("UTF-8"));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + ad.getString("title") + "</title></head><body>"
                + "<h2>" + ad.getString("title") + "</h2>"
                + "<p>" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(ad.getLongValue("create_time") * 1000)) + "</p>"
                + ad.getString("content") + "</body></html>";
        call.bytes(200, "text/html;charset=UTF-8", html.getBytes("UTF-8"));
    }

    private boolean matches(HttpCall call, JSONObject row) {
        String doctor = call.param("doctorid");
        String shop = call.param("shopid");
        return (!notEmpty(doctor) || toInt(doctor) == row.getIntValue("doctor_id"))
                && (!notEmpty(shop) || toInt(shop) == row.getIntValue("shop_id"));
    }

    private boolean boundTo(String uid, int doctorId) {
        for (Binding b : data.bindings(uid)) if (b.doctorId == doctorId && "active".equals(b.status)) return true;
        return false;
    }

    // ---- consultation forms ----

    /** POST page_no, page_size → the user's forms, newest first. */
    private void checkList(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        List<JSONObject> rows = new ArrayList<>();
        for (Check c : data.checks(a.uid)) {
            JSONObject d = data.doctor(c.doctorId);
            JSONObject member = new JSONObject(true);
            member.put("age", toInt(c.visitorAge));
            member.put("face", orEmpty(c.visitorHeadImage));
            member.put("sex", toInt(c.visitorSex));
            JSONObject doctor = new JSONObject(true);
            doctor.put("nickname", d.getString("nickname"));
            doctor.put("face", orEmpty(d.getString("face")));
            doctor.put("sex", d.getIntValue("sex"));
            doctor.put("age", d.getIntValue("age"));
            doctor.put("doctor_age", d.getIntValue("doctor_age"));
            doctor.put("doctor_type", d.getString("doctor_type"));
            JSONObject shop = data.shop(d.getIntValue("shop_id"));
            doctor.put("address", shop == null ? "" : shop.getString("shop_name"));
            JSONObject row = new JSONObject(true);
            row.put("id", c.id);
            row.put("template_name", TEMPLATE_NAME);
            row.put("create_time", c.createTime);
            row.put("member_nickname", c.visitorName);
            row.put("member", member);
            row.put("doctor", doctor);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed());
        call.json(200, page(call, rows));
    }

    private static final String TEMPLATE_NAME = "问诊单";

    /** POST the visitor's form for one of the user's doctors → {success, data:{id}}. */
    private void addCheck(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        Check c = new Check();
        c.uid = a.uid;
        String refused = fill(c, call, a.uid);
        if (refused != null) {
            call.json(200, envelope(false, refused, null));
            return;
        }
        data.addCheck(c);
        JSONObject id = new JSONObject(true);
        id.put("id", c.id);
        call.json(200, envelope(true, "提交成功", id));
    }

    /** GET /{id} → {success, data: the form's fields as sent, id, doctor_name, create_time}. */
    private void singleCheck(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        Check c = data.check(toInt(call.path("id")));
        if (c == null || !c.uid.equals(a.uid)) {
            call.json(200, envelope(false, "咨询单不存在", null));
            return;
        }
        JSONObject body = new JSONObject(true);
        body.put("id", c.id);
        body.put("doctorId", String.valueOf(c.doctorId));
        body.put("doctor_name", data.doctor(c.doctorId).getString("nickname"));
        body.put("visitorName", c.visitorName);
        body.put("visitorHeadImage", orEmpty(c.visitorHeadImage));
        body.put("visitorAge", c.visitorAge);
        body.put("visitorSex", c.visitorSex);
        body.put("visitorMobile", c.visitorMobile);
        body.put("visitorIllnessDescription", c.visitorIllnessDescription);
        body.put("template_name", TEMPLATE_NAME);
        body.put("create_time", c.createTime);
        call.json(200, envelope(true, "", body));
    }

    /** PUT /{id} form fields → the form is replaced. */
    private void editCheck(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        synchronized (data) {
            Check c = data.check(toInt(call.path("id")));
            if (c == null || !c.uid.equals(a.uid)) {
                call.json(200, envelope(false, "咨询单不存在", null));
                return;
            }
            Check edited = new Check();
            String refused = fill(edited, call, a.uid);
            if (refused != null) {
                call.json(200, envelope(false, refused, null));
                return;
            }
            c.doctorId = edited.doctorId;
            c.visitorName = edited.visitorName;
            c.visitorHeadImage = edited.visitorHeadImage;
            c.visitorAge = edited.visitorAge;
            c.visitorSex = edited.visitorSex;
            c.visitorMobile = edited.visitorMobile;
            c.visitorIllnessDescription = edited.visitorIllnessDescription;
        }
        call.json(200, envelope(true, "提交成功", null));
    }

    /** DELETE /{ids} (comma-separated) → the user's forms among them are deleted. */
    private void deleteChecks(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        synchronized (data) {
            for (String id : call.path("ids").split(",")) {
                Check c = data.check(toInt(id.trim()));
                if (c != null && c.uid.equals(a.uid)) data.deleteCheck(c.id);
            }
        }
        call.json(200, envelope(true, "删除成功", null));
    }

    /** Reads and checks the form's fields into c; returns the refusal message, or null. */
    private String fill(Check c, HttpCall call, String uid) {
        c.doctorId = toInt(call.param("doctorId"));
        c.visitorName = orEmpty(call.param("visitorName")).trim();
        c.visitorHeadImage = orEmpty(call.param("visitorHeadImage"));
        c.visitorAge = orEmpty(call.param("visitorAge")).trim();
        c.visitorSex = orEmpty(call.param("visitorSex"));
        c.visitorMobile = orEmpty(call.param("visitorMobile")).trim();
        c.visitorIllnessDescription = orEmpty(call.param("visitorIllnessDescription")).trim();
        if (!boundTo(uid, c.doctorId)) return "请先绑定该医生";
        if (c.visitorName.isEmpty()) return "请输入就诊人姓名";
        if (!c.visitorAge.matches("\\d{1,3}") || toInt(c.visitorAge) < 1 || toInt(c.visitorAge) > 150) return "请输入正确的年龄";
        if (!"0".equals(c.visitorSex) && !"1".equals(c.visitorSex)) return "请选择性别";
        if (!CareApi.isMobile(c.visitorMobile)) return "请输入正确手机号";
        if (c.visitorIllnessDescription.isEmpty()) return "请描述病情";
        return null;
    }

    // ---- RongCloud token proxy ----

    /** GET /token/get?userid=&name= → {code:200, token, userId} for any user id (as RongCloud issues them); no id or no name → another code. */
    private void rongToken(HttpCall call) throws Exception {
        String uid = call.query("userid");
        String name = call.query("name");
        JSONObject body = new JSONObject(true);
        if (!notEmpty(uid)) {
            body.put("code", 400);
            body.put("message", "userid 不能为空");
        } else if (!notEmpty(name)) {
            body.put("code", 400);
            body.put("message", "name 不能为空");
        } else {
            body.put("code", 200);
            body.put("userId", uid);
            body.put("token", data.issueRongToken(uid));
        }
        call.json(200, body);
    }

    // ---- shapes ----

    private static JSONObject doctorBody(JSONObject d) {
        JSONObject body = new JSONObject(true);
        for (String key : new String[]{"uid", "nickname", "sex", "age", "doctor_age", "mobile", "face",
                "doctor_introduction", "birthday", "doctor_type", "shop_id"}) {
            body.put(key, d.get(key) == null ? "" : d.get(key));
        }
        return body;
    }

    /** The A-env envelope: {success, message[, data]}. */
    private static JSONObject envelope(boolean success, String message, Object data) {
        JSONObject body = new JSONObject(true);
        body.put("success", success);
        body.put("message", message);
        if (data != null) body.put("data", data);
        return body;
    }

    /** A-env page: page_no (from 1), page_size (default 10), data_total, data. */
    private static JSONObject page(HttpCall call, List<JSONObject> rows) {
        int pageNo = Math.max(1, toInt(call.param("page_no")));
        int pageSize = toInt(call.param("page_size"));
        if (pageSize <= 0) pageSize = 10;
        JSONArray pageRows = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) pageRows.add(rows.get(i));
        JSONObject body = envelope(true, "", null);
        body.put("page_no", pageNo);
        body.put("page_size", pageSize);
        body.put("data_total", rows.size());
        body.put("data", pageRows);
        return body;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
