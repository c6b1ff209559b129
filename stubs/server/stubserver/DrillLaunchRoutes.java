/*
 * Launching a drill: the drill intro and the drill to play (HomeService getDrillIntro,
 * getPlayDrill) and a drill's detail (getDrillDetailV2, by its drill_id: its display name, the lines
 * of its detail_description and its intro_videos) answered from state "drills" (drill name to the
 * BaseDrill the server describes),
 * the detection models a drill needs (DrillService getModelResInfo) from state "drill_models"
 * (model name to model_md5, model_size in KB and model_url; a model the server does not list is
 * left out, so nothing is downloaded for it), and the app's update check (UserService getConfig),
 * which the app runs at Home's start, on About and when it does not know a drill's playing_type,
 * from state "app_version" (latest version name, download link, the latest version's note, lowest
 * version that must upgrade; the seed's latest is the app's own version, so nothing is offered).
 * -Dstub.app.version=V announces V as the latest version (-Dstub.app.min_version=V: the lowest one that
 * needs no forced upgrade), with its file served here (downloads/bravevik-V.apk) as its link.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DrillLaunchRoutes {
    private DrillLaunchRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/course/drill_intro", request -> {
            server.currentUser(request);
            return drill(server, request.query.get("drill_name"));
        });
        server.routes.put("GET api/course/drill_playing", request -> {
            server.currentUser(request);
            return drill(server, request.query.get("drill_name"));
        });
        server.routes.put("GET api/course/drill_details", request -> {
            server.currentUser(request);
            return drill(server, request.query.get("drill_id"));
        });
        server.routes.put("POST api2/drill/models", request -> {
            JsonObject models = server.state.has("drill_models") ? server.state.getAsJsonObject("drill_models") : new JsonObject();
            JsonArray answer = new JsonArray();
            JsonArray names = request.body.has("model_names") ? request.body.getAsJsonArray("model_names") : new JsonArray();
            for (JsonElement name : names) {
                JsonObject model = models.getAsJsonObject(name.getAsString());
                if (model != null) {
                    JsonObject entry = model.deepCopy();
                    entry.addProperty("model_name", name.getAsString());
                    answer.add(entry);
                }
            }
            return answer;
        });
        // The latest version's file: an APK-like zip whose manifest entry names the version asked for.
        server.rawRoutes.put("downloads/bravevik-", (method, path, body) -> {
            String version = path.substring("downloads/bravevik-".length()).replaceFirst("\\.apk$", "");
            if (!version.equals(server.state.getAsJsonObject("app_version").get("latest").getAsString())) {
                return null;
            }
            java.io.ByteArrayOutputStream apk = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.bravevik.app\" android:versionName=\"" + version + "\" />").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return apk.toByteArray();
        });
        // The update check answers in the Config shape itself (so unwrapped): its data says whether
        // this version (version_android) must or should upgrade to the latest one, its msg is the
        // latest one's note, which the upgrade dialog shows.
        server.plain.add("GET api/bravevik/version/feature");
        server.routes.put("GET api/bravevik/version/feature", request -> {
            JsonObject latest = server.state.getAsJsonObject("app_version");
            String announced = System.getProperty("stub.app.version");
            if (announced != null) {
                latest.addProperty("latest", announced);
                latest.addProperty("link", server.baseUrl() + "downloads/bravevik-" + announced + ".apk");
            }
            if (System.getProperty("stub.app.min_version") != null) {
                latest.addProperty("min_supported", System.getProperty("stub.app.min_version"));
            }
            String version = request.query.getOrDefault("version_android", "");
            JsonObject data = new JsonObject();
            boolean older = compare(version, latest.get("latest").getAsString()) < 0;
            data.addProperty("need_to_upgrade", older && latest.has("min_supported")
                    && compare(version, latest.get("min_supported").getAsString()) < 0);
            data.addProperty("suggest_upgrade", older);
            data.addProperty("official_version", latest.get("latest").getAsString());
            data.add("link", latest.get("link"));
            JsonObject config = new JsonObject();
            config.addProperty("code", 0);
            config.addProperty("msg", older && latest.has("note") ? latest.get("note").getAsString() : "success");
            config.add("data", data);
            return config;
        });
    }

    private static JsonObject drill(StubServer server, String name) throws StubServer.ApiError {
        JsonObject drills = server.state.getAsJsonObject("drills");
        JsonObject drill = name == null || drills == null ? null : drills.getAsJsonObject(name);
        if (drill == null) {
            throw new StubServer.ApiError("40004", "训练不存在");
        }
        JsonObject answer = drill.deepCopy();
        answer.addProperty("name", name);
        if (answer.has("event_extra") && "realtime_game".equals(answer.get("event_type").getAsString())) {
            answer.addProperty("event_extra", RoomRoutes.eventExtra(server, answer.get("event_extra").getAsString()));
        }
        return answer;
    }

    /** Dotted versions compared part by part as numbers (4.1.30 is above 4.1.4). */
    private static int compare(String left, String right) {
        String[] a = left.split("\\.");
        String[] b = right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
