/*
 * Joining a class and the student identity check, and entering a class from the grade/class
 * screen (ClassGradeActivity: the same path, so it is written here once): the class a join
 * request names (by invite token, state "class_join_tokens", or by school, grade, class and class
 * password), entering it (the user's user_school_info and the class's "members"), and the school's
 * verify method, grade scope, the identity check against the school's roster ("student_roster") and
 * whether the student still has to be verified.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ClassRoutes {
    private ClassRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/school_class/class_info", request -> {
            server.currentUser(request);
            JsonObject cls = classOfJoinRequest(server, request.body);
            JsonObject school = ProfileRoutes.school(server, cls.get("school_id").getAsInt());
            JsonObject classInfo = new JsonObject();
            for (String key : new String[] {"class_id", "grade_no", "class_no", "class_name", "enter_class_key"}) {
                classInfo.add(key, cls.get(key));
            }
            classInfo.addProperty("fullname_required", flag(cls, "fullname_required"));
            JsonObject schoolInfo = new JsonObject();
            schoolInfo.add("school_id", school.get("school_id"));
            schoolInfo.add("school_name", school.get("school"));
            for (String key : new String[] {"province", "city", "district"}) {
                schoolInfo.add(key, school.get(key));
            }
            schoolInfo.addProperty("need_verify", flag(school, "need_verify"));
            JsonArray members = new JsonArray();
            for (JsonObject member : members(server, cls.get("class_id").getAsInt())) {
                JsonObject bean = new JsonObject();
                bean.add("nick_name", member.getAsJsonObject("user_info").get("nick_name"));
                bean.addProperty("avatar", StubServer.avatar(member));
                members.add(bean);
            }
            JsonObject data = new JsonObject();
            data.add("class_info", classInfo);
            data.add("school_info", schoolInfo);
            data.add("class_members", members);
            data.addProperty("class_member_count", members.size());
            return data;
        });

        // Entering a class moves the user into it: the user's school info and the class's members.
        server.routes.put("POST api/school_class/enter", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject cls = classOfJoinRequest(server, request.body);
            String fullName = string(request.body, "fullname");
            if (!fullName.isEmpty()) {
                user.getAsJsonObject("user_info").addProperty("full_name", fullName);
            }
            enter(server, user, cls, false);
            JsonObject school = ProfileRoutes.school(server, cls.get("school_id").getAsInt());
            JsonObject schoolBean = new JsonObject();
            schoolBean.add("school_id", school.get("school_id"));
            schoolBean.add("school_name", school.get("school"));
            JsonObject classBean = new JsonObject();
            for (String key : new String[] {"grade_no", "grade_id", "class_no", "class_id"}) {
                classBean.add(key, cls.get(key));
            }
            JsonObject data = new JsonObject();
            data.add("school_info", schoolBean);
            data.add("class_info", classBean);
            return data;
        });

        // How a school checks its students: "account" (school login name and password) or "student_code".
        server.routes.put("GET api/school/verify_method", request -> {
            JsonObject school = ProfileRoutes.school(server, Integer.parseInt(request.query.getOrDefault("school_id", "0")));
            if (school == null) {
                throw new StubServer.ApiError("1", "学校不存在");
            }
            JsonObject methods = server.state.getAsJsonObject("school_verify_methods");
            JsonObject data = new JsonObject();
            data.add("verify_method", methods.get(school.get("school_id").getAsString()));
            return data;
        });

        // The identity check: the name and student code (or school account and password) must be on
        // the roster of the class; then the student is in the class, verified.
        server.routes.put("POST api/school/verify_check", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject cls = ProfileRoutes.classById(server, ProfileRoutes.intOf(request.body, "class_id"));
            if (cls == null) {
                throw new StubServer.ApiError("1", "班级不存在");
            }
            String name = string(request.body, "full_name");
            for (JsonElement element : server.state.getAsJsonArray("student_roster")) {
                JsonObject student = element.getAsJsonObject();
                boolean sameStudent = student.get("class_id").getAsInt() == cls.get("class_id").getAsInt()
                        && student.get("full_name").getAsString().equals(name);
                String code = string(request.body, "student_code");
                String login = string(request.body, "login_name");
                boolean proven = !code.isEmpty() ? code.equals(string(student, "student_code"))
                        : !login.isEmpty() && login.equals(string(student, "login_name"))
                                && string(request.body, "password").equals(string(student, "password"));
                if (sameStudent && proven) {
                    user.getAsJsonObject("user_info").addProperty("full_name", name);
                    enter(server, user, cls, true);
                    JsonObject data = new JsonObject();
                    data.addProperty("verified", true);
                    return data;
                }
            }
            throw new StubServer.ApiError("1", "信息不匹配，请核对后重试");
        });

        server.routes.put("GET api/school/check_student_verified", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject schoolInfo = user.getAsJsonObject("user_school_info");
            JsonObject school = schoolInfo == null || !schoolInfo.has("school_id") ? null : ProfileRoutes.school(server, schoolInfo.get("school_id").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("need_verify", school != null && flag(school, "need_verify"));
            data.addProperty("verified", schoolInfo != null && flag(schoolInfo, "verified"));
            return data;
        });
    }

    /** Moves the user into the class: out of any other class's members, into this one's, and into user_school_info. */
    static void enter(StubServer server, JsonObject user, JsonObject cls, boolean verified) {
        JsonObject info = user.getAsJsonObject("user_info");
        JsonObject school = ProfileRoutes.school(server, cls.get("school_id").getAsInt());
        for (JsonElement element : server.state.getAsJsonArray("classes")) {
            JsonObject other = element.getAsJsonObject();
            if (other.has("members")) {
                other.getAsJsonArray("members").remove(info.get("user_id"));
            }
        }
        if (!cls.has("members")) {
            cls.add("members", new JsonArray());
        }
        cls.getAsJsonArray("members").add(info.get("user_id"));
        JsonObject schoolInfo = new JsonObject();
        schoolInfo.add("user_id", info.get("user_id"));
        schoolInfo.add("school", school.get("school"));
        schoolInfo.add("school_id", school.get("school_id"));
        for (String key : new String[] {"province", "city", "district", "school_type"}) {
            schoolInfo.add(key, school.get(key));
        }
        for (String key : new String[] {"grade_id", "grade_no", "class_no", "class_id", "class_name"}) {
            schoolInfo.add(key, cls.get(key));
        }
        schoolInfo.addProperty("verified", verified);
        user.add("user_school_info", schoolInfo);
        info.add("school", school.get("school"));
        info.add("school_id", school.get("school_id"));
        info.addProperty("class_grade", cls.get("grade_no").getAsString());
    }

    /** The class's students: the users whose school info names the class (teachers are not members). */
    static java.util.List<JsonObject> members(StubServer server, int classId) {
        java.util.List<JsonObject> members = new java.util.ArrayList<>();
        JsonObject users = server.state.getAsJsonObject("users");
        for (String id : users.keySet()) {
            JsonObject user = users.getAsJsonObject(id);
            JsonObject schoolInfo = user.getAsJsonObject("user_school_info");
            boolean teacher = "teacher".equals(string(user.getAsJsonObject("user_info"), "user_role"));
            if (!teacher && schoolInfo != null && schoolInfo.has("class_id") && schoolInfo.get("class_id").getAsInt() == classId) {
                members.add(user);
            }
        }
        return members;
    }

    /** The class a join request names, by invite token or by school, grade, class and password. */
    private static JsonObject classOfJoinRequest(StubServer server, JsonObject body) throws StubServer.ApiError {
        String token = string(body, "token");
        if (!token.isEmpty()) {
            JsonObject tokens = server.state.getAsJsonObject("class_join_tokens");
            JsonObject cls = tokens.has(token) ? ProfileRoutes.classById(server, tokens.get(token).getAsInt()) : null;
            if (cls == null) {
                throw new StubServer.ApiError("1", "邀请已失效");
            }
            return cls;
        }
        for (JsonElement element : server.state.getAsJsonArray("classes")) {
            JsonObject cls = element.getAsJsonObject();
            if (cls.get("school_id").getAsInt() == ProfileRoutes.intOf(body, "school_id") && cls.get("grade_no").getAsInt() == ProfileRoutes.intOf(body, "grade_no")
                    && cls.get("class_no").getAsInt() == ProfileRoutes.intOf(body, "class_no")) {
                String key = string(cls, "enter_class_key");
                if (!key.isEmpty() && !key.equals(string(body, "enter_class_key"))) {
                    throw new StubServer.ApiError("1", "口令错误，请核对班级信息");
                }
                return cls;
            }
        }
        throw new StubServer.ApiError("1", "该班级还没有老师创建，请联系老师");
    }

    private static boolean flag(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsBoolean();
    }

    static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
