// Stand-in for the backend that can't be had here: the one in-memory store. It starts from
// seed.json and keeps everything the app posts (content, comments, likes, flags, RSVPs, social
// posts, survey submissions, reward claims, profile edits, devices, activity), and renders the
// records in the JSON shapes the app's models read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

public final class Store {
    /** Seed records that are single objects: tenant, domain, hub, style, permissions, tos, ... */
    final JsonObject seed;
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> likes = new HashMap<>();            // item id -> user ids
    final Map<Integer, Map<Integer, Integer>> rsvps = new HashMap<>();   // content id -> user -> status
    final Set<String> viewed = new HashSet<>();                          // "user:item"
    final Set<String> flagged = new HashSet<>();                         // "user:item" or "user:u<id>"
    final Set<Integer> tosAccepted = new HashSet<>();                    // user ids
    final Set<String> joinRequests = new HashSet<>();                    // "user:channel"
    final Map<Integer, JsonObject> notificationSettings = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();          // refresh token -> user id
    final Map<Integer, byte[]> files = new HashMap<>();                  // media id -> bytes
    final List<Map<String, String>> outbox = new ArrayList<>();          // pushes for registered devices
    final Map<String, JsonObject> chatRooms = new LinkedHashMap<>();     // chat room id -> room (ChatSocketStandIn)
    final List<JsonObject> chatMessages = new ArrayList<>();             // chat messages, oldest first (ChatSocketStandIn)
    int nextId = 1000;

    Store(JsonObject seed) {
        resolveDates(seed);
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                tables.put(e.getKey(), rows);
            }
        }
        for (JsonObject r : tables.getOrDefault("chatRooms", new ArrayList<>())) chatRooms.put(str(r, "roomId"), r);
        chatMessages.addAll(tables.getOrDefault("chatMessages", new ArrayList<>()));
        tables.remove("chatRooms");     // string ids, kept out of the numbered tables
        tables.remove("chatMessages");
        for (String t : new String[]{"contents", "posts", "comments", "notifications", "claims", "submissions",
                "flags", "devices", "activities", "media", "support", "shares"}) {
            tables.computeIfAbsent(t, k -> new ArrayList<>());
        }
        for (List<JsonObject> rows : tables.values()) {
            for (JsonObject row : rows) {
                if (row.has("id") && row.get("id").isJsonPrimitive()) nextId = Math.max(nextId, row.get("id").getAsInt() + 1);
            }
        }
        for (JsonElement u : arr(seed.getAsJsonObject("tos"), "acceptedByIds")) tosAccepted.add(u.getAsInt());
        for (JsonObject c : list("contents")) {
            for (JsonElement u : arr(c, "likedByIds")) likesOf(c.get("id").getAsInt()).add(u.getAsInt());
        }
    }

    /** Seed dates may be relative to the start: "now", "now-3d", "now+2h", "now-30m". */
    static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                JsonElement v = kv.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().matches("now([+-]\\d+[dhm])?")) {
                    kv.setValue(new com.google.gson.JsonPrimitive(relative(v.getAsString())));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) resolveDates(v);
        }
    }

    static String relative(String spec) {
        long t = System.currentTimeMillis();
        if (spec.length() > 3) {
            long n = Long.parseLong(spec.substring(3, spec.length() - 1));
            char unit = spec.charAt(spec.length() - 1);
            t += n * (unit == 'd' ? 86_400_000L : unit == 'h' ? 3_600_000L : 60_000L);
        }
        return stamp(new Date(t));
    }

    /** Reads seed.json from the class path, or from stubs/backend/ found upward from the working dir. */
    static Store load() throws IOException {
        String text = null;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (text == null) {
            String prop = System.getProperty("backend.seed");
            Path p = prop != null ? Paths.get(prop) : null;
            for (Path dir = Paths.get("").toAbsolutePath(); p == null && dir != null; dir = dir.getParent()) {
                Path cand = dir.resolve("stubs/backend/seed.json");
                if (Files.exists(cand)) p = cand;
            }
            if (p == null) throw new IOException("stubs/backend/seed.json not found");
            text = Files.readString(p);
        }
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    // ------------------------------------------------------------------ tables

    List<JsonObject> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, int id) {
        for (JsonObject o : list(table)) if (o.has("id") && o.get("id").getAsInt() == id) return o;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(table)) if (test.test(o)) out.add(o);
        return out;
    }

    JsonObject add(String table, JsonObject row) {
        row.addProperty("id", nextId++);
        list(table).add(row);
        return row;
    }

    Set<Integer> likesOf(int id) {
        return likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    static String now() {
        return stamp(new Date());
    }

    static String stamp(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key, int def) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static boolean matches(JsonObject o, String search, String... keys) {
        if (search == null || search.isEmpty()) return true;
        String s = search.toLowerCase();
        for (String k : keys) {
            String v = str(o, k);
            if (v != null && v.toLowerCase().contains(s)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ users and points

    JsonObject user(int id) {
        return find("users", id);
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : list("users")) if (email != null && email.equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    /** UserData as the app reads it: the record without its password, stats kept in step. */
    JsonObject renderUser(JsonObject u, int viewer) {
        if (u == null) return null;
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("departmentIds");
        o.remove("locationIds");
        o.remove("managerId");
        o.remove("groupIds");
        JsonObject stats = new JsonObject();
        stats.addProperty("pointsEarned", num(u, "pointsEarned", 0));
        stats.addProperty("pointsBalance", num(u, "pointsBalance", 0));
        stats.addProperty("pointsRedeemed", num(u, "pointsRedeemed", 0));
        stats.addProperty("checkIns", 0);
        stats.addProperty("notificationCount", unreadNotifications(u.get("id").getAsInt()));
        o.add("stats", stats);
        JsonArray deps = new JsonArray();
        for (JsonElement d : arr(u, "departmentIds")) if (find("departments", d.getAsInt()) != null) deps.add(find("departments", d.getAsInt()));
        o.add("departments", deps);
        JsonArray locs = new JsonArray();
        for (JsonElement l : arr(u, "locationIds")) if (find("locations", l.getAsInt()) != null) locs.add(find("locations", l.getAsInt()));
        o.add("locations", locs);
        o.addProperty("isOwner", viewer == u.get("id").getAsInt());
        o.addProperty("flagged", flagged.contains(viewer + ":u" + u.get("id").getAsInt()));
        o.addProperty("langCode", str(u, "langCode") == null ? "en" : str(u, "langCode"));
        return o;
    }

    JsonObject renderUser(int id, int viewer) {
        return renderUser(user(id), viewer);
    }

    JsonArray renderUsers(Iterable<? extends JsonElement> ids, int viewer) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject u = renderUser(id.getAsInt(), viewer);
            if (u != null) a.add(u);
        }
        return a;
    }

    void addPoints(int userId, int points) {
        JsonObject u = user(userId);
        if (u == null || points == 0) return;
        u.addProperty("pointsEarned", num(u, "pointsEarned", 0) + points);
        u.addProperty("pointsBalance", num(u, "pointsBalance", 0) + points);
    }

    // ------------------------------------------------------------------ notifications

    void notifyUser(int userId, int fromUser, String message, String kind, int itemId, String threadId) {
        if (userId == fromUser || user(userId) == null) return;
        JsonObject n = new JsonObject();
        n.addProperty("userId", userId);
        n.addProperty("message", message);
        n.addProperty("sentOn", now());
        n.addProperty("userInteracted", false);
        n.addProperty("viewed", false);
        n.addProperty("actionExists", itemId > 0);
        n.addProperty("threadId", threadId);
        n.addProperty("kind", kind);
        n.addProperty("itemId", itemId);
        add("notifications", n);
        queuePush(n);
    }

    /**
     * A notification that an admin's campaign sends with actions (NotificationCampaignAction: "type"
     * scan, video, web-link, app-referral or app-menu, with that type's payload under the same key);
     * an app-menu payload names a stored menu by its id and is sent as that menu. GET
     * notification/{id}/feed hands the actions back. Returns the notification's id (0: no such user).
     */
    int notifyUser(int userId, String message, JsonArray actions) {
        if (user(userId) == null) return 0;
        for (JsonElement e : actions) {
            JsonObject a = e.getAsJsonObject();
            JsonObject menu = a.has("app-menu") ? find("menus", num(a.getAsJsonObject("app-menu"), "id", 0)) : null;
            if (menu != null) a.add("app-menu", menu.deepCopy());
        }
        JsonObject n = new JsonObject();
        n.addProperty("userId", userId);
        n.addProperty("message", message);
        n.addProperty("sentOn", now());
        n.addProperty("userInteracted", false);
        n.addProperty("viewed", false);
        n.addProperty("actionExists", true);
        n.add("actions", actions);
        add("notifications", n);
        queuePush(n);
        return n.get("id").getAsInt();
    }

    /**
     * What the backend would send through FCM: one campaign data message (scope.md 3c) per device
     * the user has registered, campaignTrackID = the notification id (read back with
     * GET notification/{id}/feed). Tests take them with StandInBackend.takePushes.
     */
    void queuePush(JsonObject n) {
        int userId = num(n, "userId", 0), id = n.get("id").getAsInt();
        for (JsonObject d : list("devices")) {
            if (num(d, "userId", 0) != userId) continue;
            JsonObject campaign = new JsonObject();
            campaign.addProperty("campaignTrackID", id);
            campaign.addProperty("message", str(n, "message"));
            campaign.addProperty("thread-id", str(n, "threadId") == null ? "n-" + id : str(n, "threadId"));
            campaign.addProperty("collapse-id", String.valueOf(id)); // the app reads it as the notification's int id
            campaign.addProperty("actionExists", bool(n, "actionExists"));
            JsonObject message = new JsonObject();
            message.addProperty("campaignTriggered", true);
            message.add("campaign", campaign);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("to", str(d, "registrationId"));
            data.put("userId", String.valueOf(userId));
            data.put("message", message.toString());
            data.put("type", "campaign");
            data.put("alert", str(n, "message"));
            data.put("title", str(seed.getAsJsonObject("hub"), "name"));
            outbox.add(data);
        }
    }

    int unreadNotifications(int userId) {
        int n = 0;
        for (JsonObject o : list("notifications")) if (num(o, "userId", 0) == userId && !bool(o, "viewed")) n++;
        return n;
    }

    /** Chat messages to the user not yet read by them (rooms the user is in; ChatSocketStandIn keeps them). */
    int unreadChatMessages(int userId) {
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(userId);
        int n = 0;
        for (JsonObject m : chatMessages) {
            JsonObject room = chatRooms.get(str(m, "roomId"));
            if (room == null || bool(room, "isDeleted") || !arr(room, "memberIds").contains(me)) continue;
            if (num(m, "fromId", 0) != userId && !bool(m, "isDeleted") && !arr(m, "readBy").contains(me)) n++;
        }
        return n;
    }

    static String name(JsonObject u) {
        return u == null ? "Someone" : str(u, "firstName") + " " + str(u, "lastName");
    }

    // ------------------------------------------------------------------ media

    JsonObject media(int id) {
        return find("media", id);
    }

    JsonObject mediaData(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.get("id").getAsInt());
        String url = str(m, "url");
        String kind = str(m, "contentType") == null ? "" : str(m, "contentType");
        o.addProperty("type", kind.startsWith("video") ? 2 : kind.startsWith("audio") ? 3 : kind.startsWith("image") ? 1 : 4);
        if (kind.startsWith("video")) {
            o.addProperty("videoUrl", url);
            o.addProperty("thumbnailUrl", url);
        } else if (kind.startsWith("audio")) {
            o.addProperty("audioUrl", url);
        } else if (kind.startsWith("image")) {
            o.addProperty("imageUrl", url);
        } else {
            o.addProperty("fileUrl", url);
        }
        o.addProperty("aspectRatio", 1.0);
        return o;
    }

    // ------------------------------------------------------------------ content (stories, events, products, recognitions, milestones)

    JsonObject renderComment(JsonObject c, int viewer) {
        JsonObject o = new JsonObject();
        int id = c.get("id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("comment", str(c, "comment"));
        o.add("user", renderUser(num(c, "userId", 0), viewer));
        o.addProperty("createdAt", str(c, "createdAt"));
        o.add("mentionedUsers", c.has("mentionUsers") ? c.get("mentionUsers") : new JsonArray());
        o.addProperty("isFlagged", flagged.contains(viewer + ":" + id));
        o.addProperty("commentCount", commentsOf(num(c, "itemId", 0)).size());  // the item's comments, as the app takes it for its total
        return o;
    }

    List<JsonObject> commentsOf(int itemId) {
        List<JsonObject> out = where("comments", c -> num(c, "itemId", 0) == itemId);
        out.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")));
        return out;
    }

    /** The like count, likers and the two latest comments of a content item or post, as the viewer sees them. */
    void addLikesAndComments(JsonObject o, int id, int viewer) {
        Set<Integer> liked = likesOf(id);
        o.addProperty("likeCount", liked.size());
        o.addProperty("liked", liked.contains(viewer));
        JsonArray likedUsers = new JsonArray();
        for (int u : liked) if (user(u) != null) likedUsers.add(renderUser(u, viewer));
        o.add("likedUsers", likedUsers);
        List<JsonObject> comments = commentsOf(id);
        o.addProperty("commentCount", comments.size());
        JsonArray latest = new JsonArray();
        for (JsonObject cm : comments.subList(0, Math.min(2, comments.size()))) latest.add(renderComment(cm, viewer));
        o.add("comments", latest);
    }

    JsonObject renderContent(JsonObject c, int viewer) {
        JsonObject o = c.deepCopy();
        int id = c.get("id").getAsInt();
        for (String k : new String[]{"createdById", "recognizedUserIds", "recognitionTypeId", "categoryId", "mediaIds", "likedByIds", "imageId", "videoId"}) o.remove(k);
        o.add("createdBy", renderUser(num(c, "createdById", 0), viewer));
        addLikesAndComments(o, id, viewer);
        o.add("recognizedUsers", renderUsers(arr(c, "recognizedUserIds"), viewer));
        JsonObject type = find("recognitionTypes", num(c, "recognitionTypeId", 0));
        if (type != null) o.add("recognitionType", type.deepCopy());
        JsonObject cat = find("categories", num(c, "categoryId", 0));
        if (cat != null) o.addProperty("category", str(cat, "name"));
        JsonObject img = media(num(c, "imageId", 0));
        if (img != null) {
            JsonObject fi = new JsonObject();
            fi.addProperty("imageUrl", str(img, "url"));
            fi.addProperty("aspectRatio", 1.0);
            o.add("image", fi);
        }
        JsonObject vid = media(num(c, "videoId", 0));
        if (vid != null) {
            JsonObject fv = new JsonObject();
            fv.addProperty("videoUrl", str(vid, "url"));
            fv.addProperty("androidUrl", str(vid, "url"));
            fv.addProperty("thumbnailUrl", str(vid, "url"));
            fv.addProperty("aspectRatio", 1.0);
            o.add("video", fv);
        }
        Map<Integer, Integer> r = rsvps.getOrDefault(id, new HashMap<>());
        int going = 0;
        for (int s : r.values()) if (s == 1) going++;
        o.addProperty("rsvpStatus", r.getOrDefault(viewer, -1));
        o.addProperty("rsvpCount", going);
        int type2 = num(c, "type", 4);
        o.addProperty("showRsvp", type2 == 2);
        o.addProperty("canRsvp", type2 == 2 && (num(c, "maxAttendees", 0) == 0 || going < num(c, "maxAttendees", 0) || r.getOrDefault(viewer, -1) == 1));
        o.addProperty("flagged", flagged.contains(viewer + ":" + id));
        o.addProperty("viewed", viewed.contains(viewer + ":" + id));
        JsonObject perm = new JsonObject();
        for (String k : new String[]{"canLike", "canComment", "canViewComment", "canFlag", "canSubmit", "canLikeMilestones", "canWishMilestones", "canViewMilestones", "canRecognizeAnyone", "canRecognizePeers", "canRecognizeTeam", "showUsersRecognitionInProfile"}) perm.addProperty(k, true);
        o.add("permissions", perm);
        if (!o.has("recognizedDate") && num(c, "type", 0) == 13) o.addProperty("recognizedDate", str(c, "publishedOn"));  // a milestone's day
        if (!o.has("shareText")) o.addProperty("shareText", str(c, "title"));
        return o;
    }

    /** Newest first (publishedOn), the order of every list that the app pages through. */
    static void newestFirst(List<JsonObject> rows, String dateKey) {
        rows.sort((a, b) -> {
            String x = str(a, dateKey), y = str(b, dateKey);
            return (y == null ? "" : y).compareTo(x == null ? "" : x);
        });
    }

    /** Stored item of either kind (content or social post) under one id space. */
    JsonObject item(int id) {
        JsonObject c = find("contents", id);
        return c != null ? c : find("posts", id);
    }

    // ------------------------------------------------------------------ social posts

    JsonObject renderPost(JsonObject p, int viewer) {
        JsonObject o = new JsonObject();
        int id = p.get("id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("uniqueId", "post-" + id);
        o.addProperty("postText", str(p, "postText"));
        o.addProperty("rawText", str(p, "rawPostText") != null ? str(p, "rawPostText") : str(p, "postText"));
        o.addProperty("postedOn", str(p, "postedOn"));
        o.addProperty("langCode", str(p, "langCode") == null ? "en" : str(p, "langCode"));
        o.addProperty("urlPreview", str(p, "urlPreview"));
        o.add("createdBy", renderUser(num(p, "createdById", 0), viewer));
        addLikesAndComments(o, id, viewer);
        JsonArray tagged = new JsonArray();
        for (JsonElement t : arr(p, "taggedUsers")) {
            JsonObject tu = t.getAsJsonObject();
            JsonObject u = renderUser(num(tu, "id", 0), viewer);
            if (u != null) tagged.add(u);
        }
        o.add("taggedUsers", tagged);
        JsonArray media = new JsonArray();
        for (JsonElement m : arr(p, "mediaIds")) {
            JsonObject md = media(m.getAsInt());
            if (md != null) media.add(mediaData(md));
        }
        o.add("media", media);
        JsonObject ch = find("channels", num(p, "channelId", 0));
        o.add("channel", ch == null ? JsonNull.INSTANCE : renderChannel(ch, viewer));
        JsonObject perm = new JsonObject();
        perm.addProperty("canLike", true);
        perm.addProperty("canSubmit", true);
        perm.addProperty("canComment", true);
        perm.addProperty("canViewComment", true);
        o.add("permissions", perm);
        o.addProperty("flagged", flagged.contains(viewer + ":" + id));
        o.addProperty("url", "");
        return o;
    }

    JsonObject renderChannel(JsonObject ch, int viewer) {
        JsonObject o = ch.deepCopy();
        o.remove("memberIds");
        JsonArray members = arr(ch, "memberIds");
        boolean member = members.size() == 0 || members.contains(new com.google.gson.JsonPrimitive(viewer));
        o.addProperty("canPostInChannel", member && bool(ch, "openPosting") || isAdmin(viewer));
        o.addProperty("hasRequestedPosting", joinRequests.contains(viewer + ":" + ch.get("id").getAsInt()));
        return o;
    }

    boolean isAdmin(int userId) {
        return bool(user(userId), "isAdmin");
    }
}
