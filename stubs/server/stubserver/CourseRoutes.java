/*
 * The stand-in server's AI courses and training plans.
 * Courses: state "courses" (course id -> display name, orientation, texts and "drills", the names of
 * drills in state "drills" played in that order). The intro (HomeService getCourseIntro) and the
 * play info (getCoursePlayInfo: the drills as the server describes them, each with its name and the
 * course id, then the course's summary item "summary_<course id>") answer from it; the course report
 * (GSportService getCourseReport) sums the drill records the app uploaded with that group_record_id
 * and keeps the report in state "course_reports" (user id -> course id -> last report), which the
 * intro's my_info shows.
 * Plans: state "course_plans" (plan id -> name, texts, "stock" places left, "drill_groups",
 * "received_by" user ids). Status (getCoursePlanStatus) is "received" for a user who applied, else
 * "sold_out" when no place is left, else "on_sell"; applying (applyCoursePlan) takes a place.
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/course/course_intro", request -> {
            String userId = userId(server.currentUser(request));
            String courseId = request.query.get("course_id");
            JsonObject course = find(server, "courses", courseId, "课程不存在");
            JsonObject intro = course.deepCopy();
            intro.remove("drills");
            intro.addProperty("course_id", courseId);
            intro.addProperty("session_count", course.getAsJsonArray("drills").size());
            JsonObject report = reports(server, userId).getAsJsonObject(courseId);
            if (report != null) {
                JsonObject myInfo = new JsonObject();
                myInfo.add("course_report_url", report.get("course_report_url"));
                myInfo.add("group_record_id", report.get("group_record_id"));
                intro.add("my_info", myInfo);
            }
            return intro;
        });
        server.routes.put("GET api/course/course_playing", request -> {
            String userId = userId(server.currentUser(request));
            String courseId = request.query.get("course_id");
            JsonObject course = find(server, "courses", courseId, "课程不存在");
            JsonObject data = new JsonObject();
            data.addProperty("course_id", courseId);
            for (String key : new String[]{"display_name", "desc", "desc_time", "picture", "group_orientation"}) {
                if (course.has(key)) {
                    data.add(key, course.get(key));
                }
            }
            JsonObject report = reports(server, userId).getAsJsonObject(courseId);
            data.addProperty("my_training_count", report == null ? 0 : report.get("the_training_count").getAsInt());
            JsonArray drills = new JsonArray();
            for (JsonElement name : course.getAsJsonArray("drills")) {
                JsonObject drill = find(server, "drills", name.getAsString(), "动作不存在").deepCopy();
                drill.add("name", name);
                drill.addProperty("course_id", courseId);
                drill.addProperty("training_id", courseId + "_" + drills.size());
                drills.add(drill);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("name", "summary_" + courseId);
            summary.addProperty("display_name", "课程报告");
            summary.addProperty("course_id", courseId);
            summary.addProperty("training_id", courseId + "_" + drills.size());
            drills.add(summary);
            data.add("drills", drills);
            return data;
        });
        server.routes.put("GET api/user/course_report_info", request -> {
            String userId = userId(server.currentUser(request));
            String courseId = request.query.get("course_id");
            String groupId = request.query.get("group_record_id");
            find(server, "courses", courseId, "课程不存在");
            int count = 0;
            int score = 0;
            int times = 0;
            for (JsonElement element : DrillRecordRoutes.records(server)) {
                JsonObject record = element.getAsJsonObject();
                if (record.has("group_record_id") && !record.get("group_record_id").isJsonNull()
                        && record.get("group_record_id").getAsString().equals(groupId)
                        && userId.equals(record.get("user_id").getAsString())) {
                    count++;
                    score += record.has("score") ? record.get("score").getAsInt() : 0;
                    times += record.has("take_time") ? (int) (record.get("take_time").getAsLong() / 1000) : 0;
                }
            }
            if (count == 0) {
                throw new StubServer.ApiError("404", "没有本次课程的训练记录");
            }
            JsonObject last = reports(server, userId).getAsJsonObject(courseId);
            JsonObject report = new JsonObject();
            report.addProperty("group_record_id", groupId);
            report.addProperty("record_num", count);
            report.addProperty("course_times", times);
            report.addProperty("sum_take_times", times);
            // A training counts once, however often its report is asked for.
            int trainings = last == null ? 0 : last.get("the_training_count").getAsInt();
            boolean again = last != null && groupId.equals(last.get("group_record_id").getAsString());
            report.addProperty("the_training_count", again ? trainings : trainings + 1);
            // The grade of the course: its drills' total score against 10 points a drill.
            report.addProperty("score_grade", score >= 10 * count ? "S" : score >= 5 * count ? "A" : "B");
            report.addProperty("course_report_url", "https://h5.example/apph5/#/course-report?course_id=" + courseId
                    + "&group_record_id=" + groupId + "&score=" + score);
            reports(server, userId).add(courseId, report);
            return report;
        });
        server.routes.put("GET api/course/course_plan_intro_v2", request -> {
            String userId = userId(server.currentUser(request));
            String planId = request.query.get("course_plan_id");
            JsonObject plan = find(server, "course_plans", planId, "训练营不存在").deepCopy();
            plan.addProperty("course_plan_id", planId);
            plan.addProperty("status", status(plan, userId));
            // The lessons this user finished (PlanPlayRoutes): counted, and marked on their groups.
            JsonArray finished = PlanPlayRoutes.progress(server, userId, planId);
            JsonObject userStatus = new JsonObject();
            userStatus.addProperty("complete_counts", finished.size());
            plan.add("user_status", userStatus);
            for (JsonElement group : plan.getAsJsonArray("drill_groups")) {
                if (finished.contains(group.getAsJsonObject().get("drill_group_id"))) {
                    group.getAsJsonObject().addProperty("status", "finished");
                }
            }
            plan.remove("received_by");
            plan.remove("stock");
            return plan;
        });
        server.routes.put("GET api/user/course_plan/status", request -> {
            String userId = userId(server.currentUser(request));
            JsonObject plan = find(server, "course_plans", request.query.get("course_plan_id"), "训练营不存在");
            JsonObject data = new JsonObject();
            data.addProperty("status", status(plan, userId));
            return data;
        });
        server.routes.put("POST api/user/course_plan/receive", request -> {
            String userId = userId(server.currentUser(request));
            String planId = request.body.has("course_plan_id") ? request.body.get("course_plan_id").getAsString() : null;
            JsonObject plan = find(server, "course_plans", planId, "训练营不存在");
            if ("on_sell".equals(status(plan, userId))) {
                plan.getAsJsonArray("received_by").add(userId);
                plan.addProperty("stock", plan.get("stock").getAsInt() - 1);
            }
            JsonObject data = new JsonObject();
            data.addProperty("course_plan_id", planId);
            data.addProperty("status", plan.getAsJsonArray("received_by").contains(new JsonPrimitive(userId)) ? "received" : "sold_out");
            return data;
        });
    }

    /** received, sold_out or on_sell, for this user. */
    static String status(JsonObject plan, String userId) {
        if (plan.getAsJsonArray("received_by").contains(new JsonPrimitive(userId))) {
            return "received";
        }
        return plan.get("stock").getAsInt() > 0 ? "on_sell" : "sold_out";
    }

    private static JsonObject find(StubServer server, String table, String id, String missing) throws StubServer.ApiError {
        JsonObject all = server.state.getAsJsonObject(table);
        if (id == null || !all.has(id)) {
            throw new StubServer.ApiError("404", missing);
        }
        return all.getAsJsonObject(id);
    }

    private static JsonObject reports(StubServer server, String userId) {
        if (!server.state.has("course_reports")) {
            server.state.add("course_reports", new JsonObject());
        }
        JsonObject all = server.state.getAsJsonObject("course_reports");
        if (!all.has(userId)) {
            all.add(userId, new JsonObject());
        }
        return all.getAsJsonObject(userId);
    }
}
