/*
 * Stand-in routes of a drill's record (GSportService uploadRecord "api/user/drill_record_upload"):
 * the record the drill sends is kept, with a new record_id, the uploading user's id and the time,
 * in state "drill_records" (newest last), graded against its drill, and the stored record is the answer
 * (RecordRsp.data); see keep.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class DrillRecordRoutes {

    private DrillRecordRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/user/drill_record_upload", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject record = request.body.deepCopy();
            if (!record.has("record_id") || record.get("record_id").isJsonNull()
                    || record.get("record_id").getAsString().isEmpty()) {
                record.addProperty("record_id", UUID.randomUUID().toString());
            }
            return keep(server, record, user);
        });
    }

    /**
     * Keeps a record the user sent, as the service answers and lists it: with the user's id, the time, and
     * the fields the app's record beans read (RecordsBean, RecordBean): its drill's name and metric (state
     * "drills"), its amount in that metric (metric_count, the record's metric_amount) and its count as
     * success_count. Printed (drill, type, score and counts), so a run shows that it reached the server.
     */
    static JsonObject keep(StubServer server, JsonObject record, JsonObject user) {
        record.addProperty("user_id", user.getAsJsonObject("user_info").get("user_id").getAsString());
        // In the records list's format (RecordRoutes reads and sorts it).
        record.addProperty("record_time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject drills = server.state.has("drills") ? server.state.getAsJsonObject("drills") : new JsonObject();
        // The app sends its own score_grade (0.0); the service grades the record instead.
        record.remove("score_grade");
        if (record.has("drill_id") && drills.has(record.get("drill_id").getAsString())) {
            JsonObject drill = drills.getAsJsonObject(record.get("drill_id").getAsString());
            for (String key : new String[] {"display_name", "metric_type", "display_metric_unit", "display_metric_base"}) {
                if (drill.has(key)) {
                    record.add(key, drill.get(key));
                }
            }
            String grade = grade(record, drill);
            if (grade != null) {
                record.addProperty("score_grade", grade);
            }
        }
        if (record.has("metric_amount")) {
            record.add("metric_count", record.get("metric_amount"));
        }
        if (record.has("succ_count")) {
            record.add("success_count", record.get("succ_count"));
        }
        records(server).add(record);
        // What a run shows of it (AppRunner prints the screens, not the server's state).
        JsonObject shown = new JsonObject();
        for (String key : new String[] {"drill_id", "playing_type", "score", "succ_count", "fail_count", "distance", "body_exam_item_id"}) {
            if (record.has(key)) {
                shown.add(key, record.get(key));
            }
        }
        System.out.println("[stub server] drill record of " + record.get("user_id").getAsString() + ": " + shown);
        return record;
    }

    /**
     * The record's grade (RecordsBean.score_grade) as HomeRoutes grades a homework day: its count (or its
     * score, in a scored drill) against the drill's target, the finish_amount of a drill that finishes at
     * that amount, else a scored drill's full_score. A drill with no such target gives none.
     */
    static String grade(JsonObject record, JsonObject drill) {
        String metric = drill.get("metric_type").getAsString();
        String amount = "count".equals(metric) ? "succ_count" : "score".equals(metric) ? "score" : null;
        JsonElement target = metric.equals(drill.get("finish_type").getAsString()) ? drill.get("finish_amount")
                : "score".equals(metric) ? drill.get("full_score") : null;
        if (amount == null || !record.has(amount) || target == null) {
            return null;
        }
        return HomeRoutes.letter(record.get(amount).getAsDouble(), target.getAsDouble());
    }

    /** Every uploaded drill record, oldest first. */
    public static JsonArray records(StubServer server) {
        if (!server.state.has("drill_records")) {
            server.state.add("drill_records", new JsonArray());
        }
        return server.state.getAsJsonArray("drill_records");
    }
}
