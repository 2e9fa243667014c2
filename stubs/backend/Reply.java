// Stand-in for the backend that can't be had here: one HTTP answer (status, type, body), with the
// BaseModel envelope the app reads (data, page, errors, errorMessage, canSubmit).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final int PAGE_SIZE = 10;

    final int status;
    final String type;
    final byte[] body;

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static JsonObject envelope(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.add("errors", new JsonArray());
        o.add("errorMessage", JsonNull.INSTANCE);
        o.addProperty("canSubmit", true);
        return o;
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(JsonElement data) {
        return json(200, envelope(data));
    }

    static Reply ok(JsonElement data, boolean canSubmit) {
        JsonObject o = envelope(data);
        o.addProperty("canSubmit", canSubmit);
        return json(200, o);
    }

    /** One page of the list: offset is the page number the app counts from 0. */
    static Reply page(List<? extends JsonElement> all, int offset) {
        return page(all, offset, PAGE_SIZE);
    }

    static Reply page(List<? extends JsonElement> all, int offset, int limit) {
        if (offset < 0) offset = 0;
        int from = Math.min(all.size(), offset * limit);
        int to = Math.min(all.size(), from + limit);
        JsonArray data = new JsonArray();
        for (JsonElement e : all.subList(from, to)) data.add(e);
        JsonObject o = envelope(data);
        JsonObject p = new JsonObject();
        p.addProperty("totalRecords", all.size());
        p.addProperty("offset", offset);
        p.addProperty("limit", limit);
        p.addProperty("currentPage", offset + 1);
        p.addProperty("next", to < all.size());
        o.add("page", p);
        return json(200, o);
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.add("data", JsonNull.INSTANCE);
        JsonArray errors = new JsonArray();
        errors.add(message);
        o.add("errors", errors);
        o.addProperty("errorMessage", message);
        o.addProperty("canSubmit", false);
        return json(status, o);
    }

    static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }
}
