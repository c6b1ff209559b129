/*
 * Stand-in routes of the skeleton video analysis besides the record's batch signing and the storage
 * (SettingsRoutes):
 * - HomeServiceV2 shouldUploadCountVideo "api2/jump_rope/count_video/judge": whether the signed-in user's counted
 *   videos are to be uploaded, the user's "count_video_upload" (false when the user has none).
 */
package stubserver;

import com.google.gson.JsonObject;

public final class SkeletonVideoRoutes {
    private SkeletonVideoRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api2/jump_rope/count_video/judge", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject data = new JsonObject();
            data.addProperty("upload", user.has("count_video_upload") && user.get("count_video_upload").getAsBoolean());
            return data;
        });
    }
}
