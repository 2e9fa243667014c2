// Stand-in for the backend that can't be had here: the sign-in page (a plain form that hands
// the token JSON to the app's JS bridge `postMessage`), the token issue/refresh calls, logout,
// the legacy key/token calls and the domain lookup that gives the app its tenant and sign-in URL.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class AuthApi {
    static final long TOKEN_SECONDS = 3600;
    private final Store s;
    private final Jwt jwt;
    private final StandInBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final Set<Integer> signedInBefore = new HashSet<>();

    AuthApi(Store s, Jwt jwt, StandInBackend backend) {
        this.s = s;
        this.jwt = jwt;
        this.backend = backend;
    }

    /** TokenModel JSON {token, refreshToken}; claims as LoginActivity and TokenAuthenticator read them. */
    JsonObject issue(JsonObject u, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        int id = u.get("id").getAsInt();
        JsonObject c = new JsonObject();
        c.addProperty("sub", Store.str(u, "email"));
        c.addProperty("id", id);
        c.addProperty("email", Store.str(u, "email"));
        c.addProperty("firstName", Store.str(u, "firstName"));
        c.addProperty("lastName", Store.str(u, "lastName"));
        c.addProperty("preferredName", Store.str(u, "preferredname"));
        c.addProperty("langCode", Store.str(u, "langCode") == null ? "en" : Store.str(u, "langCode"));
        c.addProperty("isAdmin", Store.bool(u, "isAdmin"));
        c.addProperty("isFirstLogin", signedInBefore.add(id));
        c.addProperty("tenant", backend.tenant());
        c.addProperty("iat", now);
        c.addProperty("exp", now + seconds);
        byte[] b = new byte[24];
        random.nextBytes(b);
        String refresh = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        s.refreshTokens.put(refresh, id);
        JsonObject t = new JsonObject();
        t.addProperty("token", jwt.sign(c));
        t.addProperty("refreshToken", refresh);
        return t;
    }

    void routes(Router r) {
        r.open("GET", "hub/domain", this::domain);
        r.open("GET", "auth/login", q -> Reply.html(loginPage(q, null)));
        r.open("POST", "auth/login", this::signIn);
        r.open("GET", "auth/supass", this::suSignIn);
        r.open("GET", "auth/token", this::token);
        r.open("POST", "refresh-token", this::refresh);
        r.open("GET", "logout", this::logout);
        r.open("POST", "update-legacy-token", this::legacyToken);
        r.open("POST", "update-legacy-appkey", this::legacyAppKey);
    }

    Reply domain(Req q) {
        JsonObject d = s.seed.getAsJsonObject("domain");
        JsonObject hub = s.seed.getAsJsonObject("hub");
        String search = q.q("search");
        if (search == null || !(search.equalsIgnoreCase(Store.str(d, "tenant")) || search.equalsIgnoreCase(Store.str(d, "company"))
                || search.equalsIgnoreCase(Store.str(hub, "domain")) || search.equalsIgnoreCase(Store.str(hub, "appKey")))) {
            return Reply.error(404, "No company found for \"" + search + "\"");
        }
        return Reply.ok(domainRecord());
    }

    JsonObject domainRecord() {
        JsonObject o = s.seed.getAsJsonObject("domain").deepCopy();
        o.addProperty("authenticationURL", backend.loginUrl());
        o.addProperty("appDownloadUrl", backend.url() + "/files/app.apk");
        return o;
    }

    String loginPage(Req q, String error) {
        StringBuilder users = new StringBuilder();
        for (JsonObject u : s.list("users")) {
            users.append("<li>").append(Store.str(u, "email")).append("</li>");
        }
        return "<!doctype html><html><head><meta name=viewport content='width=device-width'><title>Sign in</title></head><body>"
                + "<h1>Sign in to " + Store.str(s.seed.getAsJsonObject("domain"), "company") + "</h1>"
                + (error == null ? "" : "<p id=error style='color:#b00'>" + error + "</p>")
                + "<form method=post action='/auth/login'>"
                + "<input type=hidden name=deviceId value='" + esc(q.q("deviceId")) + "'>"
                + "<input type=hidden name=lang value='" + esc(q.q("lang")) + "'>"
                + "<label>E-mail <input name=email type=email></label><br>"
                + "<label>Password <input name=password type=password></label><br>"
                + "<button type=submit>Sign in</button></form>"
                + "<p>Stand-in sign-in page. Accounts:</p><ul>" + users + "</ul></body></html>";
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
    }

    /** The page the form lands on: hands the token JSON to the app's bridge (addJavascriptInterface(..., "postMessage")). */
    static String tokenPage(JsonObject token) {
        String json = token.toString().replace("</", "<\\/");
        return "<!doctype html><html><body><p>Signed in.</p><script>"
                + "var t=" + json + ";"
                + "if(window.postMessage&&window.postMessage.postMessage){window.postMessage.postMessage(JSON.stringify(t));}"
                + "</script></body></html>";
    }

    Reply signIn(Req q) {
        Map<String, String> f = q.form();
        JsonObject u = s.userByEmail(f.get("email"));
        if (u == null || !String.valueOf(f.get("password")).equals(Store.str(u, "password")) || Store.num(u, "status", 1) != 1) {
            return Reply.html(loginPage(q, "Wrong e-mail or password"));
        }
        return Reply.html(tokenPage(issue(u, TOKEN_SECONDS)));
    }

    /** Admin "sign in as" page (LoginActivity.buildSuLoginUrl replaces login with supass, token=...). */
    Reply suSignIn(Req q) {
        JsonObject claims = jwt.verify(q.q("token"));
        JsonObject u = claims == null ? null : s.user(Store.num(claims, "id", 0));
        if (u == null) return Reply.html(loginPage(q, "The sign-in link is not valid"));
        return Reply.html(tokenPage(issue(u, TOKEN_SECONDS)));
    }

    /** Test hook: the JSON the page would post for this user (?email=... or ?id=...; password optional). */
    Reply token(Req q) {
        JsonObject u = q.q("email") != null ? s.userByEmail(q.q("email")) : s.user(q.qi("id", 0));
        if (u == null) return Reply.error(404, "No such user");
        if (q.q("password") != null && !q.q("password").equals(Store.str(u, "password"))) return Reply.error(401, "Wrong password");
        return Reply.json(200, issue(u, q.qi("seconds", (int) TOKEN_SECONDS)));
    }

    Reply refresh(Req q) {
        JsonObject b = q.jsonObject();
        String refresh = Store.str(b, "refreshToken");
        Integer userId = refresh == null ? null : s.refreshTokens.get(refresh);
        JsonObject old = jwt.verify(Store.str(b, "token"), false);
        if (userId == null || (old != null && Store.num(old, "id", 0) != userId)) return Reply.error(401, "Invalid refresh token");
        s.refreshTokens.remove(refresh);
        JsonObject u = s.user(userId);
        if (u == null || Store.num(u, "status", 1) != 1) return Reply.error(401, "Unknown user");
        return Reply.ok(issue(u, TOKEN_SECONDS));
    }

    Reply logout(Req q) {
        String auth = q.header("Authorization");
        JsonObject claims = auth == null ? null : jwt.verify(auth.replace("Bearer ", "").trim(), false);
        if (claims == null) return Reply.error(401, "Not signed in");
        int id = Store.num(claims, "id", 0);
        for (Iterator<Map.Entry<String, Integer>> it = s.refreshTokens.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() == id) it.remove();
        }
        String device = q.header("deviceId");
        s.list("devices").removeIf(d -> Store.num(d, "userId", 0) == id && (device == null || device.equals(Store.str(d, "deviceId"))));
        return Reply.ok(null);
    }

    Reply legacyToken(Req q) {
        JsonObject b = q.jsonObject();
        JsonObject old = jwt.verify(Store.str(b, "oldToken"), false);
        if (old == null || Store.num(old, "id", -1) != Store.num(b, "userId", -2)) return Reply.error(401, "Invalid legacy token");
        JsonObject res = new JsonObject();
        res.add("jwtToken", issue(s.user(Store.num(old, "id", 0)), TOKEN_SECONDS));
        return Reply.ok(res);
    }

    Reply legacyAppKey(Req q) {
        String key = Store.str(q.jsonObject(), "appKey");
        if (key == null || !key.equalsIgnoreCase(Store.str(s.seed.getAsJsonObject("hub"), "appKey"))) {
            return Reply.error(404, "Unknown app key");
        }
        return Reply.ok(domainRecord());
    }
}
