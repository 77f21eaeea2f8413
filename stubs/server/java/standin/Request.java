/* Part of the stand-in for the app's backend server: one incoming request. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request with one parameter view merged from the query string, a form-urlencoded body, a JSON
 * object body ({@code post2}) and the plain fields of a multipart body (whose files are in
 * {@link #files()}). JSON values keep their type in {@link #json()}; {@link #str} sees each
 * top-level value as a string (arrays and objects as their JSON text).
 */
public final class Request {

    /** A file sent in a multipart body. */
    public static final class FilePart {
        public String field;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    public final String path;
    public final String method;
    public final Headers headers;
    private final StandInServer server;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();
    private JsonObject json = new JsonObject();

    Request(StandInServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.path = exchange.getRequestURI().getPath();
        this.method = exchange.getRequestMethod();
        this.headers = exchange.getRequestHeaders();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type);
        } else if (type.contains("json") || (!type.contains("form") && text.trim().startsWith("{"))) {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) {
                json = parsed.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? null
                            : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseForm(text);
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body; the text is kept byte for byte as ISO-8859-1. */
    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + headers.getFirst("Content-Type").substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                if (name != null) {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            } else {
                FilePart f = new FilePart();
                f.field = name;
                f.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                f.bytes = bytes;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        f.contentType = line.substring(13).trim();
                    }
                }
                files.add(f);
            }
        }
    }

    private static String headerAttr(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** The JSON object body ({@code post2}), empty for other requests. */
    public JsonObject json() {
        return json;
    }

    /** All parameters as strings. */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** Files of a multipart body, in order. */
    public List<FilePart> files() {
        return files;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The parameter, or null when absent (a literal "null", as {@code "" + null} sends, counts as absent). */
    public String str(String name) {
        String v = params.get(name);
        return "null".equals(v) ? null : v;
    }

    /** The parameter; ApiError 400 "缺少参数 name" when absent or empty. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(400, "缺少参数 " + name);
        }
        return v.trim();
    }

    public int integer(String name, int def) {
        return (int) Math.round(number(name, def));
    }

    public double number(String name, double def) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数格式错误 " + name);
        }
    }

    public boolean bool(String name, boolean def) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        v = v.trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v) || "1.0".equals(v);
    }

    /** A JSON array's elements as strings, or a comma-separated string split; empty when absent. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = json.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                }
            }
            return out;
        }
        String v = str(name);
        if (v != null) {
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** The {@code token} header, "" when absent. */
    public String token() {
        String t = headers.getFirst("token");
        return t == null ? "" : t.trim();
    }

    /** The logged-in user, or null when the token is missing or unknown. */
    public State.User userOrNull() {
        return server.state().userByToken(token());
    }

    /** The logged-in user; ApiError(401, "请先登录") otherwise. */
    public State.User user() {
        State.User u = userOrNull();
        if (u == null) {
            throw new ApiError(401, "请先登录");
        }
        return u;
    }

    /** The server's current state (same as {@code server.state()}). */
    public State state() {
        return server.state();
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
