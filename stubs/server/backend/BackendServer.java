// Back-end stand-in (test code): the one in-process HTTP server that answers every host the app names.
// The app's unchanged URLs reach it through the JVM proxy setting (http.proxyHost/http.proxyPort), so it
// sees absolute URIs and routes on the full URL "http://host[:port]/path". The API classes (CareApi, …)
// register their routes here; all state lives in the Store.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Answers one request; it must reply exactly once through the HttpCall. */
    public interface Handler {
        void handle(HttpCall call) throws Exception;
    }

    private static final class Route {
        final String method;     // null = any method
        final String template;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.template = template;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final boolean log = Boolean.getBoolean("backend.log");

    /** Starts the stand-in with the Store seeded from backend/seed.json, and points the JVM's HTTP proxy at it. */
    public static BackendServer start() {
        return start(Store.fromSeed());
    }

    /** Starts the stand-in on the given Store, and points the JVM's HTTP proxy at it. */
    public static BackendServer start(Store store) {
        try {
            BackendServer server = new BackendServer(store);
            server.http.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("back-end stand-in could not start", e);
        }
    }

    private BackendServer(Store store) throws IOException {
        this.store = store;
        // The APIs served; an area that adds an API class registers it here.
        new CareApi(store).routes(this);
        AuthApi.of(store).routes(this);
        HomeApi.of(store).routes(this);
        new DeviceApi(store).routes(this);
        HealthApi.of(store).routes(this);
        new DoctorApi(store).routes(this);
        BedApi.of(store).routes(this);
        CallPlatform.of(store).routes(this);
        new FamilyApi(store).routes(this);
        new CircleWeb(store).routes(this);
        SnsApi sns = new SnsApi(store);
        sns.routes(this);
        SnsDiscoverApi.of(store).routes(this, sns);
        new WebShopApi(store).routes(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Stops the server and clears the proxy setting if it still points here. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))
                && "127.0.0.1".equals(System.getProperty("http.proxyHost"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    // ---- routes ----

    /**
     * Adds a route. urlTemplate is a full URL without query (normally a ConstantHttp constant, plus
     * "{name}" for a path segment read with call.path("name")); method null matches any method.
     * Routes without "{…}" win over templates; otherwise the first added wins.
     */
    public synchronized void route(String method, String urlTemplate, Handler handler) {
        Route r = new Route(method == null ? null : method.toUpperCase(), urlTemplate, handler);
        if (urlTemplate.contains("{")) {
            routes.add(r);
        } else {
            int i = 0;
            while (i < routes.size() && !routes.get(i).template.contains("{")) i++;
            routes.add(i, r);
        }
    }

    public void get(String urlTemplate, Handler handler) { route("GET", urlTemplate, handler); }

    public void post(String urlTemplate, Handler handler) { route("POST", urlTemplate, handler); }

    public void put(String urlTemplate, Handler handler) { route("PUT", urlTemplate, handler); }

    public void delete(String urlTemplate, Handler handler) { route("DELETE", urlTemplate, handler); }

    // ---- dispatch ----

    private void dispatch(HttpExchange exchange) {
        HttpCall call = null;
        try {
            call = new HttpCall(exchange);
            Route found = null;
            Map<String, String> params = null;
            boolean urlKnown = false;
            List<Route> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(routes);
            }
            for (Route r : snapshot) {
                Matcher m = r.pattern.matcher(call.url());
                if (!m.matches()) continue;
                urlKnown = true;
                if (r.method != null && !r.method.equals(call.method())) continue;
                found = r;
                params = new LinkedHashMap<>();
                for (int i = 0; i < r.names.size(); i++) params.put(r.names.get(i), m.group(i + 1));   // the path is already decoded
                break;
            }
            if (found == null) {
                System.err.println("[backend] no route: " + call.method() + " " + call.url());
                call.error(urlKnown ? 405 : 404, (urlKnown ? "method not allowed: " : "no such endpoint: ") + call.url());
                return;
            }
            call.setPathParams(params);
            found.handler.handle(call);
            if (call.status() == 0) call.error(500, "the stand-in gave no reply for " + call.url());
            if (log) System.err.println("[backend] " + call.method() + " " + call.url() + " -> " + call.status());
        } catch (Throwable t) {
            System.err.println("[backend] failed: " + (call == null ? exchange.getRequestURI() : call.method() + " " + call.url()));
            t.printStackTrace();
            try {
                if (call != null && call.status() == 0) call.error(500, String.valueOf(t));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            exchange.close();
        }
    }
}
