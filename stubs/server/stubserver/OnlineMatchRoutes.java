/*
 * The stand-in server's calls for the online match (DrareTecService "api/online_match/*"):
 * the match's games and their drills, the group (grades) a student enrols in, enrolment, my result and my
 * match records (from the drill records the match's drills uploaded, DrillRecordRoutes' "drill_records"
 * with event_type "online_match" and a game's id as event_id), and the award status of an ended match.
 * Matches live in the state under "online_matches" (match id -> title, match_h5, end_h5, grades, games);
 * enrolments under "online_match_enrolls" (match id -> user id -> enroll_no), award views under
 * "online_match_award_views" (match id -> [user id]). The sport-task list (HomeRoutes) shows a match task
 * as "enrolled" to a user who has enrolled in it.
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class OnlineMatchRoutes {
    private OnlineMatchRoutes() {
    }

    static void register(StubServer server) {
        JsonObject state = server.state;

        // The match's games with their drills; an accomplish-count game adds today's points of the user.
        server.routes.put("GET api/online_match/match_info", request -> {
            JsonObject user = server.currentUser(request);
            JsonArray games = new JsonArray();
            for (JsonElement element : match(state, request).getAsJsonArray("games")) {
                JsonObject game = element.getAsJsonObject().deepCopy();
                int today = 0;
                for (JsonObject record : records(state, user, game)) {
                    if (record.get("record_time").getAsString().startsWith(LocalDate.now().toString())) today++;
                }
                game.addProperty("day_score", game.has("day_limit") ? Math.min(today, game.get("day_limit").getAsInt()) : today);
                games.add(game);
            }
            return games;
        });
        // The groups a student enrols in: the match's grades at the user's school.
        server.routes.put("GET api/online_match/group", request -> {
            JsonObject school = server.currentUser(request).getAsJsonObject("user_school_info");
            JsonObject group = new JsonObject();
            group.add("school_id", school.get("school_id"));
            group.add("school_name", school.get("school"));
            group.add("grades", match(state, request).get("grades"));
            return group;
        });
        // Enrolment: a new enroll number for the user, kept; a second enrolment is refused.
        server.routes.put("POST api/online_match/enroll", request -> {
            String matchId = request.body.has("match_id") ? request.body.get("match_id").getAsString() : "";
            JsonObject match = match(state, matchId);
            String userId = userId(server.currentUser(request));
            JsonObject enrolls = enrolls(state, matchId);
            if (enrolls.has(userId)) {
                throw new StubServer.ApiError("1", "已报名");
            }
            String enrollNo = String.format("%s%04d", matchId.toUpperCase(), enrolls.size() + 1);
            enrolls.addProperty(userId, enrollNo);
            JsonObject result = new JsonObject();
            result.addProperty("enroll_no", enrollNo);
            result.add("match_h5", match.get("match_h5"));
            result.add("match_title", match.get("title"));
            return result;
        });
        // My result: per game, the best count of the user's records of that game, the play count and points.
        server.routes.put("GET api/online_match/my_result", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject match = match(state, request);
            JsonObject result = new JsonObject();
            JsonElement enrollNo = enrolls(state, request.query.get("match_id")).get(userId(user));
            result.add("enroll_no", enrollNo);
            result.add("match_title", match.get("title"));
            JsonObject items = new JsonObject();
            int total = 0;
            int plays = 0;
            for (JsonElement element : match.getAsJsonArray("games")) {
                JsonObject game = element.getAsJsonObject();
                List<JsonObject> played = records(state, user, game);
                if (played.isEmpty()) continue;
                JsonObject best = played.get(0);
                for (JsonObject record : played) {
                    if (record.get("metric_count").getAsInt() > best.get("metric_count").getAsInt()) best = record;
                }
                String type = game.get("game_type").getAsString();
                int score = "drill_rank".equals(type) ? best.get("metric_count").getAsInt() : played.size();
                JsonObject item = new JsonObject();
                item.addProperty("game_id", game.get("game_id").getAsString());
                item.addProperty("score_type", type);
                item.addProperty("score", score);
                item.add("drill_id", best.get("drill_id"));
                item.add("drill_name", best.get("display_name"));
                item.add("metric_type", best.get("metric_type"));
                item.add("display_metric_unit", best.get("display_metric_unit"));
                item.addProperty("play_count", played.size());
                item.add("score_time", best.get("record_time"));
                JsonObject byType = new JsonObject();
                byType.add(type, item);
                items.add(game.get("game_id").getAsString(), byType);
                total += score;
                plays += played.size();
            }
            JsonObject general = new JsonObject();
            general.addProperty("play_drill_count", plays);
            general.addProperty("total_score", total);
            JsonObject person = new JsonObject();
            person.add("person_game_item_data", items);
            person.add("person_general_data", general);
            result.add("person_data", person);
            return result;
        });
        // My match records, newest first, a page at a time.
        server.routes.put("GET api/online_match/my_match_record", request -> {
            JsonObject user = server.currentUser(request);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement game : match(state, request).getAsJsonArray("games")) {
                all.addAll(records(state, user, game.getAsJsonObject()));
            }
            all.sort((a, b) -> b.get("record_time").getAsString().compareTo(a.get("record_time").getAsString()));
            int page = Integer.parseInt(request.query.getOrDefault("page_no", "1"));
            int size = Integer.parseInt(request.query.getOrDefault("page_size", "20"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
            return list;
        });
        // Award status of an ended match: first_view only the first time the user asks.
        server.routes.put("GET api/online_match/award_status", request -> {
            JsonObject match = match(state, request);
            String userId = userId(server.currentUser(request));
            if (!state.has("online_match_award_views")) state.add("online_match_award_views", new JsonObject());
            JsonObject views = state.getAsJsonObject("online_match_award_views");
            String matchId = request.query.get("match_id");
            if (!views.has(matchId)) views.add(matchId, new JsonArray());
            JsonArray viewed = views.getAsJsonArray(matchId);
            JsonObject status = new JsonObject();
            status.addProperty("first_view", !viewed.contains(new JsonPrimitive(userId)));
            status.add("end_h5", match.get("end_h5"));
            viewed.add(userId);
            return status;
        });
        // The sport-task list: a match task is "enrolled" for a user who has enrolled in it.
        StubServer.Route tasks = server.routes.get("GET api2/homework/sport_task");
        server.routes.put("GET api2/homework/sport_task", request -> {
            String userId = userId(server.currentUser(request));
            JsonArray list = new JsonArray();
            for (JsonElement element : tasks.answer(request).getAsJsonArray()) {
                JsonObject task = element.getAsJsonObject().deepCopy();
                if ("online_match".equals(task.get("task_type").getAsString()) && task.has("enroll_status")
                        && enrolls(state, task.get("id").getAsString()).has(userId)) {
                    task.addProperty("enroll_status", "enrolled");
                }
                list.add(task);
            }
            return list;
        });
    }

    private static JsonObject match(JsonObject state, StubServer.Request request) throws StubServer.ApiError {
        return match(state, request.query.getOrDefault("match_id", ""));
    }

    private static JsonObject match(JsonObject state, String matchId) throws StubServer.ApiError {
        JsonObject matches = state.getAsJsonObject("online_matches");
        if (!matches.has(matchId)) {
            throw new StubServer.ApiError("1", "赛事不存在");
        }
        return matches.getAsJsonObject(matchId);
    }

    private static JsonObject enrolls(JsonObject state, String matchId) {
        if (!state.has("online_match_enrolls")) state.add("online_match_enrolls", new JsonObject());
        JsonObject all = state.getAsJsonObject("online_match_enrolls");
        if (!all.has(matchId)) all.add(matchId, new JsonObject());
        return all.getAsJsonObject(matchId);
    }

    /**
     * The user's drill records of a match's game, as the records lists read them (RecordBean): the drill's
     * name, metric and unit from the game's drill, the count (metric_count) from what the drill uploaded.
     */
    private static List<JsonObject> records(JsonObject state, JsonObject user, JsonObject game) {
        List<JsonObject> list = new ArrayList<>();
        if (!state.has("drill_records")) return list;
        String gameId = game.get("game_id").getAsString();
        for (JsonElement element : state.getAsJsonArray("drill_records")) {
            JsonObject record = element.getAsJsonObject();
            if (!userId(user).equals(string(record, "user_id")) || !"online_match".equals(string(record, "event_type"))
                    || !gameId.equals(string(record, "event_id"))) {
                continue;
            }
            JsonObject drill = game.getAsJsonArray("drills").get(0).getAsJsonObject();
            for (JsonElement each : game.getAsJsonArray("drills")) {
                String id = string(each.getAsJsonObject(), "drill_id");
                if (id.equals(string(record, "drill_id")) || id.equals(string(record, "name"))) drill = each.getAsJsonObject();
            }
            JsonObject entry = record.deepCopy();
            entry.add("drill_id", drill.get("drill_id"));
            entry.add("display_name", drill.get("display_name"));
            entry.add("metric_type", drill.get("metric_type"));
            if (!entry.has("display_metric_unit")) entry.add("display_metric_unit", drill.get("display_metric_unit"));
            if (!entry.has("metric_count")) entry.add("metric_count", record.get("metric_amount"));
            list.add(entry);
        }
        return list;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
