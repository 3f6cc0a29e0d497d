/*
 * Serves the workbench routes for task executions, received documents, notices and app download
 * info from the Store's collections. Task views see only executions whose userId matches the
 * caller, and ownExecute throws an Api.Failure for any other id. saveRecord appends a feedback
 * record and then sets that execution's status to "3". A document counts as received once
 * fileReceipts holds an entry for that file and user. fileReceive adds that entry the first time
 * the document is opened, and filePage reports receiveStatus "1" or "0" from it. Lists are sorted
 * newest first on timestamp text and paged through Api.page, with page 1 and limit 10 when these
 * are not given.
 */
package com.unicom.lygemergency.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Workbench, notices, OA tasks, received documents and the app's update info. Seed data in data-home.json: notices,
 * oaTasks, oaTaskExecutes (one per executing user), oaTaskRecords, oaTaskSupervise, filePublish (with receiverIds),
 * fileReceipts, settings.appUpdate.
 */
final class HomeApi implements Api.Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    HomeApi(PlatformServer server) {
        this.store = server.store;
    }

    @Override
    public void register(Map<String, Api.Handler> routes) {
        routes.put("instruction/api/icrTaskExecute/page", this::taskPage);
        routes.put("instruction/api/icrTaskExecute/get", this::taskGet);
        routes.put("instruction/api/icrTaskRecord/saveIcrTaskRecord", this::saveRecord);
        routes.put("instruction/api/icrFilePublish/pageReceive", this::filePage);
        routes.put("instruction/api/icrFilePublish/get", this::fileReceive);
        routes.put("instruction/api/icrNotice/pageForHome", this::noticePage);
        routes.put("instruction/api/icrNotice/get", this::noticeGet);
        routes.put("instruction/api/appManage/getDownLoadInfo", this::downloadInfo);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static boolean matches(Api.Request req, String param, JsonObject o, String field) {
        String v = req.param(param);
        return v == null || v.isEmpty() || v.equals(Api.str(o, field));
    }

    // the current user's task executions, filtered by status / executeStatus, newest task first
    private Api.Response taskPage(Api.Request req) {
        String userId = Api.str(req.requireUser(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.list("oaTaskExecutes")) {
            if (!userId.equals(Api.str(e, "userId")) || !matches(req, "status", e, "status")
                    || !matches(req, "executeStatus", e, "executeStatus")) continue;
            JsonObject task = store.find("oaTasks", "pid", Api.str(e, "taskId"));
            if (task == null) continue;
            JsonObject row = Api.pick(task, "taskTitle", "pname", "createTime", "startTime", "endTime");
            row.addProperty("taskExecuteId", Api.str(e, "taskExecuteId"));
            row.addProperty("status", Api.str(e, "status"));
            row.addProperty("executeStatus", Api.str(e, "executeStatus"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Api.str(r, "createTime"))).reversed());
        return Api.page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    private JsonObject ownExecute(Api.Request req, String id) {
        JsonObject e = store.find("oaTaskExecutes", "taskExecuteId", id);
        if (e == null || !Api.str(req.requireUser(), "userId").equals(Api.str(e, "userId"))) {
            throw new Api.Failure(Api.fail(500, "任务不存在"));
        }
        return e;
    }

    private JsonArray recordsOf(String collection, String executeId, String... fields) {
        JsonArray out = new JsonArray();
        store.list(collection).stream()
                .filter(r -> executeId.equals(Api.str(r, "taskExecuteId")))
                .sorted(Comparator.comparing((JsonObject r) -> String.valueOf(Api.str(r, "createTime"))).reversed())
                .forEach(r -> out.add(Api.pick(r, fields)));
        return out;
    }

    // the task, the feedback records of this execution and its supervision records
    private Api.Response taskGet(Api.Request req) {
        JsonObject e = ownExecute(req, req.param("id"));
        String taskId = Api.str(e, "taskId");
        JsonObject task = Api.pick(store.find("oaTasks", "pid", taskId), "taskTitle", "pname", "createTime",
                "startTime", "endTime", "publisherName", "publisherPhone");
        task.addProperty("executCount", store.list("oaTaskExecutes").stream()
                .filter(x -> taskId.equals(Api.str(x, "taskId"))).count());
        String id = Api.str(e, "taskExecuteId");
        JsonObject data = new JsonObject();
        data.add("icrTask", task);
        data.add("icrTaskRecord", recordsOf("oaTaskRecords", id, "pname", "createTime", "feedbackContent",
                "operationer", "operationPhone", "feedbackAttachment"));
        data.add("supervise", recordsOf("oaTaskSupervise", id, "pname", "createTime", "supervisionContent",
                "supervisionAttachment"));
        return Api.ok(data);
    }

    // a feedback record on the user's own task execution; the execution becomes "3" (已反馈)
    private Api.Response saveRecord(Api.Request req) {
        JsonObject user = req.requireUser();
        JsonObject e = ownExecute(req, req.jsonStr("taskExecuteId"));
        String content = req.jsonStr("feedbackContent");
        if (content == null || content.isBlank()) return Api.fail(500, "反馈内容不能为空");
        String attachment = req.jsonStr("feedbackAttachment");
        JsonObject r = new JsonObject();
        r.addProperty("pid", store.newId());
        r.addProperty("taskExecuteId", Api.str(e, "taskExecuteId"));
        r.addProperty("pname", Api.str(user, "orgName"));
        r.addProperty("createTime", now());
        r.addProperty("feedbackContent", content);
        r.addProperty("operationer", req.jsonStr("operationer"));
        r.addProperty("operationPhone", req.jsonStr("operationPhone"));
        r.addProperty("feedbackAttachment", attachment == null ? "" : attachment);
        r.addProperty("publishStatus", req.jsonStr("publishStatus"));
        store.list("oaTaskRecords").add(r);
        e.addProperty("status", "3");
        return Api.ok(null);
    }

    private static boolean isReceiver(JsonObject file, String userId) {
        JsonElement ids = file.get("receiverIds");
        if (ids == null || !ids.isJsonArray()) return false;
        for (JsonElement id : ids.getAsJsonArray()) if (userId.equals(id.getAsString())) return true;
        return false;
    }

    private boolean received(String fileId, String userId) {
        for (JsonObject r : store.list("fileReceipts")) {
            if (fileId.equals(Api.str(r, "fileId")) && userId.equals(Api.str(r, "userId"))) return true;
        }
        return false;
    }

    // documents sent to the user with the user's own receive state, filtered by receiveStatus, newest first
    private Api.Response filePage(Api.Request req) {
        String userId = Api.str(req.requireUser(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.list("filePublish")) {
            if (!isReceiver(f, userId)) continue;
            JsonObject row = Api.pick(f, "pid", "title", "publishUnitStr", "publishTime", "publishLevel", "content",
                    "attachmentIds");
            row.addProperty("receiveStatus", received(Api.str(f, "pid"), userId) ? "1" : "0");
            if (matches(req, "receiveStatus", row, "receiveStatus")) rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Api.str(r, "publishTime"))).reversed());
        return Api.page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    // opening a document signs it for the user
    private Api.Response fileReceive(Api.Request req) {
        String userId = Api.str(req.requireUser(), "userId");
        String fileId = req.param("fileId");
        JsonObject f = store.find("filePublish", "pid", fileId);
        if (f == null || !isReceiver(f, userId)) return Api.fail(500, "文件不存在");
        if (!received(fileId, userId)) {
            JsonObject r = new JsonObject();
            r.addProperty("fileId", fileId);
            r.addProperty("userId", userId);
            r.addProperty("receiveTime", now());
            store.list("fileReceipts").add(r);
        }
        return Api.ok(null);
    }

    // notices, newest first
    private Api.Response noticePage(Api.Request req) {
        req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : store.list("notices")) rows.add(Api.pick(n, "pid", "title", "createTime"));
        rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Api.str(r, "createTime"))).reversed());
        return Api.page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    // one notice with its attachments' names
    private Api.Response noticeGet(Api.Request req) {
        req.requireUser();
        JsonObject n = store.find("notices", "pid", req.param("id"));
        if (n == null) return Api.fail(500, "公告不存在");
        JsonObject data = Api.pick(n, "pid", "title", "createTime", "createOrgName", "content");
        JsonArray atts = new JsonArray();
        for (String id : String.valueOf(Api.str(n, "attachmentIds")).split(",")) {
            Store.Attachment a = store.attachment(id);
            if (a == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", a.pid());
            o.addProperty("fileName", a.fileName());
            atts.add(o);
        }
        data.add("taskAttachmentList", atts);
        return Api.ok(data);
    }

    // the latest app version; its package is a stored file served like any other
    private Api.Response downloadInfo(Api.Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("version", store.setting("appVersion", "1.0"));
        data.addProperty("describe", store.setting("appDescribe", ""));
        data.addProperty("downLoadUrl", AttachmentApi.fileUrl(store.setting("appAttachmentId", "")));
        return Api.ok(data);
    }
}
