/*
 * Unity games: the calls the Unity host screens make. A real-PK final score
 * (GSportService uploadRealPkScore) is kept in state "real_pk_scores" with the uploading user; the
 * voice-translate token (UnityService getAliSpeechToken) is minted once per user and kept on the
 * user as "voice_token". The upload signing Unity asks for (PresignService signBatch,
 * api/user/drill_record/sign_batch) is the drill uploads' route, not registered here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class UnityRoutes {
    private UnityRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/super_game/real_pk/final_score", request -> {
            JsonObject user = server.currentUser(request);
            if (!server.state.has("real_pk_scores")) {
                server.state.add("real_pk_scores", new JsonArray());
            }
            JsonObject score = request.body.deepCopy();
            score.add("user_id", user.getAsJsonObject("user_info").get("user_id"));
            server.state.getAsJsonArray("real_pk_scores").add(score);
            return null;
        });
        server.routes.put("GET api2/voice_translate/get_token", request -> {
            JsonObject user = server.currentUser(request);
            if (!user.has("voice_token")) {
                user.addProperty("voice_token", "nls-" + java.util.UUID.randomUUID());
            }
            JsonObject token = new JsonObject();
            token.add("token", user.get("voice_token"));
            return token;
        });
    }
}
