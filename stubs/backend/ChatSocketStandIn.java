// Stand-in for the chat server that can't be had here: a socket.io 1.x server (netty-socketio,
// engine.io 3, polling; see the constructor) on 127.0.0.1 over TLS with a certificate made for the run
// (RunCertificate), that the app's client (app/chat/socket/SocketProvider, nkzawa socket.io-client
// 0.6.0) connects to with ?tenant=&authorization=JWT&deviceId=. It answers the events of scope.md
// 3b with their acks and relays new-message, read-message, delete-message, type-start/type-end and
// group changes between the connected users, from the same Store as the REST stand-in (rooms and
// messages in Store.chatRooms / Store.chatMessages). Plain-HTTP requests that are not socket.io
// (the chat host's upload paths rooms/image, rooms/attachment/{type}) are passed on to the REST
// stand-in, since the app reaches both through AppSettings.chatServerUrl.
//
//   StandInBackend b = StandInBackend.start(0);
//   b.startChat(0);                            // free port; starts this and trust()s it; b.pointApp() then points chatServerUrl here
//   ChatSocketStandIn chat = ChatSocketStandIn.of(b);
//   ...
//   b.stop();                                  // stops the chat server too
// (or ChatSocketStandIn.start(b, port) and chat.trust() by hand)
package backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.JdkSslContext;
import io.netty.handler.ssl.OptionalSslHandler;
import io.netty.handler.ssl.SslContext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class ChatSocketStandIn {
    static final String NOT_PARTICIPANT = "Not Authorized: Not participant";
    static final String NOT_OWNER = "Not Authorized: Not group owner";
    static final int PAGE = 20;

    private final Store store;
    private final Jwt jwt;
    private final String tenant;
    private final String restUrl;
    private static final RunCertificate tls = new RunCertificate(); // one a run: clients made once (Picasso's) go on trusting it
    private final SslContext nettyTls;
    private final SocketIOServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    private final ExecutorService forwardPool = Executors.newFixedThreadPool(2);
    private final ScheduledExecutorService heartbeat = Executors.newSingleThreadScheduledExecutor();
    private int port;

    ChatSocketStandIn(Store store, Jwt jwt, String tenant, String restUrl, int port) {
        this.store = store;
        this.jwt = jwt;
        this.tenant = tenant;
        this.restUrl = restUrl;
        nettyTls = new JdkSslContext(tls.server, false, ClientAuth.NONE);
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.setBossThreads(1);
        c.setWorkerThreads(2);
        c.setAllowCustomRequests(true);
        c.setMaxHttpContentLength(64 << 20);
        c.setMaxFramePayloadLength(64 << 20);
        c.setAuthorizationListener(this::authorize);
        // Polling only: now and then the websocket upgrade of the app's client (engine.io 0.6) was lost
        // here, its session hung with the emits buffered and the upgrade timeout then closed it.
        c.setTransports(com.corundumstudio.socketio.Transport.POLLING);
        server = new SocketIOServer(c);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSslHandler(ChannelPipeline pipeline) {
                // TLS for the socket (SocketProvider fixes https); plain HTTP passes for the upload paths.
                pipeline.addLast(SSL_HANDLER, new OptionalSslHandler(nettyTls));
            }

            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(WRONG_URL_HANDLER, "stand-in-rest", new RestForwarder());
            }
        });
        server.addConnectListener(this::connected);
        routes();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) for this backend's store and tokens; the backend's stop() stops it. */
    public static ChatSocketStandIn start(StandInBackend b, int port) {
        ChatSocketStandIn s = new ChatSocketStandIn(b.store, b.jwt, b.tenant(), b.url(), port);
        ChannelFuture f = (ChannelFuture) s.server.startAsync();
        f.syncUninterruptibly();
        s.port = ((InetSocketAddress) f.channel().localAddress()).getPort();
        s.heartbeat.scheduleAtFixedRate(() -> s.server.getBroadcastOperations().sendEvent("HEARTBEAT"), 25, 25, TimeUnit.SECONDS);
        b.chat = s;
        b.chatHost = s.host();
        b.chatStop = s::stop;
        return s;
    }

    /** The chat stand-in that StandInBackend.startChat started for this backend, or null. */
    public static ChatSocketStandIn of(StandInBackend b) {
        return (ChatSocketStandIn) b.chat;
    }

    public void stop() {
        heartbeat.shutdownNow();
        for (String group : new String[]{"bossGroup", "workerGroup"}) { // server.stop waits out netty's 2 s quiet period on each: none here
            try {
                java.lang.reflect.Field f = SocketIOServer.class.getDeclaredField(group);
                f.setAccessible(true);
                ((io.netty.channel.EventLoopGroup) f.get(server)).shutdownGracefully(0, 5, TimeUnit.SECONDS);
            } catch (ReflectiveOperationException e) {
                // server.stop's own shutdown then
            }
        }
        server.stop();
        forwardPool.shutdownNow();
    }

    public int port() {
        return port;
    }

    /** "127.0.0.1:PORT", the form AppSettings.chatServerUrl takes. */
    public String host() {
        return "127.0.0.1:" + port;
    }

    /** An SSLContext that trusts this run's certificate (and the JDK's usual authorities). */
    public SSLContext sslContext() {
        return tls.client;
    }

    private static final HostnameVerifier JDK_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /** Passes 127.0.0.1 / localhost when the peer shows this run's certificate; other hosts go to the JDK's verifier. */
    public HostnameVerifier hostnameVerifier() {
        return (hostname, session) -> {
            try {
                if (("127.0.0.1".equals(hostname) || "localhost".equals(hostname)) && tls.cert.equals(session.getPeerCertificates()[0])) return true;
            } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
                return false;
            }
            return JDK_VERIFIER.verify(hostname, session);
        };
    }

    /**
     * How a run trusts the server: sets the engine.io client's static defaults (used by the app's
     * IO.socket, whose options give none), the HttpsURLConnection defaults and the JVM's default trust store.
     */
    public void trust() {
        com.github.nkzawa.engineio.client.Socket.setDefaultSSLContext(sslContext());
        com.github.nkzawa.engineio.client.Socket.setDefaultHostnameVerifier(hostnameVerifier());
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext().getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier());
        tls.trustByDefault();
    }

    // ------------------------------------------------------------------ connection

    private JsonObject claims(HandshakeData hd) {
        String token = hd.getSingleUrlParam("authorization");
        if (token == null) return null;
        JsonObject claims = jwt.verify(token.replace("Bearer ", "").trim());
        if (claims == null) return null;
        String t = hd.getSingleUrlParam("tenant");
        if (tenant != null && t != null && !tenant.equalsIgnoreCase(t)) return null;
        synchronized (store) {
            return store.user(Store.num(claims, "id", 0)) == null ? null : claims;
        }
    }

    private boolean authorize(HandshakeData hd) {
        return claims(hd) != null;
    }

    private void connected(SocketIOClient client) {
        JsonObject claims = claims(client.getHandshakeData());
        if (claims == null) {
            client.disconnect();
            return;
        }
        int id = Store.num(claims, "id", 0);
        client.set("userId", id);
        client.joinRoom("user:" + id);
    }

    interface Handler {
        JsonObject handle(int user, SocketIOClient client, JsonObject data);
    }

    private void on(String event, Handler h) {
        server.addEventListener(event, JsonNode.class, (SocketIOClient client, JsonNode data, AckRequest ack) -> {
            Integer user = client.get("userId");
            if (user == null) {
                // an event that comes before the connect listener ran
                JsonObject claims = claims(client.getHandshakeData());
                if (claims == null) return;
                user = Store.num(claims, "id", 0);
            }
            JsonObject in = data != null && data.isObject() ? JsonParser.parseString(data.toString()).getAsJsonObject() : new JsonObject();
            JsonObject out;
            synchronized (store) {
                try {
                    out = h.handle(user, client, in);
                } catch (RuntimeException e) {
                    out = fail("Bad request: " + e.getMessage(), user);   // a payload of the wrong shape still gets its ack
                }
            }
            if (ack.isAckRequested()) ack.sendAckData(node(out));
        });
    }

    private JsonNode node(JsonElement e) {
        try {
            return mapper.readTree(e.toString());
        } catch (Exception x) {
            throw new IllegalStateException(x);
        }
    }

    /** Sends the event to every socket of the user but one (null: all). */
    private void toUser(int user, SocketIOClient except, String event, JsonObject payload) {
        JsonNode n = node(payload);
        for (SocketIOClient c : server.getRoomOperations("user:" + user).getClients()) {
            if (except == null || !c.getSessionId().equals(except.getSessionId())) c.sendEvent(event, n);
        }
    }

    private boolean online(int user) {
        return !server.getRoomOperations("user:" + user).getClients().isEmpty();
    }

    // ------------------------------------------------------------------ events (scope.md 3b)

    private void routes() {
        on("chat-list", this::chatList);
        on("history", this::history);
        on("send-message", this::sendMessage);
        on("read-message", this::readMessage);
        on("type-start", (u, c, d) -> typing(u, c, d, "type-start"));
        on("type-end", (u, c, d) -> typing(u, c, d, "type-end"));
        on("message-status", this::messageStatus);
        on("deleted-messages", this::deletedMessages);
        on("delete-message", this::deleteMessage);
        on("delete-ack", this::deleteAck);
        on("message-status-group", this::messageStatusGroup);
        on("group-info", this::groupInfo);
        on("create-group", this::createGroup);
        on("update-group", this::updateGroup);
        on("delete-group", this::deleteGroup);
        on("leave-group", this::leaveGroup);
        on("remove-participant", (u, c, d) -> participants(u, c, d, false));
        on("add-participant", (u, c, d) -> participants(u, c, d, true));
        on("get-room", this::getRoom);
    }

    /** MessageListResponse: one Message per room of the user, latest first, PAGE a page (page from 0). */
    JsonObject chatList(int u, SocketIOClient c, JsonObject d) {
        int page = Math.max(0, Store.num(d, "page", 0));
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject r : store.chatRooms.values()) if (isMember(r, u) && last(r) != null) rooms.add(r);
        rooms.sort((a, b) -> Store.str(last(b), "sentDate").compareTo(Store.str(last(a), "sentDate")));
        JsonArray data = new JsonArray();
        for (int i = page * PAGE; i < Math.min(rooms.size(), (page + 1) * PAGE); i++) data.add(renderListItem(rooms.get(i), u));
        JsonObject o = ok(data, u);
        JsonObject p = new JsonObject();
        p.addProperty("totalRecords", rooms.size());
        p.addProperty("offset", page * PAGE);
        p.addProperty("limit", PAGE);
        p.addProperty("currentPage", page);
        p.addProperty("next", (page + 1) * PAGE < rooms.size());
        o.add("page", p);
        return o;
    }

    /** MessageHistoryListResponse: the room's messages between startDate and endDate (either may be empty). */
    JsonObject history(int u, SocketIOClient c, JsonObject d) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isMember(room, u)) return fail(NOT_PARTICIPANT, u);
        String from = normalize(Store.str(d, "startDate")), to = normalize(Store.str(d, "endDate"));
        JsonArray data = new JsonArray();
        for (JsonObject m : store.chatMessages) {
            if (!room.get("roomId").getAsString().equals(Store.str(m, "roomId"))) continue;
            String at = Store.str(m, "sentDate");
            if (from != null && at.compareTo(from) < 0 || to != null && at.compareTo(to) > 0) continue;
            data.add(renderHistory(m, u));
        }
        return ok(data, u);
    }

    /** SendMessageResponse {localMessageId, id, sentDate}; the message goes to the room's other sockets as new-message. */
    JsonObject sendMessage(int u, SocketIOClient c, JsonObject d) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isMember(room, u)) return fail(NOT_PARTICIPANT, u);
        if (!canSendAndReceive()) return notAllowed();
        JsonObject m = new JsonObject();
        m.addProperty("id", "cm-" + store.nextId++);
        m.addProperty("roomId", room.get("roomId").getAsString());
        m.addProperty("fromId", u);
        for (String k : new String[]{"type", "message", "rawMessage", "caption", "rawCaption", "thumbnail", "localMessageId"}) {
            if (Store.str(d, k) != null) m.addProperty(k, Store.str(d, k));
        }
        if (Store.str(m, "type") == null) m.addProperty("type", "text");
        if (Store.str(d, "urlPreview") != null) {
            try {
                m.add("urlPreview", JsonParser.parseString(Store.str(d, "urlPreview")).getAsJsonObject());
            } catch (RuntimeException e) {
                // a preview that is not JSON is left out
            }
        }
        m.add("mentionUsers", Store.arr(d, "mentionUsers"));
        m.addProperty("sentDate", Store.now());
        m.add("readBy", new JsonArray());
        m.add("deleteAcked", new JsonArray());
        store.chatMessages.add(m);
        relay(m, c);
        JsonObject sent = new JsonObject();
        sent.addProperty("localMessageId", Store.str(m, "localMessageId"));
        sent.addProperty("id", Store.str(m, "id"));
        sent.addProperty("sentDate", Store.str(m, "sentDate"));
        return ok(sent, u);
    }

    /** MessageIdResponse of the ids marked read; each sender gets read-message {messageId, readBy}. */
    JsonObject readMessage(int u, SocketIOClient c, JsonObject d) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : Store.arr(d, "messageIds")) {
            JsonObject m = message(e.getAsString());
            if (m == null || !isMember(store.chatRooms.get(Store.str(m, "roomId")), u)) continue;
            ids.add(e.getAsString());
            int from = Store.num(m, "fromId", 0);
            if (from == u || Store.arr(m, "readBy").contains(new JsonPrimitive(u))) continue;
            m.getAsJsonArray("readBy").add(u);
            JsonObject read = new JsonObject();
            read.addProperty("messageId", e.getAsString());
            read.addProperty("readBy", u);
            toUser(from, null, "read-message", ok(read, from));
        }
        return ok(messageIds(ids), u);
    }

    /** Relays {data: {roomId, userId, userName}} to the room's other members. */
    JsonObject typing(int u, SocketIOClient c, JsonObject d, String event) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isMember(room, u)) return fail(NOT_PARTICIPANT, u);
        JsonObject t = new JsonObject();
        t.addProperty("roomId", room.get("roomId").getAsString());
        t.addProperty("userId", u);
        t.addProperty("userName", Store.str(store.user(u), "firstName"));
        for (int m : members(room)) if (m != u) toUser(m, null, event, ok(t, m));
        return ok(t, u);
    }

    /** MessageStatusListResponse: [{messageId, status}] (0 sent, 1 read, 2 deleted by the user, 3 deleted by the sender). */
    JsonObject messageStatus(int u, SocketIOClient c, JsonObject d) {
        JsonArray data = new JsonArray();
        for (JsonElement e : Store.arr(d, "messageIds")) {
            JsonObject m = message(e.getAsString());
            if (m == null || !isMember(store.chatRooms.get(Store.str(m, "roomId")), u)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("messageId", e.getAsString());
            s.addProperty("status", status(m, u));
            data.add(s);
        }
        return ok(data, u);
    }

    /** MessageIdResponse: the room's messages that others deleted and this user has not acknowledged (delete-ack). */
    JsonObject deletedMessages(int u, SocketIOClient c, JsonObject d) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isMember(room, u)) return fail(NOT_PARTICIPANT, u);
        JsonArray ids = new JsonArray();
        for (JsonObject m : store.chatMessages) {
            if (room.get("roomId").getAsString().equals(Store.str(m, "roomId")) && Store.bool(m, "isDeleted")
                    && Store.num(m, "fromId", 0) != u && !Store.arr(m, "deleteAcked").contains(new JsonPrimitive(u))) {
                ids.add(Store.str(m, "id"));
            }
        }
        return ok(messageIds(ids), u);
    }

    /** Deletes the user's own messages; the rooms' other members get delete-message {messageIds}. */
    JsonObject deleteMessage(int u, SocketIOClient c, JsonObject d) {
        JsonArray ids = new JsonArray();
        Map<String, JsonArray> byRoom = new LinkedHashMap<>();
        for (JsonElement e : Store.arr(d, "messageIds")) {
            JsonObject m = message(e.getAsString());
            if (m == null || Store.num(m, "fromId", 0) != u) continue;
            m.addProperty("isDeleted", true);
            ids.add(e.getAsString());
            byRoom.computeIfAbsent(Store.str(m, "roomId"), k -> new JsonArray()).add(e.getAsString());
        }
        for (Map.Entry<String, JsonArray> r : byRoom.entrySet()) {
            for (int m : members(store.chatRooms.get(r.getKey()))) {
                if (m != u) toUser(m, null, "delete-message", ok(messageIds(r.getValue()), m));
            }
            toUser(u, c, "delete-message", ok(messageIds(r.getValue()), u));
        }
        return ok(messageIds(ids), u);
    }

    JsonObject deleteAck(int u, SocketIOClient c, JsonObject d) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : Store.arr(d, "messageIds")) {
            JsonObject m = message(e.getAsString());
            if (m == null) continue;
            if (!Store.arr(m, "deleteAcked").contains(new JsonPrimitive(u))) m.getAsJsonArray("deleteAcked").add(u);
            ids.add(e.getAsString());
        }
        return ok(messageIds(ids), u);
    }

    /** MessageInfoResult: the users who have read the message. */
    JsonObject messageStatusGroup(int u, SocketIOClient c, JsonObject d) {
        JsonObject m = message(Store.str(d, "messageId"));
        if (m == null || !isMember(store.chatRooms.get(Store.str(m, "roomId")), u)) return fail(NOT_PARTICIPANT, u);
        return ok(store.renderUsers(Store.arr(m, "readBy"), u), u);
    }

    JsonObject groupInfo(int u, SocketIOClient c, JsonObject d) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isMember(room, u)) return fail(NOT_PARTICIPANT, u);
        return ok(groupDetails(room, u), u);
    }

    /** CreateGroupResult; the members, the creator among them, get the group's first (notification) message. */
    JsonObject createGroup(int u, SocketIOClient c, JsonObject d) {
        if (!canSendAndReceive()) return notAllowed();
        JsonObject room = new JsonObject();
        String id = "group-" + store.nextId++;
        room.addProperty("roomId", id);
        room.addProperty("roomType", "group");
        room.addProperty("groupName", Store.str(d, "name"));
        room.addProperty("image", Store.str(d, "image"));
        room.addProperty("ownerId", u);
        room.addProperty("isDeleted", false);
        JsonArray ids = new JsonArray();
        ids.add(u);
        for (JsonElement e : Store.arr(d, "participants")) {
            if (store.user(e.getAsInt()) != null && !ids.contains(new JsonPrimitive(e.getAsInt()))) ids.add(e.getAsInt());
        }
        room.add("memberIds", ids);
        store.chatRooms.put(id, room);
        notice(room, u, Store.name(store.user(u)) + " created the group " + Store.str(room, "groupName"), null, List.of()); // the creator's sockets too: its chat list learns of the group from it
        JsonObject g = new JsonObject();
        g.addProperty("roomId", id);
        g.addProperty("hubId", Store.num(store.seed.getAsJsonObject("hub"), "id", 0));
        g.addProperty("groupName", Store.str(room, "groupName"));
        g.addProperty("image", Store.str(room, "image"));
        g.addProperty("groupOwner", String.valueOf(u));
        g.addProperty("isDeleted", 0);
        return ok(g, u);
    }

    JsonObject updateGroup(int u, SocketIOClient c, JsonObject d) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isGroupOwner(room, u)) return fail(isMember(room, u) ? NOT_OWNER : NOT_PARTICIPANT, u);
        if (Store.str(d, "name") != null && !Store.str(d, "name").equals(Store.str(room, "groupName"))) {
            room.addProperty("groupName", Store.str(d, "name"));
            notice(room, u, Store.name(store.user(u)) + " renamed the group to " + Store.str(d, "name"), c, List.of());
        }
        if (Store.str(d, "image") != null && !Store.str(d, "image").equals(Store.str(room, "image"))) {
            room.addProperty("image", Store.str(d, "image"));
            notice(room, u, Store.name(store.user(u)) + " changed the group picture", c, List.of());
        }
        return ok(groupDetails(room, u), u);
    }

    /** GroupDeleteResult; the other members get a message with canSend false, on which the app drops the room. */
    JsonObject deleteGroup(int u, SocketIOClient c, JsonObject d) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isGroupOwner(room, u)) return fail(isMember(room, u) ? NOT_OWNER : NOT_PARTICIPANT, u);
        room.addProperty("isDeleted", true);
        notice(room, u, Store.name(store.user(u)) + " deleted the group", c, List.of());
        return ok(groupDelete(room, true, false), u);
    }

    JsonObject leaveGroup(int u, SocketIOClient c, JsonObject d) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isMember(room, u) || !"group".equals(Store.str(room, "roomType"))) return fail(NOT_PARTICIPANT, u);
        removeMember(room, u);
        if (Store.num(room, "ownerId", 0) == u && !members(room).isEmpty()) room.addProperty("ownerId", members(room).get(0));
        notice(room, u, Store.name(store.user(u)) + " left the group", c, List.of(u));
        return ok(groupDelete(room, false, true), u);
    }

    /** remove-participant / add-participant {roomId, participants}: GroupDetailResult; removed users get canSend false. */
    JsonObject participants(int u, SocketIOClient c, JsonObject d, boolean add) {
        JsonObject room = store.chatRooms.get(Store.str(d, "roomId"));
        if (!isGroupOwner(room, u)) return fail(isMember(room, u) ? NOT_OWNER : NOT_PARTICIPANT, u);
        List<Integer> changed = new ArrayList<>();
        for (JsonElement e : Store.arr(d, "participants")) {
            int id = e.getAsInt();
            if (add && store.user(id) != null && !isMember(room, id)) {
                room.getAsJsonArray("memberIds").add(id);
                changed.add(id);
            } else if (!add && id != u && isMember(room, id)) {
                removeMember(room, id);
                changed.add(id);
            }
        }
        List<String> names = new ArrayList<>();
        for (int id : changed) names.add(Store.name(store.user(id)));
        if (!changed.isEmpty()) {
            notice(room, u, Store.name(store.user(u)) + (add ? " added " : " removed ") + String.join(", ", names), c, add ? List.of() : changed);
        }
        return ok(groupDetails(room, u), u);
    }

    /** RoomResult: the one-to-one room with each user of userId (made when first asked for). */
    JsonObject getRoom(int u, SocketIOClient c, JsonObject d) {
        if (!canSendAndReceive()) return notAllowed();
        JsonArray data = new JsonArray();
        for (JsonElement e : Store.arr(d, "userId")) {
            int other = e.getAsInt();
            if (other == u || store.user(other) == null) continue;
            JsonObject room = directRoom(u, other);
            JsonObject r = new JsonObject();
            r.addProperty("roomId", room.get("roomId").getAsString());
            r.addProperty("roomName", roomName(room, u));
            data.add(r);
        }
        return ok(data, u);
    }

    // ------------------------------------------------------------------ rooms and messages

    /** The one-to-one room of two users, "direct-A-B" with A < B; made on first use. */
    public JsonObject directRoom(int a, int b) {
        synchronized (store) {
            String id = "direct-" + Math.min(a, b) + "-" + Math.max(a, b);
            return store.chatRooms.computeIfAbsent(id, k -> {
                JsonObject r = new JsonObject();
                r.addProperty("roomId", k);
                r.addProperty("roomType", "individual");
                r.addProperty("isDeleted", false);
                JsonArray ids = new JsonArray();
                ids.add(Math.min(a, b));
                ids.add(Math.max(a, b));
                r.add("memberIds", ids);
                return r;
            });
        }
    }

    /** Copies of the stored rooms, for a run to read what the app made. */
    public List<JsonObject> rooms() {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : store.chatRooms.values()) out.add(r.deepCopy());
            return out;
        }
    }

    /** Copies of the stored messages of a room, oldest first. */
    public List<JsonObject> messages(String roomId) {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : store.chatMessages) if (roomId.equals(Store.str(m, "roomId"))) out.add(m.deepCopy());
            return out;
        }
    }

    /** A message from user u's phone, as its send-message has it: for a run to play the room's other member. */
    public JsonObject send(int u, JsonObject d) {
        synchronized (store) {
            return sendMessage(u, null, d);
        }
    }

    /** The roomId of the one-to-one room of two users (as UserData.roomId would carry it). */
    public String directRoomId(int a, int b) {
        return directRoom(a, b).get("roomId").getAsString();
    }

    boolean isMember(JsonObject room, int u) {
        return room != null && !Store.bool(room, "isDeleted") && Store.arr(room, "memberIds").contains(new JsonPrimitive(u));
    }

    boolean isGroupOwner(JsonObject room, int u) {
        return isMember(room, u) && "group".equals(Store.str(room, "roomType")) && Store.num(room, "ownerId", 0) == u;
    }

    List<Integer> members(JsonObject room) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : Store.arr(room, "memberIds")) out.add(e.getAsInt());
        return out;
    }

    void removeMember(JsonObject room, int u) {
        room.getAsJsonArray("memberIds").remove(new JsonPrimitive(u));
    }

    JsonObject message(String id) {
        if (id == null) return null;
        for (JsonObject m : store.chatMessages) if (id.equals(Store.str(m, "id"))) return m;
        return null;
    }

    JsonObject last(JsonObject room) {
        String id = room.get("roomId").getAsString();
        for (int i = store.chatMessages.size() - 1; i >= 0; i--) {
            if (id.equals(Store.str(store.chatMessages.get(i), "roomId"))) return store.chatMessages.get(i);
        }
        return null;
    }

    /** A notification message from u in the room, relayed like a sent one; also to the users of alsoTo (who left or were removed). */
    void notice(JsonObject room, int u, String text, SocketIOClient from, List<Integer> alsoTo) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "cm-" + store.nextId++);
        m.addProperty("roomId", room.get("roomId").getAsString());
        m.addProperty("fromId", u);
        m.addProperty("type", "text");
        m.addProperty("message", text);
        m.addProperty("rawMessage", text);
        m.addProperty("notification", true);
        m.addProperty("sentDate", Store.now());
        m.add("mentionUsers", new JsonArray());
        m.add("readBy", new JsonArray());
        m.add("deleteAcked", new JsonArray());
        store.chatMessages.add(m);
        relay(m, from);
        for (int other : alsoTo) {
            if (!isMember(room, other)) toUser(other, other == u ? from : null, "new-message", ok(renderHistory(m, other), other));
        }
    }

    /** new-message to every member but the sending socket; members with no socket get a chat push on their registered devices. */
    void relay(JsonObject m, SocketIOClient from) {
        JsonObject room = store.chatRooms.get(Store.str(m, "roomId"));
        int sender = Store.num(m, "fromId", 0);
        for (int member : members(room)) {
            JsonObject h = renderHistory(m, member);
            if (member != sender && !online(member)) push(member, h);
            toUser(member, member == sender ? from : null, "new-message", ok(h, member));
        }
    }

    /** A chat push (scope.md 3c: type "chat", message = MessageHistory) for each registered device of the user; StandInBackend.takePushes hands them out. */
    void push(int user, JsonObject history) {
        for (JsonObject dev : store.list("devices")) {
            if (Store.num(dev, "userId", 0) != user) continue;
            Map<String, String> data = new LinkedHashMap<>();
            data.put("to", Store.str(dev, "registrationId"));
            data.put("userId", String.valueOf(user));
            data.put("message", history.toString());
            data.put("type", "chat");
            data.put("alert", Store.str(history, "message"));
            data.put("title", Store.str(history, "title"));
            store.outbox.add(data);
        }
    }

    int status(JsonObject m, int viewer) {
        if (Store.bool(m, "isDeleted")) return Store.num(m, "fromId", 0) == viewer ? 2 : 3;
        return Store.arr(m, "readBy").size() > 0 ? 1 : 0;
    }

    String roomName(JsonObject room, int viewer) {
        if ("group".equals(Store.str(room, "roomType"))) return Store.str(room, "groupName");
        return Store.name(store.user(other(room, viewer)));
    }

    int other(JsonObject room, int viewer) {
        for (int m : members(room)) if (m != viewer) return m;
        return viewer;
    }

    String roomImage(JsonObject room, int viewer) {
        if ("group".equals(Store.str(room, "roomType"))) return Store.str(room, "image");
        JsonObject o = store.user(other(room, viewer));
        return Store.str(o, "profileImageUrl") != null ? Store.str(o, "profileImageUrl") : Store.str(o, "imageUrl");
    }

    /** MessageHistory as the viewer reads it. */
    JsonObject renderHistory(JsonObject m, int viewer) {
        JsonObject room = store.chatRooms.get(Store.str(m, "roomId"));
        String roomId = Store.str(m, "roomId");
        int from = Store.num(m, "fromId", 0);
        boolean group = "group".equals(Store.str(room, "roomType"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(m, "id"));
        o.addProperty("status", status(m, viewer));
        o.addProperty("isDeleted", Store.bool(m, "isDeleted"));
        o.addProperty("type", Store.str(m, "type"));
        o.addProperty("roomType", Store.str(room, "roomType"));
        o.addProperty("roomName", roomName(room, viewer));
        o.addProperty("message", Store.str(m, "message"));
        o.addProperty("sentDate", Store.str(m, "sentDate"));
        if (from == viewer) o.addProperty("localMessageId", Store.str(m, "localMessageId"));
        o.addProperty("notification", Store.bool(m, "notification"));
        if (!"text".equalsIgnoreCase(Store.str(m, "type"))) {
            JsonObject a = new JsonObject();
            String url = Store.str(m, "message"), t = Store.str(m, "type").toLowerCase();
            if (url != null && url.startsWith("app:///?")) url = url.substring(url.indexOf('=') + 1); // app:///?image=FILE: the uploaded file
            a.addProperty("url", url);
            a.addProperty("thumbnail", Store.str(m, "thumbnail") == null && t.equals("image") ? url : Store.str(m, "thumbnail"));
            a.addProperty("caption", Store.str(m, "caption"));
            a.addProperty("rawCaption", Store.str(m, "rawCaption"));
            a.addProperty("type", t.equals("image") ? 1 : t.equals("video") ? 2 : t.equals("audio") ? 3 : 4);
            o.add("attachment", a);
        }
        JsonObject sender = store.renderUser(from, viewer);
        o.add("from", sender == null ? JsonNull.INSTANCE : sender);
        o.addProperty("roomId", roomId);
        o.addProperty("canSend", isMember(room, viewer) && canSendAndReceive());
        o.addProperty("roomImage", roomImage(room, viewer));
        o.addProperty("thread-id", roomId);
        o.addProperty("collapseGroupId", roomId.hashCode() & 0x7fffffff);
        o.addProperty("title", group ? Store.str(room, "groupName") : Store.name(store.user(from)));
        if (m.has("urlPreview")) o.add("urlPreview", m.get("urlPreview"));
        o.addProperty("rawMessage", Store.str(m, "rawMessage"));
        o.addProperty("rawCaption", Store.str(m, "rawCaption"));
        JsonArray mentions = new JsonArray();
        for (JsonElement e : Store.arr(m, "mentionUsers")) {
            JsonObject mu = store.user(e.getAsInt());
            if (mu == null) continue;
            JsonObject x = new JsonObject();
            x.addProperty("id", e.getAsInt());
            x.addProperty("firstName", Store.str(mu, "firstName"));
            x.addProperty("lastName", Store.str(mu, "lastName"));
            x.addProperty("profileImage", Store.str(mu, "profileImageUrl"));
            mentions.add(x);
        }
        o.add("mentionUsers", mentions);
        return o;
    }

    /** Message (a chat-list row): the room's latest message with its unread count for the viewer. */
    JsonObject renderListItem(JsonObject room, int viewer) {
        JsonObject m = last(room);
        String roomId = room.get("roomId").getAsString();
        boolean group = "group".equals(Store.str(room, "roomType"));
        int unread = 0;
        for (JsonObject x : store.chatMessages) {
            if (roomId.equals(Store.str(x, "roomId")) && Store.num(x, "fromId", 0) != viewer && !Store.bool(x, "isDeleted")
                    && !Store.arr(x, "readBy").contains(new JsonPrimitive(viewer))) unread++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("isDeleted", Store.bool(m, "isDeleted"));
        JsonObject sender = store.renderUser(Store.num(m, "fromId", 0), viewer);
        o.add("from", sender == null ? JsonNull.INSTANCE : sender);
        o.addProperty("roomId", roomId);
        o.addProperty("unreadCount", unread);
        o.addProperty("messageId", Store.str(m, "id"));
        o.addProperty("messageType", Store.str(m, "type"));
        o.addProperty("message", Store.str(m, "message"));
        o.addProperty("sentDate", Store.str(m, "sentDate"));
        o.addProperty("roomName", roomName(room, viewer));
        o.addProperty("image", roomImage(room, viewer));
        o.addProperty("roomType", Store.str(room, "roomType"));
        if (!group) {
            JsonObject other = store.user(other(room, viewer));
            o.addProperty("otherUserId", other(room, viewer));
            o.addProperty("firstName", Store.str(other, "firstName"));
            o.addProperty("lastName", Store.str(other, "lastName"));
        }
        o.addProperty("notification", Store.bool(m, "notification"));
        o.addProperty("canSend", isMember(room, viewer) && canSendAndReceive());
        return o;
    }

    /** GroupDetails {roomId, ownerId, groupName, image, roomType, participants}. */
    JsonObject groupDetails(JsonObject room, int viewer) {
        JsonObject g = new JsonObject();
        g.addProperty("roomId", room.get("roomId").getAsString());
        g.addProperty("ownerId", Store.num(room, "ownerId", 0));
        g.addProperty("groupName", roomName(room, viewer));
        g.addProperty("image", roomImage(room, viewer));
        g.addProperty("roomType", Store.str(room, "roomType"));
        g.add("participants", store.renderUsers(Store.arr(room, "memberIds"), viewer));
        return g;
    }

    static JsonObject groupDelete(JsonObject room, boolean deleted, boolean left) {
        JsonObject g = new JsonObject();
        g.addProperty("roomId", room.get("roomId").getAsString());
        g.addProperty("isDeleted", deleted);
        g.addProperty("hasLeft", left);
        return g;
    }

    static JsonObject messageIds(JsonArray ids) {
        JsonObject o = new JsonObject();
        o.add("messageIds", ids);
        return o;
    }

    boolean canSendAndReceive() {
        JsonObject p = store.seed.getAsJsonObject("permissions");
        JsonObject m = p == null ? null : p.getAsJsonObject("messages");
        return m == null || Store.bool(m, "canSendAndReceiveMessages");
    }

    JsonObject permission() {
        JsonObject p = new JsonObject();
        p.addProperty("canSendAndReceive", canSendAndReceive());
        return p;
    }

    /** {data, permission, errors: []}: the envelope every ack and event of the app reads. */
    JsonObject ok(JsonElement data, int viewer) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("permission", permission());
        o.add("errors", new JsonArray());
        return o;
    }

    JsonObject fail(String error, int viewer) {
        JsonObject o = new JsonObject();
        o.add("data", JsonNull.INSTANCE);
        o.add("permission", permission());
        JsonArray e = new JsonArray();
        e.add(error);
        o.add("errors", e);
        return o;
    }

    JsonObject notAllowed() {
        JsonObject o = new JsonObject();
        o.add("data", JsonNull.INSTANCE);
        o.add("permission", permission());
        o.add("errors", new JsonArray());
        return o;
    }

    /** The app's dates (ISO with or without millis, "yyyy-MM-dd HH:mm:ss", epoch millis) in Store.stamp form; null for none. */
    static String normalize(String date) {
        if (date == null || date.trim().isEmpty() || date.equals("null")) return null;
        String s = date.trim();
        if (s.matches("\\d{11,}")) return Store.stamp(new java.util.Date(Long.parseLong(s)));
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
            SimpleDateFormat p = new SimpleDateFormat(f);
            p.setTimeZone(TimeZone.getTimeZone("UTC"));
            p.setLenient(false);
            try {
                return Store.stamp(p.parse(s));
            } catch (ParseException e) {
                // next form
            }
        }
        return s;
    }

    // ------------------------------------------------------------------ plain HTTP to the REST stand-in

    /** Passes a request that is not socket.io (the chat host's upload paths) to the REST stand-in and writes its answer back. */
    private final class RestForwarder extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest)) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest req = (FullHttpRequest) msg;
            String method = req.method().name(), uri = req.uri();
            byte[] body = ByteBufUtil.getBytes(req.content());
            List<Map.Entry<String, String>> headers = req.headers().entries();
            boolean keepAlive = HttpUtil.isKeepAlive(req);
            req.release();
            forwardPool.execute(() -> {
                FullHttpResponse res;
                try {
                    HttpURLConnection h = (HttpURLConnection) new URL(restUrl + uri).openConnection();
                    h.setRequestMethod(method);
                    Set<String> skip = new LinkedHashSet<>(List.of("host", "content-length", "connection", "transfer-encoding"));
                    for (Map.Entry<String, String> e : headers) {
                        if (!skip.contains(e.getKey().toLowerCase())) h.addRequestProperty(e.getKey(), e.getValue());
                    }
                    if (body.length > 0) {
                        h.setDoOutput(true);
                        h.setFixedLengthStreamingMode(body.length);
                        try (OutputStream out = h.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    int code = h.getResponseCode();
                    ByteArrayOutputStream got = new ByteArrayOutputStream();
                    try (InputStream in = code >= 400 ? h.getErrorStream() : h.getInputStream()) {
                        if (in != null) in.transferTo(got);
                    }
                    res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(code), Unpooled.wrappedBuffer(got.toByteArray()));
                    if (h.getContentType() != null) res.headers().set(HttpHeaderNames.CONTENT_TYPE, h.getContentType());
                } catch (Exception e) {
                    res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.BAD_GATEWAY, Unpooled.EMPTY_BUFFER);
                }
                HttpUtil.setContentLength(res, res.content().readableBytes());
                if (keepAlive) HttpUtil.setKeepAlive(res, true);
                ChannelFuture f = ctx.writeAndFlush(res);
                if (!keepAlive) f.addListener(ChannelFutureListener.CLOSE);
            });
        }
    }
}
