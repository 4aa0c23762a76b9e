// Back-end stand-in (test code): the nurse-call / bed platform. Serves AppCheck.aspx (the
// patient on a bed device, from the devices of BedApi), the patient lookups by contact mobile and by device uuid
// (AppBinding_Mobile.aspx, AppBinding_UUID.aspx), unbinding a device that AppCheck.aspx bound (AppUnbinding.aspx),
// the voice upload (call/Constants.UpLoadIpService, a multipart file kept here) and download (DownLoadIpService +
// stored name), and — started by a test with startChat() — the chat WebSocket on port 10011 through Java-WebSocket:
// a message the app sends is put in the nurse station's inbox (by MachineID), and the test makes the station
// answer (stationAnswer / stationAnswerVoice).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.Constants;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one platform per Store, held in a weak map, and all routes share its state. AppCheck.aspx
 * adds a device uuid to the bound set, and AppUnbinding.aspx succeeds only by removing it from
 * that set, so a device must pass AppCheck before it can be unbound. Uploads and the station's
 * voice answers both get their names from the synchronized store() and sit in the same map that
 * the download route reads. ChatRoute sends port-10011 traffic on only while startChat() has set a
 * nonzero port, and stopChat() resets it to zero. A station answer reaches only open connections
 * whose last message named that MachineID, so the app must send before it can receive.
 */
public final class CallPlatform {

    /** The port the app's chat WebSocket names (WdChatManager.initWebSocket(host, 10011)). */
    public static final int CHAT_PORT = 10011;

    /** The hosts whose AppCheck.aspx the app calls (one platform under several names). */
    private static final String[] HOSTS = {"api.example", "service.example", "bed-service.example", "id.carecircle.example", "id.care-call.example"};

    private static final Map<Store, CallPlatform> INSTANCES = new WeakHashMap<>();

    private final Store store;
    /** Uploaded voice files by stored name. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The uuids of the devices the app has bound (AppCheck.aspx with the device's patient) and not unbound since. */
    private final Set<String> bound = ConcurrentHashMap.newKeySet();
    private int nextUpload = 1;
    private Chat chat;

    /** The call platform of this store (made on first use). */
    public static synchronized CallPlatform of(Store store) {
        return INSTANCES.computeIfAbsent(store, CallPlatform::new);
    }

    private CallPlatform(Store store) {
        this.store = store;
    }

    public void routes(BackendServer s) {
        for (String host : HOSTS) {
            s.post("http://" + host + ":10019/AppLogin/AppCheck.aspx", this::appCheck);
            s.post("http://" + host + ":10019/AppLogin/AppBinding_Mobile.aspx", this::bindingByMobile);
            s.post("http://" + host + ":10019/AppLogin/AppBinding_UUID.aspx", this::bindingByUuid);
            s.post("http://" + host + ":10019/AppLogin/AppUnbinding.aspx", this::unbinding);
        }
        s.post(Constants.UpLoadIpService, this::upload);
        s.get(Constants.DownLoadIpService + "{name}", this::download);
        ChatRoute.install();
    }

    // ---- HTTP ----

    /** C1: POST form UUID, PATIENTID, PATIENTNAME → the BindEntity of the patient on that device (now bound), or bSuccess false. */
    private void appCheck(HttpCall call) throws Exception {
        JSONObject person = BedApi.of(store).person(call.param("UUID"));
        JSONObject body;
        if (person != null && person.getString("LIVESTATUS_PATIENTID").equals(call.param("PATIENTID"))
                && person.getString("LIVESTATUS_PATIENTNAME").equals(call.param("PATIENTNAME"))) {
            bound.add(call.param("UUID"));
            body = (JSONObject) person.clone();
            body.put("bSuccess", true);
            body.put("Message", "");
        } else {
            body = new JSONObject(true);
            body.put("bSuccess", false);
            body.put("Message", "病人信息错误，请重新绑定");
        }
        call.json(200, body);
    }

    /** C2: POST form Mobile → the PatientEntity of the patient with that contact mobile, or bSuccess false. */
    private void bindingByMobile(HttpCall call) throws Exception {
        call.json(200, patient(BedApi.of(store).personByMobile(call.param("Mobile")), "该手机号没有登记的病人"));
    }

    /** C3: POST form uuid (from the bed device's QR code) → the PatientEntity of the patient on that device, or bSuccess false. */
    private void bindingByUuid(HttpCall call) throws Exception {
        call.json(200, patient(BedApi.of(store).person(call.param("uuid")), "该设备没有登记的病人"));
    }

    /** C4: POST form uuid → bSuccess true for a device the app has bound (now unbound), or bSuccess false and why. */
    private void unbinding(HttpCall call) throws Exception {
        String uuid = call.param("uuid");
        JSONObject body = new JSONObject(true);
        body.put("bSuccess", bound.remove(uuid));
        body.put("Message", body.getBooleanValue("bSuccess") ? "解绑成功"
                : BedApi.of(store).person(uuid) == null ? "该设备不存在" : "设备已解绑！");
        call.json(200, body);
    }

    private static JSONObject patient(JSONObject person, String notFound) {
        JSONObject body;
        if (person != null) {
            body = (JSONObject) person.clone();
            body.put("bSuccess", true);
            body.put("Message", "");
        } else {
            body = new JSONObject(true);
            body.put("bSuccess", false);
            body.put("Message", notFound);
        }
        return body;
    }

    /** C5a: POST multipart, one file part → VoiceEntity {bSuccess, Message, FileOriginalName, FileStoreName}. */
    private void upload(HttpCall call) throws Exception {
        String type = call.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        Map<String, byte[]> files = b < 0 ? Collections.emptyMap() : multipartFiles(call.body(), type.substring(b + 9).replace("\"", ""));
        JSONObject body = new JSONObject(true);
        if (files.isEmpty()) {
            body.put("bSuccess", false);
            body.put("Message", "没有收到文件");
        } else {
            Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
            body.put("bSuccess", true);
            body.put("Message", "");
            body.put("FileOriginalName", file.getKey());
            body.put("FileStoreName", store(file.getKey(), file.getValue()));
        }
        call.json(200, body);
    }

    /** C5b: GET the stored file's bytes. */
    private void download(HttpCall call) throws Exception {
        byte[] data = uploads.get(call.path("name"));
        if (data == null) call.error(404, "no such file");
        else call.bytes(200, "application/octet-stream", data);
    }

    /** A stored upload, or null (for tests). */
    public byte[] upload(String storeName) {
        return uploads.get(storeName);
    }

    private synchronized String store(String originalName, byte[] data) {
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + (nextUpload++) + "_" + originalName;
        uploads.put(name, data);
        return name;
    }

    /** The file parts (filename → bytes) of a multipart/form-data body. */
    private static Map<String, byte[]> multipartFiles(byte[] body, String boundary) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        // ISO-8859-1 maps each byte to one char and back, so the parts' bytes survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            int f = head.indexOf("filename=\"");
            if (f < 0) continue;
            String filename = head.substring(f + 10, head.indexOf('"', f + 10));
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            files.put(filename, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return files;
    }

    // ---- chat ----

    /** Starts the chat WebSocket (the app reaches it at any host on port 10011, see ChatRoute) and returns it. */
    public synchronized Chat startChat() {
        if (chat == null) {
            chat = new Chat();
            chat.setReuseAddr(true);
            chat.setDaemon(true);
            chat.start();
            try {
                if (!chat.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("chat stand-in did not start");
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ChatRoute.port = chat.getPort();
        }
        return chat;
    }

    public synchronized void stopChat() {
        if (chat == null) return;
        ChatRoute.port = 0;
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        chat = null;
    }

    /** The nurse-station side of the chat. */
    public final class Chat extends WebSocketServer {
        private final CountDownLatch started = new CountDownLatch(1);
        /** What the app sent, by MachineID (the nurse station's machine). */
        private final Map<String, List<JSONObject>> inbox = new LinkedHashMap<>();
        /** The app connections that have talked to each machine, and the last message each sent. */
        private final Map<WebSocket, JSONObject> lastFrom = new ConcurrentHashMap<>();

        Chat() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        /** What the station with this MachineID has received so far. */
        public synchronized List<JSONObject> inbox(String machineId) {
            List<JSONObject> l = inbox.get(machineId);
            return l == null ? new ArrayList<>() : new ArrayList<>(l);
        }

        /** True while at least one app connection is open. */
        public boolean connected() {
            return !getConnections().isEmpty();
        }

        /** The station sends a text message to the app connections that talked to it. */
        public void stationAnswer(String machineId, String text) {
            JSONObject m = answer(machineId);
            m.put("Content", text);
            m.put("FileOriginalName", "-");
            send(machineId, m);
        }

        /** The station sends a recorded voice: stored like an upload, announced by its names. */
        public void stationAnswerVoice(String machineId, byte[] voice) {
            JSONObject m = answer(machineId);
            m.put("FileOriginalName", "nurse.amr");
            m.put("FileStoreName", store("nurse.amr", voice));
            send(machineId, m);
        }

        private JSONObject answer(String machineId) {
            JSONObject m = new JSONObject(true);
            for (JSONObject last : lastFrom.values()) {
                if (machineId.equals(last.getString("MachineID"))) {
                    for (String k : new String[]{"PatientID", "PatientName", "DeviceType", "DeviceUUID", "DeviceID"}) m.put(k, last.get(k));
                }
            }
            m.put("MachineID", machineId);
            m.put("HosManInfo", "护士站");
            m.put("MessageTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            return m;
        }

        private void send(String machineId, JSONObject m) {
            String text = m.toJSONString();
            for (Map.Entry<WebSocket, JSONObject> e : lastFrom.entrySet()) {
                if (machineId.equals(e.getValue().getString("MachineID")) && e.getKey().isOpen()) e.getKey().send(text);
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject m = JSON.parseObject(message);
            String machine = m.getString("MachineID");
            synchronized (this) {
                inbox.computeIfAbsent(machine == null ? "-" : machine, k -> new ArrayList<>()).add(m);
            }
            lastFrom.put(conn, m);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            lastFrom.remove(conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * How the app's chat socket reaches the stand-in. The app opens ws://<host>:10011/chat with okhttp, which takes
     * its proxy from ProxySelector.getDefault(); with only the JVM's http.proxyHost setting the upgrade request
     * would go, in absolute form, to the HTTP stand-in, which cannot hand a connection over to a WebSocket. So this
     * selector (installed once, in front of the default one, before the app makes its first client) sends
     * everything on port 10011 to the chat server instead, as its HTTP proxy: the request line arrives as
     * "GET http://host:10011/chat", which Java-WebSocket takes as the resource of an ordinary handshake.
     * Everything else goes to the selector that was there before (the http.proxyHost setting).
     */
    static final class ChatRoute extends ProxySelector {
        static volatile int port;
        private final ProxySelector next;

        private ChatRoute(ProxySelector next) {
            this.next = next;
        }

        static synchronized void install() {
            ProxySelector current = ProxySelector.getDefault();
            if (!(current instanceof ChatRoute)) ProxySelector.setDefault(new ChatRoute(current));
        }

        @Override
        public List<Proxy> select(URI uri) {
            int p = port;
            if (p > 0 && uri.getPort() == CHAT_PORT) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", p)));
            }
            return next != null ? next.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            if (next != null) next.connectFailed(uri, sa, ioe);
        }
    }
}
