/*
 * Serves the event routes listed in register by reading and appending JSON records in the shared
 * Store's collections: events, followReports, onsite, handling, resources and eventCategories. All
 * nine handlers first call requireUser. Each then filters records by request parameters, keeps
 * chosen fields with Api.pick and returns the result through Api.ok, Api.page or Api.fail. Lists
 * are sorted on the text of a "yyyy-MM-dd HH:mm:ss" timestamp, which orders the same way as the
 * times themselves. saveReport is the only handler here that writes: it appends a report only when
 * the event exists, its status is not "0", content or attachments is given and every
 * comma-separated attachment id resolves. materials keeps the resources whose haversine distance
 * on a 6371 km sphere is within the requested limit, 20 km when none is given, and lists them
 * nearest first.
 */
package com.unicom.lygemergency.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Events: abnormal events by status, follow-up reports, event detail, units on site, finished events, yearly
 * statistics, handling log, rescue resources around an event.
 * Collections of data-events.json: events, followReports, onsite, handling, resources.
 */
final class EventsApi implements Api.Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    EventsApi(PlatformServer server) {
        this.store = server.store;
    }

    @Override
    public void register(Map<String, Api.Handler> routes) {
        routes.put("instruction/api/icrDuplexEvent/page", this::duplexPage);
        routes.put("instruction/api/icrEventFollowReport/page", this::reports);
        routes.put("instruction/api/icrEventFollowReport/save", this::saveReport);
        routes.put("instruction/api/icrEvent/get", this::event);
        routes.put("instruction/api/icrEventOnsite/page", this::onsite);
        routes.put("instruction/api/app/eventList", this::eventList);
        routes.put("instruction/api/app/eventStatistics", this::statistics);
        routes.put("instruction/api/app/materialList", this::materials);
        routes.put("instruction/api/icrHandlingHistory/page", this::handling);
    }

    private static boolean given(String v) {
        return v != null && !v.isBlank();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The events newest first, optionally only those with the given status. */
    private List<JsonObject> events(String status) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject e : store.list("events")) if (!given(status) || status.equals(Api.str(e, "eventStatus"))) r.add(e);
        r.sort(Comparator.comparing((JsonObject e) -> String.valueOf(Api.str(e, "createTime"))).reversed());
        return r;
    }

    private static JsonObject row(JsonObject e) {
        return Api.pick(e, "pid", "title", "eventStatus", "createTime", "addrDetail", "eventLon", "eventLat");
    }

    // non-emergency (isEmergency) events of one status, paged; data = plain array
    private Api.Response duplexPage(Api.Request req) {
        req.requireUser();
        String emergency = req.param("isEmergency");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : events(req.param("eventStatus"))) {
            if (given(emergency) && !emergency.equals(Api.str(e, "isEmergency"))) continue;
            rows.add(row(e));
        }
        return Api.page(rows, req.intParam("page", 1), req.intParam("limit", 10));
    }

    // that event's follow-up reports, newest first
    private Api.Response reports(Api.Request req) {
        req.requireUser();
        String eventId = req.param("eventId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.list("followReports")) {
            if (!String.valueOf(eventId).equals(Api.str(r, "eventId"))) continue;
            JsonObject o = Api.pick(r, "pid", "eventId", "createTime", "eventDate", "content", "recordByUserName",
                    "reportOrg", "attachments");
            if (Api.str(o, "attachments") == null) o.addProperty("attachments", "");
            if (Api.str(o, "createTime") == null) o.addProperty("createTime", "");
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Api.str(o, "createTime"))).reversed());
        return Api.ok(rows);
    }

    // stores a report by the caller on an existing, unfinished event
    private Api.Response saveReport(Api.Request req) {
        JsonObject user = req.requireUser();
        String eventId = req.jsonStr("eventId");
        JsonObject event = store.find("events", "pid", eventId);
        if (event == null) return Api.fail(500, "事件不存在");
        if ("0".equals(Api.str(event, "eventStatus"))) return Api.fail(500, "事件已完结，不能续报");
        String content = req.jsonStr("content"), attachments = req.jsonStr("attachments");
        if (!given(content) && !given(attachments)) return Api.fail(500, "续报内容不能为空");
        if (given(attachments)) {
            for (String id : attachments.split(",")) {
                if (store.attachment(id) == null) return Api.fail(500, "附件不存在: " + id);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("pid", store.newId());
        r.addProperty("eventId", eventId);
        r.addProperty("type", req.jsonStr("type"));
        r.addProperty("createTime", now());
        r.addProperty("eventDate", now());
        r.addProperty("content", content == null ? "" : content);
        r.addProperty("recordByUserName", Api.str(user, "realName"));
        r.addProperty("reportOrg", Api.str(user, "orgName"));
        r.addProperty("attachments", attachments == null ? "" : attachments);
        store.list("followReports").add(r);
        return Api.ok(null);
    }

    private Api.Response event(Api.Request req) {
        req.requireUser();
        JsonObject e = store.find("events", "pid", req.param("id"));
        if (e == null) return Api.fail(500, "事件不存在");
        return Api.ok(Api.pick(e, "pid", "title", "eventStatus", "happenedDate", "typeCodeStr", "responseLevel", "planId",
                "reportOrgName", "reportUserName", "addrDetail", "eventDescribe"));
    }

    private Api.Response onsite(Api.Request req) {
        req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.list("onsite")) {
            if (String.valueOf(req.param("eventId")).equals(Api.str(o, "eventId"))) {
                rows.add(Api.pick(o, "onsiteOrg", "onsiteUser", "phoneNo"));
            }
        }
        return Api.ok(rows);
    }

    private static boolean inYear(JsonObject e, String year) {
        if (!given(year)) return true;
        String d = Api.str(e, "happenedDate");
        if (d == null) d = Api.str(e, "createTime");
        return d != null && d.startsWith(year.trim());
    }

    // by status, year of the event and title substring
    private Api.Response eventList(Api.Request req) {
        req.requireUser();
        String name = req.param("eventName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : events(req.param("eventStatus"))) {
            if (!inYear(e, req.param("date"))) continue;
            if (given(name) && !String.valueOf(Api.str(e, "title")).contains(name.trim())) continue;
            rows.add(row(e));
        }
        return Api.ok(rows);
    }

    // events of the year per category (typeCodeStr); shares as whole percentages
    private Api.Response statistics(Api.Request req) {
        req.requireUser();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : store.list("eventCategories")) counts.put(Api.str(c, "name"), 0);
        int total = 0;
        for (JsonObject e : store.list("events")) {
            if (!inYear(e, req.param("date"))) continue;
            String type = Api.str(e, "typeCodeStr");
            counts.merge(type == null ? "其他" : type, 1, Integer::sum);
            total++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", c.getKey());
            o.addProperty("proportion", (total == 0 ? 0 : Math.round(c.getValue() * 100f / total)) + "%");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("list", list);
        return Api.ok(data);
    }

    // resources within `distance` km of the event, by type code and name, nearest first
    private Api.Response materials(Api.Request req) {
        req.requireUser();
        JsonObject e = store.find("events", "pid", req.param("eventId"));
        if (e == null) return Api.fail(500, "事件不存在");
        double lon0, lat0, max;
        try {
            lon0 = Double.parseDouble(Api.str(e, "eventLon"));
            lat0 = Double.parseDouble(Api.str(e, "eventLat"));
            max = given(req.param("distance")) ? Double.parseDouble(req.param("distance")) : 20;
        } catch (RuntimeException ex) {
            return Api.fail(500, "事件坐标或距离无效");
        }
        String type = req.param("type"), name = req.param("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.list("resources")) {
            if (given(type) && !type.trim().equals(Api.str(m, "type"))) continue;
            if (given(name) && !String.valueOf(Api.str(m, "name")).contains(name.trim())) continue;
            double km = distanceKm(lat0, lon0, Double.parseDouble(Api.str(m, "lat")), Double.parseDouble(Api.str(m, "lon")));
            if (km > max) continue;
            JsonObject o = Api.pick(m, "pid", "type", "name", "unitName", "num", "contacts", "contactsPhone", "lon", "lat");
            o.addProperty("distance", String.format(Locale.ROOT, "%.2f", km));
            rows.add(o);
        }
        rows.sort(Comparator.comparingDouble(o -> Double.parseDouble(Api.str(o, "distance"))));
        return Api.ok(rows);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // handling log of the event, in time order
    private Api.Response handling(Api.Request req) {
        req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : store.list("handling")) {
            if (String.valueOf(req.param("eventId")).equals(Api.str(h, "eventId"))) {
                rows.add(Api.pick(h, "title", "content", "handleDate"));
            }
        }
        rows.sort(Comparator.comparing(o -> String.valueOf(Api.str(o, "handleDate"))));
        return Api.ok(rows);
    }
}
