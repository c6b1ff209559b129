/*
 * Best records (BestRecordsActivity, GSportService getBestRecords): answered from the drill
 * records drills and runs sent (state "drill_records"): the current user's best record of each drill
 * (highest score, the later one on a tie), newest first, in BestRecordsRsp's item shape. A drill's
 * record carries no display name or unit: those the item takes from the drill it names (state "drills").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BestRecordRoutes {
    private BestRecordRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/user/drill_record/stat/best_record", request -> {
            String userId = server.currentUser(request).getAsJsonObject("user_info").get("user_id").getAsString();
            Map<String, JsonObject> best = new LinkedHashMap<>();
            for (JsonObject record : RecordRoutes.records(server)) {
                if (!userId.equals(record.get("user_id").getAsString())) {
                    continue;
                }
                String drill = record.get("drill_id").getAsString();
                JsonObject kept = best.get(drill);
                if (kept == null || score(record) > score(kept)
                        || (score(record) == score(kept) && time(record).compareTo(time(kept)) > 0)) {
                    best.put(drill, record);
                }
            }
            List<JsonObject> records = new ArrayList<>(best.values());
            records.sort((a, b) -> time(b).compareTo(time(a)));
            JsonArray items = new JsonArray();
            for (JsonObject record : records) {
                JsonObject item = new JsonObject();
                JsonObject drill = server.state.getAsJsonObject("drills").getAsJsonObject(record.get("drill_id").getAsString());
                for (String key : new String[]{"display_name", "record_id", "metric_amount", "display_metric_base", "picture",
                        "display_metric_unit", "metric_type", "metric_unit", "drill_id", "report_url"}) {
                    if (record.has(key)) {
                        item.add(key, record.get(key));
                    } else if (drill != null && drill.has(key)) {
                        item.add(key, drill.get(key));
                    }
                }
                item.addProperty("best_playing_score", (int) score(record));
                item.addProperty("create_time", time(record));
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.addProperty("page_num", 1);
            data.addProperty("page_size", items.size());
            data.addProperty("total_num", items.size());
            return data;
        });
    }

    private static double score(JsonObject record) {
        return record.has("score") ? record.get("score").getAsDouble() : 0;
    }

    private static String time(JsonObject record) {
        return record.has("record_time") ? record.get("record_time").getAsString() : "";
    }
}
