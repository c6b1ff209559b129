/*
 * Outdoor running and walking (run.RunService): the run's record itself comes through
 * "api/user/drill_record_upload" (DrillRecordRoutes keeps it with the drills' records). Here the
 * track image: its upload URL is signed for the run's record (an image key and a URL of the
 * stand-in storage, "storage/run/<record_id>/<file name>"), and the key reported after the upload
 * is kept in state "run_images" (record_id to image key and drill), answered from what was uploaded:
 * a key whose file never reached the storage is refused.
 */
package stubserver;

import com.google.gson.JsonObject;

public final class RunRoutes {
    private RunRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/user/running_outdoor_image_upload_sign", request -> {
            server.currentUser(request);
            String key = "run/" + request.body.get("record_id").getAsString() + "/" + request.body.get("file_name").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("image_key", key);
            data.addProperty("file_upload_url", server.baseUrl() + "storage/" + key);
            data.add("content-type", request.body.get("content-type"));
            data.addProperty("http_method", "POST");
            return data;
        });
        server.routes.put("POST api/user/running_outdoor_image_upload", request -> {
            server.currentUser(request);
            String key = request.body.get("running_outdoor_image_key").getAsString();
            JsonObject uploads = server.state.getAsJsonObject("uploads");
            if (uploads == null || !uploads.has(key)) {
                throw new StubServer.ApiError("40004", "图片未上传");
            }
            JsonObject image = new JsonObject();
            image.addProperty("image_key", key);
            image.add("drill_id", request.body.get("drill_id"));
            image.add("size", uploads.get(key));
            images(server).add(request.body.get("record_id").getAsString(), image);
            return null;
        });
    }

    /** The track images reported for runs, by record id. */
    public static JsonObject images(StubServer server) {
        if (!server.state.has("run_images")) {
            server.state.add("run_images", new JsonObject());
        }
        return server.state.getAsJsonObject("run_images");
    }
}
