/*
 * Gym, gymnastics and large recess: the class's gymnastics releases with their homeworks
 * (HomeService getGymnastics) from state "gym_releases" (a release's days are counted from today:
 * start_day 0 starts today, days is how long it stays open), the teacher's practices
 * (GSportService getHomePracticeList, mode=mode_class_recess for the large recess list,
 * getHomePracticeInfo, getHomePracticeDrill) from state "home_practices", each for one class_id and
 * with the drill it plays (a name in state "drills"). A practice's attempts and best score are the
 * user's uploaded drill records that carry its event_id; the users with such records are the ones who
 * took part (their count, and their nickname and avatar).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Set;

final class GymRoutes {
    private GymRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/homework/gymnastics", request -> {
            long classId = classId(server.currentUser(request));
            JsonArray releases = new JsonArray();
            for (JsonElement element : list(server, "gym_releases")) {
                JsonObject release = element.getAsJsonObject();
                if (release.get("class_id").getAsLong() == classId) {
                    JsonObject answer = release.deepCopy();
                    LocalDate start = LocalDate.now().plusDays(release.get("start_day").getAsInt());
                    answer.addProperty("start_time", start + " 00:00:00");
                    answer.addProperty("expire_time", start.plusDays(release.get("days").getAsInt()) + " 00:00:00");
                    releases.add(answer);
                }
            }
            JsonObject data = new JsonObject();
            data.add("releases", releases);
            return data;
        });
        server.routes.put("GET api/home_practice/lists", request -> {
            JsonObject user = server.currentUser(request);
            String mode = request.query.getOrDefault("mode", "mode_home");
            JsonArray practices = new JsonArray();
            for (JsonElement element : list(server, "home_practices")) {
                JsonObject practice = element.getAsJsonObject();
                if (practice.get("class_id").getAsLong() == classId(user) && mode.equals(practice.get("mode").getAsString())) {
                    practices.add(withStatus(server, user, practice));
                }
            }
            JsonObject data = new JsonObject();
            data.add("home_practices", practices);
            return data;
        });
        server.routes.put("GET api/home_practice/details", request ->
                withStatus(server, server.currentUser(request), practice(server, request)));
        server.routes.put("GET api/home_practice/drill_intro", request -> {
            JsonObject practice = practice(server, request);
            String name = practice.get("drill_name").getAsString();
            JsonObject drill = server.state.getAsJsonObject("drills").getAsJsonObject(name).deepCopy();
            drill.addProperty("name", name);
            return drill;
        });
    }

    private static JsonArray list(StubServer server, String key) {
        return server.state.has(key) ? server.state.getAsJsonArray(key) : new JsonArray();
    }

    private static long classId(JsonObject user) {
        JsonObject school = user.getAsJsonObject("user_school_info");
        return school == null || !school.has("class_id") ? 0 : school.get("class_id").getAsLong();
    }

    /** The practice the query names, if it is for the caller's class. */
    private static JsonObject practice(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        long classId = classId(server.currentUser(request));
        String id = request.query.get("home_practice_id");
        for (JsonElement element : list(server, "home_practices")) {
            JsonObject practice = element.getAsJsonObject();
            if (practice.get("home_practice_id").getAsString().equals(id) && practice.get("class_id").getAsLong() == classId) {
                return practice;
            }
        }
        throw new StubServer.ApiError("40004", "练习不存在");
    }

    /** The practice with the caller's attempts (records with its event_id) and best score. */
    private static JsonObject withStatus(StubServer server, JsonObject user, JsonObject practice) {
        String userId = user.getAsJsonObject("user_info").get("user_id").getAsString();
        String id = practice.get("home_practice_id").getAsString();
        int attempts = 0;
        int best = 0;
        Set<String> participants = new LinkedHashSet<>();
        for (JsonElement element : DrillRecordRoutes.records(server)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("event_id") && id.equals(record.get("event_id").getAsString())) {
                participants.add(record.get("user_id").getAsString());
            }
            if (userId.equals(record.get("user_id").getAsString()) && record.has("event_id")
                    && id.equals(record.get("event_id").getAsString())) {
                attempts++;
                best = Math.max(best, record.has("score") ? record.get("score").getAsInt() : 0);
            }
        }
        JsonObject answer = practice.deepCopy();
        JsonArray users = new JsonArray();
        for (String participant : participants) {
            users.add(SchoolRoutes.nickAndAvatar(server.state.getAsJsonObject("users").getAsJsonObject(participant)));
        }
        answer.addProperty("complete_users_count", participants.size());
        answer.add("completion_patten_users", users);
        JsonObject status = new JsonObject();
        status.addProperty("attempt_count", attempts);
        status.addProperty("exam_points", best);
        answer.add("current_user_status", status);
        answer.addProperty("compelete_count", attempts);
        return answer;
    }
}
