/* Part of the stand-in for the app's backend server: the HTTP server and its dispatch. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.routes.BookingRoutes;
import standin.routes.HomeRoutes;
import standin.routes.MineRoutes;
import standin.routes.OrderRoutes;
import standin.routes.RebateRoutes;
import standin.routes.StartRoutes;

/**
 * The stand-in for the app's backend server: JDK HttpServer on 127.0.0.1 at the port of the
 * {@code spayh.url} property. API paths answer the envelope {code, message, data} with HTTP 200;
 * GET /page/... answers a small HTML page, /upload/... stored files, /img/... a placeholder PNG.
 */
public final class StandInServer {

    public static final String DEFAULT_URL = "http://127.0.0.1:8765";
    private static final String SEED = "/standin/seed.json";

    private static StandInServer instance;

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject seed;
    private final Map<String, Handler> routes = new HashMap<>();
    private volatile State state;

    /** Starts the server once and returns it; later calls return the same server. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            instance = new StandInServer(URI.create(System.getProperty("spayh.url", DEFAULT_URL)));
        }
        return instance;
    }

    private StandInServer(URI url) {
        int port = url.getPort() > 0 ? url.getPort() : 80;
        seed = loadSeed();
        state = new State(seed);
        StartRoutes.register(this);
        HomeRoutes.register(this);
        BookingRoutes.register(this);
        OrderRoutes.register(this);
        MineRoutes.register(this);
        RebateRoutes.register(this);
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:" + port, e);
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        System.out.println("[stand-in] listening on http://127.0.0.1:" + port + " (" + routes.size() + " routes)");
    }

    private static JsonObject loadSeed() {
        try {
            InputStream in = StandInServer.class.getResourceAsStream(SEED);
            if (in == null) {
                Path file = Paths.get(System.getProperty("spayh.seed", "stubs/server/resources/standin/seed.json"));
                in = Files.newInputStream(file);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed " + SEED + " not found", e);
        }
    }

    public State state() {
        return state;
    }

    /** A fresh State from the seed (tests call it between tests). */
    public synchronized void reset() {
        state = new State(seed);
    }

    /** Registers the handler of an exact path ("/api/..."); a path may be registered once. */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("stand-in route registered twice: " + path);
        }
    }

    /** Stops listening; the next {@link #start()} makes a new server. */
    public void stop() {
        synchronized (StandInServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equalsIgnoreCase(ex.getRequestMethod()) || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            if (get && (path.startsWith("/page/") || path.startsWith("/f/page/"))) {
                page(ex, path.substring(path.indexOf("/page/") + 6));
            } else if (get && path.startsWith("/upload/")) {
                State.Upload u = state.uploads.get(path);
                if (u == null) {
                    log(ex, 404);
                    send(ex, 404, "application/json; charset=utf-8", envelope(404, "文件不存在", "null"));
                } else {
                    log(ex, 200);
                    send(ex, 200, u.contentType, u.bytes);
                }
            } else if (get && path.startsWith("/img/")) {
                log(ex, 200);
                send(ex, 200, "image/png", Images.placeholder());
            } else {
                api(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (ex.getResponseCode() < 0) {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        int code = 200;
        String message = "success";
        String data = "null";
        try {
            Handler h = routes.get(path);
            if (h == null) {
                throw new ApiError(404, "接口不存在: " + path);
            }
            Request request = new Request(this, ex);
            Object result;
            synchronized (this) {
                result = h.handle(request);
            }
            data = result instanceof JsonElement ? State.GSON.toJson((JsonElement) result) : State.GSON.toJson(result);
        } catch (ApiError e) {
            code = e.code;
            message = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            message = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code
                + (code == 200 ? "" : " " + message));
        send(ex, 200, "application/json; charset=utf-8", envelope(code, message, data));
    }

    private static byte[] envelope(int code, String message, String dataJson) {
        return ("{\"code\":" + code + ",\"message\":" + State.GSON.toJson(message) + ",\"data\":" + dataJson + "}")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static final Map<String, String> PAGE_TITLES = Map.of(
            "fuwuxieyi", "服务协议",
            "yinsizhengce", "隐私政策",
            "luobotu01", "活动详情一",
            "luobotu02", "活动详情二",
            "luobotu03", "活动详情三",
            "shanghuxieyi", "商户协议",
            "nongbuweb", "发布职位",
            "redirectDownload", "下载应用");

    private void page(HttpExchange ex, String name) throws IOException {
        String title = PAGE_TITLES.getOrDefault(name, name);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>page: " + name + "</p>"
                + "<p>本页由替身服务器提供（" + title + "）。</p></body></html>";
        log(ex, 200);
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void log(HttpExchange ex, int status) {
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            ex.getResponseBody().write(body);
        }
    }
}
