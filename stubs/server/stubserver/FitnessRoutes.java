/*
 * Stand-in routes of the physical-fitness test drills. FitnessService: the user's skeletal info
 * (api2/physical_fitness_test/user_info, read before sit_and_reach_physical; the ratios the bone-points drill
 * uploads with skeletal_info are kept per user in state "skeletal_info", gender and height come from the
 * user's own info) and the presigned upload of the skeletal picture (basic_sign, into the object storage
 * "storage/" of SettingsRoutes). DrillService: the annual report of a year, counted from the user's drill
 * records of that year (state "drill_records"), and the upload target of an annual-report pose picture
 * (upload_pose_img, kept in state "annual_pose_imgs").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class FitnessRoutes {

    private static final String[] RATIOS = {"fore_arm_ratio", "upper_arm_ratio", "lower_leg_ratio", "upper_leg_ratio",
            "finger_tip_to_wrist_ratio", "ankle_to_foot_ratio"};

    private FitnessRoutes() {
    }

    static void register(StubServer server) {
        JsonObject state = server.state;
        server.routes.put("GET api2/physical_fitness_test/user_info", request -> {
            JsonObject userInfo = server.currentUser(request).getAsJsonObject("user_info");
            JsonObject kept = stateObject(state, "skeletal_info").getAsJsonObject(userInfo.get("user_id").getAsString());
            JsonObject info = kept == null ? new JsonObject() : kept.deepCopy();
            for (String own : new String[] {"gender", "height"}) {
                if (userInfo.has(own)) {
                    info.add(own, userInfo.get(own));
                }
            }
            return info;
        });
        server.routes.put("POST api2/physical_fitness_test/skeletal_info", request -> {
            String userId = server.currentUser(request).getAsJsonObject("user_info").get("user_id").getAsString();
            JsonObject all = stateObject(state, "skeletal_info");
            JsonObject info = all.has(userId) ? all.getAsJsonObject(userId) : new JsonObject();
            for (String ratio : RATIOS) {
                if (request.body.has(ratio) && !request.body.get(ratio).isJsonNull()) {
                    info.add(ratio, request.body.get(ratio));
                }
            }
            all.add(userId, info);
            return null;
        });
        server.routes.put("POST api2/physical_fitness_test/basic_sign", request -> {
            String userId = server.currentUser(request).getAsJsonObject("user_info").get("user_id").getAsString();
            String type = ClassRoutes.string(request.body, "content_type");
            String key = ClassRoutes.string(request.body, "res_type") + "/" + userId + "/" + UUID.randomUUID()
                    + "." + type.substring(type.indexOf('/') + 1);
            JsonObject data = new JsonObject();
            data.addProperty("upload_url", server.baseUrl() + "storage/" + key);
            data.addProperty("oss_key", key);
            return data;
        });
        server.routes.put("GET api/user/annual/report", request -> {
            String userId = server.currentUser(request).getAsJsonObject("user_info").get("user_id").getAsString();
            String year = request.query.getOrDefault("year", "");
            Set<String> days = new HashSet<>();
            Map<String, Integer> counts = new HashMap<>();
            long seconds = 0;
            int calorie = 0;
            int jumps = 0;
            for (JsonElement e : DrillRecordRoutes.records(server)) {
                JsonObject record = e.getAsJsonObject();
                String time = ClassRoutes.string(record, "record_time");
                if (!userId.equals(ClassRoutes.string(record, "user_id")) || !time.startsWith(year + "-")) {
                    continue;
                }
                days.add(time.substring(0, 10));
                seconds += record.has("take_time") ? record.get("take_time").getAsLong() / 1000 : 0;
                calorie += record.has("burned_calories") ? record.get("burned_calories").getAsInt() : 0;
                if (ClassRoutes.string(record, "playing_type").startsWith("jump_rope") && record.has("metric_amount")) {
                    jumps += record.get("metric_amount").getAsInt();
                }
                counts.merge(ClassRoutes.string(record, "display_name"), 1, Integer::sum);
            }
            JsonObject report = new JsonObject();
            report.addProperty("training_days", days.size());
            report.addProperty("total_seconds", seconds);
            report.addProperty("calorie", calorie);
            report.addProperty("jump_count", jumps);
            counts.entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(most -> {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("item_name", most.getKey());
                favorite.addProperty("item_repeat_count", most.getValue());
                report.add("favorite_item", favorite);
            });
            report.addProperty("milestone_count", 0);
            report.addProperty("honor_count", 0);
            report.add("key_words", new JsonArray());
            return report;
        });
        server.routes.put("POST api/user/annual/upload_pose_img", request -> {
            String userId = server.currentUser(request).getAsJsonObject("user_info").get("user_id").getAsString();
            String key = "annual/" + userId + "/" + request.body.get("year").getAsInt() + "/"
                    + ClassRoutes.string(request.body, "pose_name") + ".jpg";
            stateObject(state, "annual_pose_imgs").addProperty(userId + "/" + request.body.get("year").getAsInt() + "/"
                    + ClassRoutes.string(request.body, "pose_name"), key);
            JsonObject data = new JsonObject();
            data.addProperty("upload_url", server.baseUrl() + "storage/" + key);
            data.addProperty("http_method", "PUT");
            data.addProperty("content-type", "image/jpeg");
            data.addProperty("pose_img_url", server.baseUrl() + "storage/" + key);
            return data;
        });
    }

    private static JsonObject stateObject(JsonObject state, String name) {
        if (!state.has(name)) {
            state.add(name, new JsonObject());
        }
        return state.getAsJsonObject(name);
    }
}
