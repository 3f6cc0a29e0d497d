package com.unicom.lygemergency.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The event list and the resources around an event are also served by the events area (same collections "events"
 * and "resources"); their handlers answer when that area is present (these are put only if absent). Dispatch records of materials and teams with their reported positions, events with coordinates, and the rescue
 * resources around an event.
 */
final class MapApi implements Api.Area {
    private final Store store;

    MapApi(PlatformServer server) {
        this.store = server.store;
    }

    @Override
    public void register(Map<String, Api.Handler> routes) {
        routes.put("instruction/api/icrMaterialDispatchRecord/page", req -> dispatches(req, "materialDispatches"));
        routes.put("instruction/api/icrTeamDispatchRecord/page", req -> dispatches(req, "teamDispatches"));
        routes.put("instruction/api/icrMaterialDispatchRecord/get", req -> dispatch(req, "materialDispatches"));
        routes.put("instruction/api/icrTeamDispatchRecord/get", req -> dispatch(req, "teamDispatches"));
        routes.put("instruction/api/icrMaterialDispatchRecord/getReportAddrInfo", this::reports);
        routes.putIfAbsent("instruction/api/app/eventList", this::events);
        routes.putIfAbsent("instruction/api/app/materialList", this::resources);
    }

    // the records of one event (optionally one status), paged when page/limit are given
    private Api.Response dispatches(Api.Request req, String collection) {
        req.requireUser();
        String eventId = req.param("eventId"), status = req.param("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.list(collection)) {
            if (eventId != null && !eventId.equals(Api.str(o, "eventId"))) continue;
            if (status != null && !status.equals(String.valueOf(Api.str(o, "status")))) continue;
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Api.str(o, "dispatchTime"))).reversed());
        int limit = req.intParam("limit", 0), page = req.intParam("page", 1);
        int from = limit <= 0 ? 0 : Math.min(found.size(), (Math.max(page, 1) - 1) * limit);
        int to = limit <= 0 ? found.size() : Math.min(found.size(), from + limit);
        JsonObject data = new JsonObject();
        data.add("list", Api.GSON.toJsonTree(found.subList(from, to)));
        data.addProperty("total", found.size());
        return Api.ok(data);
    }

    private Api.Response dispatch(Api.Request req, String collection) {
        req.requireUser();
        JsonObject o = store.find(collection, "recordId", req.param("id"));
        if (o == null) return Api.fail(500, "调度记录不存在");
        return Api.ok(o);
    }

    // the position reports of one dispatch ("0" material, "1" team), oldest first
    private Api.Response reports(Api.Request req) {
        req.requireUser();
        String id = req.param("dispatchId"), type = req.param("type");
        String collection = "1".equals(type) ? "teamDispatches" : "materialDispatches";
        if (id == null || store.find(collection, "recordId", id) == null) return Api.fail(500, "调度记录不存在");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.list("dispatchReports")) {
            if (id.equals(Api.str(o, "dispatchId")) && String.valueOf(type).equals(Api.str(o, "type"))) {
                found.add(Api.pick(o, "statusText", "fromAddr", "expectedTime", "reportTime"));
            }
        }
        found.sort(Comparator.comparing(o -> String.valueOf(Api.str(o, "reportTime"))));
        return Api.ok(found);
    }

    // events filtered by status, date (yyyy-MM-dd prefix of createTime) and title, newest first
    private Api.Response events(Api.Request req) {
        req.requireUser();
        String status = req.param("eventStatus"), date = req.param("date"), name = req.param("eventName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.list("events")) {
            if (status != null && !status.isEmpty() && !status.equals(Api.str(o, "eventStatus"))) continue;
            if (date != null && !date.isEmpty() && !String.valueOf(Api.str(o, "createTime")).startsWith(date)) continue;
            if (name != null && !name.isEmpty() && !String.valueOf(Api.str(o, "title")).contains(name)) continue;
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Api.str(o, "createTime"))).reversed());
        return Api.ok(out);
    }

    // resources within `distance` km of the event, of one type ("" all) and name, nearest first
    private Api.Response resources(Api.Request req) {
        req.requireUser();
        JsonObject event = store.find("events", "pid", req.param("eventId"));
        if (event == null) return Api.ok(new JsonArray());
        double km, lon0, lat0;
        try {
            km = Double.parseDouble(req.param("distance"));
            lon0 = Double.parseDouble(Api.str(event, "eventLon"));
            lat0 = Double.parseDouble(Api.str(event, "eventLat"));
        } catch (RuntimeException e) {
            return Api.ok(new JsonArray());
        }
        String type = req.param("type"), name = req.param("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.list("resources")) {
            if (type != null && !type.isEmpty() && !type.equals(Api.str(o, "type"))) continue;
            if (name != null && !name.isEmpty() && !String.valueOf(Api.str(o, "name")).contains(name)) continue;
            double d = kilometres(lon0, lat0, Double.parseDouble(Api.str(o, "lon")), Double.parseDouble(Api.str(o, "lat")));
            if (d > km) continue;
            JsonObject r = o.deepCopy();
            r.addProperty("distance", Math.round(d * 100) / 100.0);
            found.add(r);
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return Api.ok(found);
    }

    /** Great-circle distance in km. */
    static double kilometres(double lon1, double lat1, double lon2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
