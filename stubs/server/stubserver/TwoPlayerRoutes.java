/*
 * Two-player drills and result posters:
 * - a local PK drill's two records (GSportService uploadLocalPkRecord "api/user/local_pk/drill_record_upload",
 *   body {records: [player A, player B]}) are kept and printed like any drill record (DrillRecordRoutes.keep),
 *   each with a new record_id, its player ("pk_player" 0 = A, 1 = B) and the pair's "pk_id"; the answer is
 *   player A's stored record (RecordRsp.data);
 * - a record's poster info (HomeService getRecordShareInfo "api/user/drill_record/share_info") from the
 *   user's stored record and the drill (state "drills") it played;
 * - the fun-sport game data a game drill collected (FunSportService "api2/fun_sports/upload_game_data",
 *   body {data_list: [{drill_id, prop_id}]}) kept in the state's "fun_sport_game_data" with the user's id.
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class TwoPlayerRoutes {

    private TwoPlayerRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/user/local_pk/drill_record_upload", request -> {
            JsonObject user = server.currentUser(request);
            String pkId = UUID.randomUUID().toString();
            JsonObject first = null;
            int player = 0;
            for (JsonElement element : request.body.getAsJsonArray("records")) {
                JsonObject record = element.getAsJsonObject().deepCopy();
                record.addProperty("record_id", UUID.randomUUID().toString());
                record.addProperty("pk_id", pkId);
                record.addProperty("pk_player", player++);
                DrillRecordRoutes.keep(server, record, user);
                if (first == null) {
                    first = record;
                }
            }
            if (first == null) {
                throw new StubServer.ApiError("1", "没有成绩");
            }
            return first;
        });

        server.routes.put("GET api/user/drill_record/share_info", request -> {
            String userId = userId(server.currentUser(request));
            String recordId = request.query.get("record_id");
            for (JsonElement element : DrillRecordRoutes.records(server)) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("record_id").getAsString().equals(recordId) && userId.equals(record.get("user_id").getAsString())) {
                    JsonObject data = new JsonObject();
                    // What the app's record does not carry (its name, metric) comes from the drill it played.
                    JsonObject drills = server.state.has("drills") ? server.state.getAsJsonObject("drills") : new JsonObject();
                    if (record.has("drill_id") && drills.has(record.get("drill_id").getAsString())) {
                        for (java.util.Map.Entry<String, JsonElement> e : drills.getAsJsonObject(record.get("drill_id").getAsString()).entrySet()) {
                            data.add(e.getKey(), e.getValue());
                        }
                    }
                    for (String key : new String[]{"display_name", "playing_type", "metric_type", "metric_amount",
                            "metric_count", "succ_count", "score_grade"}) {
                        if (record.has(key)) {
                            data.add(key, record.get(key));
                        }
                    }
                    return data;
                }
            }
            throw new StubServer.ApiError("1", "找不到该记录");
        });

        server.routes.put("POST api2/fun_sports/upload_game_data", request -> {
            String userId = userId(server.currentUser(request));
            for (JsonElement element : request.body.getAsJsonArray("data_list")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("user_id", userId);
                gameData(server).add(item);
            }
            return null;
        });
    }

    /** Every fun-sport prop a game drill reported, oldest first. */
    public static JsonArray gameData(StubServer server) {
        if (!server.state.has("fun_sport_game_data")) {
            server.state.add("fun_sport_game_data", new JsonArray());
        }
        return server.state.getAsJsonArray("fun_sport_game_data");
    }
}
