// Back-end stand-in (test code): the care API's bed endpoints — the region tree, hospitals
// and departments, the nurse-call (NCS) devices and the bed records bound to them, and which bed each member is
// bound to. Regions, hospitals, departments and devices (with the beds the operators already entered and the
// patient the call platform has on each NCS device) come from the seed's "beds" key; bed records and member
// bindings made through the app are kept here. One instance per Store (BedApi.of), shared with CallPlatform.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.common.ConstantHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Region, hospital and device lists are filled from the seed once, in the constructor; only
 * records, bindings and nextRecordId change afterwards. Every path that reads or writes them holds
 * the instance lock, either through a synchronized method or a synchronized block. Endpoint errors
 * about the bed itself are answered with HTTP 200 and success false, not with an error status.
 */
public final class BedApi {

    /** The form fields of a bed record that ADD_DEVICE / UPDDATE_DEVICE store as posted. */
    private static final String[] RECORD_FIELDS = {"province_id", "city_id", "county_id", "town_id", "province", "city",
            "county", "town", "shop_id", "shop_name", "part_id", "part_name", "building_name", "room_no", "bed_no", "address",
            "create_time"};

    private static final Map<Store, BedApi> INSTANCES = new WeakHashMap<>();

    private final Store store;
    private final JSONArray regions;
    /**
     * regionById and regionParent let code walk up the tree from any region; top-level regions
     * have no parent entry, so every walk ends on null.
     */
    private final Map<Integer, JSONObject> regionById = new HashMap<>();
    private final Map<Integer, Integer> regionParent = new HashMap<>();
    private final List<JSONObject> hospitals = new ArrayList<>();
    /** NCS_DEVICE (device_uuid, person) and NO_NCS_DEVICE (sn) devices, as seeded. */
    private final List<JSONObject> devices = new ArrayList<>();
    /** Bed records by id; each names its device by device_uuid or sn. */
    private final Map<Integer, JSONObject> records = new LinkedHashMap<>();
    /** member uid -> bed record id */
    private final Map<String, Integer> bindings = new HashMap<>();
    /**
     * Record ids start at 1; the seeded operator beds take the first ids, in the order their
     * devices appear in the seed.
     */
    private int nextRecordId = 1;

    /** The bed API of this store (made on first use). */
    public static synchronized BedApi of(Store store) {
        return INSTANCES.computeIfAbsent(store, BedApi::new);
    }

    private BedApi(Store store) {
        this.store = store;
        // A seed without a "beds" key gives an empty tree, no hospitals, no devices and no
        // records.
        JSONObject seed = store.seed().getJSONObject("beds");
        if (seed == null) seed = new JSONObject();
        regions = seed.getJSONArray("regions") == null ? new JSONArray() : seed.getJSONArray("regions");
        indexRegions(regions, null);
        for (Object o : orEmpty(seed.getJSONArray("hospitals"))) hospitals.add((JSONObject) o);
        for (Object o : orEmpty(seed.getJSONArray("devices"))) {
            JSONObject d = (JSONObject) o;
            devices.add(d);
            JSONObject bed = d.getJSONObject("bed");
            // A seeded device with a "bed" already has a record when the first request arrives, so
            // addBed refuses it and updateBed must be used.
            if (bed != null) addRecord(operatorRecord(d, bed));
        }
    }

    public void routes(BackendServer s) {
        s.get(ConstantHttp.GET_ADDRESS + "{depth}", this::regions);
        s.get(ConstantHttp.GET_SHOP_LIST_BY_TOWNID, this::hospitalsByRegion);
        s.get(ConstantHttp.GET_SHOP_PAGE_BY_PARENT_ID, this::departments);
        s.get(ConstantHttp.NCS_DEVICE_DETAIL, this::deviceDetail);
        s.post(ConstantHttp.ADD_DEVICE, this::addBed);
        s.put(ConstantHttp.UPDDATE_DEVICE + "{id}", this::updateBed);
        s.get(ConstantHttp.GET_DEVICE_BY_MEMBERID, this::memberBed);
        s.get(ConstantHttp.GET_FROM_REDIS_BY_MEMBERID, this::memberStatus);
    }

    // ---- for tests and the call platform ----

    /** Binds the member to the bed record of the device (device_uuid or sn), as a bind in the app would. */
    public synchronized void bind(String uid, String deviceId) {
        // The same id is tried first as a device_uuid and then as an sn. Binding needs an existing
        // record: seeded or added through addBed.
        JSONObject record = recordOf(device(deviceId, deviceId));
        if (record == null) throw new IllegalArgumentException("no bed record for device " + deviceId);
        bindings.put(uid, record.getInteger("id"));
    }

    /** The bed record the member is bound to, or null. */
    public synchronized JSONObject boundBed(String uid) {
        Integer id = bindings.get(uid);
        return id == null ? null : records.get(id);
    }

    /** The patient the call platform has on the NCS device with this uuid, or null. */
    public synchronized JSONObject person(String deviceUuid) {
        JSONObject d = device(deviceUuid, null);
        return d == null ? null : d.getJSONObject("person");
    }

    /** The patient the call platform has whose contact mobile (LIVESTATUS_PATIENTMOBILE) is this, or null. */
    public synchronized JSONObject personByMobile(String mobile) {
        for (JSONObject d : devices) {
            JSONObject p = d.getJSONObject("person");
            // Returns the first device's patient whose mobile matches; an empty or null mobile
            // never matches.
            if (p != null && !isEmpty(mobile) && mobile.equals(p.getString("LIVESTATUS_PATIENTMOBILE"))) return p;
        }
        return null;
    }

    // ---- endpoints ----

    /** GET region/depth/{depth} → bare array of the region tree cut to depth levels. */
    private void regions(HttpCall call) throws Exception {
        // When no account is signed in, the handler returns without writing a response of its own.
        if (CareApi.signedAccount(call, store) == null) return;
        int depth;
        try {
            depth = Integer.parseInt(call.path("depth"));
        } catch (NumberFormatException e) {
            call.error(400, "depth must be a number");
            return;
        }
        // cut keeps children only while depth is above 1: depth 2 gives provinces with their
        // cities, and depth 1 or less gives the top level alone.
        call.json(200, cut(regions, depth));
    }

    /** GET ?townId= → bare array [{shop_id, shop_name}] of the hospitals in that region (town, county or city). */
    private void hospitalsByRegion(HttpCall call) throws Exception {
        if (CareApi.signedAccount(call, store) == null) return;
        // A missing or non-numeric townId gives an empty array. Any ancestor id works: a city id
        // matches hospitals placed in its counties and towns as well as in the city itself.
        Integer region = toInt(call.query("townId"));
        JSONArray out = new JSONArray();
        synchronized (this) {
            for (JSONObject h : hospitals) {
                if (region != null && within(h.getInteger("region_id"), region)) out.add(shop(h));
            }
        }
        call.json(200, out);
    }

    /** GET ?shopType=5&parentId=&page_no=&page_size= → {data:[{shop_id, shop_name}]} (departments), paged. */
    private void departments(HttpCall call) throws Exception {
        if (CareApi.signedAccount(call, store) == null) return;
        JSONArray all = new JSONArray();
        JSONObject hospital = hospital(toInt(call.query("parentId")));
        // Anything other than shopType 5 or a known hospital gives an empty page, still with
        // success true.
        if ("5".equals(call.query("shopType")) && hospital != null) {
            for (Object o : orEmpty(hospital.getJSONArray("departments"))) all.add(shop((JSONObject) o));
        }
        Integer pageNo = toInt(call.query("page_no"));
        Integer pageSize = toInt(call.query("page_size"));
        // A missing or non-positive page_no becomes 1, and page_size becomes 10.
        int no = pageNo == null || pageNo < 1 ? 1 : pageNo;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        // The multiplication is done in long so a huge page number cannot overflow. It is clamped
        // to the list size: with 12 departments and size 10, page 2 covers 10 to 12, which is 2
        // items, and page 3 starts at 20, clamps to 12 and is empty.
        long from = Math.min((long) (no - 1) * size, all.size());
        JSONObject body = envelope(true, "");
        body.put("page_no", no);
        body.put("page_size", size);
        body.put("data_total", all.size());
        body.put("data", new JSONArray(all.subList((int) from, (int) Math.min(from + size, all.size()))));
        call.json(200, body);
    }

    /** GET ?deviceuuid=&sn= → {success, message, data{ncsDeviceDetail, personJsonObject}}. */
    private void deviceDetail(HttpCall call) throws Exception {
        if (CareApi.signedAccount(call, store) == null) return;
        JSONObject body;
        synchronized (this) {
            JSONObject device = device(call.query("deviceuuid"), call.query("sn"));
            if (device == null) {
                body = envelope(false, "设备不存在，请扫描床头的设备二维码");
            } else {
                body = envelope(true, "");
                JSONObject data = new JSONObject(true);
                // ncsDeviceDetail is null for a device that has no bed record yet.
                data.put("ncsDeviceDetail", recordOf(device));
                JSONObject person = device.getJSONObject("person");
                if (person != null) {
                    // Copied so the two added keys do not end up in the stored person that
                    // person() and personByMobile return.
                    person = (JSONObject) person.clone();
                    person.put("bSuccess", true);
                    person.put("Message", "");
                }
                data.put("personJsonObject", person);
                body.put("data", data);
            }
        }
        call.json(200, body);
    }

    /** POST form → a new bed record for the device (device_uuid or sn), and the member bound to it. */
    private void addBed(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        synchronized (this) {
            JSONObject device = device(call.param("device_uuid"), call.param("sn"));
            // Checked in order: the device exists, it has no record yet, and only then the form
            // fields.
            String problem = device == null ? "设备不存在" : recordOf(device) != null ? "该设备已登记床位，请修改" : check(call);
            if (problem != null) {
                call.json(200, envelope(false, problem));
                return;
            }
            JSONObject record = new JSONObject(true);
            // A device that has an sn key is recorded by sn even if it also has a device_uuid, and
            // memberStatus then reports it as 2.
            record.put(device.containsKey("sn") ? "sn" : "device_uuid", device.containsKey("sn") ? device.getString("sn") : device.getString("device_uuid"));
            fill(record, call);
            addRecord(record);
            // Any earlier binding of this member is replaced; other members bound to older records
            // keep theirs.
            bindings.put(a.uid, record.getInteger("id"));
            JSONObject body = envelope(true, "操作成功");
            body.put("data", record);
            call.json(200, body);
        }
    }

    /** PUT {id}, form → the bed record updated, and the member bound to it. */
    private void updateBed(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        synchronized (this) {
            Integer id = toInt(call.path("id"));
            // A non-numeric id is treated like an unknown one.
            JSONObject record = id == null ? null : records.get(id);
            String problem = record == null ? "床位信息不存在" : check(call);
            if (problem != null) {
                call.json(200, envelope(false, problem));
                return;
            }
            fill(record, call);
            bindings.put(a.uid, id);
            JSONObject body = envelope(true, "操作成功");
            body.put("data", record);
            call.json(200, body);
        }
    }

    /** GET → bare {bool_using, ncs_device_detail} of the signed-in member's bed; empty body when none. */
    private void memberBed(HttpCall call) throws Exception {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        JSONObject record = boundBed(a.uid);
        // A member with no bed gets status 200 and an empty text body, not a JSON object.
        if (record == null) {
            call.text(200, "");
            return;
        }
        JSONObject body = new JSONObject(true);
        body.put("bool_using", true);
        body.put("ncs_device_detail", record);
        call.json(200, body);
    }

    /** GET ?memberId= → a bare integer: 0 not bound, 1 bound to an NCS device (all services), 2 bound to another device. */
    private void memberStatus(HttpCall call) throws Exception {
        if (CareApi.signedAccount(call, store) == null) return;
        // Looks up the member named in the query, not the signed-in one. For example, a member
        // bound to a device recorded by sn gives "2".
        JSONObject record = boundBed(call.query("memberId"));
        call.text(200, record == null ? "0" : record.containsKey("sn") ? "2" : "1");
    }

    // ---- helpers ----

    /** The first missing or wrong field of a posted bed, or null. */
    private String check(HttpCall call) {
        // shop_id must parse as an integer, while part_id is compared as text with the string form
        // of a department's shop_id: department 12 matches "12" but not " 12".
        JSONObject hospital = hospital(toInt(call.param("shop_id")));
        if (hospital == null) return "请选择医院";
        boolean partOk = false;
        for (Object o : orEmpty(hospital.getJSONArray("departments"))) {
            // The loop does not stop at the first match; |= keeps partOk true once any department
            // matches.
            partOk |= String.valueOf(((JSONObject) o).get("shop_id")).equals(call.param("part_id"));
        }
        if (!partOk) return "请选择科室";
        String[][] required = {{"building_name", "楼名称"}, {"room_no", "房间号"}, {"bed_no", "床位号"}};
        for (String[] f : required) {
            if (isEmpty(call.param(f[0]))) return "请填写" + f[1];
        }
        // floor_no is checked last; toInt trims, so " 3" passes.
        if (toInt(call.param("floor_no")) == null) return "楼层必须是数字";
        return null;
    }

    private void fill(JSONObject record, HttpCall call) {
        // a region without towns posts no town: an earlier town no longer applies
        if (call.param("town_id") == null) record.remove("town_id");
        if (call.param("town") == null) record.remove("town");
        for (String f : RECORD_FIELDS) {
            String v = call.param(f);
            if (v == null) continue;
            // Region ids are stored as integers, while shop_id and part_id stay strings, the same
            // types operatorRecord gives them.
            if (f.endsWith("_id") && !f.equals("part_id") && !f.equals("shop_id")) record.put(f, toInt(v));
            else record.put(f, v);
        }
        // floor_no is not in RECORD_FIELDS; it is always rewritten as an integer, which check has
        // already made sure parses.
        record.put("floor_no", toInt(call.param("floor_no")));
    }

    /** A bed the operators entered: names of its region, hospital and department looked up from their ids. */
    private JSONObject operatorRecord(JSONObject device, JSONObject bed) {
        JSONObject r = new JSONObject(true);
        r.put(device.containsKey("sn") ? "sn" : "device_uuid", device.containsKey("sn") ? device.getString("sn") : device.getString("device_uuid"));
        List<JSONObject> chain = new ArrayList<>();
        // Walking up from the bed's region and inserting at the front puts the chain root-first: a
        // town gives province, city, county, town. A bed placed on a county fills only the first
        // three levels.
        for (Integer id = bed.getInteger("region_id"); id != null; id = regionParent.get(id)) chain.add(0, regionById.get(id));
        String[] levels = {"province", "city", "county", "town"};
        for (int i = 0; i < chain.size() && i < levels.length; i++) {
            r.put(levels[i] + "_id", chain.get(i).getInteger("id"));
            r.put(levels[i], chain.get(i).getString("local_name"));
        }
        JSONObject hospital = hospital(bed.getInteger("shop_id"));
        // shop_id and part_id are turned into strings to match what fill stores from a posted
        // form.
        r.put("shop_id", String.valueOf(hospital.get("shop_id")));
        r.put("shop_name", hospital.getString("shop_name"));
        for (Object o : orEmpty(hospital.getJSONArray("departments"))) {
            JSONObject part = (JSONObject) o;
            // Ids are compared as Integer objects with equals, so a department shop_id and a
            // part_id of equal value match.
            if (part.getInteger("shop_id").equals(bed.getInteger("part_id"))) {
                r.put("part_id", String.valueOf(part.get("shop_id")));
                r.put("part_name", part.getString("shop_name"));
            }
        }
        // These fields are copied as seeded, including their JSON types, and without the integer
        // conversion that fill applies.
        for (String f : new String[]{"building_name", "floor_no", "room_no", "bed_no", "address"}) r.put(f, bed.get(f));
        return r;
    }

    private void addRecord(JSONObject record) {
        int id = nextRecordId++;
        record.put("id", id);
        // records is a LinkedHashMap, so recordOf meets older records first.
        records.put(id, record);
    }

    /** The device with this uuid (when non-empty) or else this sn, or null. */
    private JSONObject device(String uuid, String sn) {
        for (JSONObject d : devices) {
            // A device_uuid match anywhere in the list wins over an sn match. An empty or null
            // argument skips its own loop, so device(null, sn) looks up by sn alone.
            if (!isEmpty(uuid) && uuid.equals(d.getString("device_uuid"))) return d;
        }
        for (JSONObject d : devices) {
            if (!isEmpty(sn) && sn.equals(d.getString("sn"))) return d;
        }
        return null;
    }

    private JSONObject recordOf(JSONObject device) {
        if (device == null) return null;
        for (JSONObject r : records.values()) {
            // A record matches by whichever key the device has; a device with both keys matches a
            // record holding either one.
            if ((device.containsKey("sn") && device.getString("sn").equals(r.getString("sn")))
                    || (device.containsKey("device_uuid") && device.getString("device_uuid").equals(r.getString("device_uuid")))) {
                return r;
            }
        }
        return null;
    }

    private JSONObject hospital(Integer shopId) {
        for (JSONObject h : hospitals) if (shopId != null && shopId.equals(h.getInteger("shop_id"))) return h;
        return null;
    }

    private static JSONObject shop(JSONObject s) {
        JSONObject o = new JSONObject(true);
        o.put("shop_id", s.get("shop_id"));
        o.put("shop_name", s.getString("shop_name"));
        return o;
    }

    private void indexRegions(JSONArray level, Integer parent) {
        for (Object o : level) {
            JSONObject r = (JSONObject) o;
            regionById.put(r.getInteger("id"), r);
            if (parent != null) regionParent.put(r.getInteger("id"), parent);
            indexRegions(orEmpty(r.getJSONArray("children")), r.getInteger("id"));
        }
    }

    /** True if region is the ancestor region or lies under it. */
    private boolean within(Integer region, Integer ancestor) {
        // The region itself counts as within; a null region gives false because the walk never
        // starts.
        for (Integer id = region; id != null; id = regionParent.get(id)) if (id.equals(ancestor)) return true;
        return false;
    }

    private static JSONArray cut(JSONArray level, int depth) {
        JSONArray out = new JSONArray();
        for (Object o : level) {
            JSONObject r = (JSONObject) o;
            JSONObject c = new JSONObject(true);
            c.put("id", r.get("id"));
            c.put("local_name", r.get("local_name"));
            JSONArray children = orEmpty(r.getJSONArray("children"));
            // A region with no children gets no children key at all, not an empty array.
            if (depth > 1 && !children.isEmpty()) c.put("children", cut(children, depth - 1));
            out.add(c);
        }
        return out;
    }

    private static JSONObject envelope(boolean success, String message) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("message", message);
        return o;
    }

    private static JSONArray orEmpty(JSONArray a) {
        return a == null ? new JSONArray() : a;
    }

    private static Integer toInt(String s) {
        try {
            // Input is trimmed before parsing, and anything that is not an integer, including a
            // value outside the int range, becomes null.
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
