/*
 * Face photos, on the manager host (ManagerService): a presigned upload for a face
 * photo (the class league's "api/class_league/terminal/file_upload_presign", the competition's
 * "api/async/common/file_upload_presign"), the stand-in storage that keeps each uploaded photo's
 * fingerprint (SHA-256 of its bytes) under its fetch URL ("face_photos/"), and the class league's query
 * by face ("api/class_league/terminal/participant/by_face_v2"): the photo behind the query's image_url
 * is matched against the faces bound to the tournament's participants (state "face_participants").
 * A face is bound the way the class page binds the photo the app hands back to it (bindFace): the
 * participant keeps that photo's URL and fingerprint. An unknown face answers result_type
 * "face_not_recognized", as the app's dialog expects.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class FaceRoutes {
    private FaceRoutes() {
    }

    static void register(StubServer server) {
        StubServer.Route presign = request -> {
            server.currentUser(request);
            JsonObject photos = photos(server);
            String key = "face_photos/" + request.query.get("scene") + "/" + photos.size() + "/" + request.query.get("filename");
            photos.add(server.baseUrl() + key, new JsonObject());
            JsonObject sign = new JsonObject();
            sign.addProperty("file_upload_url", server.baseUrl() + key);
            sign.addProperty("fetch_url", server.baseUrl() + key);
            sign.addProperty("http_method", "PUT");
            sign.addProperty("contenttype", "image/jpeg");
            return sign;
        };
        server.routes.put("GET api/class_league/terminal/file_upload_presign", presign);
        server.routes.put("GET api/async/common/file_upload_presign", presign);
        server.rawRoutes.put("face_photos/", (method, path, body) -> {
            JsonObject photo = photos(server).getAsJsonObject(server.baseUrl() + path);
            if (photo == null || !(method.equals("PUT") || method.equals("POST"))) {
                return null;
            }
            photo.addProperty("sha256", fingerprint(body));
            photo.addProperty("size", body.length);
            return new byte[0];
        });
        server.routes.put("POST api/class_league/terminal/participant/by_face_v2", request -> {
            server.currentUser(request);
            JsonObject photo = photos(server).getAsJsonObject(request.body.get("image_url").getAsString());
            JsonArray items = new JsonArray();
            for (JsonElement element : participants(server, request.body.get("tournament_id").getAsString())) {
                JsonObject participant = element.getAsJsonObject();
                if (photo != null && photo.has("sha256") && participant.has("face_sha256")
                        && participant.get("face_sha256").getAsString().equals(photo.get("sha256").getAsString())) {
                    JsonObject item = participant.deepCopy();
                    item.remove("face_sha256");
                    item.addProperty("result_type", "success");
                    items.add(item);
                }
            }
            if (items.size() == 0) {
                JsonObject unknown = new JsonObject();
                unknown.addProperty("result_type", "face_not_recognized");
                unknown.addProperty("error_msg", "没有找到这张脸");
                items.add(unknown);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
    }

    /**
     * What the class page does with the photo URL the app hands back (uploadStudentPhoto's result):
     * binds that uploaded photo to the tournament's participant with the student code.
     */
    public static void bindFace(StubServer server, String tournamentId, String studentCode, String imageUrl) {
        synchronized (server) {
            JsonObject photo = photos(server).getAsJsonObject(imageUrl);
            for (JsonElement element : participants(server, tournamentId)) {
                JsonObject participant = element.getAsJsonObject();
                if (participant.get("student_code").getAsString().equals(studentCode)) {
                    participant.addProperty("face_image_url", imageUrl);
                    participant.addProperty("face_sha256", photo.get("sha256").getAsString());
                }
            }
        }
    }

    /** The uploaded face photos by fetch URL (sha256 and size once uploaded). */
    public static JsonObject photos(StubServer server) {
        if (!server.state.has("face_photos")) {
            server.state.add("face_photos", new JsonObject());
        }
        return server.state.getAsJsonObject("face_photos");
    }

    private static JsonArray participants(StubServer server, String tournamentId) {
        JsonElement list = server.state.getAsJsonObject("face_participants").get(tournamentId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static String fingerprint(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
