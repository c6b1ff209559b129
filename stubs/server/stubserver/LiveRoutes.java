/*
 * The stand-in server's live-course calls (J45/J30): a course's detail as the asking user sees it
 * (booked or not, how many booked), and booking it. State: "live_courses" (live id -> course, with
 * "appointed_by", the user ids that booked it).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/course_live/course_detail", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject course = course(server, request.query.get("live_id"));
            JsonObject detail = course.deepCopy();
            detail.remove("appointed_by");
            detail.addProperty("appointment_status", bookedBy(course, user));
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
                if (user.getAsJsonObject("user_info").has("head_img_url")) {
                    course.getAsJsonArray("viewer_avatars").add(user.getAsJsonObject("user_info").get("head_img_url"));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("appointment_number", course.get("viewer_number").getAsInt());
            data.addProperty("result", "success");
            data.add("user_head_imgs", course.getAsJsonArray("viewer_avatars").deepCopy());
            return data;
        });
    }

    private static JsonObject course(StubServer server, String liveId) throws StubServer.ApiError {
        JsonObject courses = server.state.getAsJsonObject("live_courses");
        if (liveId == null || !courses.has(liveId)) {
            throw new StubServer.ApiError("404", "直播不存在");
        }
        return courses.getAsJsonObject(liveId);
    }

    private static boolean bookedBy(JsonObject course, JsonObject user) {
        JsonArray booked = course.getAsJsonArray("appointed_by");
        return booked.contains(new JsonPrimitive(userId(user)));
    }

    private static String userId(JsonObject user) {
        return user.getAsJsonObject("user_info").get("user_id").getAsString();
    }
}
