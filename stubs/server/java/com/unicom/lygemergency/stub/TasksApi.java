/*
 * Serves instruction and mission endpoints from the shared in-memory Store. register maps each
 * route path to a handler, and each handler reads or changes the Store's JSON collections and
 * answers through the Api helpers. A unit's progress on a mission is kept in that mission's
 * "units" array as receiveStatus "0", "1" or "2". step changes it only when the current value is
 * the expected one, and the count and status views are all derived from it. Reading an
 * instruction, or the dispatcher reading a mission, sets its readStatus to "1"; a unit's detail
 * view marks only that unit's entry, and new feedback resets the mission's readStatus to "0".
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
 * Leader instructions with their forward/urge entries, related units, expert suggestions, and the missions of an
 * event: my unit's tasks (receive, end, feedback), supervision records, the dispatcher's view and a mission's
 * follow-up. Seeded from data-tasks.json:
 * <ul>
 * <li>"leaderInstructions" {pid, eventId, instructionUser, instructionDate, content, readStatus, attachmentIds}</li>
 * <li>"leaderForwards" {pid, nodeId (instruction), eventId, type "0" 下发 / "1" 转办 / "2" 督促, orgId, orgName,
 * realName, createTime}</li>
 * <li>"eventOrgs" {eventId, pid (org id), orgName}: the units involved in an event</li>
 * <li>"expertProposals" {pid, eventId, expertName, proposeDate, content, attachmentIds}</li>
 * <li>"missions" {pid, eventId, title, content, createOrgName, createTime, taskType, the type's fields, attachmentIds,
 * readStatus (dispatcher's), units: [{orgId, orgName, type, receiveStatus "0"/"1"/"2", readStatus}]}</li>
 * <li>"missionFeedback" {pid, missionId, orgId, orgName, realName, content, attachmentIds, terminalType, createTime}</li>
 * <li>"missionSupervise" {pid, missionId, eventId, type, liableId, liableStr, content, attachmentIds, createBy,
 * createOrg, createTime}</li>
 * </ul>
 * The caller's unit is the "orgId" of the user the token belongs to.
 */
final class TasksApi implements Api.Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    TasksApi(PlatformServer server) {
        this.store = server.store;
    }

    @Override
    public void register(Map<String, Api.Handler> routes) {
        routes.put("instruction/api/icrLeaderInstruction/get/app", this::instructions);
        routes.put("instruction/api/icrLeaderInstruction/get", this::instruction);
        routes.put("instruction/api/icrEvent/getEventRelatedOrg", this::relatedOrgs);
        routes.put("instruction/api/icrLeaderForward/save", this::forward);
        routes.put("instruction/api/icrExpertProposal/get/app", this::proposals);
        routes.put("instruction/api/icrEventMission/page/app", this::myMissions);
        routes.put("instruction/api/icrEventMission/status/app", this::myCounts);
        routes.put("instruction/api/icrEventMission/details/app", this::myMission);
        routes.put("instruction/api/icrEventMission/receive", req -> step(req, "0", "1"));
        routes.put("instruction/api/icrEventMission/endTask", req -> step(req, "1", "2"));
        routes.put("instruction/api/icrEventMission/feedback", this::feedback);
        routes.put("instruction/api/icrEventMission/page", this::missions);
        routes.put("instruction/api/icrEventMission/get", this::mission);
        // the app asks with a doubled slash after gxyz_api (FollowTaskSuperviseFragment); the platform collapses slashes
        routes.put("instruction/api/icrEventMission/superviseList", this::superviseList);
        routes.put("/instruction/api/icrEventMission/superviseList", this::superviseList);
        routes.put("instruction/api/icrEventMission/supervise", this::supervise);
        routes.put("instruction/api/icrEventMission/getFeedbackHistory", this::feedbackHistory);
        routes.put("instruction/api/icrEventMission/getMissionHistory", this::missionHistory);
    }

    // ---- leader instructions

    // the instructions on an event, newest first
    private Api.Response instructions(Api.Request req) {
        req.requireUser();
        List<JsonObject> list = byField("leaderInstructions", "eventId", req.param("eventId"));
        list.sort(Comparator.comparing((JsonObject o) -> Api.str(o, "instructionDate")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject o : list) {
            JsonObject r = Api.pick(o, "pid", "instructionUser", "instructionDate", "content", "readStatus");
            r.addProperty("isZD", isZD(Api.str(o, "pid")));
            data.add(r);
        }
        return Api.page(toList(data), req.intParam("page", 1), req.intParam("limit", 0));
    }

    // one instruction with its forward/urge timeline and attachments; reading it marks it read
    private Api.Response instruction(Api.Request req) {
        req.requireUser();
        JsonObject o = store.find("leaderInstructions", "pid", req.param("id"));
        if (o == null) return Api.fail(500, "批示不存在");
        o.addProperty("readStatus", "1");
        JsonObject r = Api.pick(o, "pid", "eventId", "instructionUser", "instructionDate", "content");
        r.addProperty("isZD", isZD(Api.str(o, "pid")));
        JsonArray forwards = new JsonArray();
        for (JsonObject f : byField("leaderForwards", "nodeId", Api.str(o, "pid"))) {
            forwards.add(Api.pick(f, "realName", "createTime", "type", "orgName"));
        }
        r.add("leaderForwardList", forwards);
        r.add("attachmentList", attachmentList(Api.str(o, "attachmentIds")));
        return Api.ok(r);
    }

    /** "0" forwarded only, "1" urged only, "2" both, "" neither. */
    private String isZD(String instructionId) {
        boolean forwarded = false, urged = false;
        for (JsonObject f : byField("leaderForwards", "nodeId", instructionId)) {
            forwarded |= "1".equals(Api.str(f, "type"));
            urged |= "2".equals(Api.str(f, "type"));
        }
        return forwarded && urged ? "2" : forwarded ? "0" : urged ? "1" : "";
    }

    private Api.Response relatedOrgs(Api.Request req) {
        req.requireUser();
        JsonArray data = new JsonArray();
        for (JsonObject o : byField("eventOrgs", "eventId", req.param("eventId"))) data.add(Api.pick(o, "pid", "orgName"));
        return Api.ok(data);
    }

    // raw okhttp caller, success is HTTP 200; one entry per chosen unit
    private Api.Response forward(Api.Request req) {
        if (req.user == null) return Api.fail(401, "token无效或已过期，请重新登录").status(401);
        JsonObject ins = store.find("leaderInstructions", "pid", req.jsonStr("nodeId"));
        if (ins == null) return Api.fail(500, "批示不存在").status(400);
        String type = req.jsonStr("type");
        if (!"1".equals(type) && !"2".equals(type)) return Api.fail(500, "操作类型错误").status(400);
        String eventId = Api.str(ins, "eventId");
        List<JsonObject> orgs = new ArrayList<>();
        for (String id : String.valueOf(req.jsonStr("orgId")).split(",")) {
            if (id.isBlank()) continue;
            JsonObject org = null;
            for (JsonObject o : byField("eventOrgs", "eventId", eventId)) if (id.trim().equals(Api.str(o, "pid"))) org = o;
            if (org == null) return Api.fail(500, "单位不属于该事件：" + id).status(400);
            orgs.add(org);
        }
        if (orgs.isEmpty()) return Api.fail(500, "请选择单位").status(400);
        for (JsonObject org : orgs) {
            JsonObject f = new JsonObject();
            f.addProperty("pid", store.newId());
            f.addProperty("nodeId", Api.str(ins, "pid"));
            f.addProperty("eventId", eventId);
            f.addProperty("type", type);
            f.addProperty("orgId", Api.str(org, "pid"));
            f.addProperty("orgName", Api.str(org, "orgName"));
            f.addProperty("realName", Api.str(req.user, "realName"));
            f.addProperty("createTime", now());
            store.list("leaderForwards").add(f);
        }
        return Api.ok(null);
    }

    // records is null when the event has none (the app then shows its empty page)
    private Api.Response proposals(Api.Request req) {
        req.requireUser();
        List<JsonObject> list = byField("expertProposals", "eventId", req.param("eventId"));
        list.sort(Comparator.comparing((JsonObject o) -> Api.str(o, "proposeDate")).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        if (list.isEmpty()) {
            data.add("records", null);
            return Api.ok(data);
        }
        int limit = req.intParam("limit", 0), page = Math.max(1, req.intParam("page", 1));
        int from = limit <= 0 ? 0 : Math.min(list.size(), (page - 1) * limit);
        int to = limit <= 0 ? list.size() : Math.min(list.size(), from + limit);
        JsonArray records = new JsonArray();
        for (JsonObject o : list.subList(from, to)) {
            JsonObject r = Api.pick(o, "expertName", "proposeDate", "content");
            r.add("attachmentList", attachmentList(Api.str(o, "attachmentIds")));
            records.add(r);
        }
        data.add("records", records);
        return Api.ok(data);
    }

    // ---- my unit's missions

    // the event's missions given to the caller's unit, with that unit's state
    private Api.Response myMissions(Api.Request req) {
        String org = Api.str(req.requireUser(), "orgId");
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : eventMissions(req.param("eventId"))) {
            JsonObject unit = unit(m, org);
            if (unit == null) continue;
            JsonObject r = Api.pick(m, "pid", "content", "createOrgName", "createTime");
            r.addProperty("receiveStatus", Api.str(unit, "receiveStatus"));
            r.addProperty("readStatus", Api.str(unit, "readStatus"));
            data.add(r);
        }
        return Api.page(data, req.intParam("page", 1), req.intParam("limit", 0));
    }

    // ywc done, zxz in progress, djs to receive
    private Api.Response myCounts(Api.Request req) {
        String org = Api.str(req.requireUser(), "orgId");
        int[] counts = new int[3];
        for (JsonObject m : eventMissions(req.param("eventId"))) {
            JsonObject unit = unit(m, org);
            if (unit != null) counts[status(unit)]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("ywc", counts[2]);
        data.addProperty("zxz", counts[1]);
        data.addProperty("djs", counts[0]);
        return Api.ok(data);
    }

    // the mission as the caller's unit sees it, with that unit's feedback; marks it read for the unit
    private Api.Response myMission(Api.Request req) {
        String org = Api.str(req.requireUser(), "orgId");
        JsonObject m = store.find("missions", "pid", req.param("id"));
        if (m == null) return Api.fail(500, "任务不存在");
        JsonObject unit = unit(m, org);
        JsonObject r = Api.pick(m, "pid", "eventId", "title", "content", "createOrgName", "createTime");
        r.addProperty("receiveStatus", unit == null ? null : Api.str(unit, "receiveStatus"));
        if (unit != null) unit.addProperty("readStatus", "1");
        JsonArray feedback = new JsonArray();
        for (JsonObject f : byField("missionFeedback", "missionId", Api.str(m, "pid"))) {
            if (org != null && org.equals(Api.str(f, "orgId"))) {
                feedback.add(Api.pick(f, "realName", "createTime", "content", "attachmentIds"));
            }
        }
        r.add("feedbackList", feedback);
        r.add("attachmentList", attachmentList(Api.str(m, "attachmentIds")));
        return Api.ok(r);
    }

    // the caller's unit moves from one receive status to the next
    private Api.Response step(Api.Request req, String from, String to) {
        String org = Api.str(req.requireUser(), "orgId");
        JsonObject m = store.find("missions", "pid", req.param("missionId"));
        if (m == null) return Api.fail(404, "任务不存在").status(404);
        JsonObject unit = unit(m, org);
        if (unit == null) return Api.fail(403, "贵单位不是该任务的执行单位").status(403);
        if (!from.equals(String.valueOf(status(unit)))) return Api.fail(409, "任务状态已变更").status(409);
        unit.addProperty("receiveStatus", to);
        return Api.ok(null);
    }

    // raw okhttp caller, success is HTTP 200
    private Api.Response feedback(Api.Request req) {
        if (req.user == null) return Api.fail(401, "token无效或已过期，请重新登录").status(401);
        JsonObject m = store.find("missions", "pid", req.jsonStr("missionId"));
        if (m == null) return Api.fail(404, "任务不存在").status(404);
        String org = Api.str(req.user, "orgId");
        if (unit(m, org) == null) return Api.fail(403, "贵单位不是该任务的执行单位").status(403);
        String content = req.jsonStr("content");
        if (content == null || content.isBlank()) return Api.fail(400, "请添加反馈信息").status(400);
        JsonObject f = new JsonObject();
        f.addProperty("pid", store.newId());
        f.addProperty("missionId", Api.str(m, "pid"));
        f.addProperty("orgId", org);
        f.addProperty("orgName", Api.str(req.user, "orgName"));
        String realName = req.jsonStr("realName");
        f.addProperty("realName", realName == null || realName.isEmpty() ? Api.str(req.user, "realName") : realName);
        f.addProperty("content", content);
        f.addProperty("attachmentIds", ids(req.jsonStr("attachmentIds")));
        f.addProperty("terminalType", req.jsonStr("terminalType"));
        f.addProperty("createTime", now());
        store.list("missionFeedback").add(f);
        m.addProperty("readStatus", "0"); // new for the dispatcher
        return Api.ok(null);
    }

    // ---- the dispatcher's view

    // every mission of the event with its overall status (0 in progress, 1 waiting, 2 done)
    private Api.Response missions(Api.Request req) {
        req.requireUser();
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : eventMissions(req.param("eventId"))) {
            JsonObject r = Api.pick(m, "pid", "content", "readStatus");
            r.addProperty("liableOrgStr", liableOrgStr(m));
            int[] c = unitCounts(m);
            int total = c[0] + c[1] + c[2];
            r.addProperty("missionStatus", c[2] == total ? "2" : c[0] == total ? "1" : "0");
            r.addProperty("exStatus", c[2] + "/" + total + "已完成");
            data.add(r);
        }
        return Api.page(data, req.intParam("page", 1), req.intParam("limit", 0));
    }

    // the full mission; the dispatcher has now read its news
    private Api.Response mission(Api.Request req) {
        req.requireUser();
        JsonObject m = store.find("missions", "pid", req.param("id"));
        if (m == null) return Api.fail(500, "任务不存在");
        m.addProperty("readStatus", "1");
        JsonObject r = Api.pick(m, "pid", "eventId", "title", "content", "createTime", "taskType", "notificationDate",
                "notificationObject", "notificationContent", "inspectObject", "illegalFact",
                "instructRectificationAcceptedBy", "rectificationPerson", "rectificationContent", "rectificationDate");
        r.addProperty("liableOrgStr", liableOrgStr(m));
        r.add("attachmentList", attachmentList(Api.str(m, "attachmentIds")));
        JsonArray liables = new JsonArray();
        for (JsonObject u : units(m)) {
            JsonObject l = new JsonObject();
            l.addProperty("pid", Api.str(u, "orgId"));
            l.addProperty("name", Api.str(u, "orgName"));
            l.addProperty("type", Api.str(u, "type"));
            liables.add(l);
        }
        r.add("liables", liables);
        return Api.ok(r);
    }

    // newest first
    private Api.Response superviseList(Api.Request req) {
        req.requireUser();
        List<JsonObject> list = byField("missionSupervise", "missionId", req.param("missionId"));
        list.sort(Comparator.comparing((JsonObject o) -> Api.str(o, "createTime")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject s : list) {
            JsonObject r = Api.pick(s, "createTime", "createBy", "createOrg", "liableStr", "content");
            JsonArray vos = new JsonArray();
            for (JsonElement a : attachmentList(Api.str(s, "attachmentIds"))) {
                JsonObject vo = Api.pick(a.getAsJsonObject(), "fileName", "attachmentUrl");
                vos.add(vo);
            }
            r.add("attachmentVos", vos);
            data.add(r);
        }
        return Api.ok(data);
    }

    // a supervision record for one liable unit of the mission
    private Api.Response supervise(Api.Request req) {
        JsonObject user = req.requireUser();
        JsonObject m = store.find("missions", "pid", req.jsonStr("missionId"));
        if (m == null) return Api.fail(500, "任务不存在");
        JsonObject unit = unit(m, req.jsonStr("liableId"));
        if (unit == null) return Api.fail(500, "请选择督办单位");
        String content = req.jsonStr("content");
        String attachmentIds = ids(req.jsonStr("attachmentIds"));
        if ((content == null || content.isBlank()) && attachmentIds.isEmpty()) return Api.fail(500, "请添加内容");
        JsonObject s = new JsonObject();
        s.addProperty("pid", store.newId());
        s.addProperty("missionId", Api.str(m, "pid"));
        s.addProperty("eventId", Api.str(m, "eventId"));
        s.addProperty("type", req.jsonStr("type"));
        s.addProperty("liableId", Api.str(unit, "orgId"));
        s.addProperty("liableStr", Api.str(unit, "orgName"));
        s.addProperty("content", content == null ? "" : content);
        s.addProperty("attachmentIds", attachmentIds);
        s.addProperty("createBy", Api.str(user, "realName"));
        s.addProperty("createOrg", Api.str(user, "orgName"));
        s.addProperty("createTime", now());
        store.list("missionSupervise").add(s);
        return Api.ok(null);
    }

    // every unit's feedback, newest first; status is the unit's state now
    private Api.Response feedbackHistory(Api.Request req) {
        req.requireUser();
        JsonObject m = store.find("missions", "pid", req.param("id"));
        if (m == null) return Api.fail(500, "任务不存在");
        List<JsonObject> list = byField("missionFeedback", "missionId", Api.str(m, "pid"));
        list.sort(Comparator.comparing((JsonObject o) -> Api.str(o, "createTime")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject f : list) {
            JsonObject r = new JsonObject();
            r.addProperty("time", Api.str(f, "createTime"));
            r.addProperty("orgName", Api.str(f, "orgName"));
            r.addProperty("content", Api.str(f, "content"));
            JsonObject unit = unit(m, Api.str(f, "orgId"));
            int st = unit == null ? 0 : status(unit);
            r.addProperty("status", st == 2 ? "已完成" : st == 1 ? "执行中" : "");
            JsonArray atts = new JsonArray();
            for (JsonElement a : attachmentList(Api.str(f, "attachmentIds"))) atts.add(a);
            r.add("attachmentList", atts);
            data.add(r);
        }
        return Api.ok(data);
    }

    // how many units have not received, are executing, have finished; with their names
    private Api.Response missionHistory(Api.Request req) {
        req.requireUser();
        JsonObject m = store.find("missions", "pid", req.param("id"));
        if (m == null) return Api.fail(500, "任务不存在");
        List<List<String>> names = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        for (JsonObject u : units(m)) names.get(status(u)).add(Api.str(u, "orgName"));
        JsonObject data = new JsonObject();
        data.addProperty("totalNum", units(m).size());
        data.addProperty("finishedNum", names.get(2).size());
        data.addProperty("inExecutionNum", names.get(1).size());
        data.addProperty("unReceiveNum", names.get(0).size());
        data.addProperty("unReceiveOrgs", String.join(",", names.get(0)));
        data.addProperty("inExecutionOrg", String.join(",", names.get(1)));
        data.addProperty("finishedOrg", String.join(",", names.get(2)));
        return Api.ok(data);
    }

    // ---- helpers

    private List<JsonObject> byField(String collection, String field, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : store.list(collection)) if (value != null && value.equals(Api.str(o, field))) r.add(o);
        return r;
    }

    private List<JsonObject> eventMissions(String eventId) {
        List<JsonObject> list = byField("missions", "eventId", eventId);
        list.sort(Comparator.comparing((JsonObject o) -> Api.str(o, "createTime")).reversed());
        return list;
    }

    private static List<JsonObject> units(JsonObject mission) {
        List<JsonObject> r = new ArrayList<>();
        JsonElement units = mission.get("units");
        if (units != null && units.isJsonArray()) for (JsonElement u : units.getAsJsonArray()) r.add(u.getAsJsonObject());
        return r;
    }

    private static JsonObject unit(JsonObject mission, String orgId) {
        for (JsonObject u : units(mission)) if (orgId != null && orgId.equals(Api.str(u, "orgId"))) return u;
        return null;
    }

    /** A unit's receive status as 0, 1 or 2 (missing counts as 0). */
    private static int status(JsonObject unit) {
        String s = Api.str(unit, "receiveStatus");
        return "2".equals(s) ? 2 : "1".equals(s) ? 1 : 0;
    }

    private static int[] unitCounts(JsonObject mission) {
        int[] c = new int[3];
        for (JsonObject u : units(mission)) c[status(u)]++;
        return c;
    }

    private static String liableOrgStr(JsonObject mission) {
        List<String> names = new ArrayList<>();
        for (JsonObject u : units(mission)) names.add(Api.str(u, "orgName"));
        return String.join(",", names);
    }

    /** [{pid, fileName, attachmentUrl}] of the stored files among the comma-separated ids. */
    private JsonArray attachmentList(String ids) {
        JsonArray r = new JsonArray();
        for (String id : ids(ids).split(",")) {
            Store.Attachment a = store.attachment(id);
            if (a == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", a.pid());
            o.addProperty("fileName", a.fileName());
            o.addProperty("attachmentUrl", AttachmentApi.fileUrl(a.pid()));
            r.add(o);
        }
        return r;
    }

    /** The ids without blanks, comma-separated ("" for none). */
    private static String ids(String raw) {
        List<String> r = new ArrayList<>();
        if (raw != null) for (String id : raw.split(",")) if (!id.isBlank()) r.add(id.trim());
        return String.join(",", r);
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> r = new ArrayList<>();
        a.forEach(r::add);
        return r;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
