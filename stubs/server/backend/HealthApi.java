// Back-end stand-in (test code): the vital-sign API of the care back end — the sign
// groups and their parameters (operator data, seed key "vital_signs"), each member's alarm settings (made
// from the parameters' defaults the first time the member needs them), recorded values (a blood-pressure
// entry is two rows sharing one log_group_id), paged lists with the fixed[i] filters of
// StringUtils.getPageParam, deletes by log_group_id, and a member's latest values per sign.
// Family relations are another area's: where a call names a member (memberid), any existing account is
// accepted for reading; settings are changed only for the signed-in account.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.common.ConstantHttp;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class HealthApi {

    private static final Map<Store, HealthApi> BY_STORE = new WeakHashMap<>();

    /** The vital-sign state kept for this store (made, and seeded, on first use). */
    public static HealthApi of(Store store) {
        synchronized (BY_STORE) {
            return BY_STORE.computeIfAbsent(store, HealthApi::new);
        }
    }

    /** A sign ("血压", "血糖", …) and its parameters, as the operators entered them. */
    public static final class Group {
        public int id;
        public String name;
        public String unit;
        public final List<Param> params = new ArrayList<>();
    }

    /** A parameter of a sign: the range a value may take and the default alarm range. */
    public static final class Param {
        public int id;
        public Group group;
        public String name;
        public BigDecimal minLimitStart;
        public BigDecimal maxLimitEnd;
        public BigDecimal minValue;
        public BigDecimal maxValue;
    }

    /** A member's alarm range for one parameter. */
    public static final class Setting {
        public int id;
        public String memberId;
        public Param param;
        public BigDecimal minValue;
        public BigDecimal maxValue;
    }

    /** One recorded value; time is the measurement time (epoch seconds), answered as log_time and create_time. */
    public static final class Log {
        public int id;
        public String memberId;
        public Param param;
        public int settingId;
        public BigDecimal value;
        public long time;
        public String logGroupId;
        public boolean alarm;
    }

    private final Store store;
    private final List<Group> groups = new ArrayList<>();
    private final Map<Integer, Param> params = new LinkedHashMap<>();
    private final Map<String, Map<Integer, Setting>> settingsByMember = new LinkedHashMap<>();
    private final Map<Integer, Setting> settingsById = new LinkedHashMap<>();
    private final List<Log> logs = new ArrayList<>();
    private int nextSettingId = 1001;
    private int nextLogId = 1;
    private int nextLogGroupId = 1;

    private HealthApi(Store store) {
        this.store = store;
        JSONObject seed = store.seed().getJSONObject("vital_signs");
        JSONArray groupArray = seed == null ? null : seed.getJSONArray("groups");
        if (groupArray == null) return;
        for (Object o : groupArray) {
            JSONObject g = (JSONObject) o;
            Group group = new Group();
            group.id = g.getIntValue("id");
            group.name = g.getString("name");
            group.unit = g.getString("unit");
            for (Object p : g.getJSONArray("params")) {
                JSONObject j = (JSONObject) p;
                Param param = new Param();
                param.id = j.getIntValue("id");
                param.group = group;
                param.name = j.getString("name");
                param.minLimitStart = j.getBigDecimal("min_limit_start");
                param.maxLimitEnd = j.getBigDecimal("max_limit_end");
                param.minValue = j.getBigDecimal("min_value");
                param.maxValue = j.getBigDecimal("max_value");
                group.params.add(param);
                params.put(param.id, param);
            }
            groups.add(group);
        }
    }

    public void routes(BackendServer s) {
        s.post(ConstantHttp.GET_CARE_VITAL_SIGNS_SETTING, this::settings);
        s.get(ConstantHttp.GET_CARE_VITAL_SIGNS_SETTING2 + "{id}", this::setting);
        s.post(ConstantHttp.GET_CARE_VITAL_SIGNS_SETTING2, this::updateSetting);
        s.get(ConstantHttp.GET_CARE_VITAL_SIGNS_PARAMS + "{id}", this::param);
        s.post(ConstantHttp.ADD_CARE_VITAL_SIGNS_LOG, this::addLogs);
        s.post(ConstantHttp.GET_CARE_VITAL_SIGNS_LOG, this::listLogs);
        s.delete(ConstantHttp.DELETE_CARE_VITAL_SIGNS_LOG, this::deleteLogs);
        s.post(ConstantHttp.GET_CARE_VITAL_SIGNS_LOG_NO, this::latestLogs);
    }

    // ---- endpoints ----

    /** POST form uid (all signs) or groupid (one sign) → A-env data[] of the signed-in member's settings. */
    private void settings(HttpCall call) throws IOException {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String groupId = call.param("groupid");
        JSONArray data = new JSONArray();
        for (Setting setting : settings(a.uid)) {
            if (isEmpty(groupId) || groupId.equals(String.valueOf(setting.param.group.id))) {
                data.add(settingJson(setting));
            }
        }
        JSONObject body = envelope(true, "");
        body.put("data", data);
        call.json(200, body);
    }

    /** GET {settingId} → the bare setting {min_value, max_value, …} (any member's: charts of family members read it). */
    private void setting(HttpCall call) throws IOException {
        if (CareApi.signedAccount(call, store) == null) return;
        Setting setting;
        synchronized (this) {
            setting = settingsById.get(toInt(call.path("id")));
        }
        if (setting == null) {
            call.error(404, "告警设置不存在");
            return;
        }
        call.json(200, settingJson(setting));
    }

    /** POST form groupId, paramId, minValue, maxValue, memberId → A-env; changes the signed-in member's setting. */
    private void updateSetting(HttpCall call) throws IOException {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String memberId = call.param("memberId");
        if (!isEmpty(memberId) && !memberId.equals(a.uid)) {
            call.json(200, envelope(false, "只能设置自己的告警值"));
            return;
        }
        Param param = params.get(toInt(call.param("paramId")));
        String groupId = call.param("groupId");
        if (param == null || (!isEmpty(groupId) && !groupId.equals(String.valueOf(param.group.id)))) {
            call.json(200, envelope(false, "体征参数不存在"));
            return;
        }
        BigDecimal min = toNumber(call.param("minValue"));
        BigDecimal max = toNumber(call.param("maxValue"));
        if (min == null || max == null) {
            call.json(200, envelope(false, "请输入告警值"));
            return;
        }
        if (min.compareTo(max) > 0) {
            call.json(200, envelope(false, "下限不能大于上限"));
            return;
        }
        if (min.compareTo(param.minLimitStart) < 0 || max.compareTo(param.maxLimitEnd) > 0) {
            call.json(200, envelope(false, param.name + "告警值应在" + param.minLimitStart + "~" + param.maxLimitEnd + "之间"));
            return;
        }
        synchronized (this) {
            Setting setting = settingsOf(a.uid).get(param.id);
            setting.minValue = min;
            setting.maxValue = max;
        }
        call.json(200, envelope(true, "设置成功"));
    }

    /** GET {paramId} → the bare parameter {min_limit_start, max_limit_end, …}. */
    private void param(HttpCall call) throws IOException {
        if (CareApi.signedAccount(call, store) == null) return;
        Param param = params.get(toInt(call.path("id")));
        if (param == null) {
            call.error(404, "体征参数不存在");
            return;
        }
        call.json(200, paramJson(param));
    }

    /** POST JSON [ {param_id, vs_value, log_time | create_time, setting_id?, group_id?}, … ] → A-env; one entry, one log_group_id. */
    private void addLogs(HttpCall call) throws IOException {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        List<Map<String, String>> rows = new ArrayList<>();
        try {
            for (Object o : JSON.parseArray(call.bodyText())) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    row.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
                rows.add(row);
            }
        } catch (RuntimeException e) {
            call.json(200, envelope(false, "数据格式错误"));
            return;
        }
        String error = record(a.uid, rows);
        call.json(200, error == null ? envelope(true, "添加成功") : envelope(false, error));
    }

    /**
     * POST form groupid, page_no, page_size, sort, dir, memberid?, fixed[i][field] with
     * fixed[i][data][type|comparison|value] → A-env data[] with page_no, page_size, data_total.
     */
    private void listLogs(HttpCall call) throws IOException {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String memberId = isEmpty(call.param("memberid")) ? a.uid : call.param("memberid");
        String groupId = call.param("groupid");
        List<Log> found = new ArrayList<>();
        synchronized (this) {
            for (Log log : logs) {
                if (log.memberId.equals(memberId)
                        && (isEmpty(groupId) || groupId.equals(String.valueOf(log.param.group.id)))
                        && matchesFilters(call, log)) {
                    found.add(log);
                }
            }
        }
        final String sort = isEmpty(call.param("sort")) ? "create_time" : call.param("sort");
        final boolean desc = !"asc".equalsIgnoreCase(call.param("dir"));
        // Ties keep the order of recording, so the two rows of a blood-pressure entry stay side by side.
        found.sort(new Comparator<Log>() {
            @Override
            public int compare(Log x, Log y) {
                int c = field(x, sort).compareTo(field(y, sort));
                return c != 0 ? (desc ? -c : c) : Integer.compare(x.id, y.id);
            }
        });
        int pageNo = Math.max(1, toInt(call.param("page_no"), 1));
        int pageSize = Math.max(1, toInt(call.param("page_size"), 20));
        JSONArray data = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            data.add(logJson(found.get(i)));
        }
        JSONObject body = envelope(true, "");
        body.put("page_no", pageNo);
        body.put("page_size", pageSize);
        body.put("data_total", found.size());
        body.put("data", data);
        call.json(200, body);
    }

    /** DELETE ?parentid=<log_group_id> → A-env; removes the signed-in member's rows of that entry. */
    private void deleteLogs(HttpCall call) throws IOException {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String parentId = call.query("parentid");
        boolean removed;
        synchronized (this) {
            removed = logs.removeIf(log -> log.memberId.equals(a.uid) && log.logGroupId.equals(parentId));
        }
        call.json(200, removed ? envelope(true, "删除成功") : envelope(false, "记录不存在"));
    }

    /**
     * POST form memberid → bare array, one element per sign in the seed's order:
     * {vital_signs_name, log_list[] of the latest 10 entries, newest first: {group_id, log_time, vs_value, alarm}};
     * a blood-pressure entry is one element "收缩压/舒张压". [] for an unknown member.
     */
    private void latestLogs(HttpCall call) throws IOException {
        Store.Account a = CareApi.signedAccount(call, store);
        if (a == null) return;
        String memberId = isEmpty(call.param("memberid")) ? a.uid : call.param("memberid");
        JSONArray body = new JSONArray();
        if (store.account(memberId) == null) {
            call.json(200, body);
            return;
        }
        synchronized (this) {
            for (Group group : groups) {
                Map<String, List<Log>> entries = new LinkedHashMap<>();
                List<Log> groupLogs = new ArrayList<>();
                for (Log log : logs) {
                    if (log.memberId.equals(memberId) && log.param.group == group) groupLogs.add(log);
                }
                groupLogs.sort(Comparator.comparingLong((Log l) -> -l.time).thenComparingInt(l -> l.id));
                for (Log log : groupLogs) {
                    entries.computeIfAbsent(log.logGroupId, k -> new ArrayList<>()).add(log);
                }
                JSONArray logList = new JSONArray();
                for (List<Log> entry : entries.values()) {
                    if (logList.size() == 10) break;
                    JSONObject item = new JSONObject(true);
                    item.put("group_id", group.id);
                    item.put("log_time", entry.get(0).time);
                    item.put("vs_value", entryValue(entry));
                    boolean alarm = false;
                    for (Log log : entry) alarm |= log.alarm;
                    item.put("alarm", alarm);
                    logList.add(item);
                }
                JSONObject sign = new JSONObject(true);
                sign.put("vital_signs_name", group.name);
                sign.put("log_list", logList);
                body.add(sign);
            }
        }
        call.json(200, body);
    }

    // ---- state (tests and other areas' endpoints use these too) ----

    /** The parameter with this name ("舒张压", "餐后1小时", "体温", …), or null. */
    public synchronized Param param(String name) {
        for (Param p : params.values()) if (p.name.equals(name)) return p;
        return null;
    }

    /** The member's setting of a parameter (made from the defaults if the member has none yet). */
    public synchronized Setting setting(String memberId, int paramId) {
        return settingsOf(memberId).get(paramId);
    }

    /** The member's settings, in the seed's order of signs and parameters. */
    public synchronized List<Setting> settings(String memberId) {
        return new ArrayList<>(settingsOf(memberId).values());
    }

    /** The member's recorded rows, in the order recorded. */
    public synchronized List<Log> logs(String memberId) {
        List<Log> out = new ArrayList<>();
        for (Log log : logs) if (log.memberId.equals(memberId)) out.add(log);
        return out;
    }

    /**
     * Records one entry for the member: rows of {param_id, vs_value, log_time or create_time (epoch s or ms;
     * none = now), setting_id?, group_id?}, all given one new log_group_id. Returns null, or why nothing
     * was recorded.
     */
    public synchronized String record(String memberId, List<Map<String, String>> rows) {
        if (rows.isEmpty()) return "没有体征数据";
        List<Log> entry = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Param param = params.get(toInt(row.get("param_id")));
            if (param == null) return "体征参数不存在";
            String groupId = row.get("group_id");
            if (!isEmpty(groupId) && !groupId.equals(String.valueOf(param.group.id))) return "体征参数不存在";
            BigDecimal value = toNumber(row.get("vs_value"));
            if (value == null) return "请输入" + param.name + "的值";
            Setting setting = settingsOf(memberId).get(param.id);
            String settingId = row.get("setting_id");
            if (!isEmpty(settingId) && !settingId.equals(String.valueOf(setting.id))) return "告警设置不存在";
            String time = !isEmpty(row.get("log_time")) ? row.get("log_time") : row.get("create_time");
            long seconds = isEmpty(time) ? Store.now() : toLong(time);
            if (seconds < 0) return "时间格式错误";
            Log log = new Log();
            log.memberId = memberId;
            log.param = param;
            log.settingId = setting.id;
            log.value = value;
            log.time = seconds > 9999999999L ? seconds / 1000 : seconds;
            log.alarm = value.compareTo(setting.minValue) < 0 || value.compareTo(setting.maxValue) > 0;
            entry.add(log);
        }
        String logGroupId = String.valueOf(nextLogGroupId++);
        for (Log log : entry) {
            log.id = nextLogId++;
            log.logGroupId = logGroupId;
            logs.add(log);
        }
        return null;
    }

    /**
     * The member's signs in the shape of the home page's groupParamLogList (GET_INDEX_DATA):
     * {vital_signs_name, unit, paramlogs[] (latest reading first; 收缩压 before 舒张压) {param {id, group_id,
     * param_name, min_limit_start, max_limit_end},
     * logs[] (the latest value, if any) {vs_value, param_name, min_value, max_value, self_min_value, self_max_value}}}.
     */
    public synchronized JSONArray groupParamLogList(String memberId) {
        Map<Param, Log> latestOf = new HashMap<>();
        for (Log log : logs) {
            if (log.memberId.equals(memberId)) latestOf.merge(log.param, log, (old, now) -> now.time >= old.time ? now : old);
        }
        JSONArray out = new JSONArray();
        for (Group group : groups) {
            // the home shows a group's first parameter: blood pressure as 收缩压/舒张压, the others the one read last
            List<Param> ordered = new ArrayList<>(group.params);
            ordered.sort("血压".equals(group.name) ? Comparator.comparing((Param p) -> !"收缩压".equals(p.name))
                    : Comparator.comparingLong((Param p) -> latestOf.containsKey(p) ? -latestOf.get(p).time : Long.MAX_VALUE));
            JSONArray paramLogs = new JSONArray();
            for (Param param : ordered) {
                Setting setting = settingsOf(memberId).get(param.id);
                Log latest = latestOf.get(param);
                JSONArray logArray = new JSONArray();
                if (latest != null) {
                    JSONObject l = new JSONObject(true);
                    l.put("vs_value", latest.value);
                    l.put("param_name", param.name);
                    l.put("min_value", param.minValue);
                    l.put("max_value", param.maxValue);
                    l.put("self_min_value", setting.minValue);
                    l.put("self_max_value", setting.maxValue);
                    logArray.add(l);
                }
                JSONObject paramLog = new JSONObject(true);
                paramLog.put("param", paramJson(param));
                paramLog.put("logs", logArray);
                paramLogs.add(paramLog);
            }
            JSONObject g = new JSONObject(true);
            g.put("vital_signs_name", group.name);
            g.put("unit", group.unit);
            g.put("paramlogs", paramLogs);
            out.add(g);
        }
        return out;
    }

    // ---- helpers ----

    private Map<Integer, Setting> settingsOf(String memberId) {
        Map<Integer, Setting> mine = settingsByMember.get(memberId);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            for (Param param : params.values()) {
                Setting s = new Setting();
                s.id = nextSettingId++;
                s.memberId = memberId;
                s.param = param;
                s.minValue = param.minValue;
                s.maxValue = param.maxValue;
                mine.put(param.id, s);
                settingsById.put(s.id, s);
            }
            settingsByMember.put(memberId, mine);
        }
        return mine;
    }

    /** Whether the log passes every fixed[i] filter of the request (number comparisons on create_time, log_time, vs_value). */
    private static boolean matchesFilters(HttpCall call, Log log) {
        for (int i = 0; call.param("fixed[" + i + "][field]") != null; i++) {
            String prefix = "fixed[" + i + "]";
            BigDecimal value = toNumber(call.param(prefix + "[data][value]"));
            String field = call.param(prefix + "[field]");
            if (value == null || !(field.equals("create_time") || field.equals("log_time") || field.equals("vs_value"))) continue;
            int c = field(log, field).compareTo(value);
            String comparison = String.valueOf(call.param(prefix + "[data][comparison]"));
            boolean ok;
            switch (comparison) {
                case "gte": ok = c >= 0; break;
                case "lte": ok = c <= 0; break;
                case "gt": ok = c > 0; break;
                case "lt": ok = c < 0; break;
                default: ok = c == 0; break;
            }
            if (!ok) return false;
        }
        return true;
    }

    private static BigDecimal field(Log log, String name) {
        switch (name) {
            case "vs_value": return log.value;
            case "id": return BigDecimal.valueOf(log.id);
            default: return BigDecimal.valueOf(log.time);   // create_time, log_time
        }
    }

    /** A blood-pressure entry reads "收缩压/舒张压"; any other entry its one value. */
    private static String entryValue(List<Log> entry) {
        Log high = null;
        Log low = null;
        for (Log log : entry) {
            if ("收缩压".equals(log.param.name)) high = log;
            if ("舒张压".equals(log.param.name)) low = log;
        }
        if (high != null && low != null) return high.value.toPlainString() + "/" + low.value.toPlainString();
        return entry.get(0).value.toPlainString();
    }

    private static JSONObject settingJson(Setting s) {
        JSONObject j = new JSONObject(true);
        j.put("id", s.id);
        j.put("group_id", s.param.group.id);
        j.put("group_name", s.param.group.name);
        j.put("param_id", s.param.id);
        j.put("param_name", s.param.name);
        j.put("member_id", memberIdJson(s.memberId));
        j.put("min_value", s.minValue);
        j.put("max_value", s.maxValue);
        return j;
    }

    private static JSONObject paramJson(Param p) {
        JSONObject j = new JSONObject(true);
        j.put("id", p.id);
        j.put("group_id", p.group.id);
        j.put("group_name", p.group.name);
        j.put("param_name", p.name);
        j.put("unit", p.group.unit);
        j.put("min_limit_start", p.minLimitStart);
        j.put("max_limit_end", p.maxLimitEnd);
        return j;
    }

    private static JSONObject logJson(Log log) {
        JSONObject j = new JSONObject(true);
        j.put("id", log.id);
        j.put("member_id", memberIdJson(log.memberId));
        j.put("group_id", log.param.group.id);
        j.put("group_name", log.param.group.name);
        j.put("param_id", log.param.id);
        j.put("param_name", log.param.name);
        j.put("setting_id", log.settingId);
        j.put("vs_value", log.value);
        j.put("log_time", log.time);
        j.put("create_time", log.time);
        j.put("log_group_id", log.logGroupId);
        j.put("alarm", log.alarm);
        return j;
    }

    /** Numeric uids go out as numbers (the app reads member_id as an int). */
    private static Object memberIdJson(String memberId) {
        try {
            return Integer.parseInt(memberId);
        } catch (NumberFormatException e) {
            return memberId;
        }
    }

    private static JSONObject envelope(boolean success, String message) {
        JSONObject j = new JSONObject(true);
        j.put("success", success);
        j.put("message", message);
        return j;
    }

    private static BigDecimal toNumber(String s) {
        try {
            return s == null ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int toInt(String s) {
        return toInt(s, -1);
    }

    private static int toInt(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
