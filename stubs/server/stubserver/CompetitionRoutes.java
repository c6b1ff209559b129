/*
 * School competitions: a competition's detail and rules (GSportService getCompInfo
 * "api/competition/detail"), its ranking (getCompRank "api/competition/rank") and the user's entries
 * (getCompetitionRecords "api/competition/record_list_v2"), answered from the state's "competitions"
 * (seeded rules, other participants' best scores) and from the drill records the app uploaded with the
 * competition's id (DrillRecordRoutes): a drill played for the competition counts in its ranking and
 * its entries at once. The check-in terminal's participant search (CompetitionParticipantService
 * "api/competition/bindings/participants/search", on the competition host) answers {total, items}
 * unwrapped, as that host does, to the terminal token the page handed over (a wrong one: HTTP 401).
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CompetitionRoutes {
    private CompetitionRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/competition/detail", request -> {
            String userId = userId(server.currentUser(request));
            JsonObject competition = competition(server, request.query.get("competition_id"));
            JsonObject detail = competition.deepCopy();
            detail.remove("ranks");
            detail.remove("participants");
            detail.remove("checkin_token");
            detail.addProperty("take_part_counts", entries(server, competition, userId).size());
            return detail;
        });
        server.routes.put("GET api/competition/rank", request -> {
            String userId = userId(server.currentUser(request));
            JsonObject competition = competition(server, request.query.get("competition_id"));
            // Each participant's best score: the seeded ones, then the users' entries.
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonElement seeded : competition.getAsJsonArray("ranks")) {
                ranks.add(seeded.getAsJsonObject().deepCopy());
            }
            JsonObject users = server.state.getAsJsonObject("users");
            for (String id : users.keySet()) {
                JsonObject best = null;
                for (JsonObject entry : entries(server, competition, id)) {
                    if (best == null || score(entry) > score(best)) {
                        best = entry;
                    }
                }
                if (best != null) {
                    JsonObject info = users.getAsJsonObject(id).getAsJsonObject("user_info");
                    JsonObject rank = new JsonObject();
                    rank.addProperty("user_id", id);
                    rank.addProperty("nickname", info.get("nick_name").getAsString());
                    rank.addProperty("avatar", StubServer.avatar(users.getAsJsonObject(id)));
                    rank.addProperty("rank_count", score(best));
                    rank.addProperty("record_id", best.get("record_id").getAsString());
                    ranks.add(rank);
                }
            }
            ranks.sort((a, b) -> b.get("rank_count").getAsInt() - a.get("rank_count").getAsInt());
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (int i = 0; i < ranks.size(); i++) {
                JsonObject rank = ranks.get(i);
                list.add(rank);
                if (rank.has("user_id") && rank.get("user_id").getAsString().equals(userId)) {
                    JsonObject me = rank.deepCopy();
                    me.addProperty("rank_no", i + 1);
                    data.add("current_user", me);
                }
            }
            data.add("ranks", list);
            data.addProperty("participants_count", ranks.size());
            data.addProperty("drill_type", competition.get("drill_type").getAsString());
            data.add("display_metric", competition.get("display_metric"));
            return data;
        });
        server.routes.put("GET api/competition/record_list_v2", request -> {
            String userId = userId(server.currentUser(request));
            JsonObject competition = competition(server, request.query.get("competition_id"));
            List<JsonObject> mine = entries(server, competition, userId);
            mine.sort((a, b) -> b.get("record_time").getAsString().compareTo(a.get("record_time").getAsString()));
            int size = Integer.parseInt(request.query.getOrDefault("page_size", "10"));
            int from = (Integer.parseInt(request.query.getOrDefault("page", "1")) - 1) * size;
            // The page's entries, one group a day.
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonObject entry : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
                String date = entry.get("record_time").getAsString().substring(0, 10);
                if (day == null || !day.get("record_day").getAsString().equals(date)) {
                    day = new JsonObject();
                    day.addProperty("record_day", date);
                    day.add("records", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("records").add(entry);
                day.addProperty("records_num", day.getAsJsonArray("records").size());
            }
            return days;
        });
        String search = "GET api/competition/bindings/participants/search";
        server.plain.add(search);
        server.routes.put(search, request -> {
            JsonObject competition = competition(server, request.query.get("competition_id"));
            if (!competition.has("checkin_token") || !competition.get("checkin_token").getAsString().equals(request.token)) {
                throw new StubServer.ApiError("401", "check-in token expired");
            }
            String keyword = request.query.getOrDefault("keyword", "");
            int limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
            JsonArray items = new JsonArray();
            for (JsonElement element : competition.getAsJsonArray("participants")) {
                JsonObject participant = element.getAsJsonObject();
                if (items.size() < limit && (participant.get("name").getAsString().contains(keyword)
                        || participant.get("bib_number").getAsString().contains(keyword))) {
                    items.add(participant);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", items.size());
            answer.add("items", items);
            return answer;
        });
    }

    private static JsonObject competition(StubServer server, String id) throws StubServer.ApiError {
        JsonObject competitions = server.state.getAsJsonObject("competitions");
        if (id == null || !competitions.has(id)) {
            throw new StubServer.ApiError("404", "competition not found");
        }
        return competitions.getAsJsonObject(id);
    }

    /** The drill records a user uploaded for the competition. */
    private static List<JsonObject> entries(StubServer server, JsonObject competition, String userId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : DrillRecordRoutes.records(server)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("competition_id") && !record.get("competition_id").isJsonNull()
                    && record.get("competition_id").getAsString().equals(competition.get("competition_id").getAsString())
                    && userId.equals(record.get("user_id").getAsString())) {
                entries.add(record);
            }
        }
        return entries;
    }

    private static int score(JsonObject record) {
        return record.has("metric_amount") ? Math.round(record.get("metric_amount").getAsFloat()) : 0;
    }
}
