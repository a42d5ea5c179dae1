// Stand-in for the app's backend server (the hlk-uaa, hlk-resources and hlk-knowledgebase services and the web/ pages
// that client/UrlClient.java calls): the HTTP transport, started in-process by tests or by main() for the start command.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * A small working backend for the app: POST form (or multipart) requests in, {@code {code, message, biz_content}} out,
 * with the state kept in a {@link Store}; GET serves uploaded files, generated images, the web pages and the APK.
 */
public final class StubServer {

    /** One endpoint: computes biz_content from the request, or throws {@link ApiError}. */
    interface Api {
        Object call(Req r);
    }

    /** A refusal the app sees as a non-200 code with a message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What the app sent: params (biz_content or plain form fields), uploaded files, the token header and the caller's address. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();
        String token = "";
        String ip = "";

        String get(String key) {
            return p.get(key);
        }

        /** The value of a required param; missing or empty is refused with code 10000. */
        String need(String key) {
            String v = p.get(key);
            if (Store.blank(v)) {
                throw new ApiError(10000, "参数错误：缺少" + key);
            }
            return v;
        }
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Api> routes = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://localhost:" + http.getAddress().getPort() + "/");
        AccountApi.install(routes, store);
        HospitalApi.install(routes, store);
        RecordApi.install(routes, store);
        http.createContext("/", this::handle);
    }

    /** Loads the seed and starts serving on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static StubServer shared;

    /** One server for the whole JVM, started on a free port at the first call (the tests' runner and base class use it). */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Test hook: the last SMS code "sent" to this mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.sms.get(mobile);
        }
    }

    /** Test hook: the order is paid, as if the payment channel had reported it. */
    public void markPaid(String orderNumber) {
        synchronized (store) {
            store.markPaid(orderNumber);
        }
    }

    /** Test hook: how many pay orders (orderPay) the order has been handed, or 0. */
    public int payOrders(String orderNumber) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderNumber);
            return o == null ? 0 : o.payOrders;
        }
    }

    /** Test hook: the number of the order created last (booking, clinic bill or deposit payment). */
    public String lastOrderNumber() {
        synchronized (store) {
            return store.lastOrder;
        }
    }

    private JsonElement seedVersion;

    /** Test hook: the Android version record that selectVersion answers (until resetVersion). */
    public void setVersion(int versionCode, String state, String content) {
        synchronized (store) {
            JsonObject versions = store.seed.getAsJsonObject("versions");
            if (seedVersion == null) {
                seedVersion = versions.get("1");
            }
            JsonObject v = seedVersion.getAsJsonObject().deepCopy();
            v.addProperty("versionCode", versionCode);
            v.addProperty("version", "1.0." + versionCode);
            v.addProperty("state", state);
            v.addProperty("content", content);
            versions.add("1", v);
        }
    }

    /** Test hook: the seeded version record again. */
    public void resetVersion() {
        synchronized (store) {
            if (seedVersion != null) {
                store.seed.getAsJsonObject("versions").add("1", seedVersion);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stub server listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            Req r = parse(ex);
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out = new JsonObject();
            synchronized (store) {
                try {
                    Object result = api.call(r);
                    out.addProperty("code", 200);
                    out.addProperty("message", result instanceof String ? (String) result : "成功");
                    out.add("biz_content", Store.GSON.toJsonTree(result));
                } catch (ApiError e) {
                    out.addProperty("code", e.code);
                    out.addProperty("message", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out.addProperty("code", 3002);
                    out.addProperty("message", "服务器异常：" + e);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", Store.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Params from biz_content (JSON of strings) for normal calls, or plain fields and `file` parts for uploads. */
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token") == null ? "" : ex.getRequestHeaders().getFirst("token");
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type") == null ? "" : ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                multipart(body, "--" + m.group(1), form, r.files);
            }
            r.p.putAll(form);
            return r;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (form.containsKey("biz_content")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(form.get("biz_content")).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
        return r;
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> fields, List<byte[]> files) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int i = s.indexOf(boundary);
        while (i >= 0 && !s.startsWith("--", i + boundary.length())) {
            int start = s.indexOf("\r\n", i) + 2;
            int end = s.indexOf("\r\n" + boundary, start);
            int split = s.indexOf("\r\n\r\n", start);
            if (end < 0 || split < 0 || split > end) {
                return;
            }
            String head = s.substring(start, split);
            byte[] data = s.substring(split + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                files.add(data);
            } else if (name.find()) {
                fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            i = end + 2;
        }
    }

    /** GET: uploaded files, generated images, a stand-in video and APK, and the web/ pages. */
    private void serveGet(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("files/upload/")) {
            byte[] data;
            synchronized (store) {
                data = store.files.get(name.replaceAll("\\..*", ""));
            }
            if (data == null) {
                send(ex, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/jpeg", data);
            }
        } else if (path.startsWith("files/img/")) {
            send(ex, 200, "image/png", png(name));
        } else if (path.startsWith("files/video/")) {
            send(ex, 200, "video/mp4", ("stub server video " + name).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("files/app/")) {
            send(ex, 200, "application/vnd.android.package-archive", ("stub server download " + name).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("web") || path.startsWith("web/")) {
            send(ex, 200, "text/html;charset=UTF-8", page(path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain HTML page: the seeded page named by a path segment, or every seeded page for web/ itself (its #fragment never arrives). */
    private String page(String path) {
        JsonObject pages = store.seed.getAsJsonObject("webPages");
        String[] parts = path.split("/");
        StringBuilder body = new StringBuilder();
        String title = null;
        for (int i = 1; i < parts.length && title == null; i++) {
            if (pages.has(parts[i])) {
                JsonObject p = pages.getAsJsonObject(parts[i]);
                title = p.get("title").getAsString();
                body.append(p.get("body").getAsString());
                if (i + 1 < parts.length) {
                    body.append("<p>").append(String.join(" / ", java.util.Arrays.copyOfRange(parts, i + 1, parts.length))).append("</p>");
                }
            }
        }
        if (title == null && parts.length > 1) {
            title = parts[parts.length - 1];
        } else if (title == null) {
            title = "帮助与协议";
            for (Map.Entry<String, JsonElement> e : pages.entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                body.append("<h2 id=\"").append(e.getKey()).append("\">").append(p.get("title").getAsString()).append("</h2>")
                        .append(p.get("body").getAsString());
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    /** A small placeholder picture whose colour follows its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int c = name.hashCode();
        g.setColor(new Color(0x60 | (c & 0x7f), 0x60 | (c >> 8 & 0x7f), 0x60 | (c >> 16 & 0x7f)));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.fillOval(50, 30, 60, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
