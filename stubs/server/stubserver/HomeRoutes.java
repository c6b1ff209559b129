/*
 * Home and homework calls of the stand-in server: the Home shell's start-up
 * config, user settings and upgrade notice, the homework tab's stats, verification and task list,
 * the day's homework from the seeded "homework" of the user's class (a rest item is done once the items
 * before it are; a done item is graded on that day's records of it), drill intros, and the redo reset.
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer server) {
        JsonObject state = server.state;
        server.routes.put("GET api2/common/configs", request -> {
            server.currentUser(request);
            return state.get("common_configs");
        });
        server.routes.put("GET api/app2/home_page/config", request -> state.get("home_page_config"));
        server.routes.put("GET api/user/upgrade_notice", request ->
                forUser(state, "upgrade_notices", server.currentUser(request)));
        server.routes.put("GET api/activity/winter_homework/status", request ->
                forUser(state, "winter_homework_status", server.currentUser(request)));
        server.routes.put("GET api2/homework/extracurricular_stat", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject stat = forUser(state, "extracurricular_stats", user);
            stat = stat == null ? new JsonObject() : stat.deepCopy();
            stat.addProperty("user_id", userId(user));
            stat.addProperty("current_date", LocalDate.now().toString());
            int total = 0;
            for (String key : new String[]{"jump_rope_time", "physical_ability_time", "run_time", "comprehensive_time"}) {
                total += stat.has(key) ? stat.get(key).getAsInt() : 0;
            }
            stat.addProperty("total_time", total);
            return stat;
        });
        // The class's sport tasks with the asked status (preparing, running, expired).
        server.routes.put("GET api2/homework/sport_task", request -> {
            JsonObject school = server.currentUser(request).getAsJsonObject("user_school_info");
            String status = request.query.get("status");
            JsonArray tasks = new JsonArray();
            JsonArray all = state.has("sport_tasks") ? state.getAsJsonArray("sport_tasks") : new JsonArray();
            for (JsonElement element : all) {
                JsonObject task = element.getAsJsonObject();
                if (school != null && school.has("class_id") && task.get("class_id").getAsInt() == school.get("class_id").getAsInt()
                        && (status == null || status.equals(task.get("status").getAsString()))) {
                    tasks.add(task);
                }
            }
            return tasks;
        });
        server.routes.put("GET api/homework/details_v7", request -> {
            JsonObject user = server.currentUser(request);
            int deltaWeek = Integer.parseInt(request.query.getOrDefault("delta_week", "0"));
            return homeworkDetail(state, user, deltaWeek);
        });
        // Redo: the item's finished days are cleared, so it shows as not done again.
        server.routes.put("POST api/homework/reset_homework", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject done = doneOf(state, user);
            String homeworkId = request.body.get("homework_id").getAsString();
            if (!done.has(homeworkId)) {
                throw new StubServer.ApiError("1", "作业未完成");
            }
            done.remove(homeworkId);
            // HomeworkResetRsp: the app restarts the item only when data comes back.
            JsonObject reset = new JsonObject();
            reset.addProperty("homework_id", Long.parseLong(homeworkId));
            return reset;
        });
    }

    private static JsonObject homeworkDetail(JsonObject state, JsonObject user, int deltaWeek) {
        JsonObject school = user.getAsJsonObject("user_school_info");
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY).plusWeeks(deltaWeek);
        LocalDate nextMonday = monday.plusWeeks(1);
        JsonObject done = doneOf(state, user);
        JsonArray releases = new JsonArray();
        // A rest item has nothing to record: it is over on a day once the items before it are done.
        java.util.Set<LocalDate> undoneBefore = new java.util.HashSet<>();
        for (JsonElement element : state.getAsJsonArray("homework")) {
            JsonObject hw = element.getAsJsonObject();
            if (school == null || !school.has("class_id") || hw.get("class_id").getAsInt() != school.get("class_id").getAsInt()) {
                continue;
            }
            LocalDate start = LocalDate.parse(hw.get("start_date").getAsString());
            // Without an end date the homework runs until the teacher ends it.
            LocalDate end = hw.has("end_date") && !hw.get("end_date").isJsonNull()
                    ? LocalDate.parse(hw.get("end_date").getAsString()) : nextMonday.minusDays(1);
            // One release per day of the asked week that the homework covers.
            for (LocalDate day = monday; day.isBefore(nextMonday); day = day.plusDays(1)) {
                if (day.isBefore(start) || day.isAfter(end)) {
                    continue;
                }
                String key = hw.get("homework_id").getAsString();
                boolean finished = done.has(key) && done.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(day.toString()));
                if ("rest".equals(hw.get("playing_type").getAsString())) {
                    finished = !undoneBefore.contains(day);
                } else if (!finished) {
                    undoneBefore.add(day);
                }
                JsonObject proto = new JsonObject();
                proto.addProperty("is_optional", false);
                proto.addProperty("drill_id", hw.get("drill_id").getAsString());
                proto.addProperty("drill_name", hw.get("title").getAsString());
                proto.addProperty("brief_name", hw.get("title").getAsString());
                proto.addProperty("playing_type", hw.get("playing_type").getAsString());
                proto.addProperty("each_group_count", hw.get("target_count").getAsInt());
                proto.addProperty("repeats", 1);
                proto.add("category", hw.get("category"));
                JsonObject item = new JsonObject();
                item.addProperty("homework_id", hw.get("homework_id").getAsLong());
                item.addProperty("status", finished ? "done" : "undone");
                item.addProperty("current_user_play_repeats", finished ? 1 : 0);
                item.add("homework_proto", proto);
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject release = new JsonObject();
                release.add("master_type", JsonNull.INSTANCE);
                release.addProperty("everyday_release_id", hw.get("homework_id").getAsInt() * 10 + day.getDayOfWeek().getValue());
                release.addProperty("start_time", day + " 00:00:00");
                release.addProperty("expire_time", day.plusDays(1) + " 00:00:00");
                release.addProperty("status", finished ? "done" : "undone");
                if (finished && !"rest".equals(hw.get("playing_type").getAsString())) {
                    release.addProperty("score_grade_alpha", grade(state, userId(user), hw, day));
                }
                release.addProperty("can_do_status", day.equals(today) ? "can_do_today"
                        : day.isBefore(today) && !finished ? "can_do_remedy" : "cannot_do");
                release.add("homeworks", items);
                release.addProperty("complete_count", finished ? 1 : 0);
                releases.add(release);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("homework_mode", "normal");
        data.add("releases", releases);
        return data;
    }

    /** A done item's grade: the day's best count of its records against the homework's target (A reached, B half, else C). */
    private static String grade(JsonObject state, String userId, JsonObject hw, LocalDate day) {
        int best = 0;
        for (JsonElement element : state.has("drill_records") ? state.getAsJsonArray("drill_records") : new JsonArray()) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("homework_id") && record.get("homework_id").getAsLong() == hw.get("homework_id").getAsLong()
                    && userId.equals(record.get("user_id").getAsString()) && record.has("succ_count")
                    && record.get("record_time").getAsString().startsWith(day.toString())) {
                best = Math.max(best, record.get("succ_count").getAsInt());
            }
        }
        return letter(best, hw.get("target_count").getAsDouble());
    }

    /** An amount against its target: A reached, B half, else C (a day's homework, a drill's record). */
    static String letter(double amount, double target) {
        return amount >= target ? "A" : amount * 2 >= target ? "B" : "C";
    }

    private static JsonObject doneOf(JsonObject state, JsonObject user) {
        if (!state.has("homework_done")) {
            state.add("homework_done", new JsonObject());
        }
        JsonObject all = state.getAsJsonObject("homework_done");
        String id = userId(user);
        if (!all.has(id)) {
            all.add(id, new JsonObject());
        }
        return all.getAsJsonObject(id);
    }

    private static JsonObject forUser(JsonObject state, String key, JsonObject user) {
        if (!state.has(key)) {
            return null;
        }
        JsonElement value = state.getAsJsonObject(key).get(userId(user));
        return value == null || value.isJsonNull() ? null : value.getAsJsonObject();
    }
}
