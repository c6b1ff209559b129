/*
 * Homework calls of the stand-in server beyond the day's list:
 * - a drill record that carries homework_id finishes that homework today: it goes into state
 *   "homework_done" (user id -> homework id -> days), which HomeRoutes' details_v7 and
 *   reset_homework read, the day's first one is the user's clock-in of it ("clockins"), and it counts as
 *   the redo of that homework's AI anti-cheat flag;
 * - the AI anti-cheat ("MiteRex", HomeworkService getCheatPenalty / getMiteRex, api2/ai_cheat/*)
 *   answers from state "ai_cheat_flags" (flagged homework of a user, days_ago relative to today,
 *   has_redo / redo_count) and "ai_cheat_penalties" (user id -> penalty rule); details_v7 marks a
 *   flagged homework not yet redone, and its day's release, as is_cheat_redo.
 * A day's release id is HomeRoutes' own: homework_id * 10 + ISO day of week.
 * The class's exercise prescriptions (HomeService getHomeworkPrescription) come from state
 * "exercise_prescriptions", with each item's progress from the user's drill records.
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class HomeworkExtraRoutes {
    private HomeworkExtraRoutes() {
    }

    static void register(StubServer server) {
        JsonObject state = server.state;
        StubServer.Route upload = server.routes.get("POST api/user/drill_record_upload");
        server.routes.put("POST api/user/drill_record_upload", request -> {
            JsonElement answer = upload.answer(request);
            long homeworkId = request.body.has("homework_id") ? request.body.get("homework_id").getAsLong() : 0;
            if (homeworkId > 0) {
                String userId = userId(server.currentUser(request));
                JsonObject done = child(child(state, "homework_done"), userId);
                String key = Long.toString(homeworkId);
                if (!done.has(key)) {
                    done.add(key, new JsonArray());
                }
                String today = LocalDate.now().toString();
                if (!done.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(today))) {
                    done.getAsJsonArray(key).add(today);
                    // The day's first record of a homework is its clock-in (SchoolRoutes' clock-ins).
                    JsonObject clockin = new JsonObject();
                    clockin.addProperty("user_id", userId);
                    clockin.addProperty("homework_id", homeworkId);
                    clockin.addProperty("days_ago", 0);
                    long takeTime = request.body.has("take_time") ? request.body.get("take_time").getAsLong() : 0;
                    clockin.addProperty("duration", Math.max(1, Math.round(takeTime / 60000.0)));
                    clockin.addProperty("time", java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")));
                    if (!state.has("clockins")) {
                        state.add("clockins", new JsonArray());
                    }
                    state.getAsJsonArray("clockins").add(clockin);
                }
                for (JsonObject flag : flags(state, userId)) {
                    if (flag.get("homework_id").getAsLong() == homeworkId && !flag.get("has_redo").getAsBoolean()) {
                        flag.addProperty("has_redo", true);
                        flag.addProperty("redo_count", flag.get("redo_count").getAsInt() + 1);
                    }
                }
            }
            return answer;
        });

        StubServer.Route details = server.routes.get("GET api/homework/details_v7");
        server.routes.put("GET api/homework/details_v7", request -> {
            JsonObject data = details.answer(request).getAsJsonObject();
            String userId = userId(server.currentUser(request));
            for (JsonElement element : data.getAsJsonArray("releases")) {
                JsonObject release = element.getAsJsonObject();
                String day = release.get("start_time").getAsString().substring(0, 10);
                for (JsonElement item : release.getAsJsonArray("homeworks")) {
                    JsonObject homework = item.getAsJsonObject();
                    JsonObject flag = flag(state, userId, homework.get("homework_id").getAsLong(), day);
                    if (flag != null && !flag.get("has_redo").getAsBoolean()) {
                        homework.addProperty("is_cheat_redo", true);
                        release.addProperty("is_cheat_redo", true);
                        release.addProperty("all_homework_redo", false);
                    }
                }
            }
            return data;
        });

        server.routes.put("GET api2/ai_cheat/cheat_penalty", request -> {
            String userId = userId(server.currentUser(request));
            JsonObject penalty = new JsonObject();
            JsonObject rules = state.has("ai_cheat_penalties") ? state.getAsJsonObject("ai_cheat_penalties") : new JsonObject();
            penalty.addProperty("penalty_rule", rules.has(userId) ? rules.get(userId).getAsInt() : 0);
            penalty.addProperty("month_cheat_count", monthCount(state, userId));
            return penalty;
        });

        // One day's flagged homework: the asked release's day, or without release_id the latest
        // day with a flag not yet redone.
        server.routes.put("GET api2/ai_cheat/cheat_homeworks", request -> {
            String userId = userId(server.currentUser(request));
            String asked = request.query.get("release_id");
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            LocalDate day = null;
            long releaseId = 0;
            for (JsonObject flag : flags(state, userId)) {
                LocalDate flagDay = LocalDate.now().minusDays(flag.get("days_ago").getAsInt());
                long release = flag.get("homework_id").getAsLong() * 10 + flagDay.getDayOfWeek().getValue();
                boolean match = asked != null && !asked.isEmpty()
                        ? Long.parseLong(asked) == release
                        : !flag.get("has_redo").getAsBoolean() && (day == null || !flagDay.isBefore(day));
                if (!match) {
                    continue;
                }
                if (day == null || !flagDay.equals(day)) {
                    list = new JsonArray();
                }
                day = flagDay;
                releaseId = release;
                list.add(item(state, flag, flagDay));
            }
            if (day != null) {
                answer.addProperty("date", day.toString());
                answer.addProperty("release_id", releaseId);
                answer.addProperty("can_do", day.equals(LocalDate.now()));
            }
            JsonObject rules = state.has("ai_cheat_penalties") ? state.getAsJsonObject("ai_cheat_penalties") : new JsonObject();
            answer.addProperty("all_homework_redo", false);
            answer.addProperty("must_do", list.size() > 0);
            answer.addProperty("has_cheat", list.size() > 0);
            answer.addProperty("penalty_rule", rules.has(userId) ? rules.get(userId).getAsInt() : 0);
            answer.addProperty("month_cheat_count", monthCount(state, userId));
            answer.add("list", list);
            return answer;
        });

        // The exercise prescriptions of the caller's class (state "exercise_prescriptions", each for
        // one day: start_day counts from today, as the gym's releases do). An item has been played as
        // often as the user's records of that day carry its item_id as an exercise_prescription event; it
        // is done once that reaches its repeats, and the prescription once every item but rests is.
        server.routes.put("GET api/homework/exercise_prescription", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject school = user.getAsJsonObject("user_school_info");
            long classId = school != null && school.has("class_id") ? school.get("class_id").getAsLong() : 0;
            JsonArray prescriptions = new JsonArray();
            for (JsonElement element : state.has("exercise_prescriptions") ? state.getAsJsonArray("exercise_prescriptions") : new JsonArray()) {
                if (element.getAsJsonObject().get("class_id").getAsLong() != classId) {
                    continue;
                }
                JsonObject prescription = element.getAsJsonObject().deepCopy();
                LocalDate day = LocalDate.now().plusDays(prescription.get("start_day").getAsInt());
                prescription.addProperty("start_time", day + " 00:00:00");
                prescription.addProperty("expire_time", day + " 23:59:59");
                prescription.addProperty("can_do_status", day.equals(LocalDate.now()) ? "can_do_today" : "cannot_do");
                boolean allDone = true;
                for (JsonElement e : prescription.getAsJsonArray("rx_items")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject proto = item.getAsJsonObject("rx_proto");
                    if ("rest".equals(proto.get("playing_type").getAsString())) {
                        continue;
                    }
                    int played = plays(server, userId(user), item.get("item_id").getAsString(), day);
                    item.addProperty("current_user_play_repeats", played);
                    boolean done = played >= Math.max(1, proto.get("repeats").getAsInt());
                    item.addProperty("status", done ? "done" : "undone");
                    allDone &= done;
                }
                prescription.addProperty("status", allDone ? "done" : "undone");
                prescriptions.add(prescription);
            }
            JsonObject data = new JsonObject();
            data.add("exercise_prescriptions", prescriptions);
            return data;
        });
    }

    /** How many of the user's records of the day played the prescription item. */
    private static int plays(StubServer server, String userId, String itemId, LocalDate day) {
        int count = 0;
        for (JsonElement element : DrillRecordRoutes.records(server)) {
            JsonObject record = element.getAsJsonObject();
            if (userId.equals(record.get("user_id").getAsString()) && record.has("event_id")
                    && itemId.equals(record.get("event_id").getAsString()) && record.has("event_type")
                    && "exercise_prescription".equals(record.get("event_type").getAsString())
                    && record.get("record_time").getAsString().startsWith(day.toString())) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject item(JsonObject state, JsonObject flag, LocalDate day) {
        JsonObject item = new JsonObject();
        long homeworkId = flag.get("homework_id").getAsLong();
        item.addProperty("record_id", flag.get("record_id").getAsString());
        item.addProperty("homework_id", homeworkId);
        for (JsonElement element : state.getAsJsonArray("homework")) {
            JsonObject homework = element.getAsJsonObject();
            if (homework.get("homework_id").getAsLong() == homeworkId) {
                item.addProperty("drill_id", homework.get("drill_id").getAsString());
                item.addProperty("drill_name", homework.get("title").getAsString());
            }
        }
        item.addProperty("cheat_time", day + " " + flag.get("cheat_time").getAsString());
        item.addProperty("has_redo", flag.get("has_redo").getAsBoolean());
        item.addProperty("redo_count", flag.get("redo_count").getAsInt());
        JsonObject frame = new JsonObject();
        frame.addProperty("type", flag.get("type").getAsString());
        frame.addProperty("label", flag.get("label").getAsString());
        frame.addProperty("second", flag.get("second").getAsInt());
        JsonArray frames = new JsonArray();
        frames.add(frame);
        item.add("frames", frames);
        return item;
    }

    /** The user's flag on a homework for the day (yyyy-MM-dd), or null. */
    private static JsonObject flag(JsonObject state, String userId, long homeworkId, String day) {
        for (JsonObject flag : flags(state, userId)) {
            if (flag.get("homework_id").getAsLong() == homeworkId
                    && LocalDate.now().minusDays(flag.get("days_ago").getAsInt()).toString().equals(day)) {
                return flag;
            }
        }
        return null;
    }

    private static java.util.List<JsonObject> flags(JsonObject state, String userId) {
        java.util.List<JsonObject> flags = new java.util.ArrayList<>();
        if (state.has("ai_cheat_flags")) {
            for (JsonElement element : state.getAsJsonArray("ai_cheat_flags")) {
                if (element.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                    flags.add(element.getAsJsonObject());
                }
            }
        }
        return flags;
    }

    private static int monthCount(JsonObject state, String userId) {
        LocalDate today = LocalDate.now();
        int count = 0;
        for (JsonObject flag : flags(state, userId)) {
            LocalDate day = today.minusDays(flag.get("days_ago").getAsInt());
            if (day.getYear() == today.getYear() && day.getMonth() == today.getMonth()) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }
}
