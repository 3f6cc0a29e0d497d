package com.unicom.lygemergency.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Types and helpers shared by the API area classes: request, response, envelopes. */
public final class Api {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Api() {}

    /** Answers one path. Runs while holding the store's lock, so handlers never run at the same time. */
    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    /** One area of the API: puts its handlers into the route map, keyed by the path after /gxyz_api/. */
    public interface Area {
        void register(Map<String, Handler> routes);
    }

    /** Thrown to answer at once with a response (e.g. 401 from {@link Request#requireUser()}). */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final Response response;

        public Failure(Response response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    public record Part(String name, String filename, String contentType, byte[] bytes) {}

    public static final class Request {
        public final String method;
        /** Path after /gxyz_api/. */
        public final String path;
        /** For prefix routes ("key*"): the part of the path after the prefix; otherwise "". */
        public final String rest;
        public final Headers headers;
        public final byte[] body;
        public final Map<String, String> query;
        /** Fields of an x-www-form-urlencoded body, and the non-file parts of a multipart body. */
        public final Map<String, String> form = new LinkedHashMap<>();
        /** Parts of a multipart/form-data body. */
        public final List<Part> parts = new ArrayList<>();
        /** The body when it is a JSON object, else null. */
        public final JsonObject json;
        /** Token from "Authorization: Bearer &lt;token&gt;" ("" when absent). */
        public final String token;
        /** The user that token belongs to, or null. */
        public final JsonObject user;

        Request(HttpExchange ex, String path, String rest, Store store) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.rest = rest;
            this.headers = ex.getRequestHeaders();
            this.body = ex.getRequestBody().readAllBytes();
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            String type = header("Content-Type").toLowerCase(Locale.ROOT);
            JsonObject parsed = null;
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(boundary(header("Content-Type")));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else if (type.contains("json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            }
            this.json = parsed;
            String auth = header("Authorization").trim();
            if (auth.regionMatches(true, 0, "Bearer", 0, 6)) auth = auth.substring(6).trim();
            this.token = auth;
            this.user = store.userByToken(auth);
        }

        /** Header value, "" when absent. */
        public String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        /** Query parameter, else form field; null when absent. */
        public String param(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        /** {@link #param} as int, or the default when absent or not a number. */
        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** String member of the JSON body, null when absent. */
        public String jsonStr(String name) {
            return json == null ? null : str(json, name);
        }

        /** All parts with that name. */
        public List<Part> parts(String name) {
            return parts.stream().filter(p -> p.name().equals(name)).toList();
        }

        /** The logged-in user; answers resultCode 401 when the token is missing or unknown. */
        public JsonObject requireUser() {
            if (user == null) throw new Failure(fail(401, "token无效或已过期，请重新登录"));
            return user;
        }

        private void parseMultipart(String boundary) {
            if (boundary == null) return;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = match(head, "(?i)content-disposition:[^\\r\\n]*?[;\\s]name=\"([^\"]*)\"");
                String filename = match(head, "(?i)content-disposition:[^\\r\\n]*?filename=\"([^\"]*)\"");
                String type = match(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                if (name != null) {
                    if (filename == null) form.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
                    else parts.add(new Part(name, filename,
                            type == null ? "application/octet-stream" : type.trim(), content));
                }
                pos = next;
            }
        }
    }

    public static final class Response {
        public int status = 200;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public Response status(int status) {
            this.status = status;
            return this;
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** {"resultCode":200,"resultMessage":"ok","successful":true,"data":data}; data may be a JsonElement, bean, map, list, string. */
    public static Response ok(Object data) {
        return json(envelope(data));
    }

    /** Page {@code page} (from 1) of {@code limit} items (limit &lt;= 0: all); top-level "count" = items.size(). */
    public static Response page(List<?> items, int page, int limit) {
        int from = limit <= 0 ? 0 : Math.min(items.size(), (Math.max(page, 1) - 1) * limit);
        int to = limit <= 0 ? items.size() : Math.min(items.size(), from + limit);
        JsonObject o = envelope(items.subList(from, to));
        o.addProperty("count", items.size());
        return json(o);
    }

    /** {"resultCode":code,"resultMessage":msg,"successful":false}, sent with HTTP 200. */
    public static Response fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMessage", msg);
        o.addProperty("successful", false);
        return json(o);
    }

    /** Raw bytes; with a file name, adds "Content-Disposition: attachment; filename=..." (UTF-8, URL-encoded). */
    public static Response bytes(byte[] data, String contentType, String attachmentName) {
        Response r = new Response(contentType, data);
        if (attachmentName != null) {
            String enc = URLEncoder.encode(attachmentName, StandardCharsets.UTF_8).replace("+", "%20");
            r.header("Content-Disposition", "attachment; filename=\"" + enc + "\"; filename*=UTF-8''" + enc);
        }
        return r;
    }

    public static Response json(JsonElement e) {
        return new Response("application/json;charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** String member of a JSON object (numbers as text), null when absent or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A new object with only the named members of {@code o} (absent ones as null). */
    public static JsonObject pick(JsonObject o, String... names) {
        JsonObject r = new JsonObject();
        for (String n : names) r.add(n, o.has(n) ? o.get(n) : null);
        return r;
    }

    private static JsonObject envelope(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 200);
        o.addProperty("resultMessage", "ok");
        o.addProperty("successful", true);
        o.add("data", data instanceof JsonElement e ? e : GSON.toJsonTree(data));
        return o;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String boundary(String contentType) {
        String b = match(contentType, "(?i)boundary=(\"[^\"]+\"|[^;\\s]+)");
        return b == null ? null : b.replace("\"", "");
    }

    private static String match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
