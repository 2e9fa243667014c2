// Stand-in for the backend that can't be had here: the tenant's hub record, menus and badges,
// style, terms of service, languages, app update/referral, device registration, support requests,
// notification settings, activity tracking and the user's notifications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HubApi {
    private final Store s;

    HubApi(Store s) {
        this.s = s;
    }

    void routes(Router r) {
        r.on("GET", "hub", q -> Reply.ok(s.seed.get("hub")));
        r.on("GET", "hub/app-referral", q -> Reply.ok(s.seed.get("appReferral")));
        r.open("GET", "hub/app-update", q -> Reply.ok(s.seed.get("appUpdate"))); // asked before sign-in too
        r.on("PUT", "hub/app-update", this::publishUpdate);
        r.on("GET", "hub-language", q -> Reply.ok(array(s.list("languages"))));
        r.on("GET", "ui", q -> Reply.ok(s.seed.get("style")));
        r.on("GET", "menu", this::menus);
        r.on("GET", "menu/badges", this::badges);
        r.on("GET", "menu/{menuId}", this::channelMenu);
        r.on("GET", "tos", this::tos);
        r.on("POST", "tos/{id}", this::acceptTos);
        r.on("GET", "user/apppermission", q -> Reply.ok(s.seed.get(Store.bool(q.user, "isAdmin") ? "adminPermissions" : "permissions")));
        r.on("POST", "hub/user/register-device", this::registerDevice);
        r.on("DELETE", "hub/user/device", this::unregisterDevice);
        r.open("POST", "support", this::support);
        r.on("GET", "user/notification-permission", this::notificationSettings);
        r.on("POST", "user/notification-permission", this::saveNotificationSettings);
        r.on("POST", "user/activity", this::activity);
        r.on("GET", "user/activity", q -> Reply.ok(array(s.where("activities", a -> Store.num(a, "userId", 0) == q.userId()))));
        r.on("GET", "notification", this::notifications);
        r.on("GET", "notification/count", this::count);
        r.on("PATCH", "notification/multiple-view", this::markViewed);
        r.on("DELETE", "notification/delete-all", this::deleteNotifications);
        r.on("GET", "notification/{id}/feed", this::notificationFeed);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** Menu record without the stand-in's own keys, badge count filled in. */
    JsonObject menu(JsonObject m, int viewer) {
        JsonObject o = m.deepCopy();
        o.remove("contentType");
        o.addProperty("badgeCount", badge(m, viewer));
        JsonArray subs = new JsonArray();
        for (JsonElement sub : Store.arr(m, "subMenus")) subs.add(menu(sub.getAsJsonObject(), viewer));
        o.add("subMenus", subs);
        return o;
    }

    /** Items of the menu's kind the user hasn't opened yet; unread notifications for the notification menu. */
    int badge(JsonObject m, int viewer) {
        String kind = Store.str(m, "contentType");
        if (kind == null) return 0;
        if (kind.equals("notifications")) return s.unreadNotifications(viewer);
        if (kind.equals("social")) {
            int n = 0;
            for (JsonObject p : s.list("posts")) if (!s.viewed.contains(viewer + ":" + p.get("id").getAsInt())) n++;
            return n;
        }
        int type = Integer.parseInt(kind);
        int n = 0;
        for (JsonObject c : s.list("contents")) {
            if (Store.num(c, "type", 0) == type && Store.num(c, "status", 1) == 1 && !s.viewed.contains(viewer + ":" + c.get("id").getAsInt())) n++;
        }
        return n;
    }

    Reply menus(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject m : s.list("menus")) a.add(menu(m, q.userId()));
        return Reply.ok(a);
    }

    Reply badges(Req q) {
        JsonArray a = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : s.list("menus")) {
            all.add(m);
            for (JsonElement sub : Store.arr(m, "subMenus")) all.add(sub.getAsJsonObject());
        }
        for (JsonObject m : all) {
            JsonObject b = new JsonObject();
            b.addProperty("id", m.get("id").getAsInt());
            b.addProperty("count", badge(m, q.userId()));
            a.add(b);
        }
        return Reply.ok(a);
    }

    Reply channelMenu(Req q) {
        JsonObject menu = null;
        for (JsonObject m : s.list("menus")) {
            if (m.get("id").getAsInt() == q.pi("menuId")) menu = m;
            for (JsonElement sub : Store.arr(m, "subMenus")) if (sub.getAsJsonObject().get("id").getAsInt() == q.pi("menuId")) menu = sub.getAsJsonObject();
        }
        if (menu == null) return Reply.error(404, "No such menu");
        JsonObject o = new JsonObject();
        o.addProperty("id", menu.get("id").getAsInt());
        JsonArray chans = new JsonArray();
        for (JsonObject ch : s.list("channels")) chans.add(s.renderChannel(ch, q.userId()));
        o.add("socialChannels", chans);
        return Reply.ok(o);
    }

    Reply tos(Req q) {
        JsonObject t = s.seed.getAsJsonObject("tos").deepCopy();
        t.addProperty("isAccepted", s.tosAccepted.contains(q.userId()));
        return Reply.ok(t);
    }

    Reply acceptTos(Req q) {
        JsonObject t = s.seed.getAsJsonObject("tos");
        if (q.pi("id") != t.get("id").getAsInt()) return Reply.error(404, "No such terms of service");
        s.tosAccepted.add(q.userId());
        return tos(q);
    }

    Reply registerDevice(Req q) {
        JsonObject b = q.jsonObject();
        String deviceId = Store.str(b, "deviceId") != null ? Store.str(b, "deviceId") : q.header("deviceId");
        if (deviceId == null || Store.str(b, "registrationId") == null) return Reply.error(400, "deviceId and registrationId are required");
        s.list("devices").removeIf(d -> deviceId.equals(Store.str(d, "deviceId")));
        b.addProperty("deviceId", deviceId);
        b.addProperty("userId", q.userId());
        b.addProperty("registeredOn", Store.now());
        s.add("devices", b);
        return Reply.ok(b);
    }

    Reply unregisterDevice(Req q) {
        JsonObject b = q.jsonObject();
        String deviceId = Store.str(b, "deviceId") != null ? Store.str(b, "deviceId") : q.header("deviceId");
        boolean removed = s.list("devices").removeIf(d -> Store.num(d, "userId", 0) == q.userId() && String.valueOf(deviceId).equals(Store.str(d, "deviceId")));
        return removed ? Reply.ok(b) : Reply.error(404, "Device not registered");
    }

    Reply support(Req q) {
        JsonObject b = q.jsonObject();
        if (Store.str(b, "email") == null || Store.str(b, "email").isEmpty()) return Reply.error(400, "E-mail is required");
        b.addProperty("receivedOn", Store.now());
        b.addProperty("tenant", q.header("tenant"));
        s.add("support", b);
        return Reply.ok(b);
    }

    JsonObject settingsOf(int userId) {
        JsonObject saved = s.notificationSettings.get(userId);
        if (saved == null) {
            saved = new JsonObject();
            JsonObject p = new JsonObject();
            for (String k : new String[]{"receiveEmailAutomated", "receiveEmailFlag", "receivePushContentComments", "receivePushContentCommentsAfterYou",
                    "receivePushContentLikes", "receivePushContentLikesAfterYou", "receivePushFlag", "receivePushIM", "receivePushSocialComments",
                    "receivePushSocialCommentsAfterYou", "receivePushSocialLikes", "receivePushSocialLikesAfterYou"}) p.addProperty(k, true);
            saved.add("permissions", p);
            s.notificationSettings.put(userId, saved);
        }
        return saved;
    }

    Reply notificationSettings(Req q) {
        return Reply.ok(settingsOf(q.userId()));
    }

    Reply saveNotificationSettings(Req q) {
        JsonObject b = q.jsonObject();
        if (!b.has("permissions") || !b.get("permissions").isJsonObject()) return Reply.error(400, "permissions are required");
        JsonObject merged = settingsOf(q.userId());
        for (java.util.Map.Entry<String, JsonElement> e : b.getAsJsonObject("permissions").entrySet()) {
            merged.getAsJsonObject("permissions").add(e.getKey(), e.getValue());
        }
        return Reply.ok(merged);
    }

    /** An admin publishes a release (the manage console's app settings): the record GET hub/app-update answers. */
    Reply publishUpdate(Req q) {
        if (!s.isAdmin(q.userId())) return Reply.error(403, "Only an admin can publish a release");
        JsonObject b = q.jsonObject();
        if (!b.has("appDetails")) return Reply.error(400, "appDetails is required");
        s.seed.add("appUpdate", b);
        return Reply.ok(b);
    }

    Reply activity(Req q) {
        JsonElement body = q.json();
        if (!body.isJsonArray()) return Reply.error(400, "A list of activities is expected");
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (Store.str(a, "activityType") == null) return Reply.error(400, "activityType is required");
            JsonObject stored = s.add("activities", a.deepCopy());
            stored.addProperty("userId", q.userId());
            stored.addProperty("deviceId", q.header("deviceId"));
            stored.addProperty("deviceType", q.header("deviceType"));
            if (Store.str(stored, "sessionId") == null) stored.addProperty("sessionId", q.header("sessionId"));
            a.add("id", stored.get("id"));
            out.add(a);
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ notifications

    List<JsonObject> mine(int userId) {
        List<JsonObject> rows = s.where("notifications", n -> Store.num(n, "userId", 0) == userId);
        Store.newestFirst(rows, "sentOn");
        return rows;
    }

    static JsonObject render(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "message", "sentOn", "userInteracted", "actionExists", "threadId"}) o.add(k, n.get(k));
        return o;
    }

    Reply notifications(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : mine(q.userId())) out.add(render(n));
        return Reply.page(out, q.offset());
    }

    Reply count(Req q) {
        JsonObject o = new JsonObject();
        o.addProperty("notificationCount", s.unreadNotifications(q.userId()));
        o.addProperty("chatMessageCount", s.unreadChatMessages(q.userId()));
        return Reply.ok(o);
    }

    Reply markViewed(Req q) {
        JsonElement body = q.json();
        if (!body.isJsonArray()) return Reply.error(400, "A list is expected");
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            JsonObject n = s.find("notifications", Store.num(t, "id", -1));
            if (n == null || Store.num(n, "userId", 0) != q.userId()) continue;
            if (Store.bool(t, "viewed")) { n.addProperty("viewed", true); n.addProperty("viewedOn", Store.str(t, "viewedOn")); }
            if (Store.bool(t, "opened")) { n.addProperty("opened", true); n.addProperty("openedOn", Store.str(t, "openedOn")); n.addProperty("userInteracted", true); }
            JsonObject r = new JsonObject();
            r.addProperty("id", n.get("id").getAsInt());
            r.addProperty("opened", Store.bool(n, "opened"));
            r.addProperty("openedOn", Store.str(n, "openedOn"));
            r.addProperty("viewed", Store.bool(n, "viewed"));
            r.addProperty("viewedOn", Store.str(n, "viewedOn"));
            r.addProperty("sessionId", Store.str(t, "sessionId"));
            out.add(r);
        }
        return Reply.ok(out);
    }

    Reply deleteNotifications(Req q) {
        JsonObject b = q.jsonObject();
        boolean all = Store.bool(b, "deleteAll");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : Store.arr(b, "ids")) ids.add(e.getAsInt());
        int before = s.list("notifications").size();
        s.list("notifications").removeIf(n -> Store.num(n, "userId", 0) == q.userId() && (all || ids.contains(n.get("id").getAsInt())));
        JsonObject o = new JsonObject();
        o.addProperty("count", before - s.list("notifications").size());
        return Reply.ok(o);
    }

    /** NotificationDetails: the item the notification is about, in the campaign item shape. */
    Reply notificationFeed(Req q) {
        JsonObject n = s.find("notifications", q.pi("id"));
        if (n == null || Store.num(n, "userId", 0) != q.userId()) return Reply.error(404, "No such notification");
        n.addProperty("userInteracted", true);
        n.addProperty("viewed", true);
        JsonArray items = new JsonArray();
        String kind = Store.str(n, "kind");
        int itemId = Store.num(n, "itemId", 0);
        JsonObject item = new JsonObject();
        if ("content".equals(kind) && s.find("contents", itemId) != null) {
            item.addProperty("type", "content");
            JsonObject c = s.renderContent(s.find("contents", itemId), q.userId());
            c.addProperty("threadId", Store.str(n, "threadId"));
            item.add("contentItem", c);
        } else if ("social".equals(kind) && s.find("posts", itemId) != null) {
            item.addProperty("type", "social");
            JsonObject p = s.renderPost(s.find("posts", itemId), q.userId());
            p.addProperty("threadId", Store.str(n, "threadId"));
            item.add("socialFeedPostData", p);
        } else if ("reward".equals(kind) && s.find("claims", itemId) != null) {
            item.addProperty("type", "reward");
            item.add("reward", RewardsApi.renderClaim(s, s.find("claims", itemId)));
        } else if ("survey".equals(kind) && s.find("forms", itemId) != null) {
            item.addProperty("type", "survey");
            item.add("interaction", FormApi.renderForm(s, s.find("forms", itemId)));
        }
        if (item.has("type")) items.add(item);
        JsonObject o = new JsonObject();
        if (n.has("actions")) o.add("actions", n.get("actions")); // none: the app opens a single item itself
        if (items.size() > 0) o.add("items", items); // likewise none: the app opens a single action itself
        return Reply.ok(o);
    }
}
