// Stand-in for the backend that can't be had here: rewards and reward claims. A claim takes
// the points from the user's balance and the quantity from the stock, and is refused when short.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RewardsApi {
    private final Store s;

    RewardsApi(Store s) {
        this.s = s;
    }

    void routes(Router r) {
        r.on("GET", "reward", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rw : s.list("rewards")) if (Store.matches(rw, q.q("search"), "title", "description")) out.add(render(rw, q.user));
            return Reply.page(out, q.offset());
        });
        r.on("GET", "reward/claim", q -> {
            List<JsonObject> mine = s.where("claims", c -> Store.num(c, "userId", 0) == q.userId());
            Store.newestFirst(mine, "claimedOn");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : mine) out.add(renderClaim(s, c));
            return Reply.page(out, q.offset());
        });
        r.on("POST", "reward/claim", this::claim);
        r.on("GET", "reward/claim/{id}", q -> {
            JsonObject c = s.find("claims", q.pi("id"));
            if (c == null || Store.num(c, "userId", 0) != q.userId()) return Reply.error(404, "No such claim");
            return Reply.ok(renderClaim(s, c));
        });
        r.on("GET", "reward/{id}", q -> {
            JsonObject rw = s.find("rewards", q.pi("id"));
            return rw == null ? Reply.error(404, "No such reward") : Reply.ok(render(rw, q.user));
        });
    }

    /** Reward with availableClaims: how many the user's balance and the stock allow. */
    JsonObject render(JsonObject rw, JsonObject user) {
        JsonObject o = rw.deepCopy();
        int points = Store.num(rw, "points", 0);
        int stock = Store.num(rw, "availableQuantity", 0);
        int affordable = points <= 0 ? stock : Store.num(user, "pointsBalance", 0) / points;
        o.addProperty("availableClaims", Math.max(0, Math.min(stock, Store.bool(rw, "claimMultipleItems") ? affordable : Math.min(1, affordable))));
        o.addProperty("rewardId", rw.get("id").getAsInt());
        return o;
    }

    static JsonObject renderClaim(Store s, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("userId");
        return o;
    }

    Reply claim(Req q) {
        JsonObject b = q.jsonObject();
        JsonObject rw = s.find("rewards", Store.num(b, "rewardId", -1));
        if (rw == null) return Reply.error(404, "No such reward");
        int qty = Store.num(b, "quantity", 1);
        if (qty < 1) return Reply.error(400, "Quantity must be at least 1");
        if (qty > 1 && !Store.bool(rw, "claimMultipleItems")) return Reply.error(400, "This reward can be claimed once at a time");
        int stock = Store.num(rw, "availableQuantity", 0);
        if (stock < qty) return Reply.error(400, "Not enough of this reward left");
        int cost = Store.num(rw, "points", 0) * qty;
        int balance = Store.num(q.user, "pointsBalance", 0);
        if (balance < cost) return Reply.error(400, "Not enough points: " + cost + " needed, " + balance + " available");
        q.user.addProperty("pointsBalance", balance - cost);
        q.user.addProperty("pointsRedeemed", Store.num(q.user, "pointsRedeemed", 0) + cost);
        rw.addProperty("availableQuantity", stock - qty);
        JsonObject c = grant(s, rw, q.userId(), qty, cost);
        for (JsonObject admin : s.where("users", u -> Store.bool(u, "isAdmin"))) {
            s.notifyUser(admin.get("id").getAsInt(), q.userId(), Store.name(q.user) + " claimed " + Store.str(rw, "title"), "reward", c.get("id").getAsInt(), null);
        }
        JsonObject out = render(rw, q.user);
        out.addProperty("rewardClaimId", c.get("id").getAsInt());
        out.addProperty("claimedOn", Store.str(c, "claimedOn"));
        return Reply.ok(out);
    }

    /** A claim of qty of the reward for the user, costing cost points (0 when given as an incentive). */
    static JsonObject grant(Store s, JsonObject rw, int userId, int qty, int cost) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("rewardId", rw.get("id").getAsInt());
        c.addProperty("title", Store.str(rw, "title"));
        c.addProperty("description", Store.str(rw, "description"));
        c.add("image", rw.get("image"));
        c.addProperty("points", cost);
        c.addProperty("quantity", qty);
        c.addProperty("redemptionOption", Store.num(rw, "redemptionOption", 1));
        c.addProperty("claimType", Store.bool(rw, "isCoupon") ? 2 : 1);
        c.addProperty("rewardStatus", 1);
        c.addProperty("claimedOn", Store.now());
        c.addProperty("claimMessage", Store.str(rw, "claimMessage"));
        c.addProperty("redemptionURL", Store.str(rw, "redemptionURL"));
        c.addProperty("currencyValue", Store.str(rw, "currencyValue"));
        c.addProperty("isRedeemed", false);
        c.addProperty("isAttached", false);
        s.add("claims", c);
        c.addProperty("uniqueId", "claim-" + c.get("id").getAsInt());
        return c;
    }
}
