package com.unicom.lygemergency.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stored files: upload, look-up, download, avatar (used by many screens). */
final class AttachmentApi implements Api.Area {
    private final Store store;

    AttachmentApi(PlatformServer server) {
        this.store = server.store;
    }

    /** The address under which a stored file is served. */
    static String fileUrl(String id) {
        return "https://api.emergency.example/gxyz_api/instruction/api/icrAttachment/show/file?id=" + id;
    }

    @Override
    public void register(Map<String, Api.Handler> routes) {
        routes.put("instruction/api/icrAttachment/api/uploadfiles/minio", this::uploadFiles);
        routes.put("instruction/api/icrAttachment/show/attInfo", this::attInfo);
        routes.put("instruction/api/icrAttachment/show/file", this::file);
        routes.put("instruction/api/icrAttachment/uploadFile", this::uploadFile);
        routes.put("instruction/api/icrUser/updateAvatar", this::updateAvatar);
    }

    // repeated part "files"; data is the STRING "id1,id2"
    private Api.Response uploadFiles(Api.Request req) {
        req.requireUser();
        List<Api.Part> files = req.parts("files");
        if (files.isEmpty()) return Api.fail(500, "未上传文件");
        List<String> ids = new ArrayList<>();
        for (Api.Part p : files) ids.add(store.addAttachment(p.filename(), p.contentType(), p.bytes()).pid());
        return Api.ok(String.join(",", ids));
    }

    // ids = comma list (empty parts ignored); data = [{pid,fileName}] of the known ones
    private Api.Response attInfo(Api.Request req) {
        req.requireUser();
        JsonArray data = new JsonArray();
        for (String id : String.valueOf(req.param("ids")).split(",")) {
            Store.Attachment a = store.attachment(id);
            if (a == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("pid", a.pid());
            o.addProperty("fileName", a.fileName());
            data.add(o);
        }
        return Api.ok(data);
    }

    // no auth (browser, Glide)
    private Api.Response file(Api.Request req) {
        Store.Attachment a = store.attachment(req.param("id"));
        if (a == null) return Api.fail(404, "文件不存在").status(404);
        boolean download = "1".equals(req.param("need-download"));
        return Api.bytes(a.bytes(), a.contentType(), download ? a.fileName() : null);
    }

    // one part "file" (avatar image)
    private Api.Response uploadFile(Api.Request req) {
        req.requireUser();
        List<Api.Part> files = req.parts("file");
        if (files.isEmpty()) return Api.fail(500, "未上传文件");
        Api.Part p = files.get(0);
        Store.Attachment a = store.addAttachment(p.filename(), p.contentType(), p.bytes());
        JsonObject data = new JsonObject();
        data.addProperty("attachmentId", a.pid());
        data.addProperty("attachmentUrl", fileUrl(a.pid()));
        return Api.ok(data);
    }

    // the user's headAttachmentUrl becomes the file's address (returned later by login / checkToken)
    private Api.Response updateAvatar(Api.Request req) {
        JsonObject user = req.requireUser();
        Store.Attachment a = store.attachment(req.param("attachmentId"));
        if (a == null) return Api.fail(500, "附件不存在");
        user.addProperty("headAttachmentUrl", fileUrl(a.pid()));
        return Api.ok(null);
    }
}
