/*
 * The stand-in server's class-league live-push calls, on the manager host: a match's live
 * detail, the RTC token of its live room, and the credentials of the MQTT broker that carries its
 * live messages. State: "league_matches" (match id -> live detail, with "mqtt_topic", the topic of
 * its messages, and "rtc_tokens", user id -> the room token issued to that user). The broker is
 * MqttBroker on this machine's loopback address, one per JVM, started by the first credentials call.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class LeagueRoutes {
    private static MqttBroker broker;

    private LeagueRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/class_league/match/live_detail", request -> {
            server.currentUser(request);
            JsonObject detail = match(server, request.query.get("match_id")).deepCopy();
            detail.remove("mqtt_topic");
            detail.remove("rtc_tokens");
            return detail;
        });
        server.routes.put("GET api/volc_rtc/token", request -> {
            JsonObject user = server.currentUser(request);
            String roomId = request.query.get("room_id");
            for (String id : matches(server).keySet()) {
                JsonObject match = matches(server).getAsJsonObject(id);
                if (match.get("live_room_id").getAsString().equals(roomId)) {
                    String userId = user.getAsJsonObject("user_info").get("user_id").getAsString();
                    String token = "rtc-" + roomId + "-" + userId + "-" + java.util.UUID.randomUUID();
                    match.getAsJsonObject("rtc_tokens").addProperty(userId, token);
                    JsonObject room = new JsonObject();
                    room.addProperty("app_id", server.state.get("league_rtc_app_id").getAsString());
                    room.addProperty("user_id", userId);
                    room.addProperty("room_id", roomId);
                    room.addProperty("token", token);
                    return room;
                }
            }
            throw new StubServer.ApiError("404", "直播间不存在");
        });
        server.routes.put("GET api/class_league/mqtt/credentials", request -> {
            JsonObject user = server.currentUser(request);
            if (!"match_live".equals(request.query.get("topic_type"))) {
                throw new StubServer.ApiError("400", "不支持的消息类型");
            }
            JsonObject match = match(server, request.query.get("topic_biz_value"));
            String userId = user.getAsJsonObject("user_info").get("user_id").getAsString();
            String password = java.util.UUID.randomUUID().toString();
            MqttBroker mqtt = broker();
            mqtt.allow(userId, password);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("username", userId);
            credentials.addProperty("password", password);
            credentials.addProperty("expire_time", System.currentTimeMillis() / 1000 + 3600);
            credentials.addProperty("host", mqtt.host());
            credentials.addProperty("ws_port", mqtt.port());
            credentials.addProperty("use_tls", false);
            JsonArray topics = new JsonArray();
            topics.add(match.get("mqtt_topic"));
            credentials.add("topic_list", topics);
            credentials.addProperty("client_id", "app-" + userId + "-" + request.query.get("topic_biz_value"));
            return credentials;
        });
    }

    /** The broker of the league messages, started on first use. */
    public static synchronized MqttBroker broker() {
        if (broker == null) {
            try {
                broker = MqttBroker.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return broker;
    }

    /** Stops the broker and drops its connections (tests: the next one starts its own). */
    public static synchronized void closeBroker() {
        if (broker != null) {
            broker.close();
            broker = null;
        }
    }

    private static JsonObject matches(StubServer server) {
        return server.state.getAsJsonObject("league_matches");
    }

    private static JsonObject match(StubServer server, String matchId) throws StubServer.ApiError {
        JsonObject match = matchId == null ? null : matches(server).getAsJsonObject(matchId);
        if (match == null) {
            throw new StubServer.ApiError("404", "比赛不存在");
        }
        return match;
    }
}
