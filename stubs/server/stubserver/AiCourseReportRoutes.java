/*
 * The stand-in server's AI course report details (AiCourseReportActivity's punch card:
 * GSportService getCourseReportDetail "api/user/course/report_details"): for a group_record_id, the
 * course report CourseRoutes kept for it (state "course_reports") and the caller's drill records of
 * that run (state "drill_records"): the course, the user, the run's totals and its drills.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AiCourseReportRoutes {
    private AiCourseReportRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/user/course/report_details", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject info = user.getAsJsonObject("user_info");
            String userId = info.get("user_id").getAsString();
            String groupId = request.query.get("group_record_id");
            JsonObject mine = server.state.has("course_reports") ? server.state.getAsJsonObject("course_reports").getAsJsonObject(userId) : null;
            String courseId = null;
            JsonObject report = null;
            for (String id : mine == null ? java.util.Collections.<String>emptySet() : mine.keySet()) {
                if (groupId != null && groupId.equals(mine.getAsJsonObject(id).get("group_record_id").getAsString())) {
                    courseId = id;
                    report = mine.getAsJsonObject(id);
                }
            }
            if (report == null) {
                throw new StubServer.ApiError("404", "报告不存在");
            }
            JsonObject course = server.state.getAsJsonObject("courses").getAsJsonObject(courseId);
            JsonArray drills = new JsonArray();
            int takeTime = 0;
            int actions = 0;
            String time = null;
            for (JsonElement element : DrillRecordRoutes.records(server)) {
                JsonObject record = element.getAsJsonObject();
                if (userId.equals(record.get("user_id").getAsString()) && record.has("group_record_id")
                        && groupId.equals(record.get("group_record_id").getAsString())) {
                    JsonObject drill = new JsonObject();
                    String drillId = record.has("drill_id") && !record.get("drill_id").isJsonNull() ? record.get("drill_id").getAsString() : null;
                    JsonObject seeded = drillId == null ? null : server.state.getAsJsonObject("drills").getAsJsonObject(drillId);
                    drill.addProperty("drill_id", drillId);
                    drill.add("drill_display_name", seeded == null ? record.get("playing_type") : seeded.get("display_name"));
                    drill.add("action_count", record.get("succ_count"));
                    drill.add("take_time", record.get("take_time"));
                    drills.add(drill);
                    takeTime += record.has("take_time") ? record.get("take_time").getAsInt() : 0;
                    actions += record.has("succ_count") ? record.get("succ_count").getAsInt() : 0;
                    time = record.get("record_time").getAsString();
                }
            }
            JsonObject courseInfo = new JsonObject();
            courseInfo.addProperty("course_id", courseId);
            courseInfo.add("display_name", course.get("display_name"));
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("user_id", userId);
            userInfo.add("nick_name", info.get("nick_name"));
            userInfo.addProperty("head_img_url", StubServer.avatar(user));
            JsonObject data = new JsonObject();
            data.add("course_info", courseInfo);
            data.add("user_info", userInfo);
            data.addProperty("record_time", time);
            data.add("the_training_count", report.get("the_training_count"));
            data.add("grade_alpha", report.get("score_grade"));
            data.addProperty("sum_take_times", takeTime);
            data.addProperty("sum_action_count", actions);
            data.addProperty("session_count", drills.size());
            data.addProperty("sum_calories", 0);
            data.add("drills_info", drills);
            return data;
        });
    }
}
