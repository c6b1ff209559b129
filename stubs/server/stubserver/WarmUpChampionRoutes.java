/*
 * Warm-ups and champions (WarmUpActivity and ChampionDetailActivity). The warm-up lists
 * (GSportService getRunPageWarmUps, getRopeWarmUps) are state "warm_ups" ("run", "jump_rope"): groups
 * with their drills, each drill answered with its display name from the drill it names (state "drills").
 * A champion's intro (HomeService getChampionIntros) is state "champions" under its id: its trainings
 * count and each training's drill name, playing type and availability come from the drills they name.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WarmUpChampionRoutes {
    private WarmUpChampionRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/run/warm_up_drills", request -> warmUps(server, "run"));
        server.routes.put("GET api/jump_rope/warm_up_drills", request -> warmUps(server, "jump_rope"));
        server.routes.put("GET api/course/champion_intro", request -> {
            String id = request.query.get("champion_id");
            JsonObject champions = server.state.getAsJsonObject("champions");
            if (id == null || !champions.has(id)) {
                throw new StubServer.ApiError("40004", "冠军不存在");
            }
            JsonObject champion = champions.getAsJsonObject(id);
            JsonObject answer = champion.deepCopy();
            answer.addProperty("champion_id", id);
            JsonArray trainings = new JsonArray();
            for (JsonElement element : champion.getAsJsonArray("trainings")) {
                JsonObject training = element.getAsJsonObject().deepCopy();
                JsonObject drill = drill(server, training.get("drill_id").getAsString());
                training.add("display_name", drill.get("display_name"));
                training.add("playing_type", drill.get("playing_type"));
                training.add("available_state", drill.get("available_state"));
                trainings.add(training);
            }
            answer.add("trainings", trainings);
            answer.addProperty("training_count", trainings.size());
            return answer;
        });
    }

    private static JsonArray warmUps(StubServer server, String category) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : server.state.getAsJsonObject("warm_ups").getAsJsonArray(category)) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            for (JsonElement drill : group.getAsJsonArray("drills")) {
                JsonObject item = drill.getAsJsonObject();
                item.add("display_name", drill(server, item.get("drill_id").getAsString()).get("display_name"));
            }
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject drill(StubServer server, String name) {
        return server.state.getAsJsonObject("drills").getAsJsonObject(name);
    }
}
