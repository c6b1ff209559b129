/*
 * Stand-in routes of what a running drill asks the server for besides its intro and its record:
 * - PresignService presignSkeleton "api/user/drill_skeleton_upload_sign": a presigned target of the
 *   stand-in object storage ("storage/", SettingsRoutes) for one skeleton archive, named by record and
 *   file (the app takes this path for an archive that has no URL from the record's sign_batch);
 * - DrillService getRecommendBgm "/api/bgm/recommend": the tracks of state "bgm_tracks" that share a
 *   tag with the asked btags (all of them when none is asked), in the {bgm: [...]} shape;
 * - GSportService / ArenaService getKvConfig "api/app_resource/get_kv_conf": the value of state
 *   "kv_configs" under the key asked (no data for a key the server does not have).
 * The record's batch signing (sign_batch) and the storage itself are SettingsRoutes'.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class DrillUploadRoutes {
    private DrillUploadRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/user/drill_skeleton_upload_sign", request -> {
            server.currentUser(request);
            String record = request.body.get("record_id").getAsString();
            String file = request.body.get("file_name").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("file_upload_url", server.baseUrl() + "storage/skeleton/" + record + "/" + file);
            data.add("content-type", request.body.get("content-type"));
            data.addProperty("http_method", "POST");
            return data;
        });
        server.routes.put("POST api/bgm/recommend", request -> {
            JsonArray asked = request.body.has("btags") ? request.body.getAsJsonArray("btags") : new JsonArray();
            JsonArray tracks = server.state.has("bgm_tracks") ? server.state.getAsJsonArray("bgm_tracks") : new JsonArray();
            JsonArray bgm = new JsonArray();
            for (JsonElement track : tracks) {
                boolean shared = asked.size() == 0;
                for (JsonElement tag : track.getAsJsonObject().getAsJsonArray("btags")) {
                    shared |= asked.contains(tag.getAsJsonObject().get("tid"));
                }
                if (shared) {
                    bgm.add(track);
                }
            }
            JsonObject data = new JsonObject();
            data.add("bgm", bgm);
            return data;
        });
        server.routes.put("GET api/app_resource/get_kv_conf", request -> {
            JsonObject configs = server.state.has("kv_configs") ? server.state.getAsJsonObject("kv_configs") : new JsonObject();
            return configs.get(request.query.get("key"));
        });
    }

    /** What reached the stand-in object storage: storage key to size in bytes. */
    public static JsonObject uploads(StubServer server) {
        return server.state.has("uploads") ? server.state.getAsJsonObject("uploads") : new JsonObject();
    }
}
