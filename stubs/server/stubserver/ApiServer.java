// Stand-in for the app's API server (https://www.admin-portal.example/), which can't be had: an
// HTTP server on 127.0.0.1 that answers the api/admin/*.php endpoints of ApiService over the data in
// Data, and serves the images its answers point at.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's frame: start and reset for the tests, routing by the endpoint's file name, form and
 * multipart parsing, the request checks, JSON answers and images.
 */
public final class ApiServer {

    /**
     * One endpoint: computes the answer (serialised as JSON) from the request and ApiServer.data.
     */
    interface Handler {
        Object handle(Req r);
    }

    /**
     * A request's fields (a missing field reads as ""), its uploaded files and its Host header.
     */
    static final class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String host;

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }

        /** The URL of a served image, pointing back at this server; "" for none. */
        String image(String name) {
            return name == null || name.isEmpty() ? "" : "http://" + host + "/image/" + name;
        }
    }

    /** The check a route applies: a_id/token (or id/tocken), key/t/s, or t/s with UPLOAD_KEY. */
    static final char TOKEN = 'T', KTS = 'K', UPLOAD = 'U';
    /** The key uploads are signed with; the app holds it too and does not send it. */
    private static final String UPLOAD_KEY = "YOUR_UPLOAD_KEY";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Object[]> ROUTES = new HashMap<>();
    /** Tokens issued by login.php, to the admin id; kept over reset, as admin ids don't change. */
    private static final Map<String, String> TOKENS = new HashMap<>();
    /** The fields of the last request to each endpoint, by its file name. */
    private static final Map<String, Map<String, String>> LAST = new HashMap<>();
    private static String baseUrl;
    static Data data;

    private ApiServer() {
    }

    /**
     * Starts the server once, points the app at it (system property api.base.url) and returns its
     * base URL, "http://127.0.0.1:PORT/".
     */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                data = Data.load();
                route("login.php", KTS, ApiServer::login);
                EventApi.register();
                ResourceApi.register();
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", ApiServer::serve);
                server.start();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("api.base.url", baseUrl);
        return baseUrl;
    }

    /** The fields of the last request to this endpoint (such as "upresource.php"), or null. */
    public static synchronized Map<String, String> lastRequest(String name) {
        return LAST.get(name);
    }

    /** Reloads the seed, so the next request sees the starting data again. */
    public static synchronized void reset() {
        data = Data.load();
    }

    static void route(String name, char check, Handler handler) {
        ROUTES.put(name, new Object[]{check, handler});
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/image/")) {
                byte[] image = image(path.substring("/image/".length()));
                if (image == null) {
                    reply(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
                }
                return;
            }
            // "api/admin//joinproject.php" and "api/admin/joinproject.php" both route by the name.
            String name = path.substring(path.lastIndexOf('/') + 1);
            Object[] route = ROUTES.get(name);
            if (route == null) {
                reply(ex, 404, "application/json", json(fail("未知接口")));
                return;
            }
            Req r = parse(ex);
            Object answer;
            synchronized (ApiServer.class) {
                LAST.put(name, r.fields);
                String refused = check((Character) route[0], r);
                answer = refused == null ? ((Handler) route[1]).handle(r)
                        // UploadPhotoBean reads lower-case keys.
                        : name.equals("upresource.php") ? obj("status", "0", "msg", refused) : fail(refused);
            }
            reply(ex, 200, "application/json; charset=utf-8", json(answer));
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] image(String name) throws IOException {
        synchronized (ApiServer.class) {
            if (data.uploads.containsKey(name)) {
                return data.uploads.get(name);
            }
        }
        InputStream in = name.contains("/") ? null : ApiServer.class.getResourceAsStream("/images/" + name);
        return in == null ? null : readAll(in);
    }

    /**
     * The reason a request is refused, or null. A token check needs a token login.php issued to
     * that admin; a key/t/s check needs s = sha1(key + t + key), with the sent key or, for an
     * upload, UPLOAD_KEY, and, when an id is sent, a known admin.
     */
    private static String check(char kind, Req r) {
        if (kind == KTS || kind == UPLOAD) {
            String key = kind == UPLOAD ? UPLOAD_KEY : r.get("key");
            if (!sha1(key + r.get("t") + key).equals(r.get("s"))) {
                return "簽名校驗失敗";
            }
            return r.get("id").isEmpty() || data.admin(r.get("id")) != null ? null : "管理員不存在";
        }
        boolean aId = r.fields.containsKey("a_id");
        String id = r.get(aId ? "a_id" : "id");
        String owner = TOKENS.get(r.get(aId ? "token" : "tocken"));
        return !id.isEmpty() && id.equals(owner) ? null : "登入已失效，請重新登入";
    }

    /** login.php: loginname and password against the admins; a fresh Tocken per login. */
    private static Object login(Req r) {
        for (Data.Admin a : data.admins) {
            if (a.loginname.equals(r.get("loginname")) && a.password.equals(r.fields.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                TOKENS.put(token, a.id);
                return obj("Status", "1", "Msg", "登入成功", "Id", a.id, "Tocken", token, "Name", a.name);
            }
        }
        return fail("帳號或密碼錯誤");
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, "--" + boundary.group(1), r);
        } else {
            parseForm(ex.getRequestURI().getRawQuery(), r);
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void parseForm(String text, Req r) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                r.fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    /**
     * Splits the body at the delimiter lines. A part with a filename goes to files (its name to
     * the field), the others to the fields. Bytes map 1:1 to ISO-8859-1 chars for the search.
     */
    private static void parseMultipart(byte[] body, String delimiter, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(delimiter);
        while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
            int head = at + delimiter.length();
            int content = text.indexOf("\r\n\r\n", head);
            int end = content < 0 ? -1 : text.indexOf("\r\n" + delimiter, content);
            if (end < 0) {
                return;
            }
            String headers = text.substring(head, content);
            String name = attribute(headers, "name");
            String file = attribute(headers, "filename");
            byte[] value = Arrays.copyOfRange(body, content + 4, end);
            if (file != null) {
                r.files.put(name, value);
                r.fields.put(name, file);
            } else if (name != null) {
                r.fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = end + 2;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object from key, value, key, value... in that order. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Success with a payload under the key the beans read, List. */
    static Map<String, Object> ok(Object list) {
        return obj("Status", "1", "Msg", "", "List", list);
    }

    /** One page (counted from 1) of size rows, 20 when not given. */
    static <T> List<T> page(List<T> all, String page, String size) {
        int n = num(size, 20);
        int from = (num(page, 1) - 1) * n;
        return from < 0 || from >= all.size() ? new ArrayList<T>()
                : new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    static int num(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static Map<String, Object> done(String msg) {
        return obj("Status", "1", "Msg", msg);
    }

    static Map<String, Object> fail(String msg) {
        return obj("Status", "0", "Msg", msg);
    }
}
