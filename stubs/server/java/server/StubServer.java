/*
 * Replacement server (a stand-in for the app's backend, which can't be had here): the JDK's HTTP server on a
 * free loopback port, in-memory state seeded from data.json beside it. It answers only the endpoints the app
 * calls, in the two envelopes the app reads: Half B {code, msg, data} and Half A {code, message, result}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** Both halves' Retrofit base URL: the system property app.server points here. */
    public static final String BASE_PATH = "/apiczg/";
    public static final int OK = 200;

    private static StubServer instance;

    public final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;
    /** The state every area reads and changes; reset() reloads it from data.json. */
    public JsonObject data;

    /**
     * Starts the server once per class loader and points the app at it. A server already running first
     * finishes what an earlier test asked of it.
     */
    public static synchronized StubServer start() {
        if (instance != null) {
            instance.awaitIdle();
        } else {
            instance = new StubServer();
            System.setProperty("app.server", instance.baseUrl());
        }
        instance.reset();
        return instance;
    }

    /** Waits until no request is in progress and none has come for 100 ms (5 s at most). */
    public void awaitIdle() {
        long end = System.currentTimeMillis() + 5000;
        while ((busy.get() > 0 || System.currentTimeMillis() - lastAnswer < 100) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private StubServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", exchange -> {
            busy.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                lastAnswer = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        });
        http.start();
        CoreRoutes.register(this);
        HomeRoutes.register(this);
        UserRoutes.register(this);
        PublishRoutes.register(this);
        PayRoutes.register(this);
        HalfARoutes.register(this);
        HalfAPublishRoutes.register(this);
        HalfADetailRoutes.register(this);
        HalfAWalletRoutes.register(this);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.clear();
    }

    /** A Half B endpoint: the handler's value becomes {code: 200, msg, data}. */
    public void yc(String path, Handler handler) {
        routes.put(path, new Route(handler, "msg", "data"));
    }

    /** A Half A endpoint: the handler's value becomes {code: 200, message, result}. */
    public void api(String path, Handler handler) {
        routes.put(path, new Route(handler, "message", "result"));
    }

    /** Half B's signed-in user: the entry of data.users whose token the request bears. */
    public JsonObject user(Request request) {
        String token = request.bearer();
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (token != null && token.equals(user.getAsJsonObject().get("token").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        throw new Fail(401, "请先登录");
    }

    /** Keeps an uploaded file and returns the URL it is served back at. */
    public String store(Request.Part part) {
        return baseUrl() + storePath(part).substring(1);
    }

    /** Keeps an uploaded file and returns the server path it is served back at ("/files/…"), as Half A shows images. */
    public String storePath(Request.Part part) {
        String name = files.size() + 1 + "-" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, part.bytes);
        return "/files/" + name;
    }

    /** The array of data under key, made empty when the data has none yet. */
    public JsonArray rows(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** One more than the largest id of the rows (the digits of ids such as "k3"); 1 for none. */
    static int nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement row : rows) {
            String id = row.getAsJsonObject().get(key).getAsString().replaceAll("\\D", "");
            max = Math.max(max, id.isEmpty() ? 0 : Integer.parseInt(id));
        }
        return max + 1;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path.substring(1);
        if (path.startsWith("files/")) {
            // an upload, else one of the placeholder images the seeded data names (files/ beside data.json)
            byte[] file = files.get(path.substring(6));
            if (file == null) {
                try (InputStream seeded = StubServer.class.getResourceAsStream(path)) {
                    file = seeded == null ? null : readAll(seeded);
                }
            }
            if (file != null) {
                send(exchange, 200, "image/jpeg", file);
                return;
            }
        }
        Route route = routes.get(path);
        if (route == null) {
            send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = new JsonObject();
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            Object value;
            synchronized (this) {
                value = route.handler.handle(request);
            }
            body.addProperty("code", OK);
            body.addProperty(route.messageKey, "ok");
            body.add(route.dataKey, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        } catch (Fail fail) {
            body.addProperty("code", fail.code);
            body.addProperty(route.messageKey, fail.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public interface Handler {
        Object handle(Request request);
    }

    /** An answer with a code other than 200 and its message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Route {
        final Handler handler;
        final String messageKey;
        final String dataKey;

        Route(Handler handler, String messageKey, String dataKey) {
            this.handler = handler;
            this.messageKey = messageKey;
            this.dataKey = dataKey;
        }
    }
}
