// Stand-in for the backend that can't be had here: content of every kind (stories 4, events 2,
// products 3, recognitions 7, milestones 13), categories, recognition types and limits, comments,
// likes, flags, shares, RSVPs, and the unified feed with its new-items poll and search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

final class ContentApi {
    static final int EVENT = 2, PRODUCT = 3, STORY = 4, RECOGNITION = 7, MILESTONE = 13;
    private final Store s;

    ContentApi(Store s) {
        this.s = s;
    }

    void routes(Router r) {
        r.on("GET", "content", q -> typeOr(q, 0) == RECOGNITION ? recognitionTab(q) : list(q, typeOr(q, 0), false));
        r.on("POST", "content", this::postContent);
        r.on("GET", "content/featured", q -> list(q, typeOr(q, 0), true));
        r.on("GET", "content/legacy", this::legacy);
        r.on("GET", "content-category", this::categories);
        r.on("GET", "content/post/user/{userId}", this::userPosts);
        r.on("GET", "content/action/{id}/comment", this::comments);
        r.on("POST", "content/action/{id}/comment", this::comment);
        r.on("DELETE", "content/action/{id}/comment", this::deleteComment);
        r.on("GET", "content/action/{id}/like", this::likers);
        r.on("POST", "content/action/{id}/like", this::like);
        r.on("POST", "content/action/{id}/share", this::share);
        r.on("GET", "content/event/{id}/rsvp", this::attendees);
        r.on("POST", "content/event/{id}/rsvp", this::rsvp);
        r.on("GET", "content/{contentId}", q -> detail(q, q.p("contentId"), 0));
        r.on("POST", "flag/{id}", this::flag);

        r.on("GET", "recognition", q -> list(q, RECOGNITION, false));
        r.on("POST", "recognition", this::postRecognition);
        r.on("GET", "recognition/featured", q -> list(q, RECOGNITION, true));
        r.on("GET", "recognition/user/config", q -> Reply.ok(config(q.user)));
        r.on("GET", "recognition/user/{userId}", this::userRecognitions);
        r.on("GET", "recognition/{contentId}", q -> detail(q, q.p("contentId"), RECOGNITION));
        r.on("GET", "recognition-type", this::recognitionTypes);
        r.on("GET", "recognition-type/{id}", q -> s.find("recognitionTypes", q.pi("id")) == null
                ? Reply.error(404, "No such recognition type") : Reply.ok(s.find("recognitionTypes", q.pi("id"))));

        r.on("GET", "product", q -> list(q, PRODUCT, false));
        r.on("GET", "product/featured", q -> list(q, PRODUCT, true));
        r.on("GET", "product/barcode/{code}", this::barcode);
        r.on("GET", "product/{contentId}", q -> detail(q, q.p("contentId"), PRODUCT));

        r.on("GET", "milestone", q -> milestones(q, c -> true));  // the app sends type=7 here; it selects nothing
        r.on("GET", "milestone/wish", q -> milestones(q, this::today));
        r.on("GET", "milestone/birthdays", q -> milestones(q, c -> Store.num(c, "milestoneType", 0) == 1));
        r.on("GET", "milestone/anniversary", q -> milestones(q, c -> Store.num(c, "milestoneType", 0) == 2));
        r.on("GET", "milestone/{milestoneId}", q -> detail(q, q.p("milestoneId"), MILESTONE));

        r.on("GET", "unifiedfeed", this::unifiedFeed);
        r.on("GET", "unifiedfeed/featured", q -> list(q, 0, true));
        r.on("POST", "unifiedfeed/poll", this::poll);
        r.on("POST", "unifiedfeed/search", this::search);
    }

    static int typeOr(Req q, int def) {
        return q.qi("type", def);
    }

    /** Published content, or the viewer's own (pending ones too). */
    boolean visible(JsonObject c, int viewer) {
        return Store.num(c, "status", 1) == 1 || Store.num(c, "createdById", 0) == viewer;
    }

    int score(JsonObject c) {
        int id = c.get("id").getAsInt();
        return s.likesOf(id).size() + s.commentsOf(id).size();
    }

    /** sort 2 = trending (likes + comments), anything else = newest first. */
    void sort(List<JsonObject> rows, int sort) {
        Store.newestFirst(rows, "publishedOn");
        if (sort == 2) rows.sort((a, b) -> score(b) - score(a));
    }

    List<JsonObject> select(Req q, int type, boolean featured, Predicate<JsonObject> extra) {
        Set<String> cats = new HashSet<>();
        String catParam = q.q("categoryIds");
        if (catParam != null) for (String c : catParam.split(",")) if (!c.trim().isEmpty() && !c.trim().equals("0")) cats.add(c.trim());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.list("contents")) {
            if (!visible(c, q.userId())) continue;
            if (type != 0 && Store.num(c, "type", 0) != type) continue;
            if (featured && !Store.bool(c, "featured")) continue;
            if (!cats.isEmpty() && !cats.contains(String.valueOf(Store.num(c, "categoryId", 0)))) continue;
            if (!Store.matches(c, q.q("search"), "title", "caption", "description")) continue;
            if (extra != null && !extra.test(c)) continue;
            rows.add(c);
        }
        sort(rows, q.qi("sort", 1));
        return rows;
    }

    List<JsonObject> render(List<JsonObject> rows, int viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) out.add(s.renderContent(c, viewer));
        return out;
    }

    Reply list(Req q, int type, boolean featured) {
        List<JsonObject> rows = render(select(q, type, featured, null), q.userId());
        return featured ? Reply.page(rows, 0, Math.max(1, rows.size())) : Reply.page(rows, q.offset());
    }

    /**
     * The recognition tab's list (content?type=7): today's birthdays and work anniversaries come first, one item
     * each with category "birthday" or "service" and the people in users (count: how many), then the recognitions.
     */
    Reply recognitionTab(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        String[] categories = {"birthday", "service"};
        for (int kind = 1; kind <= 2; kind++) {
            JsonArray users = new JsonArray();
            for (JsonObject c : s.list("contents")) {
                if (Store.num(c, "type", 0) != MILESTONE || Store.num(c, "milestoneType", 0) != kind || !visible(c, q.userId()) || !today(c)) continue;
                for (JsonElement u : Store.arr(c, "recognizedUserIds")) if (s.user(u.getAsInt()) != null) users.add(s.renderUser(u.getAsInt(), q.userId()));
            }
            if (users.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("type", MILESTONE);
            o.addProperty("category", categories[kind - 1]);
            o.add("users", users);
            o.addProperty("count", users.size());
            rows.add(o);
        }
        rows.addAll(render(select(q, RECOGNITION, false, null), q.userId()));
        return Reply.page(rows, q.offset());
    }

    JsonObject byIdOrUnique(String id) {
        for (JsonObject c : s.list("contents")) {
            if (String.valueOf(c.get("id").getAsInt()).equals(id) || id.equals(Store.str(c, "uniqueId"))) return c;
        }
        return null;
    }

    Reply detail(Req q, String id, int type) {
        JsonObject c = byIdOrUnique(id);
        if (c == null || !visible(c, q.userId()) || (type != 0 && Store.num(c, "type", 0) != type)) return Reply.error(404, "No such content");
        s.viewed.add(q.userId() + ":" + c.get("id").getAsInt());
        return Reply.ok(s.renderContent(c, q.userId()));
    }

    Reply legacy(Req q) {
        JsonObject c = s.find("contents", q.qi("id", -1));
        if (c == null) return Reply.error(404, "No such content");
        JsonObject o = new JsonObject();
        o.addProperty("type", Store.num(c, "type", 0));
        o.addProperty("uuid", String.valueOf(c.get("id").getAsInt()));
        return Reply.ok(o);
    }

    Reply categories(Req q) {
        int type = q.qi("type", 0);
        JsonArray a = new JsonArray();
        for (JsonObject c : s.list("categories")) {
            if (type == 0 || Store.num(c, "type", type) == type) {
                JsonObject o = c.deepCopy();
                o.remove("type");
                a.add(o);
            }
        }
        return Reply.ok(a);
    }

    /** Builds a stored content record from a ContentPostRequest body. */
    JsonObject fromRequest(JsonObject b, int type, int author) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        for (String k : new String[]{"title", "caption", "description"}) c.addProperty(k, Store.str(b, k));
        c.addProperty("createdById", author);
        c.addProperty("publishedOn", Store.now());
        c.addProperty("categoryId", Store.num(b, "categoryId", 0));
        c.addProperty("imageId", Store.num(b, "imageId", 0));
        c.addProperty("videoId", Store.num(b, "videoId", 0));
        JsonArray mediaIds = Store.arr(b, "mediaIds");
        if (Store.num(b, "imageId", 0) == 0 && mediaIds.size() > 0) c.addProperty("imageId", mediaIds.get(0).getAsInt());
        JsonArray attachments = new JsonArray();
        for (JsonElement e : Store.arr(b, "attachments")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject m = s.media(Store.num(in, "attachmentId", -1));
            if (m == null) continue;
            JsonObject a = new JsonObject();
            a.addProperty("id", m.get("id").getAsInt());
            a.addProperty("path", Store.str(m, "url"));
            a.addProperty("label", Store.str(in, "label"));
            attachments.add(a);
        }
        c.add("attachments", attachments);
        c.addProperty("canShareExternally", true);
        c.addProperty("canDownloadAttachment", true);
        c.addProperty("isAdminSubmitted", s.isAdmin(author));
        return c;
    }

    Reply postContent(Req q) {
        JsonObject b = q.jsonObject();
        String title = Store.str(b, "title"), caption = Store.str(b, "caption");
        if ((title == null || title.trim().isEmpty()) && (caption == null || caption.trim().isEmpty())) return Reply.error(400, "A title is required");
        int type = Store.num(b, "type", STORY);
        if (type == RECOGNITION) return postRecognition(q);
        JsonObject perms = s.seed.getAsJsonObject("permissions").getAsJsonObject("contentPost");
        if (!Store.bool(perms, "canSubmit") && !s.isAdmin(q.userId())) return Reply.error(403, "You can't post stories");
        if (Store.num(b, "categoryId", 0) != 0 && s.find("categories", Store.num(b, "categoryId", 0)) == null) return Reply.error(400, "Unknown category");
        JsonObject c = fromRequest(b, type, q.userId());
        c.addProperty("status", Store.bool(perms, "autoActivavteUserSubmitted") || s.isAdmin(q.userId()) ? 1 : 0);
        s.add("contents", c);
        if (Store.num(c, "status", 1) == 0) {
            for (JsonObject admin : s.where("users", u -> Store.bool(u, "isAdmin"))) {
                s.notifyUser(admin.get("id").getAsInt(), q.userId(), Store.name(q.user) + " submitted a story for review", "content", c.get("id").getAsInt(), null);
            }
        }
        return Reply.ok(s.renderContent(c, q.userId()));
    }

    /** RecognitionConfig: the month's limits and what is left of them for this user. */
    JsonObject config(JsonObject user) {
        JsonObject p = s.seed.getAsJsonObject("permissions").getAsJsonObject("contentRecognition");
        int id = user.get("id").getAsInt();
        String month = Store.now().substring(0, 7);
        int given = 0, pointsGiven = 0;
        for (JsonObject c : s.list("contents")) {
            if (Store.num(c, "type", 0) == RECOGNITION && Store.num(c, "createdById", 0) == id && String.valueOf(Store.str(c, "publishedOn")).startsWith(month)) {
                given++;
                pointsGiven += Store.num(c, "points", 0) * Store.arr(c, "recognizedUserIds").size();
            }
        }
        JsonObject o = new JsonObject();
        int maxPoints = Store.num(p, "maximumPointsPerMonth", 0), maxRec = Store.num(p, "maximumRecognitionPerMonth", 0);
        o.addProperty("maximumPointsPerMonth", maxPoints);
        o.addProperty("maximumRecognitionsPerMonth", maxRec);
        o.addProperty("maximumUsersPerRecogntion", Store.num(p, "maximumUsersPerRecogntion", 0));
        o.addProperty("availableSubmissions", Math.max(0, maxRec - given));
        o.addProperty("availablePoints", Math.max(0, maxPoints - pointsGiven));
        o.addProperty("canSubmit", Store.bool(p, "canSubmit") && given < maxRec);
        o.addProperty("canRecognizePeers", Store.bool(p, "canRecognizePeers"));
        o.addProperty("canRecognizeTeam", Store.bool(p, "canRecognizeTeam"));
        o.addProperty("canRecognizeAnyone", Store.bool(p, "canRecognizeAnyone"));
        return o;
    }

    Reply postRecognition(Req q) {
        JsonObject b = q.jsonObject();
        JsonObject type = s.find("recognitionTypes", Store.num(b, "recognitionTypeId", -1));
        if (type == null) return Reply.error(400, "Choose a recognition type");
        JsonArray users = Store.arr(b, "recognizedUserIds");
        if (users.size() == 0) return Reply.error(400, "Choose who to recognize");
        JsonObject cfg = config(q.user);
        if (!Store.bool(cfg, "canSubmit")) return Reply.error(403, "No recognitions left this month");
        if (users.size() > Store.num(cfg, "maximumUsersPerRecogntion", Integer.MAX_VALUE)) return Reply.error(400, "Too many people in one recognition");
        for (JsonElement u : users) {
            if (u.getAsInt() == q.userId()) return Reply.error(400, "You can't recognize yourself");
            if (s.user(u.getAsInt()) == null) return Reply.error(400, "Unknown user " + u);
        }
        int points = Store.bool(type, "canModifyPoints") && b.has("points") && !b.get("points").isJsonNull()
                ? b.get("points").getAsInt() : Store.num(type, "points", 0);
        if (points < 0) return Reply.error(400, "Points can't be negative");
        if (points * users.size() > Store.num(cfg, "availablePoints", 0)) return Reply.error(400, "Not enough points left to give this month");
        JsonObject c = fromRequest(b, RECOGNITION, q.userId());
        if (Store.str(c, "title") == null) c.addProperty("title", Store.str(type, "title"));
        c.add("recognizedUserIds", users);
        c.addProperty("recognitionTypeId", type.get("id").getAsInt());
        c.addProperty("points", points);
        c.addProperty("rewardType", Store.num(type, "rewardType", 1));
        c.addProperty("recognizedDate", Store.now());
        c.addProperty("status", 1);
        s.add("contents", c);
        for (JsonElement u : users) {
            s.addPoints(u.getAsInt(), points);
            s.notifyUser(u.getAsInt(), q.userId(), Store.name(q.user) + " recognized you: " + Store.str(type, "title"), "content", c.get("id").getAsInt(), null);
        }
        return Reply.ok(s.renderContent(c, q.userId()));
    }

    /** filter "received" (default), "given" or "all". */
    Reply userRecognitions(Req q) {
        int uid;
        try {
            uid = Integer.parseInt(q.p("userId"));
        } catch (NumberFormatException e) {
            return Reply.error(404, "No such user");
        }
        String filter = q.q("filter") == null ? "all" : q.q("filter").toLowerCase();
        List<JsonObject> rows = select(q, RECOGNITION, false, c -> {
            boolean received = Store.arr(c, "recognizedUserIds").contains(new com.google.gson.JsonPrimitive(uid));
            boolean given = Store.num(c, "createdById", 0) == uid;
            return filter.startsWith("given") ? given : filter.startsWith("received") ? received : received || given;
        });
        return Reply.page(render(rows, q.userId()), q.offset());
    }

    Reply recognitionTypes(Req q) {
        List<JsonObject> rows = new ArrayList<>();  // the app sends type=13 on every call; it selects nothing
        for (JsonObject t : s.list("recognitionTypes")) {
            if (Store.matches(t, q.q("search"), "title", "description")) rows.add(t);
        }
        return Reply.page(rows, q.offset());
    }

    Reply barcode(Req q) {
        for (JsonObject c : s.list("contents")) {
            if (Store.num(c, "type", 0) == PRODUCT && q.p("code").equals(Store.str(c, "sku")) && visible(c, q.userId())) {
                return Reply.ok(s.renderContent(c, q.userId()));
            }
        }
        return Reply.error(404, "No product with this barcode");
    }

    boolean today(JsonObject c) {
        String date = Store.str(c, "publishedOn");
        if (date == null || date.length() < 10) return false;
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return date.substring(5, 10).equals(String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    Reply milestones(Req q, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.list("contents")) if (Store.num(c, "type", 0) == MILESTONE && visible(c, q.userId()) && test.test(c)) rows.add(c);
        Store.newestFirst(rows, "publishedOn");
        return Reply.page(render(rows, q.userId()), q.offset());
    }

    // ------------------------------------------------------------------ actions on content and posts

    Reply comments(Req q) {
        if (s.item(q.pi("id")) == null) return Reply.error(404, "No such item");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.commentsOf(q.pi("id"))) out.add(s.renderComment(c, q.userId()));
        return Reply.page(out, q.offset());
    }

    Reply comment(Req q) {
        int id = q.pi("id");
        JsonObject item = s.item(id);
        if (item == null) return Reply.error(404, "No such item");
        JsonObject b = q.jsonObject();
        String text = Store.str(b, "comment");
        if (text == null || text.trim().isEmpty()) return Reply.error(400, "The comment is empty");
        JsonObject c = new JsonObject();
        c.addProperty("itemId", id);
        c.addProperty("userId", q.userId());
        c.addProperty("comment", text);
        c.addProperty("createdAt", Store.now());
        c.add("mentionUsers", Store.arr(b, "mentionUsers"));
        c.addProperty("postedAsAdmin", Store.bool(b, "postedAsAdmin") && s.isAdmin(q.userId()));
        s.add("comments", c);
        boolean post = s.find("posts", id) != null;
        s.notifyUser(Store.num(item, "createdById", 0), q.userId(), Store.name(q.user) + " commented on your post",
                post ? "social" : "content", id, post ? "c-com" : null);
        for (JsonElement m : Store.arr(b, "mentionUsers")) {
            s.notifyUser(Store.num(m.getAsJsonObject(), "id", 0), q.userId(), Store.name(q.user) + " mentioned you in a comment",
                    post ? "social" : "content", id, post ? "c-com" : null);
        }
        return Reply.ok(s.renderComment(c, q.userId()));
    }

    /** The id is the comment's own id; only its writer or an admin may delete it. */
    Reply deleteComment(Req q) {
        JsonObject c = s.find("comments", q.pi("id"));
        if (c == null) return Reply.error(404, "No such comment");
        if (Store.num(c, "userId", 0) != q.userId() && !s.isAdmin(q.userId())) return Reply.error(403, "You can only delete your own comments");
        s.list("comments").remove(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsInt());
        return Reply.ok(o);
    }

    Reply likers(Req q) {
        if (s.item(q.pi("id")) == null) return Reply.error(404, "No such item");
        List<JsonObject> out = new ArrayList<>();
        for (int u : s.likesOf(q.pi("id"))) if (s.user(u) != null) out.add(s.renderUser(u, q.userId()));
        return Reply.page(out, q.offset());
    }

    /** Sets (like true) or clears the like; answers with the item in its own shape (Content or social post). */
    Reply like(Req q) {
        int id = q.pi("id");
        JsonObject item = s.item(id);
        if (item == null) return Reply.error(404, "No such item");
        JsonObject b = q.jsonObject();
        boolean like = !b.has("like") || Store.bool(b, "like");
        boolean post = s.find("posts", id) != null;
        if (like && s.likesOf(id).add(q.userId())) {
            s.notifyUser(Store.num(item, "createdById", 0), q.userId(), Store.name(q.user) + " liked your post",
                    post ? "social" : "content", id, post ? "c-like" : null);
        } else if (!like) {
            s.likesOf(id).remove(q.userId());
        }
        return Reply.ok(post ? s.renderPost(item, q.userId()) : s.renderContent(item, q.userId()));
    }

    Reply share(Req q) {
        JsonObject item = s.item(q.pi("id"));
        if (item == null) return Reply.error(404, "No such item");
        if (s.find("contents", q.pi("id")) != null && !Store.bool(item, "canShareExternally")) return Reply.error(403, "This item can't be shared");
        JsonObject share = new JsonObject();
        share.addProperty("itemId", q.pi("id"));
        share.addProperty("userId", q.userId());
        share.addProperty("sharedOn", Store.now());
        s.add("shares", share);
        JsonObject o = new JsonObject();
        o.addProperty("id", share.get("id").getAsInt());
        o.addProperty("shareLink", q.ex.getRequestHeaders().getFirst("Host") == null ? "" :
                "http://" + q.ex.getRequestHeaders().getFirst("Host") + "/share/" + share.get("id").getAsInt());
        return Reply.ok(o);
    }

    JsonObject attendee(int contentId, int userId, int status, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", userId);
        o.addProperty("rsvpStatus", status);
        int going = 0;
        for (int st : s.rsvps.getOrDefault(contentId, Map.of()).values()) if (st == 1) going++;
        o.addProperty("rsvpCount", going);
        o.add("user", s.renderUser(userId, viewer));
        return o;
    }

    /** rsvpStatus 0 no, 1 yes, 2 maybe; a yes is refused when the event is full. */
    Reply rsvp(Req q) {
        int id = q.pi("id");
        JsonObject c = s.find("contents", id);
        if (c == null || Store.num(c, "type", 0) != EVENT) return Reply.error(404, "No such event");
        int status = Store.num(q.jsonObject(), "rsvpStatus", -1);
        if (status < 0 || status > 2) return Reply.error(400, "rsvpStatus must be 0, 1 or 2");
        Map<Integer, Integer> r = s.rsvps.computeIfAbsent(id, k -> new java.util.LinkedHashMap<>());
        int going = 0;
        for (int st : r.values()) if (st == 1) going++;
        int max = Store.num(c, "maxAttendees", 0);
        if (status == 1 && r.getOrDefault(q.userId(), -1) != 1 && max > 0 && going >= max) return Reply.error(400, "The event is full");
        r.put(q.userId(), status);
        return Reply.ok(attendee(id, q.userId(), status, q.userId()));
    }

    Reply attendees(Req q) {
        int id = q.pi("id");
        if (s.find("contents", id) == null) return Reply.error(404, "No such event");
        int status = q.qi("status", -1);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : s.rsvps.getOrDefault(id, Map.of()).entrySet()) {
            if (status < 0 || e.getValue() == status) out.add(attendee(id, e.getKey(), e.getValue(), q.userId()));
        }
        return Reply.page(out, q.offset());
    }

    /** flag/{id}: the id names a content, social post, comment (one id space) or else a user. */
    Reply flag(Req q) {
        int id = q.pi("id");
        JsonObject b = q.jsonObject();
        boolean on = !b.has("flagged") || Store.bool(b, "flagged");
        JsonObject f = new JsonObject();
        f.addProperty("targetId", id);
        f.addProperty("userId", q.userId());
        f.addProperty("type", Store.num(b, "type", 0));
        f.addProperty("comment", Store.str(b, "comment"));
        f.addProperty("flagged", on);
        f.addProperty("flaggedOn", Store.now());
        JsonObject content = s.find("contents", id), post = s.find("posts", id), comment = s.find("comments", id);
        JsonObject user = content == null && post == null && comment == null ? s.user(id) : null;
        if (content == null && post == null && comment == null && user == null) return Reply.error(404, "Nothing to flag with id " + id);
        String key = q.userId() + ":" + (user != null ? "u" + id : String.valueOf(id));
        if (on) s.flagged.add(key); else s.flagged.remove(key);
        f.addProperty("kind", content != null ? "content" : post != null ? "social" : comment != null ? "comment" : "user");
        s.add("flags", f);
        for (JsonObject admin : s.where("users", u -> Store.bool(u, "isAdmin"))) {
            s.notifyUser(admin.get("id").getAsInt(), q.userId(), Store.name(q.user) + " flagged a " + Store.str(f, "kind"),
                    content != null ? "content" : post != null ? "social" : "", content != null || post != null ? id : 0, null);
        }
        if (content != null) return Reply.ok(s.renderContent(content, q.userId()));
        if (post != null) return Reply.ok(s.renderPost(post, q.userId()));
        if (comment != null) return Reply.ok(s.renderComment(comment, q.userId()));
        return Reply.ok(s.renderUser(user, q.userId()));
    }

    // ------------------------------------------------------------------ unified feed

    /** Feed entries {type, object}: content ("content"), social posts ("social"), published forms ("survey"); sort 3 = trending, else newest first. */
    List<JsonObject> feed(Req q, int viewer, String search, Set<String> cats, int sort, Predicate<JsonObject> ownerTest) {
        List<JsonObject[]> rows = new ArrayList<>();  // {entry, raw}
        for (JsonObject c : s.list("contents")) {
            if (!visible(c, viewer) || Store.num(c, "type", 0) == MILESTONE) continue;
            if (ownerTest != null && !ownerTest.test(c)) continue;
            if (!cats.isEmpty() && !cats.contains(String.valueOf(Store.num(c, "categoryId", 0)))) continue;
            if (!Store.matches(c, search, "title", "caption", "description")) continue;
            JsonObject e = new JsonObject();
            e.addProperty("type", "content");
            e.add("object", s.renderContent(c, viewer));
            e.addProperty("_date", Store.str(c, "publishedOn"));
            e.addProperty("_score", score(c));
            rows.add(new JsonObject[]{e});
        }
        if (cats.isEmpty()) {
            for (JsonObject p : s.list("posts")) {
                if (ownerTest != null && !ownerTest.test(p)) continue;
                if (!Store.matches(p, search, "postText")) continue;
                JsonObject e = new JsonObject();
                e.addProperty("type", "social");
                e.add("object", s.renderPost(p, viewer));
                e.addProperty("_date", Store.str(p, "postedOn"));
                e.addProperty("_score", score(p));
                rows.add(new JsonObject[]{e});
            }
            if (ownerTest == null) {
                for (JsonObject f : s.list("forms")) {
                    if (!Store.bool(f, "showInFeed") || !Store.matches(f, search, "title", "description")) continue;
                    JsonObject e = new JsonObject();
                    e.addProperty("type", "survey");
                    e.add("object", FormApi.renderForm(s, f));
                    e.addProperty("_date", Store.str(f, "publishedOn"));
                    e.addProperty("_score", 0);
                    rows.add(new JsonObject[]{e});
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] r : rows) out.add(r[0]);
        Store.newestFirst(out, "_date");
        if (sort == 3) out.sort((a, b) -> b.get("_score").getAsInt() - a.get("_score").getAsInt());
        for (JsonObject e : out) { e.remove("_date"); e.remove("_score"); }
        return out;
    }

    static Set<String> idSet(String csv) {
        Set<String> out = new HashSet<>();
        if (csv != null) for (String c : csv.replace("[", "").replace("]", "").split(",")) if (!c.trim().isEmpty() && !c.trim().equals("0")) out.add(c.trim());
        return out;
    }

    Reply unifiedFeed(Req q) {
        return Reply.page(feed(q, q.userId(), q.q("search"), idSet(q.q("categoryIds")), q.qi("sort", 1), null), q.offset());
    }

    Reply userPosts(Req q) {
        int uid = q.pi("userId");
        if (s.user(uid) == null) return Reply.error(404, "No such user");
        return Reply.page(feed(q, q.userId(), null, new HashSet<>(), q.qi("sort", 1), c -> Store.num(c, "createdById", 0) == uid), q.offset());
    }

    Reply search(Req q) {
        JsonObject b = q.jsonObject();
        Set<String> cats = new HashSet<>();
        for (JsonElement e : Store.arr(b, "categoryIds")) cats.add(e.getAsString());
        int types = Store.num(b, "types", 0);
        List<JsonObject> rows = feed(q, q.userId(), Store.str(b, "search"), cats, Store.num(b, "sort", 1), null);
        if (types != 0) rows.removeIf(e -> !e.get("type").getAsString().equals("content") || Store.num(e.getAsJsonObject("object"), "type", 0) != types);
        int limit = Store.num(b, "limit", Reply.PAGE_SIZE);
        return Reply.page(rows, Store.num(b, "offset", 0), limit <= 0 ? Reply.PAGE_SIZE : limit);
    }

    /** Whether anything newer than what the app last showed has come in. */
    Reply poll(Req q) {
        JsonObject b = q.jsonObject();
        JsonObject out = new JsonObject();
        JsonObject uf = b.has("unifiedfeed") && b.get("unifiedfeed").isJsonObject() ? b.getAsJsonObject("unifiedfeed") : null;
        if (uf != null) {
            String last = Store.str(uf, "lastItemDate");
            boolean newer = false;
            for (JsonObject c : s.list("contents")) if (visible(c, q.userId()) && last != null && String.valueOf(Store.str(c, "publishedOn")).compareTo(last) > 0) newer = true;
            for (JsonObject p : s.list("posts")) if (last != null && String.valueOf(Store.str(p, "postedOn")).compareTo(last) > 0) newer = true;
            JsonObject r = new JsonObject();
            r.addProperty("hasNewItems", newer);
            out.add("unifiedfeed", r);
        }
        JsonObject rec = b.has("recognition") && b.get("recognition").isJsonObject() ? b.getAsJsonObject("recognition") : null;
        if (rec != null) {
            String last = Store.str(rec, "lastItemDate");
            boolean newer = false;
            for (JsonObject c : s.list("contents")) {
                if (Store.num(c, "type", 0) == RECOGNITION && visible(c, q.userId()) && last != null && String.valueOf(Store.str(c, "publishedOn")).compareTo(last) > 0) newer = true;
            }
            JsonObject r = new JsonObject();
            r.addProperty("hasNewItems", newer);
            out.add("recognition", r);
        }
        if (b.has("milestone") && b.get("milestone").isJsonObject()) {
            boolean birthdays = false, anniversaries = false;
            for (JsonObject c : s.list("contents")) {
                if (Store.num(c, "type", 0) != MILESTONE || !today(c)) continue;
                if (Store.num(c, "milestoneType", 0) == 1) birthdays = true;
                if (Store.num(c, "milestoneType", 0) == 2) anniversaries = true;
            }
            JsonObject r = new JsonObject();
            r.addProperty("hasBirthdays", birthdays);
            r.addProperty("hasAnniversaries", anniversaries);
            out.add("milestone", r);
        }
        return Reply.ok(out);
    }
}
