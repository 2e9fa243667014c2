// Stand-in for the backend that can't be had here: starts and stops the in-memory REST API and
// sign-in page on 127.0.0.1 (JDK HttpServer + Gson), and points the app's AppSettings at it.
//
//   StandInBackend b = StandInBackend.start(0);   // 0 = a free port
//   b.pointApp();                                  // AppSettings.urlScheme/apiServerUrl/chatServerUrl/authServerUrl, environment and manage hosts
//   String json = b.tokenJson("admin@acme.test");  // what the sign-in page posts to the JS bridge
//   b.stop();
//
//   String chatHost = b.startChat(0);              // chat socket.io server (TLS, trusted by this run); pointApp starts it if not yet
//
// Run alone: java -cp ... backend.StandInBackend [port [chatPort]]   (prints the base URL and chat host, serves until killed)
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInBackend {
    private final HttpServer server;
    private final ExecutorService pool;
    final Store store;
    final Jwt jwt;
    final AuthApi auth;
    // The chat stand-in (ChatSocketStandIn, netty) is reached by reflection so that this class compiles without netty.
    Object chat;
    String chatHost;
    Runnable chatStop;

    private StandInBackend(int port) throws IOException {
        store = Store.load();
        byte[] secret = new byte[32];
        new SecureRandom().nextBytes(secret);
        jwt = new Jwt(Base64.getEncoder().encodeToString(secret));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Router router = new Router(store, jwt);
        auth = new AuthApi(store, jwt, this);
        auth.routes(router);
        new HubApi(store).routes(router);
        new PeopleApi(store).routes(router);
        new ContentApi(store).routes(router);
        new SocialApi(store).routes(router);
        new FormApi(store).routes(router);
        new RewardsApi(store).routes(router);
        new MediaApi(store, this).routes(router);
        server.createContext("/", router);
        pool = Executors.newCachedThreadPool(); // grows: a connection that never sends a request line (a TLS hello) holds its thread
        server.setExecutor(pool);
    }

    /** Starts a fresh backend (fresh store from seed.json) on 127.0.0.1:port; 0 picks a free port. */
    public static StandInBackend start(int port) throws IOException {
        StandInBackend b = new StandInBackend(port);
        b.server.start();
        return b;
    }

    /**
     * Starts the chat socket.io stand-in (ChatSocketStandIn.start: TLS with a certificate made for the
     * run) on 127.0.0.1:port (0 = a free port) over this backend's store, makes the run trust it
     * (ChatSocketStandIn.trust) and returns its "127.0.0.1:PORT"; pointApp then sets chatServerUrl to
     * it. Stopped by stop(). ChatSocketStandIn.of(this) gives the running server.
     */
    public synchronized String startChat(int port) {
        if (chat == null) {
            try {
                Class<?> c = Class.forName("backend.ChatSocketStandIn");
                c.getMethod("trust").invoke(c.getMethod("start", StandInBackend.class, int.class).invoke(null, this, port));
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new IllegalStateException("chat stand-in did not start", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("backend.ChatSocketStandIn (netty-socketio) is not on the class path", e);
            }
        }
        return chatHost;
    }

    public void stop() {
        if (chatStop != null) chatStop.run();
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:PORT", the form AppSettings.apiServerUrl / chatServerUrl take. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /** "http://127.0.0.1:PORT" */
    public String url() {
        return "http://" + host();
    }

    /** The sign-in page, as the domain record's authenticationURL gives it. */
    public String loginUrl() {
        return url() + "/auth/login";
    }

    /** The tenant key of the seed (the app's tenant header). */
    public String tenant() {
        return Store.str(store.seed.getAsJsonObject("domain"), "tenant");
    }

    /** {"token": JWT, "refreshToken": ...} for the user with this e-mail: what the sign-in page posts to the app's postMessage bridge. */
    public String tokenJson(String email) {
        JsonObject u = store.userByEmail(email);
        if (u == null) throw new IllegalArgumentException("no such user: " + email);
        synchronized (store) {
            return auth.issue(u, AuthApi.TOKEN_SECONDS).toString();
        }
    }

    /** Like tokenJson, with a token that lives only this many seconds (negative: already expired), to drive the refresh path. */
    public String tokenJson(String email, long seconds) {
        JsonObject u = store.userByEmail(email);
        if (u == null) throw new IllegalArgumentException("no such user: " + email);
        synchronized (store) {
            return auth.issue(u, seconds).toString();
        }
    }

    /**
     * Stores a notification for the user (kind "content", "social", "survey" or "reward" with that
     * item's id, or "" and 0) and returns its id: the campaignTrackID of a push (PushStandIn.campaign)
     * and the id the app then reads with GET notification/{id}/feed.
     */
    public int notify(String email, String message, String kind, int itemId) {
        JsonObject u = store.userByEmail(email);
        if (u == null) throw new IllegalArgumentException("no such user: " + email);
        synchronized (store) {
            store.notifyUser(u.get("id").getAsInt(), 0, message, kind, itemId, null);
            return store.nextId - 1;
        }
    }

    /**
     * Stores a notification with campaign actions for the user, as the admin's campaign sends it
     * (Store.notifyUser with actions: a JSON array of {"type": ..., type: payload}; an app-menu
     * payload {"id": N} is the stored menu N), and returns its id.
     */
    public int notifyWithActions(String email, String message, String actionsJson) {
        JsonObject u = store.userByEmail(email);
        if (u == null) throw new IllegalArgumentException("no such user: " + email);
        synchronized (store) {
            return store.notifyUser(u.get("id").getAsInt(), message, com.google.gson.JsonParser.parseString(actionsJson).getAsJsonArray());
        }
    }

    /**
     * Takes (and clears) the pushes queued for the user's registered devices (POST hub/user/register-device):
     * FCM data maps ("to" = registrationId, "message", "type", "alert", "title") to hand to
     * PushStandIn.deliver(service, data).
     */
    public java.util.List<java.util.Map<String, String>> takePushes(String email) {
        JsonObject u = store.userByEmail(email);
        if (u == null) throw new IllegalArgumentException("no such user: " + email);
        String id = String.valueOf(u.get("id").getAsInt());
        java.util.List<java.util.Map<String, String>> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (java.util.Iterator<java.util.Map<String, String>> it = store.outbox.iterator(); it.hasNext(); ) {
                java.util.Map<String, String> m = it.next();
                if (id.equals(m.get("userId"))) {
                    out.add(m);
                    it.remove();
                }
            }
        }
        return out;
    }

    /**
     * Sets app.util.AppSettings.urlScheme="http://", apiServerUrl=host(), chatServerUrl=startChat's host (started
     * here when it isn't yet), authServerUrl=loginUrl()
     * and tenantKey; every environment's hosts likewise (live/demo/qa/stage/dev ApiHost and ChatHost,
     * qaApiHostAlt and localHost, which HubAppHelper.setEnvironment reads for the company key's prefix)
     * and manageHost (the admin console, HubAppHelper.getManageUrl: /manage here); saves the server URLs
     * with AppSettings.saveServerUrls(AppSettings.context) when a context is
     * set; then app.api.RetrofitManager.reset() (and rootClient=null) and app.api.ApiManager.release().
     * By reflection, since stubs/backend compiles without the app. RetrofitManager.HOST is copied from
     * urlScheme when that class loads, so call this before the app first touches RetrofitManager, and
     * after loadServerUrls.
     */
    public void pointApp() {
        Class<?> s;
        try {
            s = Class.forName("app.util.AppSettings");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("app.util.AppSettings is not on the class path", e);
        }
        String chat = startChat(0); // the app dials its chat host over TLS: never the REST port, whose threads such a hello would hold
        set(s, "urlScheme", "http://");
        set(s, "apiServerUrl", host());
        set(s, "chatServerUrl", chat);
        for (String env : new String[] {"live", "demo", "qa", "stage", "dev"}) {
            set(s, env + "ApiHost", host());
            set(s, env + "ChatHost", chat);
        }
        set(s, "qaApiHostAlt", host());
        set(s, "localHost", chat);
        set(s, "manageHost", host());
        set(s, "authServerUrl", loginUrl());
        set(s, "tenantKey", tenant());
        try {
            Object context = s.getField("context").get(null);
            if (context != null) {
                for (Method m : s.getMethods()) {
                    if (m.getName().equals("saveServerUrls") && m.getParameterCount() == 1) m.invoke(null, context);
                }
            }
        } catch (ReflectiveOperationException e) {
            // no saved settings to update
        }
        call("app.api.RetrofitManager", "reset");
        try {
            Class.forName("app.api.RetrofitManager").getField("rootClient").set(null, null);
        } catch (ReflectiveOperationException e) {
            // not compiled yet
        }
        call("app.api.ApiManager", "release");
    }

    private static void set(Class<?> c, String field, Object value) {
        try {
            Field f = c.getField(field);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            // a field the app doesn't have yet is left out
        }
    }

    private static void call(String cls, String method) {
        try {
            Method m = Class.forName(cls).getMethod(method);
            m.invoke(null);
        } catch (ReflectiveOperationException e) {
            // not compiled yet: nothing to reset
        }
    }

    public static void main(String[] args) throws Exception {
        StandInBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.url());
        System.out.println("chat: https://" + b.startChat(args.length > 1 ? Integer.parseInt(args[1]) : 0));
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        Thread.currentThread().join();
    }
}
