// Stand-in for the backend that can't be had here: routes each request of the app's clients
// (bases /app/, /api/ and the root, as RetrofitManager builds them) to its handler, checks the
// Bearer token and tenant header, and writes the answer.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Router implements HttpHandler {
    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] segs;
        final boolean open;
        final Handler h;

        Route(String method, String pattern, boolean open, Handler h) {
            this.method = method;
            this.segs = pattern.split("/");
            this.open = open;
            this.h = h;
        }
    }

    final Store store;
    final Jwt jwt;
    final List<Route> routes = new ArrayList<>();

    Router(Store store, Jwt jwt) {
        this.store = store;
        this.jwt = jwt;
    }

    /** A route that needs a valid token. Literal routes are added before the {param} ones they shadow. */
    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    /** A route that is served without a token (domain lookup, sign-in, refresh, ...). */
    void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String full = ex.getRequestURI().getRawPath();
            String base = "";
            String rest = full.startsWith("/") ? full.substring(1) : full;
            if (rest.startsWith("app/")) { base = "app"; rest = rest.substring(4); }
            else if (rest.startsWith("api/")) { base = "api"; rest = rest.substring(4); }
            while (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
            Req r = new Req(ex, base, rest);
            reply = dispatch(r);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    Reply dispatch(Req r) throws Exception {
        String[] segs = r.path.split("/");
        boolean pathFound = false;
        for (Route route : routes) {
            if (!match(route.segs, segs, r)) continue;
            pathFound = true;
            if (!route.method.equals(r.method)) continue;
            synchronized (store) {
                if (!route.open) {
                    Reply denied = authenticate(r);
                    if (denied != null) return denied;
                }
                return route.h.handle(r);
            }
        }
        return pathFound ? Reply.error(405, "Method not allowed: " + r.method + " " + r.path)
                : Reply.error(404, "Not found: " + r.path);
    }

    boolean match(String[] pattern, String[] segs, Req r) {
        if (pattern.length != segs.length) return false;
        r.params.clear();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                r.params.put(p.substring(1, p.length() - 1), Req.dec(segs[i]));
            } else if (!p.equals(segs[i])) {
                return false;
            }
        }
        return true;
    }

    /** 401 for a missing, badly signed or expired token (TokenAuthenticator then refreshes). */
    Reply authenticate(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || auth.isEmpty()) auth = r.header("user-token");  // web pages the app opens (survey summary)
        if (auth == null || auth.isEmpty()) return Reply.error(401, "Missing token");
        JsonObject claims = jwt.verify(auth.replace("Bearer ", "").trim());
        if (claims == null) return Reply.error(401, "Invalid or expired token");
        String tenant = r.header("tenant");
        String own = Store.str(store.seed.getAsJsonObject("domain"), "tenant");
        if (tenant != null && !tenant.isEmpty() && !tenant.equalsIgnoreCase(own)) return Reply.error(401, "Unknown tenant: " + tenant);
        JsonObject user = store.user(Store.num(claims, "id", 0));
        if (user == null || Store.num(user, "status", 1) != 1) return Reply.error(401, "Unknown user");
        r.claims = claims;
        r.user = user;
        return null;
    }
}
