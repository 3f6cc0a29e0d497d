package com.unicom.lygemergency.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state, in memory. Seeded from data.json, then each data-*.json beside it (one per area, in name
 * order, their collections appended): a top-level object whose array members are collections of
 * JSON objects (kept as Gson JsonObjects, so a new collection needs no code), except "attachments", which become
 * stored files ({pid, fileName, contentType, text}). The object member "settings" holds single values.
 * Handlers run under this object's lock; code outside a handler that changes it while requests run should
 * synchronize on it too.
 */
public final class Store {
    public record Attachment(String pid, String fileName, String contentType, byte[] bytes) {}

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Attachment> attachments = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> userId
    private JsonObject settings = new JsonObject();
    private long nextId = 900001; // seed ids stay below this

    static Store load(Path dir) throws IOException {
        Store s = new Store();
        s.read(dir.resolve("data.json"));
        try (var files = Files.list(dir)) {
            for (Path f : files.filter(f -> f.getFileName().toString().matches("data-.*\\.json")).sorted().toList()) s.read(f);
        }
        return s;
    }

    private void read(Path file) throws IOException {
        Store s = this;
        JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("settings")) {
                e.getValue().getAsJsonObject().entrySet().forEach(kv -> s.settings.add(kv.getKey(), kv.getValue()));
            } else if (e.getKey().equals("attachments")) {
                for (JsonElement a : e.getValue().getAsJsonArray()) {
                    JsonObject o = a.getAsJsonObject();
                    String text = Api.str(o, "text");
                    s.attachments.put(Api.str(o, "pid"), new Attachment(Api.str(o, "pid"), Api.str(o, "fileName"),
                            contentType(Api.str(o, "contentType")), (text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
                }
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> list = s.list(e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
            }
        }
    }

    /** The live list of a collection (created empty when missing). */
    public List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** First object of the collection whose field equals the value (compared as strings), or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonObject o : list(collection)) if (value != null && value.equals(Api.str(o, field))) return o;
        return null;
    }

    /** A fresh id, as a string. */
    public String newId() {
        return String.valueOf(nextId++);
    }

    /** A value of "settings" in data.json, or the default. */
    public String setting(String key, String def) {
        String v = Api.str(settings, key);
        return v == null ? def : v;
    }

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** Issues a new token for the user. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, Api.str(user, "userId"));
        return token;
    }

    /** The user a token was issued to, or null. */
    public synchronized JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    public Attachment addAttachment(String fileName, String contentType, byte[] bytes) {
        Attachment a = new Attachment(newId(), fileName, contentType(contentType), bytes);
        attachments.put(a.pid(), a);
        return a;
    }

    /** The stored file with that id, or null. */
    public Attachment attachment(String id) {
        return id == null ? null : attachments.get(id.trim());
    }

    private static String contentType(String t) {
        return t == null || t.isBlank() ? "application/octet-stream" : t;
    }
}
