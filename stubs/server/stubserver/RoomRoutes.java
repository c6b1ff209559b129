/*
 * Stand-in for a realtime room game's server: the game server that the H5 arena page
 * hands a realtime drill (host and g_server, in the drill's event_extra) and that NetworkApi's game Retrofit
 * (initArenaGameRetrofit, always "https://" + host) talks to with room.RoomService: api/room/status,
 * do_calibration, start_game, update_score, ending_game. It relays room state and scores between the
 * players that join it: a room per g_server in state "rooms", a player per bearer token (the seeded users).
 * The room plays once two or more players have joined and every one has calibrated (or start_game is
 * called); a player's scores are seen by the others on their next call; the game ends when every player
 * has sent ending_game. A call from a user who is not in the room is refused with 101000 (the app closes
 * the game screen on it). A seeded drill of event_type realtime_game names its room in event_extra; the drill
 * routes add this server's host (eventExtra), and the seed may hold a room that a player already waits in.
 * The routes are StubServer's; gameHost() opens the TLS listener for them that the game Retrofit needs (a
 * self-signed certificate made with the JDK's keytool, trusted through the JVM's javax.net.ssl.trustStore,
 * as a device trusts the real server's).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class RoomRoutes {
    private RoomRoutes() {
    }

    /** The TLS listener, one per JVM like StubServer's port; it serves the latest started StubServer. */
    private static HttpsServer https;
    private static volatile StubServer current;
    /** The listener's certificate, trusted by each test that calls gameHost (it restores the JVM's trust store after). */
    private static File keys;
    private static final String PASS = "stubgame";

    static void register(StubServer server) {
        current = server;
        server.routes.put("GET api/room/status", request -> answer(server, join(server, request)));
        server.routes.put("POST api/room/do_calibration", request -> {
            JsonObject room = join(server, request);
            player(room, server.currentUser(request)).addProperty("game_status", "calibration");
            return answer(server, room);
        });
        server.routes.put("POST api/room/start_game", request -> {
            JsonObject room = joined(server, request);
            room.addProperty("status", "playing");
            return answer(server, room);
        });
        server.routes.put("POST api/room/update_score", request -> {
            JsonObject room = joined(server, request);
            JsonObject player = player(room, server.currentUser(request));
            if (request.body.has("score") && !request.body.get("score").isJsonNull()) {
                player.add("game_score", request.body.get("score"));
            }
            return answer(server, room);
        });
        server.routes.put("POST api/room/ending_game", request -> {
            JsonObject room = joined(server, request);
            JsonObject player = player(room, server.currentUser(request));
            if (request.body.has("score") && !request.body.get("score").isJsonNull()) {
                player.add("game_score", request.body.get("score"));
            }
            player.addProperty("game_status", "ending");
            JsonObject answer = answer(server, room);
            for (JsonElement p : answer.getAsJsonArray("players")) {
                p.getAsJsonObject().add("all_score", p.getAsJsonObject().get("game_score"));
            }
            return answer;
        });
    }

    /** The game server's host as the arena page hands it on ("host:port/"); opens the TLS listener once. */
    public static synchronized String gameHost(StubServer server) throws Exception {
        current = server;
        if (https == null) {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            File dir = java.nio.file.Files.createTempDirectory("gameserver").toFile();
            keys = new File(dir, "game.p12");
            String pass = PASS;
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12", "-alias", "game", "-keyalg", "RSA",
                    "-keysize", "2048", "-dname", "CN=" + loopback.getHostName(), "-ext", "SAN=ip:" + loopback.getHostAddress(),
                    "-storepass", pass, "-keypass", pass, "-validity", "2").redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, pass.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pass.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", exchange -> current.handle(exchange));
            https.start();
        }
        // The app's HTTP client (built at NetworkApi.setUrl, after this) trusts the certificate.
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return https.getAddress().getAddress().getHostAddress() + ":" + https.getAddress().getPort() + "/";
    }

    /**
     * A realtime game drill's event_extra as the server hands it out: the room the seed names (g_server, a room
     * of state "rooms" or a new one) with this game server's host, which the app's game Retrofit calls.
     */
    static String eventExtra(StubServer server, String seeded) {
        JsonObject extra = com.google.gson.JsonParser.parseString(seeded).getAsJsonObject();
        try {
            extra.addProperty("host", gameHost(server));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return extra.toString();
    }

    /** The room of the call's g_server, made on first use. */
    private static JsonObject room(StubServer server, StubServer.Request request) {
        if (!server.state.has("rooms")) {
            server.state.add("rooms", new JsonObject());
        }
        JsonObject rooms = server.state.getAsJsonObject("rooms");
        String id = request.query.getOrDefault("g_server", "");
        if (!rooms.has(id)) {
            JsonObject room = new JsonObject();
            room.addProperty("room_id", id);
            room.addProperty("status", "waiting");
            room.add("players", new JsonArray());
            rooms.add(id, room);
        }
        return rooms.getAsJsonObject(id);
    }

    /** The room, with the caller in it (a new player has status "joined" and score 0). */
    private static JsonObject join(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        JsonObject room = room(server, request);
        JsonObject user = server.currentUser(request);
        if (player(room, user) == null) {
            JsonObject info = user.getAsJsonObject("user_info");
            JsonObject player = new JsonObject();
            player.add("user_id", info.get("user_id"));
            player.add("nickname", info.get("nick_name"));
            player.addProperty("game_status", "joined");
            player.addProperty("game_score", 0);
            room.getAsJsonArray("players").add(player);
        }
        return room;
    }

    /** The room the caller has joined; refused with 101000 otherwise. */
    private static JsonObject joined(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        JsonObject room = room(server, request);
        if (player(room, server.currentUser(request)) == null) {
            throw new StubServer.ApiError("101000", "你不在该房间中");
        }
        return room;
    }

    private static JsonObject player(JsonObject room, JsonObject user) {
        String id = user.getAsJsonObject("user_info").get("user_id").getAsString();
        for (JsonElement p : room.getAsJsonArray("players")) {
            if (id.equals(p.getAsJsonObject().get("user_id").getAsString())) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The room's state after the call: "playing" once all (two or more) have calibrated, "ending" once all have ended. */
    private static JsonObject answer(StubServer server, JsonObject room) {
        JsonArray players = room.getAsJsonArray("players");
        List<String> statuses = new ArrayList<>();
        for (JsonElement p : players) {
            statuses.add(p.getAsJsonObject().get("game_status").getAsString());
        }
        if (!statuses.isEmpty() && statuses.stream().allMatch("ending"::equals)) {
            room.addProperty("status", "ending");
        } else if ("waiting".equals(room.get("status").getAsString()) && players.size() >= 2
                && statuses.stream().allMatch("calibration"::equals)) {
            room.addProperty("status", "playing");
        }
        JsonObject answer = room.deepCopy();
        for (JsonElement p : answer.getAsJsonArray("players")) {
            JsonObject user = server.state.getAsJsonObject("users").getAsJsonObject(p.getAsJsonObject().get("user_id").getAsString());
            p.getAsJsonObject().addProperty("avatar", StubServer.avatar(user));
        }
        return answer;
    }
}
