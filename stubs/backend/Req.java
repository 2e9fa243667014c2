// Stand-in for the backend that can't be had here: one request as the handlers see it (method,
// path under its base, path and query parameters, the app's headers, body, signed-in user).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    final HttpExchange ex;
    final String method;
    final String base;          // "app", "api" or "" (root)
    final String path;          // path under the base, no leading slash
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, String> params = new HashMap<>();
    final byte[] body;
    JsonObject claims;          // token claims when signed in
    JsonObject user;            // the signed-in user

    Req(HttpExchange ex, String base, String path) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        this.base = base;
        this.path = path;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = dec(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : dec(pair.substring(eq + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
    }

    int qi(String name, int def) {
        String v = q(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String p(String name) {
        return params.get(name);
    }

    int pi(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    int offset() {
        return qi("offset", 0);
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    JsonElement json() {
        if (body.length == 0) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(bodyText());
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    JsonObject jsonObject() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    Map<String, String> form() {
        Map<String, String> m = new HashMap<>();
        for (String pair : bodyText().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
        }
        return m;
    }

    int userId() {
        return user == null ? 0 : user.get("id").getAsInt();
    }

    String lang() {
        String l = header("Accept-Language");
        return l == null || l.isEmpty() ? "en" : l;
    }
}
