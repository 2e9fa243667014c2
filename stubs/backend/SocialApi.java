// Stand-in for the backend that can't be had here: social channels (posting requests) and
// social posts (create, edit, delete, list by channel/user/hashtag, link preview, translation).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

final class SocialApi {
    private final Store s;

    SocialApi(Store s) {
        this.s = s;
    }

    void routes(Router r) {
        r.on("GET", "social/channels", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ch : s.list("channels")) if (Store.matches(ch, q.q("search"), "name", "description")) out.add(s.renderChannel(ch, q.userId()));
            return Reply.page(out, q.offset());
        });
        r.on("GET", "social/channels/{id}", q -> {
            JsonObject ch = s.find("channels", q.pi("id"));
            return ch == null ? Reply.error(404, "No such channel") : Reply.ok(s.renderChannel(ch, q.userId()));
        });
        r.on("POST", "social/channels/{channel_id}/join-request", this::joinRequest);
        r.on("GET", "social/posts", this::posts);
        r.on("POST", "social/posts", this::create);
        r.on("GET", "social/posts/link-preview", this::linkPreview);
        r.on("GET", "social/posts/{id}", this::detail);
        r.on("PUT", "social/posts/{id}", this::update);
        r.on("DELETE", "social/posts/{id}", this::delete);
        r.on("GET", "social/posts/{feed_id}/translate", this::translate);
    }

    JsonObject post(String id) {
        for (JsonObject p : s.list("posts")) if (String.valueOf(p.get("id").getAsInt()).equals(id) || id.equals("post-" + p.get("id").getAsInt())) return p;
        return null;
    }

    Reply joinRequest(Req q) {
        JsonObject ch = s.find("channels", q.pi("channel_id"));
        if (ch == null) return Reply.error(404, "No such channel");
        boolean on = !q.jsonObject().has("status") || Store.bool(q.jsonObject(), "status");
        String key = q.userId() + ":" + ch.get("id").getAsInt();
        if (on) {
            if (!Store.bool(ch, "canUsersRequestPosting")) return Reply.error(403, "This channel takes no posting requests");
            if (s.joinRequests.add(key)) {
                for (JsonObject admin : s.where("users", u -> Store.bool(u, "isAdmin"))) {
                    s.notifyUser(admin.get("id").getAsInt(), q.userId(), Store.name(q.user) + " asks to post in " + Store.str(ch, "name"), "", 0, null);
                }
            }
        } else {
            s.joinRequests.remove(key);
        }
        return Reply.ok(s.renderChannel(ch, q.userId()));
    }

    /** Filters: socialChannelId, userId, hashTag, search; newest first. */
    Reply posts(Req q) {
        int channel = q.qi("socialChannelId", q.qi("channelId", 0)), user = q.qi("userId", 0);
        String tag = q.q("hashTag");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.list("posts")) {
            if (channel != 0 && Store.num(p, "channelId", 0) != channel) continue;
            if (user != 0 && Store.num(p, "createdById", 0) != user) continue;
            if (tag != null && !tag.isEmpty() && !String.valueOf(Store.str(p, "postText")).toLowerCase().contains("#" + tag.toLowerCase())) continue;
            if (!Store.matches(p, q.q("search"), "postText")) continue;
            rows.add(p);
        }
        Store.newestFirst(rows, "postedOn");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows) out.add(s.renderPost(p, q.userId()));
        return Reply.page(out, q.offset());
    }

    /** Checks and copies the editable fields of a PostFeedRequestModel into the stored post; null when fine, else the error. */
    Reply apply(JsonObject p, JsonObject b, Req q) {
        String text = Store.str(b, "postText");
        JsonArray media = Store.arr(b, "mediaIds");
        if ((text == null || text.trim().isEmpty()) && media.size() == 0) return Reply.error(400, "The post is empty");
        for (JsonElement m : media) if (s.media(m.getAsInt()) == null) return Reply.error(400, "Unknown media " + m);
        p.addProperty("postText", text);
        p.addProperty("rawPostText", Store.str(b, "rawPostText"));
        p.addProperty("urlPreview", Store.str(b, "urlPreview"));
        p.addProperty("langCode", Store.str(b, "langCode") != null ? Store.str(b, "langCode") : q.lang());
        p.add("mediaIds", media);
        p.add("taggedUsers", Store.arr(b, "taggedUsers"));
        return null;
    }

    Reply create(Req q) {
        JsonObject b = q.jsonObject();
        JsonObject perms = s.seed.getAsJsonObject("permissions").getAsJsonObject("socialPost");
        if (!Store.bool(perms, "canSubmit") && !s.isAdmin(q.userId())) return Reply.error(403, "You can't post");
        int channelId = Store.num(b, "channelId", 0);
        if (channelId != 0) {
            JsonObject ch = s.find("channels", channelId);
            if (ch == null) return Reply.error(400, "No such channel");
            if (!Store.bool(s.renderChannel(ch, q.userId()), "canPostInChannel")) return Reply.error(403, "You can't post in " + Store.str(ch, "name"));
        }
        JsonObject p = new JsonObject();
        Reply bad = apply(p, b, q);
        if (bad != null) return bad;
        p.addProperty("channelId", channelId);
        p.addProperty("createdById", q.userId());
        p.addProperty("postedOn", Store.now());
        s.add("posts", p);
        for (JsonElement t : Store.arr(b, "taggedUsers")) {
            s.notifyUser(Store.num(t.getAsJsonObject(), "id", 0), q.userId(), Store.name(q.user) + " tagged you in a post", "social", p.get("id").getAsInt(), null);
        }
        return Reply.ok(s.renderPost(p, q.userId()));
    }

    Reply detail(Req q) {
        JsonObject p = post(q.p("id"));
        if (p == null) return Reply.error(404, "No such post");
        s.viewed.add(q.userId() + ":" + p.get("id").getAsInt());
        return Reply.ok(s.renderPost(p, q.userId()));
    }

    Reply update(Req q) {
        JsonObject p = post(q.p("id"));
        if (p == null) return Reply.error(404, "No such post");
        if (Store.num(p, "createdById", 0) != q.userId()) return Reply.error(403, "You can only edit your own posts");
        JsonObject edited = p.deepCopy();
        Reply bad = apply(edited, q.jsonObject(), q);
        if (bad != null) return bad;
        for (String k : edited.keySet()) p.add(k, edited.get(k));
        p.addProperty("editedOn", Store.now());
        return Reply.ok(s.renderPost(p, q.userId()));
    }

    Reply delete(Req q) {
        JsonObject p = post(q.p("id"));
        if (p == null) return Reply.error(404, "No such post");
        if (Store.num(p, "createdById", 0) != q.userId() && !s.isAdmin(q.userId())) return Reply.error(403, "You can only delete your own posts");
        JsonObject out = s.renderPost(p, q.userId());
        int id = p.get("id").getAsInt();
        s.list("posts").remove(p);
        s.list("comments").removeIf(c -> Store.num(c, "itemId", 0) == id);
        s.likes.remove(id);
        return Reply.ok(out);
    }

    /** No page is fetched (loopback only): the preview is made from the URL itself. */
    Reply linkPreview(Req q) {
        String url = q.q("url");
        URI uri;
        try {
            uri = new URI(url.trim());
        } catch (Exception e) {
            return Reply.error(400, "Not a link: " + url);
        }
        if (uri.getHost() == null) return Reply.error(400, "Not a link: " + url);
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        String last = path.isEmpty() ? uri.getHost() : path.substring(path.lastIndexOf('/') + 1).replace('-', ' ').replace('_', ' ');
        JsonObject o = new JsonObject();
        o.addProperty("title", last);
        o.addProperty("description", uri.getHost() + path);
        o.add("image", null);
        o.addProperty("url", url);
        o.addProperty("domain", uri.getHost());
        return Reply.ok(o);
    }

    /**
     * No translation service can be had: a post already in the asked language comes back as it is;
     * otherwise the text comes back marked with the target language ("[fr] ...").
     */
    Reply translate(Req q) {
        JsonObject p = post(q.p("feed_id"));
        if (p == null) return Reply.error(404, "No such post");
        String lang = q.q("langCode") != null ? q.q("langCode") : q.q("lang") != null ? q.q("lang") : q.lang();
        String text = Store.str(p, "postText");
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("translatedText", lang.equalsIgnoreCase(Store.str(p, "langCode")) ? text : "[" + lang + "] " + text);
        o.addProperty("type", "social");
        return Reply.ok(o);
    }
}
