// Back-end stand-in (test code): one HTTP request as a handler sees it, and the ways to answer it.
// Serves no endpoint itself; BackendServer builds one per request and hands it to the matching route.
package backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HttpCall {
    private final HttpExchange exchange;
    private final String method;
    private final String host;
    private final String url;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form;
    private final byte[] body;
    private Map<String, String> pathParams = Collections.emptyMap();
    private int status;

    HttpCall(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        URI uri = exchange.getRequestURI();
        String h;
        int port;
        if (uri.getHost() != null) {               // proxied: absolute URI in the request line
            h = uri.getHost();
            port = uri.getPort();
        } else {                                   // direct: host from the Host header
            String hostHeader = header("Host");
            if (hostHeader == null) hostHeader = "";
            int colon = hostHeader.lastIndexOf(':');
            if (colon > 0 && !hostHeader.endsWith("]")) {
                h = hostHeader.substring(0, colon);
                port = parsePort(hostHeader.substring(colon + 1));
            } else {
                h = hostHeader;
                port = -1;
            }
        }
        this.host = h.toLowerCase();
        this.url = "http://" + host + (port > 0 && port != 80 ? ":" + port : "") + (uri.getPath() == null ? "" : uri.getPath());
        this.query = parseUrlEncoded(uri.getRawQuery());
        this.body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        this.form = type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")
                ? parseUrlEncoded(new String(body, StandardCharsets.UTF_8))
                : Collections.emptyMap();
    }

    // ---- the request ----

    /** GET, POST, PUT, DELETE … (upper case). */
    public String method() { return method; }

    /** Host name the client asked for (lower case, no port). */
    public String host() { return host; }

    /** Full URL without query: "http://" + host (+ ":" + port unless 80) + path. */
    public String url() { return url; }

    /** A "{name}" segment of the route's URL template, or null. */
    public String path(String name) { return pathParams.get(name); }

    /** First value of a query parameter, or null. */
    public String query(String name) { List<String> v = query.get(name); return v == null ? null : v.get(0); }

    /** All values of a query parameter, in order (the sign interceptor may repeat uid/timestamp/nonce/sign). */
    public List<String> queryAll(String name) { List<String> v = query.get(name); return v == null ? Collections.emptyList() : v; }

    /** First value of a form-urlencoded body field, or null. */
    public String form(String name) { List<String> v = form.get(name); return v == null ? null : v.get(0); }

    public List<String> formAll(String name) { List<String> v = form.get(name); return v == null ? Collections.emptyList() : v; }

    /** A parameter from the form body or else the query (okhttputils GET params go to the query, POST params to the body). */
    public String param(String name) { String v = form(name); return v != null ? v : query(name); }

    public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

    public byte[] body() { return body; }

    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    // ---- the reply (exactly one per call) ----

    /** Replies the value as JSON (a JSONObject, JSONArray, Map, List, String, number …). */
    public void json(int status, Object value) throws IOException {
        send(status, "application/json;charset=UTF-8", JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Replies {"message": message} — the error shape the care API's auth endpoints use. */
    public void error(int status, String message) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", message);
        json(status, m);
    }

    public void text(int status, String text) throws IOException {
        send(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void bytes(int status, String contentType, byte[] data) throws IOException {
        send(status, contentType, data);
    }

    /** Status sent, or 0 while the handler has not replied. */
    public int status() { return status; }

    private void send(int status, String contentType, byte[] data) throws IOException {
        if (this.status != 0) throw new IllegalStateException("already replied " + this.status + " to " + url);
        this.status = status;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    void setPathParams(Map<String, String> params) { this.pathParams = params; }

    // ---- parsing ----

    /** Parses a=b&c=d (query string or form body). Lenient: bad %-escapes stay literal, '+' is a space. */
    static Map<String, List<String>> parseUrlEncoded(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(value);
        }
        return out;
    }

    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); ) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
                i++;
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 3;
            } else {
                int cp = s.codePointAt(i);
                byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
                i += Character.charCount(cp);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private static int parsePort(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }
}
