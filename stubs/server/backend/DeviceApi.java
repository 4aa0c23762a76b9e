// Back-end stand-in (test code): watches and emergency contacts on the care API:
// device models (CARE_DEVICE_SKU, from the seed's "device_skus"), bind a watch by IMEI, my watches, unbind;
// emergency contacts list / add (at most three) / update / delete. State lives in DeviceApi.Data (Store.devices);
// every endpoint but the models acts for the signed-in account (CareApi.signedAccount).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.common.ConstantHttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceApi {

    /** The most emergency contacts an account may keep (the app says "最多只能添加三位联系人！"). */
    public static final int MAX_CONTACTS = 3;

    /** A watch bound to an account. */
    public static class Device {
        public int id;
        public String imei;
        public String uid;
        public long createTime;
    }

    /** An emergency contact of an account. */
    public static class Contact {
        public int id;
        public String uid;
        public String name;
        public String mobile;
        public String gender = "";
        public String address = "";
        public String logoUrl = "";
        public long createTime;
    }

    /** The area's state, kept in the Store (Store.devices); tests read and prepare it directly. */
    public static final class Data {
        private final Map<Integer, Device> devices = new LinkedHashMap<>();
        private final Map<Integer, Contact> contacts = new LinkedHashMap<>();
        private int nextDeviceId = 1;
        private int nextContactId = 1;

        /** The account a watch is bound to, or null. */
        public synchronized Device deviceByImei(String imei) {
            for (Device d : devices.values()) if (d.imei.equals(imei)) return d;
            return null;
        }

        /** Binds the IMEI to the account (no checks) and returns the record. */
        public synchronized Device bind(String uid, String imei) {
            Device d = new Device();
            d.id = nextDeviceId++;
            d.imei = imei;
            d.uid = uid;
            d.createTime = Store.now();
            devices.put(d.id, d);
            return d;
        }

        public synchronized List<Device> devicesOf(String uid) {
            List<Device> out = new ArrayList<>();
            for (Device d : devices.values()) if (d.uid.equals(uid)) out.add(d);
            return out;
        }

        /** Removes the account's watch; false when it has no watch with that id. */
        public synchronized boolean unbind(String uid, int id) {
            Device d = devices.get(id);
            if (d == null || !d.uid.equals(uid)) return false;
            devices.remove(id);
            return true;
        }

        public synchronized List<Contact> contactsOf(String uid) {
            List<Contact> out = new ArrayList<>();
            for (Contact c : contacts.values()) if (c.uid.equals(uid)) out.add(c);
            return out;
        }

        /** Adds a contact to the account (no checks) and returns it. */
        public synchronized Contact addContact(String uid, String name, String mobile) {
            Contact c = new Contact();
            c.id = nextContactId++;
            c.uid = uid;
            c.name = name;
            c.mobile = mobile;
            c.createTime = Store.now();
            contacts.put(c.id, c);
            return c;
        }

        /** The account's contact with that id, or null. */
        public synchronized Contact contact(String uid, int id) {
            Contact c = contacts.get(id);
            return c != null && c.uid.equals(uid) ? c : null;
        }

        public synchronized boolean deleteContact(String uid, int id) {
            if (contact(uid, id) == null) return false;
            contacts.remove(id);
            return true;
        }
    }

    private final Store store;
    private final Data data;

    public DeviceApi(Store store) {
        this.store = store;
        this.data = store.devices;
    }

    public void routes(BackendServer s) {
        // watches
        s.post(ConstantHttp.CARE_DEVICE_SKU, this::deviceSkus);
        s.post(ConstantHttp.NEW_BIND_DEVICES_URL, this::bindDevice);
        s.post(ConstantHttp.NEW_BIND_DEVICES_USER_URL, this::myDevices);
        s.delete(ConstantHttp.DEVICE_MEMBER_BIND + "/{id}", this::unbindDevice);
        // emergency contacts
        s.post(ConstantHttp.EMERGENCY_COTACT_URL, this::contacts);
        s.post(ConstantHttp.ADD_EMERGENCY_COTACT_URL, this::addContact);
        s.put(ConstantHttp.UPDATE_FAMILY + "/{id}", this::updateContact);
        s.delete(ConstantHttp.DELETE_EMERGENCY_COTACT_URL + "/{id}", this::deleteContact);
    }

    // ---- watches ----

    /** Form page_no, page_size → the watch models the operators offer: data[].{id, name, bind_content}. */
    private void deviceSkus(HttpCall call) throws Exception {
        JSONArray models = new JSONArray();
        for (Object o : store.seedArray("device_skus")) {
            JSONObject j = (JSONObject) o;
            JSONObject m = new JSONObject(true);
            m.put("id", j.getInteger("id"));
            m.put("name", j.getString("name"));
            m.put("bind_content", j.getString("bind_content"));
            models.add(m);
        }
        call.json(200, page(call, models));
    }

    /** Form imei, uid, memberId (signed) → A-env; an IMEI bound to anyone is refused with a message. */
    private void bindDevice(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String imei = call.param("imei");
        if (imei == null || !imei.matches("[0-9]+")) {
            call.json(200, envelope(false, "imei码不正确，请核对后重新输入", null));
            return;
        }
        synchronized (data) {
            Device bound = data.deviceByImei(imei);
            if (bound != null) {
                call.json(200, envelope(false, bound.uid.equals(a.uid) ? "您已绑定该设备" : "该设备已被其他用户绑定", null));
                return;
            }
            call.json(200, envelope(true, "绑定成功", device(data.bind(a.uid, imei))));
        }
    }

    /** Form page_no, page_size (signed; no uid field) → the signed-in account's watches data[].{id, imei}. */
    private void myDevices(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        JSONArray list = new JSONArray();
        for (Device d : data.devicesOf(a.uid)) list.add(device(d));
        call.json(200, page(call, list));
    }

    /** DELETE …/{id}?uid= (signed) → unbinds the account's watch; an unknown id is 404. */
    private void unbindDevice(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        if (!data.unbind(a.uid, intOr(call.path("id"), -1))) {
            call.error(404, "设备不存在");
            return;
        }
        call.json(200, envelope(true, "解绑成功", null));
    }

    // ---- emergency contacts ----

    /** Form page_no, page_size, uid (signed) → data[].{id, contact_name, mobile}. */
    private void contacts(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        JSONArray list = new JSONArray();
        for (Contact c : data.contactsOf(a.uid)) list.add(contact(c));
        call.json(200, page(call, list));
    }

    /**
     * Form member_id, contact_name, mobile (+ create_time, gender, address, logo_url) (signed) →
     * A-env; a fourth contact is refused with HTTP 400 (the app then says "最多只能添加三位联系人！").
     */
    private void addContact(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String refused = checkContact(call.param("contact_name"), call.param("mobile"));
        if (refused != null) {
            call.json(200, envelope(false, refused, null));
            return;
        }
        synchronized (data) {
            if (data.contactsOf(a.uid).size() >= MAX_CONTACTS) {
                call.error(400, "最多只能添加三位联系人！");
                return;
            }
            Contact c = data.addContact(a.uid, call.param("contact_name").trim(), call.param("mobile").trim());
            c.gender = CareApi.orEmpty(call.param("gender"));
            c.address = CareApi.orEmpty(call.param("address"));
            c.logoUrl = CareApi.orEmpty(call.param("logo_url"));
            call.json(200, envelope(true, "添加成功", contact(c)));
        }
    }

    /** PUT …/{id}, form member_id, contact_name, mobile, id (signed) → A-env; another's or unknown id is 404. */
    private void updateContact(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        synchronized (data) {
            Contact c = data.contact(a.uid, intOr(call.path("id"), -1));
            if (c == null) {
                call.error(404, "联系人不存在");
                return;
            }
            String refused = checkContact(call.param("contact_name"), call.param("mobile"));
            if (refused != null) {
                call.json(200, envelope(false, refused, null));
                return;
            }
            c.name = call.param("contact_name").trim();
            c.mobile = call.param("mobile").trim();
            call.json(200, envelope(true, "修改成功", contact(c)));
        }
    }

    /** DELETE …/{id}?uid= (signed) → A-env; another's or unknown id is 404. */
    private void deleteContact(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        if (!data.deleteContact(a.uid, intOr(call.path("id"), -1))) {
            call.error(404, "联系人不存在");
            return;
        }
        call.json(200, envelope(true, "删除成功", null));
    }

    private static String checkContact(String name, String mobile) {
        if (CareApi.isEmpty(name) || name.trim().isEmpty()) return "紧急联系人姓名不能为空！";
        if (!CareApi.isMobile(mobile == null ? null : mobile.trim())) return "请输入正确手机号码";
        return null;
    }

    // ---- shapes ----

    private static JSONObject device(Device d) {
        JSONObject j = new JSONObject(true);
        j.put("id", d.id);
        j.put("imei", d.imei);
        j.put("member_id", d.uid);
        j.put("create_time", d.createTime);
        return j;
    }

    private static JSONObject contact(Contact c) {
        JSONObject j = new JSONObject(true);
        j.put("id", c.id);
        j.put("member_id", c.uid);
        j.put("contact_name", c.name);
        j.put("mobile", c.mobile);
        j.put("gender", c.gender);
        j.put("address", c.address);
        j.put("logo_url", c.logoUrl);
        j.put("create_time", c.createTime);
        return j;
    }

    private static JSONObject envelope(boolean success, String message, Object payload) {
        JSONObject body = new JSONObject(true);
        body.put("success", success);
        body.put("message", message);
        if (payload != null) body.put("data", payload);
        return body;
    }

    /** A-env paged list: the page asked for by page_no / page_size (defaults 1 / 10), with data_total. */
    private static JSONObject page(HttpCall call, JSONArray all) {
        int pageNo = Math.max(1, intOr(call.param("page_no"), 1));
        int pageSize = Math.max(1, intOr(call.param("page_size"), 10));
        JSONArray rows = new JSONArray();
        long from = (long) (pageNo - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) rows.add(all.get((int) i));
        JSONObject body = envelope(true, "", rows);
        body.put("page_no", pageNo);
        body.put("page_size", pageSize);
        body.put("data_total", all.size());
        return body;
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
