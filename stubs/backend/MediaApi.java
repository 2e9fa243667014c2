// Stand-in for the backend that can't be had here: multipart uploads (app media, profile
// pictures, chat room images and attachments), kept in memory and served back under /files/,
// over TLS on the chat stand-in's port once that runs (https: URLs, as a real server's are).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MediaApi {
    private final Store s;
    private final StandInBackend backend;

    MediaApi(Store s, StandInBackend backend) {
        this.s = s;
        this.backend = backend;
    }

    void routes(Router r) {
        r.on("POST", "media", q -> appUpload(q));
        r.on("POST", "media/user", this::profileUpload);
        r.on("POST", "rooms/image", this::chatUpload);
        r.on("POST", "rooms/attachment/{type}", this::chatUpload);
        r.open("GET", "files/{id}/{name}", q -> {
            byte[] b = s.files.get(q.pi("id"));
            JsonObject m = s.media(q.pi("id"));
            return b == null ? Reply.error(404, "No such file") : Reply.bytes(Store.str(m, "contentType"), b);
        });
    }

    static final class Part {
        final Map<String, String> headers = new HashMap<>();
        String name, filename;
        byte[] data;
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<Part> parts(Req q) {
        List<Part> out = new ArrayList<>();
        String type = q.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return out;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(q.body, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            if (chunk.startsWith("--") || chunk.trim().isEmpty()) continue;
            String c = chunk.startsWith("\r\n") ? chunk.substring(2) : chunk;
            int split = c.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Part p = new Part();
            for (String line : c.substring(0, split).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) p.headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            String content = c.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            p.data = content.getBytes(StandardCharsets.ISO_8859_1);
            String disp = p.headers.getOrDefault("content-disposition", "");
            for (String item : disp.split(";")) {
                item = item.trim();
                if (item.startsWith("name=")) p.name = item.substring(5).replace("\"", "");
                if (item.startsWith("filename=")) p.filename = Req.dec(item.substring(9).replace("\"", ""));
            }
            out.add(p);
        }
        return out;
    }

    JsonObject store(Req q, Part p, String module) {
        JsonObject m = new JsonObject();
        String kind = p.headers.get("content-type");
        if (kind == null || kind.equals("application/octet-stream")) kind = guess(p.filename);
        m.addProperty("name", p.filename);
        m.addProperty("contentType", kind);
        m.addProperty("size", p.data.length);
        m.addProperty("module", module);
        m.addProperty("userId", q.userId());
        s.add("media", m);
        int id = m.get("id").getAsInt();
        s.files.put(id, p.data);
        String name = p.filename == null ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        m.addProperty("url", (backend.chatHost != null ? "https://" + backend.chatHost : "http://" + q.header("Host")) + "/files/" + id + "/" + name);
        return m;
    }

    static String guess(String name) {
        String n = name == null ? "" : name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/aac";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** UploadedMediaResult: {data: [{id, url}], errors: []}. */
    Reply appUpload(Req q) {
        List<Part> parts = parts(q);
        String module = null;
        for (Part p : parts) if (p.filename == null && "module".equals(p.name)) module = new String(p.data, StandardCharsets.UTF_8);
        JsonArray data = new JsonArray();
        for (Part p : parts) {
            if (p.filename == null) continue;
            JsonObject m = store(q, p, module);
            JsonObject o = new JsonObject();
            o.addProperty("id", m.get("id").getAsInt());
            o.addProperty("url", Store.str(m, "url"));
            data.add(o);
        }
        if (data.size() == 0) return Reply.error(400, "No file in the upload");
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("errors", new JsonArray());
        return Reply.json(200, o);
    }

    /** ProfileImageMediaResult: {data: {key}, errors: []}, the key being what user/edit then takes as imageUrl. */
    Reply profileUpload(Req q) {
        for (Part p : parts(q)) {
            if (p.filename == null) continue;
            JsonObject d = new JsonObject();
            d.addProperty("key", Store.str(store(q, p, "user"), "url"));
            JsonObject o = new JsonObject();
            o.add("data", d);
            o.add("errors", new JsonArray());
            return Reply.json(200, o);
        }
        return Reply.error(400, "No file in the upload");
    }

    /** ChatMediaResult: {data: {file, thumbnail}, errors: []} for the first file. */
    Reply chatUpload(Req q) {
        for (Part p : parts(q)) {
            if (p.filename == null) continue;
            JsonObject m = store(q, p, "chat/" + (q.p("type") == null ? "image" : q.p("type")));
            JsonObject d = new JsonObject();
            d.addProperty("file", Store.str(m, "url"));
            d.addProperty("thumbnail", Store.str(m, "url"));
            JsonObject o = new JsonObject();
            o.add("data", d);
            o.add("errors", new JsonArray());
            return Reply.json(200, o);
        }
        return Reply.error(400, "No file in the upload");
    }
}
