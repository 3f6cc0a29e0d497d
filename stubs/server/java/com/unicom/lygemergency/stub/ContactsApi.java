package com.unicom.lygemergency.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Command system of an event, organisation tree, people directory and person card.
 * Seed: data-contacts.json ("orgStructure", "commandUnits", "commandMembers"; people are "users").
 */
final class ContactsApi implements Api.Area {
    private final Store store;

    ContactsApi(PlatformServer server) {
        this.store = server.store;
    }

    @Override
    public void register(Map<String, Api.Handler> routes) {
        routes.put("instruction/api/app/commandSystem", this::commandSystem);
        routes.put("instruction/api/app/getByUnitId", this::byUnitId);
        routes.put("instruction/api/app/commandSystem/userDetails", this::userDetails);
        routes.put("instruction/api/app/commandSystem/orgDetails", this::orgDetails);
        routes.put("instruction/api/app/orgStructure", this::orgStructure);
        routes.put("instruction/api/icrUser/page", this::userPage);
        routes.put("instruction/api/icrUser/get", this::userGet);
    }

    // the event's units as a tree; "icrReserveUnits" only on nodes that have children
    private Api.Response commandSystem(Api.Request req) {
        req.requireUser();
        String eventId = req.param("eventId");
        JsonArray data = new JsonArray();
        for (JsonObject u : store.list("commandUnits")) {
            if ("0".equals(Api.str(u, "parentId")) && eq(eventId, Api.str(u, "eventId"))) data.add(unitNode(u));
        }
        return Api.ok(data);
    }

    private JsonObject unitNode(JsonObject unit) {
        JsonObject o = Api.pick(unit, "pid", "orgName");
        JsonArray children = new JsonArray();
        for (JsonObject c : store.list("commandUnits")) {
            if (eq(Api.str(unit, "pid"), Api.str(c, "parentId"))) children.add(unitNode(c));
        }
        if (!children.isEmpty()) o.add("icrReserveUnits", children);
        return o;
    }

    // people and member organisations of one unit
    private Api.Response byUnitId(Api.Request req) {
        req.requireUser();
        String unitId = req.param("unitId");
        if (store.find("commandUnits", "pid", unitId) == null) return Api.fail(404, "单位不存在");
        JsonArray data = new JsonArray();
        for (JsonObject m : store.list("commandMembers")) {
            if (!eq(unitId, Api.str(m, "unitId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", Api.str(m, "pid"));
            o.addProperty("name", "user".equals(Api.str(m, "type"))
                    ? Api.str(store.user(Api.str(m, "pid")), "realName") : Api.str(m, "name"));
            o.addProperty("type", Api.str(m, "type"));
            o.addProperty("post", Api.str(m, "post"));
            data.add(o);
        }
        return Api.ok(data);
    }

    // a person of a unit
    private Api.Response userDetails(Api.Request req) {
        req.requireUser();
        JsonObject m = member(req.param("unitId"), req.param("userId"), "user");
        JsonObject user = m == null ? null : store.user(Api.str(m, "pid"));
        if (user == null) return Api.fail(404, "人员不存在");
        JsonObject data = Api.pick(user, "realName", "phone");
        data.addProperty("reserveUnitName", Api.str(store.find("commandUnits", "pid", req.param("unitId")), "orgName"));
        data.addProperty("post", Api.str(m, "post"));
        data.addProperty("officePhone", Api.str(m, "officePhone"));
        return Api.ok(data);
    }

    // a member organisation of a unit, as ZhihuiOrgDetailBean reads it
    private Api.Response orgDetails(Api.Request req) {
        req.requireUser();
        JsonObject m = member(req.param("unitId"), req.param("orgId"), "org");
        if (m == null) return Api.fail(404, "组织不存在");
        JsonObject unit = store.find("commandUnits", "pid", req.param("unitId"));
        JsonObject data = Api.pick(m, "pid", "planLevel", "planId", "unitId", "orgType", "officeTelephone", "officeFax",
                "dutyTelephone", "dutyFax", "contactsPhone", "duty", "contacts", "isFromReservePlan", "phoneCode",
                "scooperUserId");
        data.addProperty("orgId", Api.str(m, "pid"));
        data.addProperty("orgName", Api.str(m, "name"));
        data.addProperty("parentId", Api.str(unit, "parentId"));
        data.addProperty("reserveUnitName", Api.str(unit, "orgName"));
        return Api.ok(data);
    }

    private JsonObject member(String unitId, String pid, String type) {
        for (JsonObject m : store.list("commandMembers")) {
            if (eq(unitId, Api.str(m, "unitId")) && eq(pid, Api.str(m, "pid")) && type.equals(Api.str(m, "type"))) return m;
        }
        return null;
    }

    // the direct children of an org node ("0" = root): sub-orgs with the number of people below, then people
    private Api.Response orgStructure(Api.Request req) {
        req.requireUser();
        String pid = req.param("pid");
        if (!"0".equals(pid) && store.find("orgStructure", "pid", pid) == null) return Api.fail(404, "组织不存在");
        JsonArray data = new JsonArray();
        for (JsonObject org : store.list("orgStructure")) {
            if (!eq(pid, Api.str(org, "parentId"))) continue;
            JsonObject o = Api.pick(org, "pid", "name");
            o.addProperty("type", "org");
            o.addProperty("count", String.valueOf(peopleBelow(Api.str(org, "pid"))));
            data.add(o);
        }
        for (JsonObject user : store.list("users")) {
            if (!eq(pid, Api.str(user, "orgId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", Api.str(user, "userId"));
            o.addProperty("name", Api.str(user, "realName"));
            o.addProperty("type", "user");
            o.addProperty("headUrl", card(user).get("headAttachmentUrl").getAsString());
            data.add(o);
        }
        return Api.ok(data);
    }

    private int peopleBelow(String orgId) {
        int n = 0;
        for (JsonObject user : store.list("users")) if (eq(orgId, Api.str(user, "orgId"))) n++;
        for (JsonObject org : store.list("orgStructure")) {
            if (eq(orgId, Api.str(org, "parentId"))) n += peopleBelow(Api.str(org, "pid"));
        }
        return n;
    }

    // the directory, filtered by planFlag (a user without the field counts as "1"), paged by page/limit
    private Api.Response userPage(Api.Request req) {
        req.requireUser();
        String planFlag = req.param("planFlag");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject user : store.list("users")) {
            String flag = Api.str(user, "planFlag");
            if (planFlag != null && !planFlag.equals(flag == null ? "1" : flag)) continue;
            items.add(card(user));
        }
        return Api.page(items, req.intParam("page", 1), req.intParam("limit", 10));
    }

    // one person; phone is the IM user id
    private Api.Response userGet(Api.Request req) {
        req.requireUser();
        JsonObject user = store.user(req.param("id"));
        if (user == null) return Api.fail(404, "人员不存在");
        JsonObject data = card(user);
        data.addProperty("phone", Api.str(user, "phone"));
        data.addProperty("orgName", Api.str(user, "orgName"));
        return Api.ok(data);
    }

    private static JsonObject card(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", Api.str(user, "userId"));
        o.addProperty("realName", Api.str(user, "realName"));
        String head = Api.str(user, "headAttachmentUrl");
        o.addProperty("headAttachmentUrl", head == null ? "" : head);
        return o;
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }
}
