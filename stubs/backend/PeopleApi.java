// Stand-in for the backend that can't be had here: users and profiles (read, edit, password,
// language, reportees, searches), user groups, departments, locations and leaderboards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PeopleApi {
    private final Store s;

    PeopleApi(Store s) {
        this.s = s;
    }

    void routes(Router r) {
        r.on("GET", "user/edit", q -> Reply.ok(s.renderUser(q.user, q.userId())));
        r.on("PUT", "user/edit", this::editProfile);
        r.on("PUT", "user/reset-password", this::changePassword);
        r.on("GET", "user", q -> users(q, u -> groupFilter(q, u)));
        r.on("GET", "user/{id}/reportees", q -> users(q, u -> Store.num(u, "managerId", 0) == q.pi("id")));
        r.on("GET", "forms/user", q -> users(q, u -> true));
        r.on("GET", "social/posts/user", q -> users(q, u -> true));
        r.on("GET", "recognition/user", q -> users(q, u -> u.get("id").getAsInt() != q.userId()));
        r.on("GET", "chat/user", q -> users(q, u -> u.get("id").getAsInt() != q.userId()
                && Store.bool(s.seed.getAsJsonObject("permissions").getAsJsonObject("messages"), "canSendAndReceiveMessages")));
        r.on("GET", "chat/list", q -> Reply.page(new ArrayList<JsonObject>(), q.offset()));
        r.on("PATCH", "user/{langCode}", this::language);
        r.on("GET", "user/{userId}", this::user);
        r.on("GET", "usergroup", q -> Reply.page(search(s.list("userGroups"), q.q("search"), "name", "description"), q.offset()));
        r.on("GET", "department", q -> Reply.page(search(s.list("departments"), q.q("search"), "name"), q.offset()));
        r.on("GET", "location", this::locations);
        r.on("GET", "location/{id}", q -> s.find("locations", q.pi("id")) == null ? Reply.error(404, "No such location") : Reply.ok(s.find("locations", q.pi("id"))));
        r.on("GET", "leaderboard", q -> Reply.ok(HubApi.array(s.list("leaderboards"))));
        r.on("GET", "leaderboard/{id}", this::leaderboard);
    }

    static List<JsonObject> search(List<JsonObject> rows, String text, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (Store.matches(o, text, keys)) out.add(o);
        return out;
    }

    boolean groupFilter(Req q, JsonObject u) {
        String groups = q.q("groupIds");
        if (groups == null || groups.isEmpty()) return true;
        for (String g : groups.split(",")) {
            for (JsonElement own : Store.arr(u, "groupIds")) if (own.getAsString().equals(g.trim())) return true;
        }
        return false;
    }

    /** Active users matching ?search= (names, e-mail), sorted by name, paged by ?offset=. */
    Reply users(Req q, java.util.function.Predicate<JsonObject> extra) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.list("users")) {
            if (Store.num(u, "status", 1) != 1 || !extra.test(u)) continue;
            if (!Store.matches(u, q.q("search"), "firstName", "lastName", "email", "preferredname")) continue;
            out.add(u);
        }
        out.sort((a, b) -> (Store.str(a, "firstName") + Store.str(a, "lastName")).compareToIgnoreCase(Store.str(b, "firstName") + Store.str(b, "lastName")));
        List<JsonObject> rendered = new ArrayList<>();
        for (JsonObject u : out) rendered.add(s.renderUser(u, q.userId()));
        return Reply.page(rendered, q.offset());
    }

    Reply user(Req q) {
        String id = q.p("userId");
        JsonObject u = "me".equals(id) ? q.user : null;
        if (u == null) {
            try {
                u = s.user(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                u = s.userByEmail(id);
            }
        }
        if (u == null) return Reply.error(404, "No such user");
        JsonObject o = s.renderUser(u, q.userId());
        // The profile screen shows attributes only: the departments and locations go along as the
        // app's DROPDOWN attributes, each value {id, value} (ProfileFragment opens a location by id).
        JsonArray attrs = Store.arr(o, "attributes");
        o.add("attributes", attrs);
        String[][] kinds = {{"departments", "department", "Department"}, {"locations", "location", "Location"}};
        for (String[] k : kinds) {
            for (JsonElement e : Store.arr(o, k[0])) {
                JsonObject v = new JsonObject();
                v.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
                v.addProperty("value", Store.str(e.getAsJsonObject(), "name"));
                JsonObject a = new JsonObject();
                a.addProperty("attributeName", k[1]);
                a.addProperty("attributeLabel", k[2]);
                a.addProperty("attributeType", "DROPDOWN");
                a.add("value", v);
                attrs.add(a);
            }
        }
        return Reply.ok(o);
    }

    Reply editProfile(Req q) {
        JsonObject b = q.jsonObject();
        JsonObject u = q.user;
        if (Store.str(b, "imageUrl") != null) {
            u.addProperty("imageUrl", Store.str(b, "imageUrl"));
            u.addProperty("profileImageUrl", Store.str(b, "imageUrl"));
        }
        JsonArray attrs = Store.arr(u, "attributes");
        for (JsonElement e : Store.arr(b, "userAttributes")) {
            JsonObject in = e.getAsJsonObject();
            String name = Store.str(in, "attributeName");
            int attrId = Store.num(in, "attributeId", -1);
            boolean known = false;
            for (JsonElement a : attrs) {
                JsonObject attr = a.getAsJsonObject();
                if (Store.num(attr, "attributeId", -2) == attrId || (name != null && name.equals(Store.str(attr, "attributeName")))) {
                    if (Store.bool(attr, "mandatory") && (in.get("value") == null || in.get("value").isJsonNull() || in.get("value").getAsString().isEmpty())) {
                        return Reply.error(400, Store.str(attr, "attributeLabel") + " is required");
                    }
                    attr.add("value", in.get("value"));
                    known = true;
                    if (name == null) name = Store.str(attr, "attributeName");
                }
            }
            if (name != null && u.has(name) && in.get("value") != null && in.get("value").isJsonPrimitive()) {
                u.add(name, in.get("value"));
                known = true;
            }
            if (!known) return Reply.error(400, "Unknown profile attribute " + (name != null ? name : attrId));
        }
        u.add("attributes", attrs);
        return Reply.ok(s.renderUser(u, q.userId()));
    }

    Reply changePassword(Req q) {
        JsonObject b = q.jsonObject();
        String current = Store.str(b, "currentPassword"), next = Store.str(b, "password");
        if (current == null || !current.equals(Store.str(q.user, "password"))) return Reply.error(400, "The current password is wrong");
        if (next == null || next.length() < 6) return Reply.error(400, "The new password needs at least 6 characters");
        if (!next.equals(Store.str(b, "confirmPassword"))) return Reply.error(400, "The passwords don't match");
        q.user.addProperty("password", next);
        return Reply.ok(null);
    }

    Reply language(Req q) {
        String code = q.p("langCode");
        boolean known = false;
        for (JsonObject l : s.list("languages")) if (code.equalsIgnoreCase(Store.str(l, "code")) && Store.bool(l, "isActivate")) known = true;
        if (!known) return Reply.error(400, "Language not offered: " + code);
        q.user.addProperty("langCode", code);
        return Reply.ok(s.renderUser(q.user, q.userId()));
    }

    /**
     * ?search= on name/city/street, any other query key that names a location field (city=...),
     * sort=0 by name, sort=1 by distance from latitude/longitude (km, filled into "distance").
     */
    Reply locations(Req q) {
        List<JsonObject> out = new ArrayList<>();
        String lat = q.q("latitude"), lng = q.q("longitude");
        for (JsonObject l : s.list("locations")) {
            if (!Store.matches(l, q.q("search"), "name", "city", "street", "description")) continue;
            boolean ok = true;
            for (Map.Entry<String, List<String>> e : q.query.entrySet()) {
                String k = e.getKey();
                if (k.equals("offset") || k.equals("search") || k.equals("sort") || !l.has(k) || !l.get(k).isJsonPrimitive()) continue;
                if (!l.get(k).getAsString().equalsIgnoreCase(e.getValue().get(e.getValue().size() - 1))) ok = false;
            }
            if (!ok) continue;
            JsonObject o = l.deepCopy();
            JsonObject c = l.getAsJsonObject("coordinates");
            if (lat != null && lng != null && c != null) {
                o.addProperty("distance", km(Double.parseDouble(lat), Double.parseDouble(lng), c.get("lat").getAsDouble(), c.get("lng").getAsDouble()));
            }
            out.add(o);
        }
        if (q.qi("sort", 0) == 1 && lat != null) out.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        else out.sort((a, b) -> Store.str(a, "name").compareToIgnoreCase(Store.str(b, "name")));
        return Reply.page(out, q.offset());
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
    }

    /** UserLeaderboard (rankType 0, users by points earned) or SegmentLeaderboard (departments by their users' points). */
    Reply leaderboard(Req q) {
        JsonObject board = s.find("leaderboards", q.pi("id"));
        if (board == null) return Reply.error(404, "No such leaderboard");
        JsonArray items = new JsonArray();
        if (Store.num(board, "rankType", 0) == 0) {
            List<JsonObject> users = s.where("users", u -> Store.num(u, "status", 1) == 1);
            users.sort((a, b) -> Store.num(b, "pointsEarned", 0) - Store.num(a, "pointsEarned", 0));
            int rank = 0;
            for (JsonObject u : users) {
                rank++;
                JsonObject i = new JsonObject();
                i.addProperty("id", u.get("id").getAsInt());
                i.addProperty("firstName", Store.str(u, "firstName"));
                i.addProperty("lastName", Store.str(u, "lastName"));
                i.addProperty("profileImageUrl", Store.str(u, "profileImageUrl"));
                i.addProperty("score", Store.num(u, "pointsEarned", 0));
                i.addProperty("currentRank", rank);
                i.addProperty("previousRank", Store.num(u, "previousRank", rank));
                i.addProperty("previousCycleRank", Store.num(u, "previousRank", rank));
                items.add(i);
            }
        } else {
            List<JsonObject> deps = new ArrayList<>(s.list("departments"));
            java.util.Map<Integer, Integer> score = new java.util.HashMap<>();
            for (JsonObject d : deps) {
                int sum = 0;
                for (JsonObject u : s.list("users")) {
                    for (JsonElement di : Store.arr(u, "departmentIds")) if (di.getAsInt() == d.get("id").getAsInt()) sum += Store.num(u, "pointsEarned", 0);
                }
                score.put(d.get("id").getAsInt(), sum);
            }
            deps.sort((a, b) -> score.get(b.get("id").getAsInt()) - score.get(a.get("id").getAsInt()));
            int rank = 0;
            for (JsonObject d : deps) {
                rank++;
                JsonObject i = new JsonObject();
                i.addProperty("id", d.get("id").getAsInt());
                i.addProperty("name", Store.str(d, "name"));
                i.addProperty("currentRank", rank);
                i.addProperty("previousRank", rank);
                items.add(i);
            }
        }
        return pagedItems(items, q.offset());
    }

    /** A {items, lastUpdatedOn} object whose items are one page, with the page record beside it. */
    static Reply pagedItems(JsonArray items, int offset) {
        List<JsonElement> all = new ArrayList<>();
        items.forEach(all::add);
        int from = Math.min(all.size(), Math.max(0, offset) * Reply.PAGE_SIZE), to = Math.min(all.size(), from + Reply.PAGE_SIZE);
        JsonArray page = new JsonArray();
        for (JsonElement e : all.subList(from, to)) page.add(e);
        JsonObject data = new JsonObject();
        data.add("items", page);
        data.addProperty("lastUpdatedOn", Store.now());
        JsonObject env = Reply.envelope(data);
        JsonObject p = new JsonObject();
        p.addProperty("totalRecords", all.size());
        p.addProperty("offset", offset);
        p.addProperty("limit", Reply.PAGE_SIZE);
        p.addProperty("currentPage", offset + 1);
        p.addProperty("next", to < all.size());
        env.add("page", p);
        return Reply.json(200, env);
    }
}
