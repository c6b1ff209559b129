/*
 * The stand-in server's calls for settings, help and feedback, push, region data, the QR scanner's
 * short links, the upload queue (presign, object storage, results), the client logs and event tracking.
 * State: each user's "settings" (rank_authority), "push_cid"; top-level "feedback", "uploads",
 * "drill_records", "video_results", "image_results", "events", "short_urls", "sensitive_words",
 * "video_permission_intro", "files" (the region file), "uploads" (stand-in object storage).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(StubServer server) {
        JsonObject state = server.state;

        // The record visibility setting of the logged-in user.
        server.routes.put("GET api/user/settings", request -> settingsOf(server.currentUser(request)));
        server.routes.put("POST api/user/settings/rank_authority", request -> {
            JsonObject user = server.currentUser(request);
            String authority = request.body.has("rank_authority") && !request.body.get("rank_authority").isJsonNull()
                    ? request.body.get("rank_authority").getAsString() : "";
            if (!authority.equals("public") && !authority.equals("school_public")
                    && !authority.equals("private") && !authority.equals("close_video")) {
                throw new StubServer.ApiError("400", "无效的设置");
            }
            settingsOf(user).addProperty("rank_authority", authority);
            return null;
        });
        server.routes.put("GET api/user/video_permission_intro", request -> {
            server.currentUser(request);
            return state.get("video_permission_intro");
        });
        server.routes.put("GET api/wx_mp/wx_mp_user_info", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject info = new JsonObject();
            info.addProperty("user_id", user.getAsJsonObject("user_info").get("user_id").getAsString());
            info.addProperty("current_subscribe", false);
            info.addProperty("message_flag", user.has("wx_message_flag") && user.get("wx_message_flag").getAsBoolean());
            JsonObject data = new JsonObject();
            data.add("wx_mp_user_info", info);
            return data;
        });

        // General feedback, after the sensitive-word check (also the login name's, before a login).
        server.routes.put("GET api/user/sensitive_word_check", request -> {
            String word = request.query.getOrDefault("check_word", "");
            for (JsonElement sensitive : state.getAsJsonArray("sensitive_words")) {
                if (word.contains(sensitive.getAsString())) {
                    throw new StubServer.ApiError("4001", "内容包含敏感词，请修改后再提交");
                }
            }
            return null;
        });
        server.routes.put("POST api/user/feedback", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject entry = request.body.deepCopy();
            entry.add("user_id", user.getAsJsonObject("user_info").get("user_id"));
            list(state, "feedback").add(entry);
            return null;
        });

        // Feedback on one drill (stars and picked reasons).
        server.routes.put("POST api/user/drill/feedback", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject entry = request.body.deepCopy();
            entry.add("user_id", user.getAsJsonObject("user_info").get("user_id"));
            list(state, "drill_feedback").add(entry);
            return null;
        });

        // Short share links resolve to their long URL.
        server.routes.put("GET api/short_url/view", request -> {
            JsonObject urls = state.getAsJsonObject("short_urls");
            String code = request.query.getOrDefault("s", "");
            if (!urls.has(code)) {
                throw new StubServer.ApiError("404", "链接不存在");
            }
            JsonObject data = new JsonObject();
            data.add("long_url", urls.get(code));
            return data;
        });

        // The push client id is bound to the device and, when logged in, to the user.
        server.routes.put("POST api/bravevik/push/bind_cid", request -> {
            JsonObject binding = request.body.deepCopy();
            list(state, "push_bindings").add(binding);
            if (request.body.has("user_no")) {
                JsonObject users = state.getAsJsonObject("users");
                for (String id : users.keySet()) {
                    JsonObject info = users.getAsJsonObject(id).getAsJsonObject("user_info");
                    if (info.has("user_no") && info.get("user_no").getAsString().equals(request.body.get("user_no").getAsString())) {
                        users.getAsJsonObject(id).add("push_cid", request.body.get("push_cid"));
                    }
                }
            }
            return null;
        });

        // Where the region file is and its MD5.
        server.routes.put("GET api2/common/location_config", request -> {
            JsonObject data = new JsonObject();
            JsonObject config = new JsonObject();
            String file = state.getAsJsonObject("files").get("region.json").getAsString();
            config.addProperty("url", server.baseUrl() + "files/region.json");
            config.addProperty("md5", md5(file.getBytes(StandardCharsets.UTF_8)));
            data.add("location_config", config);
            return data;
        });

        // Presigned uploads to the stand-in object storage, then the results.
        server.routes.put("POST api/user/drill_record/sign_batch", request -> {
            server.currentUser(request);
            JsonObject data = new JsonObject();
            data.add("drill_id", request.body.get("drill_id"));
            data.add("record_id", request.body.get("record_id"));
            JsonArray scenes = new JsonArray();
            int n = 0;
            for (JsonElement e : request.body.getAsJsonArray("scenes")) {
                JsonObject asked = e.getAsJsonObject();
                JsonObject scene = asked.deepCopy();
                String key = "drill/" + request.body.get("record_id").getAsString() + "/" + asked.get("scene").getAsString()
                        + "_" + (n++) + "." + asked.get("ext_type").getAsString();
                scene.addProperty("file_path", key);
                scene.addProperty("upload_url", server.baseUrl() + "storage/" + key);
                scenes.add(scene);
            }
            data.add("scenes", scenes);
            return data;
        });
        server.routes.put("POST api/user/drill_video_info_upload", request -> {
            server.currentUser(request);
            for (JsonElement e : request.body.getAsJsonArray("video_infos")) {
                String key = e.getAsJsonObject().get("video_key").getAsString();
                if (!state.has("uploads") || !state.getAsJsonObject("uploads").has(key)) {
                    throw new StubServer.ApiError("400", "视频未上传");
                }
                list(state, "video_results").add(e);
            }
            return null;
        });
        server.routes.put("POST api/user/drill_image_info_upload", request -> {
            server.currentUser(request);
            list(state, "image_results").add(request.body.get("image_info"));
            return null;
        });

        // The client log's presign (LogManager): its zip goes to the stand-in object storage by file name.
        server.routes.put("POST api/ext/client_log_sign", request -> {
            server.currentUser(request);
            JsonObject data = new JsonObject();
            data.addProperty("url", server.baseUrl() + "storage/" + request.body.get("filename").getAsString());
            return data;
        });

        // The stand-in object storage behind the presigned URLs: an upload keeps its key and size.
        server.rawRoutes.put("storage/", (method, path, body) -> {
            if (!method.equals("POST") && !method.equals("PUT")) {
                return null;
            }
            if (!state.has("uploads")) {
                state.add("uploads", new JsonObject());
            }
            state.getAsJsonObject("uploads").addProperty(path.substring("storage/".length()), body.length);
            return new byte[0];
        });
        // Files the config calls point at (the region file).
        server.rawRoutes.put("files/", (method, path, body) -> {
            JsonElement file = state.getAsJsonObject("files").get(path.substring("files/".length()));
            return file == null ? null : file.getAsString().getBytes(StandardCharsets.UTF_8);
        });

        // Event tracking (EventTrackHelper through GkidsService).
        server.routes.put("POST api/event/track", request -> {
            for (JsonElement e : request.body.getAsJsonArray("events")) {
                list(state, "events").add(e);
            }
            return null;
        });
    }


    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject settingsOf(JsonObject user) {
        if (!user.has("settings")) {
            JsonObject settings = new JsonObject();
            settings.addProperty("rank_authority", "private");
            user.add("settings", settings);
        }
        return user.getAsJsonObject("settings");
    }

    private static JsonArray list(JsonObject state, String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }
}
