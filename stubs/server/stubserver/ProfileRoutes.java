/*
 * Registration and profile editing: the user's profile (user_info) and school/class
 * (user_school_info) kept in the users' state, the located-school list, grade scope, class names,
 * class status, class password check, class info and entering a class (which moves the user into
 * the class: user_school_info and the class's members), school/class exit, and BMI.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    /** user_info keys the update call may change; ids, number and phone stay the server's. */
    private static final String[] PROFILE_KEYS = {"nick_name", "full_name", "gender", "head_img_url", "age", "height", "weight", "region"};

    static void register(StubServer server) {
        StubServer.Route update = request -> {
            JsonObject user = server.currentUser(request);
            JsonObject info = user.getAsJsonObject("user_info");
            for (String key : PROFILE_KEYS) {
                JsonElement value = request.body.get(key);
                if (value != null && !value.isJsonNull()) {
                    info.add(key, value.deepCopy());
                }
            }
            info.addProperty("first_login", false);
            user.addProperty("is_new", false);
            return profile(user);
        };
        server.routes.put("POST api/user/user_info_update", update);
        server.routes.put("POST api/user/user_info_update/common", update);

        server.routes.put("GET api/school_class/check_summer_grade_status", request -> {
            server.currentUser(request);
            JsonObject data = new JsonObject();
            data.addProperty("is_summer", server.state.has("in_summer") && server.state.get("in_summer").getAsBoolean());
            return data;
        });

        // A student whose class has verified them stays in that school.
        server.routes.put("GET api/school/user_can_change_school", request -> {
            JsonObject school = server.currentUser(request).getAsJsonObject("user_school_info");
            if (school != null && school.has("verified") && school.get("verified").getAsBoolean()) {
                throw new StubServer.ApiError("1", "已认证学生不能更换学校，请联系老师");
            }
            return null;
        });

        // Schools near the user: the request carries no place, so the seed's schools, primary ones first.
        server.routes.put("POST api/user/user_select_school", request -> {
            server.currentUser(request);
            JsonArray primary = new JsonArray();
            JsonArray junior = new JsonArray();
            for (JsonElement element : server.state.getAsJsonArray("schools")) {
                JsonObject school = element.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.add("school_id", school.get("school_id"));
                bean.add("school_type", school.get("school_type"));
                bean.addProperty("school_name", school.get("school").getAsString());
                bean.addProperty("school_pos", school.get("city").getAsString() + " " + school.get("district").getAsString());
                bean.addProperty("verified", school.has("verified") && school.get("verified").getAsBoolean());
                ((school.get("school_type").getAsInt() & 1) != 0 ? primary : junior).add(bean);
            }
            JsonObject data = new JsonObject();
            data.add("primary_schools", primary);
            data.add("junior_schools", junior);
            return data;
        });

        // Grades a school offers: a school with "grade_nos" limits the choice to them.
        server.routes.put("GET api/school/grade_scope", request -> {
            JsonObject school = school(server, Integer.parseInt(request.query.getOrDefault("school_id", "0")));
            JsonObject data = new JsonObject();
            boolean scoped = school != null && school.has("grade_nos");
            data.addProperty("need_scope", scoped);
            data.add("grade_nos", scoped ? school.get("grade_nos").deepCopy() : new JsonArray());
            return data;
        });

        server.routes.put("GET api/school_class/class_custom_names", request -> {
            int schoolId = Integer.parseInt(request.query.getOrDefault("school_id", "0"));
            int gradeNo = Integer.parseInt(request.query.getOrDefault("grade_no", "0"));
            JsonObject names = new JsonObject();
            for (JsonElement element : server.state.getAsJsonArray("classes")) {
                JsonObject cls = element.getAsJsonObject();
                if (cls.get("school_id").getAsInt() == schoolId && cls.get("grade_no").getAsInt() == gradeNo) {
                    names.add(cls.get("class_no").getAsString(), cls.get("class_name"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("class_map", names);
            data.addProperty("max_count", 300);
            return data;
        });

        server.routes.put("GET api/school_class/status", request -> {
            server.currentUser(request);
            JsonObject cls = findClass(server, Integer.parseInt(request.query.getOrDefault("school_id", "0")),
                    Integer.parseInt(request.query.getOrDefault("grade_no", "0")), Integer.parseInt(request.query.getOrDefault("class_no", "0")));
            if (cls == null) {
                throw new StubServer.ApiError("1", "该班级还没有老师创建，请联系老师");
            }
            JsonObject data = new JsonObject();
            data.add("class_id", cls.get("class_id"));
            data.addProperty("locked", cls.has("locked") && cls.get("locked").getAsBoolean());
            data.addProperty("need_key", cls.has("enter_class_key") && !cls.get("enter_class_key").getAsString().isEmpty());
            return data;
        });

        server.routes.put("POST api/school_class/verify_key", request -> {
            server.currentUser(request);
            JsonObject cls = classById(server, request.body.has("class_id") ? request.body.get("class_id").getAsInt() : 0);
            JsonObject data = new JsonObject();
            data.addProperty("valid", String.valueOf(cls != null && keyMatches(cls, request.body)));
            return data;
        });

        server.routes.put("POST api/school/exit", request -> {
            JsonObject user = server.currentUser(request);
            leaveClass(server, user);
            JsonObject schoolInfo = new JsonObject();
            schoolInfo.add("user_id", user.getAsJsonObject("user_info").get("user_id"));
            user.add("user_school_info", schoolInfo);
            user.getAsJsonObject("user_info").remove("school");
            user.getAsJsonObject("user_info").remove("school_id");
            return null;
        });

        // BMI from height and weight; a body exam's BMI entry (users' "bmi_records", by exam item id) is kept and read back.
        server.routes.put("POST api/bmi", request -> {
            server.currentUser(request);
            return bmi(intOf(request.body, "height"), intOf(request.body, "weight"), request.body.get("gender"));
        });
        server.routes.put("GET api/body_exam/bmi", request -> {
            JsonObject user = server.currentUser(request);
            String itemId = request.query.getOrDefault("body_exam_item_id", "");
            JsonObject records = user.getAsJsonObject("bmi_records");
            if (records == null || !records.has(itemId)) {
                throw new StubServer.ApiError("1", "还没有身高体重数据");
            }
            return records.get(itemId);
        });
        server.routes.put("POST api/body_exam/bmi", request -> {
            JsonObject user = server.currentUser(request);
            if (intOf(request.body, "height") <= 0 || intOf(request.body, "weight") <= 0) {
                throw new StubServer.ApiError("1", "请填写性别/身高/体重数据");
            }
            JsonObject record = bmi(intOf(request.body, "height"), intOf(request.body, "weight"), request.body.get("gender"));
            String itemId = request.body.has("body_exam_item_id") ? request.body.get("body_exam_item_id").getAsString() : "";
            record.addProperty("body_exam_item_id", itemId);
            record.addProperty("height", intOf(request.body, "height"));
            record.addProperty("weight", intOf(request.body, "weight"));
            if (!user.has("bmi_records")) {
                user.add("bmi_records", new JsonObject());
            }
            user.getAsJsonObject("bmi_records").add(itemId, record);
            return record;
        });
    }

    /** BMI and its band for a pupil (status 1 正常, 2 肥胖, 3 偏瘦; bands of the student health standard's primary grades). */
    private static JsonObject bmi(int height, int weight, JsonElement gender) throws StubServer.ApiError {
        if (height <= 0 || weight <= 0) {
            throw new StubServer.ApiError("1", "身高体重数据有误");
        }
        float bmi = Math.round(weight * 100000f / (height * height)) / 10f;
        int status = bmi < 13.5f ? 3 : bmi <= 20.0f ? 1 : 2;
        JsonObject data = new JsonObject();
        data.addProperty("bmi", bmi);
        data.addProperty("status", status);
        data.addProperty("grade_desc", status == 1 ? "正常" : status == 2 ? "肥胖" : "偏瘦");
        data.add("gender", gender == null ? null : gender.deepCopy());
        return data;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("user_info", StubServer.withAvatar(user).get("user_info"));
        data.add("user_school_info", user.get("user_school_info"));
        return data;
    }

    static JsonObject school(StubServer server, int schoolId) {
        for (JsonElement element : server.state.getAsJsonArray("schools")) {
            if (element.getAsJsonObject().get("school_id").getAsInt() == schoolId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findClass(StubServer server, int schoolId, int gradeNo, int classNo) {
        for (JsonElement element : server.state.getAsJsonArray("classes")) {
            JsonObject cls = element.getAsJsonObject();
            if (cls.get("school_id").getAsInt() == schoolId && cls.get("grade_no").getAsInt() == gradeNo && cls.get("class_no").getAsInt() == classNo) {
                return cls;
            }
        }
        return null;
    }

    static JsonObject classById(StubServer server, int classId) {
        for (JsonElement element : server.state.getAsJsonArray("classes")) {
            if (element.getAsJsonObject().get("class_id").getAsInt() == classId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean keyMatches(JsonObject cls, JsonObject body) {
        String key = cls.has("enter_class_key") ? cls.get("enter_class_key").getAsString() : "";
        String given = body.has("enter_class_key") && !body.get("enter_class_key").isJsonNull() ? body.get("enter_class_key").getAsString() : "";
        return key.isEmpty() || key.equals(given);
    }

    static int intOf(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : 0;
    }

    private static void leaveClass(StubServer server, JsonObject user) {
        JsonElement id = user.getAsJsonObject("user_info").get("user_id");
        for (JsonElement element : server.state.getAsJsonArray("classes")) {
            JsonObject cls = element.getAsJsonObject();
            if (cls.has("members")) {
                cls.getAsJsonArray("members").remove(id);
            }
        }
    }
}
