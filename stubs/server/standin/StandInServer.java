// Stand-in for the app's back end: plain HTTP on a free port of 127.0.0.1, state in memory seeded from data.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers each path with the envelope {"code","msg","data","csrf_token"}; a handler that throws
 * {@link Fail} answers with its code and message. Other parts add paths with {@link #route}.
 */
public class StandInServer {
    public static final Gson GSON = new Gson();

    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A business error: code and message go back in the envelope. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the envelope (files, other hosts' formats). */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final HttpExchange exchange;
        public byte[] body;
        /** Set by a handler to hand out a csrf token with the answer. */
        public String csrf;

        Request(String path, HttpExchange exchange) {
            this.path = path;
            this.exchange = exchange;
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name) {
            return p(name).isEmpty() ? 0 : Integer.parseInt(p(name));
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    public final JsonObject data;
    public final SmsGateway sms = new SmsGateway();
    public final Billing billing = new Billing();
    public SdkBackEnd sdk;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    /** Starts on a free loopback port with the app's paths served. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/server/standin/data.json")), StandardCharsets.UTF_8)).getAsJsonObject());
        new AppBackEnd(server).register();
        server.sdk = new SdkBackEnd(server);
        server.sdk.register();
        server.http.start();
        return server;
    }

    StandInServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request(ex.getRequestURI().getPath().substring(1), ex);
        JsonObject env = new JsonObject();
        Object out;
        try {
            parse(r);
            Handler h = routes.get(r.path);
            if (h == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            Object result;
            synchronized (this) {
                result = h.handle(r);
            }
            if (result instanceof Raw) {
                send(ex, (Raw) result);
                return;
            }
            env.addProperty("code", 0);
            env.addProperty("msg", "ok");
            env.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
            if (r.csrf != null) {
                env.addProperty("csrf_token", r.csrf);
            }
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            env.addProperty("code", 500);
            env.addProperty("msg", String.valueOf(e));
        }
        send(ex, new Raw("application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(200, raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static void parse(Request r) throws IOException {
        form(r, r.exchange.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = r.exchange.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        r.body = buf.toByteArray();
        String type = String.valueOf(r.exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(r, new String(r.body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            multipart(r, type.substring(type.indexOf("boundary=") + 9));
        }
    }

    private static void form(Request r, String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            r.params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body; text parts become params, parts with a file name become files. */
    private static void multipart(Request r, String boundary) {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            int n = headers.indexOf("name=\"");
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                r.files.put(name, bytes);
            } else {
                r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
