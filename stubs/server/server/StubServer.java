/*
 * Serves the app's back-end and IM requests on loopback from one in-memory State. start loads that
 * State from stubs/seed.json and, on any later call, reseeds it while keeping the one HttpServer
 * already running. For each request, handle decodes the query into a map, then answer picks a case
 * by path while holding the class lock. The result goes back as JSON with head.status and body. An
 * IllegalStateException, such as a missing user, group or path, gives 404, and any other runtime
 * failure gives 400, with the message as the body's only element.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's back end and its IM server, which can't be had: one HTTP server on loopback, on the
 * port of the app's server_address setting. Its state lives in memory, seeded from stubs/seed.json, and every
 * answer is made from that state and the request.
 */
public final class StubServer {
    public static final int PORT = 8765;
    private static final Gson GSON = new Gson();
    private static HttpServer http;
    private static State state;

    /** Starts the server once and (re)seeds its state. */
    public static synchronized void start() throws IOException {
        try (Reader in = new FileReader("stubs/seed.json", StandardCharsets.UTF_8)) {
            state = GSON.fromJson(in, State.class);
        }
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            http.createContext("/", StubServer::handle);
            http.start();
        }
    }

    /** A new item in an srpId's index, as the back end gains one. */
    public static synchronized void addIndexItem(String srpId, long id, String title) {
        Item item = new Item();
        item.id = id;
        item.title = title;
        state.index.computeIfAbsent(srpId, k -> new ArrayList<>()).add(item);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        int status = 200;
        Object body;
        synchronized (StubServer.class) {
            try {
                body = answer(exchange.getRequestURI().getPath(), q);
            } catch (RuntimeException e) {
                status = e instanceof IllegalStateException ? 404 : 400;
                body = Collections.singletonList(String.valueOf(e.getMessage()));
            }
        }
        JsonObject json = new JsonObject();
        JsonObject head = new JsonObject();
        head.addProperty("status", status);
        json.add("head", head);
        json.add("body", GSON.toJsonTree(body));
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object answer(String path, Map<String, String> q) {
        switch (path) {
            case "/index": {
                List<Item> items = new ArrayList<>(state.index.getOrDefault(q.get("srpId"), Collections.emptyList()));
                Comparator<Item> byId = Comparator.comparingLong(i -> i.id);
                items.sort("1".equals(q.get("sortType")) ? byId : byId.reversed());
                long lastId = Long.parseLong(q.get("lastId"));
                int from = 0;
                for (int i = 0; i < items.size() && lastId != 0; i++) {
                    if (items.get(i).id == lastId) {
                        from = i + 1;
                    }
                }
                int to = Math.min(items.size(), from + Integer.parseInt(q.get("pageSize")));
                return items.subList(Math.min(from, to), to);
            }
            case "/group/candidates": {
                for (Group g : state.groups) {
                    if (g.org_alias.equals(q.get("orgAlias")) || String.valueOf(g.group_id).equals(q.get("groupId"))) {
                        List<Map<String, Object>> list = new ArrayList<>();
                        for (long id : g.candidates) {
                            User u = user(id);
                            list.add(Map.of("userid", u.id, "name", u.name, "head_url", u.avatar));
                        }
                        return list;
                    }
                }
                throw new IllegalStateException("no community for group " + q.get("groupId"));
            }
            case "/live/remind/add":
            case "/live/remind/cancel": {
                User u = user(Long.parseLong(q.get("userId")));
                Set<String> booked = state.reminders.computeIfAbsent(u.id, k -> new HashSet<>());
                boolean add = path.endsWith("add");
                if (add) {
                    booked.add(q.get("foreId"));
                } else {
                    booked.remove(q.get("foreId"));
                }
                return Collections.singletonList(Map.of("foreId", q.get("foreId"), "reminded", add));
            }
            case "/im/contact": {
                requireOp(q, 4);
                long me = user(Long.parseLong(q.get("userId"))).id;
                List<Map<String, Object>> list = new ArrayList<>();
                for (long id : state.friends.getOrDefault(String.valueOf(me), Collections.emptyList())) {
                    User u = user(id);
                    list.add(Map.of("id", u.id, "chat_id", u.id, "myid", me, "nick_name", u.name, "avatar", u.avatar));
                }
                return list;
            }
            case "/im/group": {
                requireOp(q, 2);
                Group g = group(Long.parseLong(q.get("groupId")));
                List<Map<String, Object>> invited = new ArrayList<>();
                for (String id : q.get("ids").split(",")) {
                    long member = user(Long.parseLong(id)).id;
                    if (!g.members.contains(member)) {
                        g.members.add(member);
                    }
                    invited.add(Map.of("member_id", member, "group_id", g.group_id, "by1", "isinvited"));
                }
                return invited;
            }
            case "/im/send": {
                Msg m = new Msg();
                m.type = Integer.parseInt(q.get("type"));
                m.chatId = Long.parseLong(q.get("chatId"));
                m.text = q.get("text");
                m.sender = user(Long.parseLong(q.get("userId"))).id;
                state.chats.computeIfAbsent(String.valueOf(m.chatId), k -> new ArrayList<>()).add(m);
                return Collections.singletonList(m);
            }
            case "/im/messages":
                return state.chats.getOrDefault(q.get("chatId"), Collections.emptyList());
            default:
                throw new IllegalStateException("no such path " + path);
        }
    }

    private static void requireOp(Map<String, String> q, int op) {
        if (!String.valueOf(op).equals(q.get("op"))) {
            throw new IllegalArgumentException("unknown operation " + q.get("op"));
        }
    }

    private static User user(long id) {
        for (User u : state.users) {
            if (u.id == id) {
                return u;
            }
        }
        throw new IllegalStateException("no user " + id);
    }

    private static Group group(long id) {
        for (Group g : state.groups) {
            if (g.group_id == id) {
                return g;
            }
        }
        throw new IllegalStateException("no group " + id);
    }

    static final class State {
        List<User> users;
        Map<String, List<Long>> friends;
        List<Group> groups;
        Map<String, List<Item>> index;
        Map<String, List<Msg>> chats;
        Map<Long, Set<String>> reminders = new HashMap<>();
    }

    static final class User {
        long id;
        String name;
        String avatar = "";
    }

    static final class Group {
        long group_id;
        String org_alias;
        List<Long> members;
        List<Long> candidates;
    }

    static final class Item {
        long id;
        String title;
    }

    static final class Msg {
        int type;
        int chatType;
        long chatId;
        String text;
        long sender;
    }
}
