/*
 * The stand-in server's live-course calls: a course's detail as the asking user sees it
 * (booked or not, how many booked), and booking it. State: "live_courses" (live id -> course, with
 * "appointed_by", the user ids that booked it). A drill's record from the room
 * ("api/course_live/drill_record_upload") is kept as DrillRecordRoutes keeps any drill's record.
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/course_live/drill_record_upload", server.routes.get("POST api/user/drill_record_upload"));
        server.routes.put("GET api/course_live/course_detail", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject course = course(server, request.query.get("live_id"));
            JsonObject detail = course.deepCopy();
            detail.remove("appointed_by");
            detail.addProperty("appointment_status", bookedBy(course, user));
            detail.add("course_drills", courseDrills(server, course));
            return detail;
        });
        server.routes.put("POST api/course_live/make_appointment", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject course = course(server, request.body.has("live_id") ? request.body.get("live_id").getAsString() : null);
            if (!"being_open".equals(course.get("status").getAsString())) {
                throw new StubServer.ApiError("400", "直播已开始或已结束");
            }
            if (!bookedBy(course, user)) {
                course.getAsJsonArray("appointed_by").add(userId(user));
                course.addProperty("viewer_number", course.get("viewer_number").getAsInt() + 1);
                course.getAsJsonArray("viewer_avatars").add(StubServer.avatar(user));
            }
            JsonObject data = new JsonObject();
            data.addProperty("appointment_number", course.get("viewer_number").getAsInt());
            data.addProperty("result", "success");
            data.add("user_head_imgs", course.getAsJsonArray("viewer_avatars").deepCopy());
            return data;
        });
        registerRoom(server);
    }

    /**
     * The live room's calls: the course as the room reads it, its resources, the room token,
     * entering and leaving (course "viewers", user ids), and scores per ranking round (course
     * "scores": rank id -> user id -> score), ranked highest first. A course's drills ("course_drills":
     * id, drill_id of state "drills", offset_seconds into the live) are its resources: the room loads
     * each drill's intro and downloads its models and files (QuizRoutes) before it opens. An unknown
     * live id is refused with HTTP 404 and its {code, msg} body, which the app's screens show
     * (NetworkApi.getNetworkError takes an error status's body as the message).
     */
    static void registerRoom(StubServer server) {
        server.routes.put("GET api/course_live/detail", request -> {
            server.currentUser(request);
            JsonObject course = course(server, request.query.get("live_id"));
            JsonObject detail = course.deepCopy();
            for (String kept : new String[] {"appointed_by", "viewers", "scores"}) {
                detail.remove(kept);
            }
            detail.add("course_drills", courseDrills(server, course));
            return detail;
        });
        server.routes.put("GET api/course_live/course_resource", request -> {
            server.currentUser(request);
            JsonObject course = course(server, request.query.get("live_id"));
            JsonArray resources = new JsonArray();
            for (JsonElement drill : courseDrills(server, course)) {
                JsonObject resource = new JsonObject();
                for (String field : new String[] {"id", "drill_id", "offset_seconds"}) {
                    resource.add(field, drill.getAsJsonObject().get(field));
                }
                resource.add("live_course_id", course.get("live_id"));
                resources.add(resource);
            }
            return resources;
        });
        server.routes.put("POST api/course_live/get_token", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject data = new JsonObject();
            data.addProperty("AccessToken", "room-" + userId(user) + "-" + request.query.get("deviceId"));
            data.addProperty("AccessTokenExpiredTime", 86400);
            data.addProperty("RefreshToken", "room-refresh-" + userId(user));
            data.addProperty("RequestId", java.util.UUID.randomUUID().toString());
            return data;
        });
        server.routes.put("POST api/course_live/enter", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject course = course(server, liveId(request));
            if (!"processing".equals(course.get("status").getAsString())) {
                throw new StubServer.ApiError("400", "直播未开始或已结束");
            }
            JsonArray viewers = course.getAsJsonArray("viewers");
            if (!viewers.contains(new JsonPrimitive(userId(user)))) {
                viewers.add(userId(user));
            }
            return roomInfo(course);
        });
        server.routes.put("GET api/course_live/viewer_info", request -> {
            server.currentUser(request);
            return roomInfo(course(server, request.query.get("live_id")));
        });
        server.routes.put("POST api/course_live/exit", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject course = course(server, liveId(request));
            course.getAsJsonArray("viewers").remove(new JsonPrimitive(userId(user)));
            return roomInfo(course);
        });
        server.routes.put("POST api/course_live/score_upload", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject course = course(server, liveId(request));
            if (!course.getAsJsonArray("viewers").contains(new JsonPrimitive(userId(user)))) {
                throw new StubServer.ApiError("403", "不在直播间");
            }
            String rankId = request.body.get("rank_id").getAsString();
            JsonObject scores = course.getAsJsonObject("scores");
            if (!scores.has(rankId)) {
                scores.add(rankId, new JsonObject());
            }
            scores.getAsJsonObject(rankId).addProperty(userId(user), request.body.get("score").getAsInt());
            return new JsonObject();
        });
        StubServer.Route rank = request -> {
            JsonObject user = server.currentUser(request);
            JsonObject course = course(server, request.query.get("live_id"));
            JsonObject round = course.getAsJsonObject("scores").getAsJsonObject(request.query.get("rank_id"));
            java.util.List<java.util.Map.Entry<String, com.google.gson.JsonElement>> ranked =
                    new java.util.ArrayList<>(round == null ? java.util.Collections.emptySet() : round.entrySet());
            ranked.sort((a, b) -> Integer.compare(b.getValue().getAsInt(), a.getValue().getAsInt()));
            JsonArray list = new JsonArray();
            JsonObject data = new JsonObject();
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject ranker = server.state.getAsJsonObject("users").getAsJsonObject(ranked.get(i).getKey());
                JsonObject row = new JsonObject();
                row.add("user_name", ranker.getAsJsonObject("user_info").get("nick_name"));
                row.addProperty("head_img_url", StubServer.avatar(ranker));
                row.add("rank_count", ranked.get(i).getValue());
                list.add(row);
                if (ranked.get(i).getKey().equals(userId(user))) {
                    JsonObject mine = row.deepCopy();
                    mine.addProperty("rank_no", String.valueOf(i + 1));
                    data.add("my_rank", mine);
                }
            }
            data.add("rank_list", list);
            data.addProperty("rank_name", course.get("title").getAsString());
            data.addProperty("rank_total", ranked.size());
            return data;
        };
        server.routes.put("GET api/course_live/drill_rank", rank);
        server.routes.put("GET api/course_live/score_rank", rank);
    }

    /** A live course's state as the routes keep it (tests read its viewers and scores). */
    public static JsonObject liveCourse(StubServer server, String liveId) {
        return server.state.getAsJsonObject("live_courses").getAsJsonObject(liveId);
    }

    private static String liveId(StubServer.Request request) {
        return request.body != null && request.body.has("live_id") ? request.body.get("live_id").getAsString() : null;
    }

    private static JsonObject roomInfo(JsonObject course) {
        JsonObject data = new JsonObject();
        data.addProperty("viewer_number", course.getAsJsonArray("viewers").size());
        data.add("viewer_avatars", course.getAsJsonArray("viewer_avatars").deepCopy());
        data.addProperty("enter_time", System.currentTimeMillis() / 1000);
        return data;
    }

    private static JsonObject course(StubServer server, String liveId) throws StubServer.ApiError {
        JsonObject courses = server.state.getAsJsonObject("live_courses");
        if (liveId == null || !courses.has(liveId)) {
            StubServer.ApiError unknown = new StubServer.ApiError("404", "直播不存在");
            unknown.status = 404;
            throw unknown;
        }
        return courses.getAsJsonObject(liveId);
    }

    /** A course's drills as CourseDrill reads them: the seed's entries with each drill's name and play time. */
    private static JsonArray courseDrills(StubServer server, JsonObject course) {
        JsonArray drills = new JsonArray();
        if (course.has("course_drills")) {
            for (JsonElement entry : course.getAsJsonArray("course_drills")) {
                JsonObject drill = entry.getAsJsonObject().deepCopy();
                JsonObject seeded = server.state.getAsJsonObject("drills").getAsJsonObject(drill.get("drill_id").getAsString());
                drill.add("drill_name", seeded.get("display_name"));
                drill.add("duration", seeded.get("play_seconds"));
                drills.add(drill);
            }
        }
        return drills;
    }

    private static boolean bookedBy(JsonObject course, JsonObject user) {
        JsonArray booked = course.getAsJsonArray("appointed_by");
        return booked.contains(new JsonPrimitive(userId(user)));
    }
}
