/*
 * AR stickers of a running drill: the lane a user runs on (state "user_lanes": user id to a
 * lane of state "lanes", whose ar_stickers names the stickers shown on it) is the user's lane_info in
 * the login and user_info answers, which the Me tab saves; the lane sticker config (DrillService
 * getLaneGaltaRenConfig) names the sticker config file on this server, "ar_sticker/config_<version>.json",
 * the GaltaRenConfig that StickerPreviewController reads: the items of state "ar_sticker_config", each
 * with its id and its image "ar_sticker/<id>.png" (a plain one-colour placeholder). No achievement
 * sticker is seeded, so the user has unlocked none.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class StickerRoutes {
    private StickerRoutes() {
    }

    static void register(StubServer server) {
        JsonObject lanes = server.state.getAsJsonObject("lanes");
        JsonObject userLanes = server.state.getAsJsonObject("user_lanes");
        for (String user : userLanes.keySet()) {
            server.state.getAsJsonObject("users").getAsJsonObject(user)
                    .add("lane_info", lanes.get(userLanes.get(user).getAsString()));
        }
        JsonObject config = server.state.getAsJsonObject("ar_sticker_config");
        server.routes.put("GET api/course/lane_ar_sticker_config", request -> {
            server.currentUser(request);
            JsonObject data = new JsonObject();
            data.addProperty("config_url", server.baseUrl() + "ar_sticker/config_" + config.get("version").getAsString() + ".json");
            data.add("achievements", new JsonArray());
            return data;
        });
        server.rawRoutes.put("ar_sticker/", (method, path, body) -> {
            String name = path.substring("ar_sticker/".length());
            JsonObject items = config.getAsJsonObject("items");
            if (name.equals("config_" + config.get("version").getAsString() + ".json")) {
                JsonArray list = new JsonArray();
                for (String id : items.keySet()) {
                    JsonObject item = items.getAsJsonObject(id).deepCopy();
                    item.addProperty("id", id);
                    item.getAsJsonObject("files").addProperty("url", server.baseUrl() + "ar_sticker/" + id + ".png");
                    item.getAsJsonObject("files").addProperty("thumbs", server.baseUrl() + "ar_sticker/" + id + ".png");
                    list.add(item);
                }
                JsonObject file = new JsonObject();
                file.add("items", list);
                file.add("updateTime", config.get("updateTime"));
                file.add("version", config.get("version"));
                return file.toString().getBytes(StandardCharsets.UTF_8);
            }
            return name.endsWith(".png") && items.has(name.substring(0, name.length() - 4)) ? StubServer.plainPng(0xFFC107) : null;
        });
    }
}
