/*
 * Stand-in routes of the physical test / body exam (GSportService): the body exams of the
 * user's class (state "body_exams": exam id, class, dates, teacher and messages, items), each item's
 * result for the asking user worked out from what the server keeps: a student-filled BMI item from the
 * user's "bmi_records" (ProfileRoutes keeps them, by exam item id), an AI-test item from the user's
 * drill records carrying that item id (DrillRecordRoutes keeps them); an item's detail (the drill it
 * plays, from state "drills"); and whether the class has a finished report. Points: BMI by band
 * (正常 100, 偏瘦 80, 肥胖 60), a drill by its value against the item's full_amount; an exam's score is
 * the mean of its items' points, given once all items are done.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CloudTestRoutes {
    private CloudTestRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/body_exam/details", request -> {
            JsonObject user = server.currentUser(request);
            JsonArray exams = new JsonArray();
            for (JsonObject exam : classExams(server, user)) {
                exams.add(examView(server, exam, user));
            }
            JsonObject data = new JsonObject();
            data.addProperty("report_base_url", server.baseUrl() + "apph5/#/exam/report?report_id=");
            data.add("body_exams", exams);
            return data;
        });
        server.routes.put("GET api/body_exam/item_details", request -> {
            JsonObject user = server.currentUser(request);
            String itemId = request.query.getOrDefault("body_exam_item_id", "");
            for (JsonObject exam : classExams(server, user)) {
                for (JsonElement e : exam.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (itemId.equals(ClassRoutes.string(item, "item_id"))) {
                        return itemDetail(server, item, user);
                    }
                }
            }
            throw new StubServer.ApiError("1", "体测项目不存在");
        });
        server.routes.put("GET api/physical_test/exists", request -> {
            server.currentUser(request);
            String classId = request.query.getOrDefault("class_id", "");
            boolean exists = false;
            for (JsonElement e : server.state.getAsJsonArray("body_exams")) {
                JsonObject exam = e.getAsJsonObject();
                if (classId.equals(ClassRoutes.string(exam, "class_id"))) {
                    for (JsonObject member : members(server, exam)) {
                        exists |= allDone(server, exam, member);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("exists", exists);
            return data;
        });
    }

    private static java.util.List<JsonObject> classExams(StubServer server, JsonObject user) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        JsonObject school = user.getAsJsonObject("user_school_info");
        String classId = school == null ? "" : ClassRoutes.string(school, "class_id");
        for (JsonElement e : server.state.getAsJsonArray("body_exams")) {
            if (classId.equals(ClassRoutes.string(e.getAsJsonObject(), "class_id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static java.util.List<JsonObject> members(StubServer server, JsonObject exam) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        JsonObject users = server.state.getAsJsonObject("users");
        for (String id : users.keySet()) {
            JsonObject school = users.getAsJsonObject(id).getAsJsonObject("user_school_info");
            if (school != null && ClassRoutes.string(exam, "class_id").equals(ClassRoutes.string(school, "class_id"))) {
                found.add(users.getAsJsonObject(id));
            }
        }
        return found;
    }

    /** The exam as the user sees it: each item with the user's result, the score once all are done, who has finished. */
    private static JsonObject examView(StubServer server, JsonObject exam, JsonObject user) {
        JsonObject view = exam.deepCopy();
        view.remove("class_id");
        JsonArray items = new JsonArray();
        int done = 0;
        float points = 0;
        for (JsonElement e : exam.getAsJsonArray("items")) {
            JsonObject item = itemResult(server, e.getAsJsonObject(), user);
            done += "done".equals(ClassRoutes.string(item, "status")) ? 1 : 0;
            points += item.has("exam_points") ? item.get("exam_points").getAsInt() : 0;
            items.add(item);
        }
        boolean all = done == items.size() && done > 0;
        view.add("items", items);
        view.addProperty("status", all ? "done" : "pending");
        view.addProperty("sum_score", all ? points / done : 0);
        JsonArray finished = new JsonArray();
        for (JsonObject member : members(server, exam)) {
            if (allDone(server, exam, member)) {
                JsonObject one = new JsonObject();
                one.add("nickname", member.getAsJsonObject("user_info").get("nick_name"));
                one.addProperty("avatar", StubServer.avatar(member));
                finished.add(one);
            }
        }
        view.addProperty("complete_count", finished.size());
        view.add("completion_patten_users", finished);
        return view;
    }

    private static boolean allDone(StubServer server, JsonObject exam, JsonObject user) {
        for (JsonElement e : exam.getAsJsonArray("items")) {
            if (!"done".equals(ClassRoutes.string(itemResult(server, e.getAsJsonObject(), user), "status"))) {
                return false;
            }
        }
        return exam.getAsJsonArray("items").size() > 0;
    }

    /** One item with the user's result: status, metric_value, grade_desc and exam_points when done. */
    private static JsonObject itemResult(StubServer server, JsonObject item, JsonObject user) {
        JsonObject result = item.deepCopy();
        result.addProperty("status", "pending");
        String itemId = ClassRoutes.string(item, "item_id");
        String userId = user.getAsJsonObject("user_info").get("user_id").getAsString();
        if ("student".equals(ClassRoutes.string(item, "data_source"))) {
            JsonObject bmi = user.has("bmi_records") ? user.getAsJsonObject("bmi_records").getAsJsonObject(itemId) : null;
            if (bmi != null) {
                int status = bmi.get("status").getAsInt();
                result.addProperty("status", "done");
                result.add("metric_value", bmi.get("bmi"));
                result.add("metric_amount", bmi.get("bmi"));
                result.add("grade_desc", bmi.get("grade_desc"));
                result.addProperty("exam_points", status == 1 ? 100 : status == 3 ? 80 : 60);
            }
            return result;
        }
        int attempts = 0;
        for (JsonElement e : DrillRecordRoutes.records(server)) {
            JsonObject record = e.getAsJsonObject();
            if (itemId.equals(ClassRoutes.string(record, "body_exam_item_id")) && userId.equals(ClassRoutes.string(record, "user_id"))) {
                attempts++;
                float value = record.has("metric_amount") ? record.get("metric_amount").getAsFloat() : 0;
                result.addProperty("status", "done");
                result.addProperty("metric_value", value);
                result.addProperty("metric_amount", value);
                result.addProperty("exam_points", Math.min(100, Math.round(value * 100 / item.get("full_amount").getAsFloat())));
            }
        }
        result.addProperty("attempt_count", attempts);
        return result;
    }

    private static JsonObject itemDetail(StubServer server, JsonObject item, JsonObject user) {
        JsonObject detail = itemResult(server, item, user);
        JsonObject info = user.getAsJsonObject("user_info");
        String gender = ClassRoutes.string(info, "gender");
        detail.addProperty("gender", gender.startsWith("F") || gender.startsWith("f") ? "F" : "M");
        JsonObject school = user.getAsJsonObject("user_school_info");
        detail.add("grade_no", school == null ? null : school.get("grade_no"));
        detail.addProperty("standard_url", server.baseUrl() + "about/standard-score/Index?drill=" + ClassRoutes.string(item, "metric_type"));
        if (item.has("drill_id")) {
            JsonObject drill = server.state.getAsJsonObject("drills").getAsJsonObject(item.get("drill_id").getAsString());
            JsonObject drillInfo = item.has("drill_info") ? item.getAsJsonObject("drill_info").deepCopy() : new JsonObject();
            drillInfo.add("drill_id", item.get("drill_id"));
            drillInfo.add("display_name", drill == null ? item.get("title") : drill.get("display_name"));
            detail.add("drill_info", drillInfo);
        }
        return detail;
    }
}
