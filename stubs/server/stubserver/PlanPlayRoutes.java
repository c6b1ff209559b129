/*
 * The stand-in server's plan lessons (PlanPlayActivity): a received plan's drill group played
 * item by item, then its report.
 * State "plan_drill_groups" (drill group id -> names of drills in state "drills", played in that
 * order). The play info (HomeService getPlanPlayInfo) finds the plan in "course_plans" whose
 * "drill_groups" hold the group, and answers the group with its drills, then its summary item
 * "summary_<group id>"; only a user who received the plan gets it. The report (GSportService
 * getCoursePlanReport) counts the caller's drill records of the last run under that
 * user_course_plan_id; when every drill of the group has one, the group is finished for the user
 * (state "plan_progress": user id -> plan id -> finished group ids), which the plan intro shows
 * (CourseRoutes: user_status.complete_counts and the group's status "finished").
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class PlanPlayRoutes {
    private PlanPlayRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/course/course_plan_playing", request -> {
            String userId = userId(server.currentUser(request));
            String groupId = request.query.get("drill_group_id");
            String planId = planOf(server, groupId);
            JsonObject plan = server.state.getAsJsonObject("course_plans").getAsJsonObject(planId);
            if (!"received".equals(CourseRoutes.status(plan, userId))) {
                throw new StubServer.ApiError("403", "请先报名训练营");
            }
            JsonObject group = group(plan, groupId).deepCopy();
            group.addProperty("display_name", group.get("name").getAsString());
            JsonArray drills = new JsonArray();
            for (JsonElement name : server.state.getAsJsonObject("plan_drill_groups").getAsJsonArray(groupId)) {
                JsonObject drill = server.state.getAsJsonObject("drills").getAsJsonObject(name.getAsString()).deepCopy();
                drill.add("name", name);
                drill.addProperty("training_id", groupId + "_" + drills.size());
                drills.add(drill);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("name", "summary_" + groupId);
            summary.addProperty("display_name", "本课小结");
            summary.addProperty("training_id", groupId + "_" + drills.size());
            drills.add(summary);
            group.add("drills", drills);
            JsonObject data = new JsonObject();
            data.addProperty("course_plan_id", planId);
            data.add("course_plan_display_name", plan.get("name"));
            data.addProperty("user_course_plan_id", planId + "-" + userId);
            data.add("drill_group", group);
            return data;
        });
        server.routes.put("POST api/user/course_plan_report_info", request -> {
            String userId = userId(server.currentUser(request));
            String groupId = request.body.get("drill_group_id").getAsString();
            String planId = planOf(server, groupId);
            String userPlanId = request.body.get("user_course_plan_id").getAsString();
            JsonObject last = null;
            int count = 0;
            int score = 0;
            for (JsonElement element : DrillRecordRoutes.records(server)) {
                JsonObject record = element.getAsJsonObject();
                if (userId.equals(record.get("user_id").getAsString()) && record.has("user_course_plan_id")
                        && userPlanId.equals(record.get("user_course_plan_id").getAsString())) {
                    // Only the records of the last run (one group_record_id) count.
                    if (last == null || !last.get("group_record_id").equals(record.get("group_record_id"))) {
                        count = 0;
                        score = 0;
                    }
                    last = record;
                    count++;
                    score += record.has("score") ? record.get("score").getAsInt() : 0;
                }
            }
            int drills = server.state.getAsJsonObject("plan_drill_groups").getAsJsonArray(groupId).size();
            if (count == 0) {
                throw new StubServer.ApiError("404", "没有本课的训练记录");
            }
            boolean completed = count >= drills;
            if (completed) {
                JsonArray finished = progress(server, userId, planId);
                if (!finished.contains(new JsonPrimitive(groupId))) {
                    finished.add(groupId);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("drill_group_id", groupId);
            data.addProperty("group_completed", completed);
            data.addProperty("score_grade", score >= 10 * count ? "S" : score >= 5 * count ? "A" : "B");
            return data;
        });
    }

    /** The drill groups of the plan this user finished (created empty). */
    static JsonArray progress(StubServer server, String userId, String planId) {
        if (!server.state.has("plan_progress")) {
            server.state.add("plan_progress", new JsonObject());
        }
        JsonObject all = server.state.getAsJsonObject("plan_progress");
        if (!all.has(userId)) {
            all.add(userId, new JsonObject());
        }
        if (!all.getAsJsonObject(userId).has(planId)) {
            all.getAsJsonObject(userId).add(planId, new JsonArray());
        }
        return all.getAsJsonObject(userId).getAsJsonArray(planId);
    }

    private static String planOf(StubServer server, String groupId) throws StubServer.ApiError {
        for (String planId : server.state.getAsJsonObject("course_plans").keySet()) {
            if (group(server.state.getAsJsonObject("course_plans").getAsJsonObject(planId), groupId) != null) {
                return planId;
            }
        }
        throw new StubServer.ApiError("404", "课程不存在");
    }

    private static JsonObject group(JsonObject plan, String groupId) {
        for (JsonElement group : plan.getAsJsonArray("drill_groups")) {
            if (group.getAsJsonObject().get("drill_group_id").getAsString().equals(groupId)) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }
}
