package com.unicom.lygemergency.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Video meetings: meeting numbers, reserved and quick meetings with their members, joining,
 * the organisation tree members are picked from, the files shared in a meeting, and published information.
 *
 * <p>Collections: "meetings" {pid, meetingId, meetingTheme, meetingType, startTime, endTime, hostId, isNotice,
 * noticeContent, createTime, started}, "meetingMembers" {meetingId, userId, isHost, isJoin}, "meetingAttachments"
 * {pid, meetingId, attachmentId, uploadTime}, "informationPublish" {pid, title, content, publishType,
 * publishUnitStr, createTime, attachmentIds}. A meeting's status is worked out when read: "2" (finished) once its end
 * time has passed (a quick meeting has none and counts as finished from the day after it started), "1" once it has
 * started or someone has joined it, else "0".
 */
final class MeetingsApi implements Api.Area {
    static final String QUICK = "快速会议";
    static final String RESERVED = "预约会议";
    private final Store store;
    private long nextNumber;

    MeetingsApi(PlatformServer server) {
        this.store = server.store;
        long max = 100000;
        for (JsonObject m : store.list("meetings")) {
            try {
                max = Math.max(max, Long.parseLong(Api.str(m, "meetingId")));
            } catch (RuntimeException ignored) {
                // a seed number that is not numeric takes no part
            }
        }
        nextNumber = max + 1;
    }

    @Override
    public void register(Map<String, Api.Handler> routes) {
        String p = "instruction/api/icrEventMeeting/";
        routes.put(p + "getMeetingId", this::meetingId);
        routes.put(p + "reserve", req -> store(req, false));
        routes.put(p + "create", req -> store(req, true));
        routes.put(p + "list", this::list);
        routes.put(p + "listPageForUnJoin", this::listUnjoined);
        routes.put(p + "join", this::join);
        routes.put(p + "meetingUsers", this::meetingUsers);
        routes.put("instruction/api/icrOrg/orgTree/communication", this::orgTree);
        routes.put("instruction/api/icrGroupAttachment/page", this::groupAttachments);
        routes.put("instruction/api/icrInformationPublish/page", this::informationPage);
        routes.put("instruction/api/icrInformationPublish/get", this::informationGet);
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private static Date parse(String time) {
        if (time == null || time.isBlank()) return null;
        try {
            return format().parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static String status(JsonObject m) {
        Date now = new Date();
        Date start = parse(Api.str(m, "startTime"));
        Date end = parse(Api.str(m, "endTime"));
        if (end != null && !now.before(end)) return "2";
        if (end == null && start != null && Api.str(m, "startTime").substring(0, 10)
                .compareTo(new SimpleDateFormat("yyyy-MM-dd").format(now)) < 0) return "2";
        if ("1".equals(Api.str(m, "started")) || (start != null && !now.before(start))) return "1";
        return "0";
    }

    private JsonObject meeting(String meetingId) {
        return meetingId == null ? null : store.find("meetings", "meetingId", meetingId.trim());
    }

    private List<JsonObject> members(String meetingId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : store.list("meetingMembers")) if (meetingId.equals(Api.str(o, "meetingId"))) r.add(o);
        return r;
    }

    private JsonObject membership(String meetingId, String userId) {
        for (JsonObject o : members(meetingId)) if (userId.equals(Api.str(o, "userId"))) return o;
        return null;
    }

    private JsonObject record(JsonObject m, String userId) {
        JsonObject r = Api.pick(m, "pid", "meetingId", "meetingTheme", "meetingType", "startTime", "endTime",
                "hostId", "noticeContent", "createTime");
        r.addProperty("isNotice", Api.str(m, "isNotice"));
        r.addProperty("meetingStatus", status(m));
        JsonObject host = store.user(Api.str(m, "hostId"));
        r.addProperty("hostName", host == null ? "" : Api.str(host, "realName"));
        JsonObject mine = membership(Api.str(m, "meetingId"), userId);
        r.addProperty("isJoin", mine == null ? "0" : Api.str(mine, "isJoin"));
        return r;
    }

    /** The user's meetings (host or member), newest start first. */
    private List<JsonObject> mine(String userId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : store.list("meetings")) {
            if (userId.equals(Api.str(m, "hostId")) || membership(Api.str(m, "meetingId"), userId) != null) r.add(m);
        }
        r.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Api.str(m, "startTime"))).reversed());
        return r;
    }

    // a fresh meeting number (digits, fits an int)
    private Api.Response meetingId(Api.Request req) {
        req.requireUser();
        while (meeting(String.valueOf(nextNumber)) != null) nextNumber++;
        return Api.ok(String.valueOf(nextNumber++));
    }

    // reserve, or create (a quick meeting starting now)
    private Api.Response store(Api.Request req, boolean quick) {
        JsonObject user = req.requireUser();
        if (req.json == null) return Api.fail(500, "请求内容为空");
        String theme = req.jsonStr("meetingTheme");
        String number = req.jsonStr("meetingId");
        if (theme == null || theme.isBlank()) return Api.fail(500, "请输入会议名称");
        if (number == null || !number.matches("\\d{1,9}")) return Api.fail(500, "会议号无效");
        if (meeting(number) != null) return Api.fail(500, "会议号已被使用");
        String now = format().format(new Date());
        String startTime = now, endTime = "";
        if (!quick) {
            startTime = req.jsonStr("startTime");
            endTime = req.jsonStr("endTime");
            Date start = parse(startTime), end = parse(endTime);
            if (start == null || end == null) return Api.fail(500, "请选择开始时间和结束时间");
            if (!start.before(end)) return Api.fail(500, "开始时间须早于结束时间");
        }
        JsonElement given = req.json.get("member");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().isEmpty()) {
            return Api.fail(500, "请选择参会人员");
        }
        JsonObject host = store.user(req.jsonStr("hostId"));
        if (host == null) host = user;
        String hostId = Api.str(host, "userId");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject mb = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String id = Api.str(mb, "userId");
            if (store.user(id) == null) return Api.fail(500, "参会人员不存在：" + Api.str(mb, "userName"));
            if (!ids.contains(id) && !id.equals(hostId)) ids.add(id);
        }
        JsonObject m = new JsonObject();
        m.addProperty("pid", store.newId());
        m.addProperty("meetingId", number);
        m.addProperty("meetingTheme", theme.trim());
        m.addProperty("meetingType", quick ? QUICK : RESERVED);
        m.addProperty("startTime", startTime);
        m.addProperty("endTime", endTime);
        m.addProperty("hostId", hostId);
        JsonElement notice = req.json.get("isNotice");
        m.addProperty("isNotice", notice != null && notice.isJsonPrimitive() && notice.getAsBoolean() ? "1" : "0");
        m.addProperty("noticeContent", req.jsonStr("noticeContent"));
        m.addProperty("createTime", now);
        m.addProperty("started", quick ? "1" : "0");
        store.list("meetings").add(m);
        addMember(number, hostId, "1");
        for (String id : ids) addMember(number, id, "0");
        return Api.ok(null);
    }

    private JsonObject addMember(String meetingId, String userId, String isHost) {
        JsonObject o = new JsonObject();
        o.addProperty("meetingId", meetingId);
        o.addProperty("userId", userId);
        o.addProperty("isHost", isHost);
        o.addProperty("isJoin", "0");
        store.list("meetingMembers").add(o);
        return o;
    }

    // status=0 not finished ("0" and "1"), status=2 finished, none: all; paged; data {records,total,size,current}
    private Api.Response list(Api.Request req) {
        String userId = Api.str(req.requireUser(), "userId");
        String wanted = req.param("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine(userId)) {
            boolean finished = "2".equals(status(m));
            if (wanted == null || wanted.isEmpty() || ("2".equals(wanted) == finished)) rows.add(record(m, userId));
        }
        int page = Math.max(1, req.intParam("page", 1)), limit = req.intParam("limit", 10);
        int from = limit <= 0 ? 0 : Math.min(rows.size(), (page - 1) * limit);
        int to = limit <= 0 ? rows.size() : Math.min(rows.size(), from + limit);
        JsonObject data = new JsonObject();
        data.add("records", Api.GSON.toJsonTree(rows.subList(from, to)));
        data.addProperty("total", rows.size());
        data.addProperty("size", limit);
        data.addProperty("current", page);
        return Api.ok(data);
    }

    // the user's not finished meetings not joined yet; top-level count
    private Api.Response listUnjoined(Api.Request req) {
        String userId = Api.str(req.requireUser(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine(userId)) {
            JsonObject r = record(m, userId);
            if (!"2".equals(Api.str(r, "meetingStatus")) && !"1".equals(Api.str(r, "isJoin"))) rows.add(r);
        }
        return Api.page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    // an unknown or finished meeting is refused; joining makes the user a member and starts the meeting
    private Api.Response join(Api.Request req) {
        String userId = Api.str(req.requireUser(), "userId");
        JsonObject m = meeting(req.param("meetingId"));
        if (m == null) return Api.fail(500, "会议不存在，请检查会议号");
        if ("2".equals(status(m))) return Api.fail(500, "会议已结束");
        String number = Api.str(m, "meetingId");
        JsonObject mine = membership(number, userId);
        if (mine == null) mine = addMember(number, userId, "0");
        mine.addProperty("isJoin", "1");
        m.addProperty("started", "1");
        return Api.ok(null);
    }

    // host first, then the members in the order they were added
    private Api.Response meetingUsers(Api.Request req) {
        req.requireUser();
        JsonObject m = meeting(req.param("meetingId"));
        if (m == null) return Api.fail(500, "会议不存在");
        JsonArray data = new JsonArray();
        List<JsonObject> members = members(Api.str(m, "meetingId"));
        members.sort(Comparator.comparing((JsonObject o) -> !"1".equals(Api.str(o, "isHost"))));
        for (JsonObject o : members) {
            JsonObject u = store.user(Api.str(o, "userId"));
            if (u == null) continue;
            JsonObject r = Api.pick(u, "userId", "userName", "realName", "phone", "orgName", "headAttachmentUrl");
            r.addProperty("isHost", Api.str(o, "isHost"));
            data.add(r);
        }
        return Api.ok(data);
    }

    // root (type "city") > one "org" node per organisation of the users > the users (type "user", pid = userId);
    // containUser=0 leaves the users out
    private Api.Response orgTree(Api.Request req) {
        req.requireUser();
        boolean users = !"0".equals(req.param("containUser"));
        JsonObject root = new JsonObject();
        root.addProperty("pid", "0");
        root.addProperty("name", store.setting("orgTreeRoot", "连云港市应急指挥体系"));
        root.addProperty("type", "city");
        JsonArray orgs = new JsonArray();
        Map<String, JsonArray> people = new java.util.LinkedHashMap<>();
        for (JsonObject u : store.list("users")) {
            String orgId = Api.str(u, "orgId");
            if (orgId == null) continue;
            if (!people.containsKey(orgId)) {
                JsonObject org = new JsonObject();
                org.addProperty("pid", orgId);
                org.addProperty("name", Api.str(u, "orgName"));
                org.addProperty("type", "org");
                JsonArray children = new JsonArray();
                org.add("children", children);
                orgs.add(org);
                people.put(orgId, children);
            }
            if (!users) continue;
            JsonObject person = new JsonObject();
            person.addProperty("pid", Api.str(u, "userId"));
            person.addProperty("name", Api.str(u, "realName"));
            person.addProperty("type", "user");
            person.addProperty("headAttachmentUrl", Api.str(u, "headAttachmentUrl"));
            people.get(orgId).add(person);
        }
        root.add("children", orgs);
        JsonArray data = new JsonArray();
        data.add(root);
        return Api.ok(data);
    }

    // the files shared in one meeting, paged (limit absent: all)
    private Api.Response groupAttachments(Api.Request req) {
        req.requireUser();
        String meetingId = req.param("meetingId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.list("meetingAttachments")) {
            if (meetingId == null || !meetingId.equals(Api.str(o, "meetingId"))) continue;
            Store.Attachment a = store.attachment(Api.str(o, "attachmentId"));
            if (a == null) continue;
            JsonObject row = Api.pick(o, "pid", "meetingId");
            JsonObject vo = attachmentVo(a);
            vo.addProperty("uploadTime", Api.str(o, "uploadTime"));
            row.add("attachmentVo", vo);
            rows.add(row);
        }
        return Api.page(rows, req.intParam("page", 1), req.intParam("limit", 0));
    }

    private static JsonObject attachmentVo(Store.Attachment a) {
        JsonObject vo = new JsonObject();
        vo.addProperty("pid", a.pid());
        vo.addProperty("fileName", a.fileName());
        vo.addProperty("attachmentUrl", AttachmentApi.fileUrl(a.pid()));
        int dot = a.fileName().lastIndexOf('.');
        vo.addProperty("fileSuffix", dot < 0 ? "" : a.fileName().substring(dot + 1));
        return vo;
    }

    private JsonObject information(JsonObject o) {
        JsonObject r = o.deepCopy();
        JsonArray files = new JsonArray();
        for (String id : String.valueOf(Api.str(o, "attachmentIds")).split(",")) {
            Store.Attachment a = store.attachment(id);
            if (a != null) files.add(attachmentVo(a));
        }
        r.add("attachmentInfoList", files);
        return r;
    }

    // published information, newest first, paged
    private Api.Response informationPage(Api.Request req) {
        req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.list("informationPublish")) rows.add(information(o));
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Api.str(o, "createTime"))).reversed());
        return Api.page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    private Api.Response informationGet(Api.Request req) {
        req.requireUser();
        JsonObject o = store.find("informationPublish", "pid", req.param("id"));
        if (o == null) return Api.fail(500, "信息不存在");
        return Api.ok(information(o));
    }
}
