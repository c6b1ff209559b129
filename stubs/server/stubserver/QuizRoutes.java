/*
 * Quiz, rhythm and lesson drills: the files a drill downloads before it opens. A drill's
 * intro (HomeService getDrillIntro / getPlayDrill, DrillLaunchRoutes) names its resource list in
 * drill_resources_url; a drill in state "drill_files" (drill name to {file name: file content})
 * gets that URL on this server: "drill_res/<drill>.json", the list CheckDrillResourceCoroutine reads
 * ({assets: [{name, url, md5, size}]}), and "drill_res/<drill>/<file>", each file, which
 * ResourceDownloadManager stores under the cache's "drill" folder as the file's name (a file name may hold
 * a folder: the quiz's question bank "qa_quick_2011.json" becomes drill/qa_quick_2011.json, which
 * QaQuickActivity reads; a rhythm drill's "music_rhythm_master/data.json" its folder's script).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class QuizRoutes {
    private QuizRoutes() {
    }

    static void register(StubServer server) {
        for (String key : new String[] {"GET api/course/drill_intro", "GET api/course/drill_playing"}) {
            StubServer.Route intro = server.routes.get(key);
            server.routes.put(key, request -> {
                JsonElement answer = intro.answer(request);
                String name = request.query.get("drill_name");
                if (files(server).has(name)) {
                    answer.getAsJsonObject().addProperty("drill_resources_url", server.baseUrl() + "drill_res/" + name + ".json");
                }
                return answer;
            });
        }
        server.rawRoutes.put("drill_res/", (method, path, body) -> {
            String rest = path.substring("drill_res/".length());
            int slash = rest.indexOf('/');
            if (slash < 0) {
                JsonObject drill = files(server).getAsJsonObject(rest.replaceFirst("\\.json$", ""));
                if (drill == null) {
                    return null;
                }
                String name = rest.replaceFirst("\\.json$", "");
                JsonArray assets = new JsonArray();
                for (String file : drill.keySet()) {
                    byte[] content = drill.get(file).getAsString().getBytes(StandardCharsets.UTF_8);
                    JsonObject asset = new JsonObject();
                    // The asset's name is its file path in the drill folder without the suffix.
                    asset.addProperty("name", file.replaceFirst("\\.[^./]*$", ""));
                    asset.addProperty("url", server.baseUrl() + "drill_res/" + name + "/" + file);
                    asset.addProperty("md5", md5(content));
                    asset.addProperty("size", content.length);
                    assets.add(asset);
                }
                JsonObject list = new JsonObject();
                list.add("assets", assets);
                return list.toString().getBytes(StandardCharsets.UTF_8);
            }
            JsonObject drill = files(server).getAsJsonObject(rest.substring(0, slash));
            JsonElement file = drill == null ? null : drill.get(rest.substring(slash + 1));
            return file == null ? null : file.getAsString().getBytes(StandardCharsets.UTF_8);
        });
    }

    private static JsonObject files(StubServer server) {
        return server.state.has("drill_files") ? server.state.getAsJsonObject("drill_files") : new JsonObject();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
