/*
 * The stand-in server's calls for school work on the Home screen: the class
 * tab's clock-in overview and members, the clock-in ranking and finish lists, the clock-in share poster's
 * link, and school and teacher messages with their read flags. Clock-ins live in the state as
 * {user_id, homework_id, days_ago, duration}: days_ago counts back from the server's today, so a seeded
 * state looks the same on any day; a message's days_ago likewise.
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SchoolRoutes {
    private SchoolRoutes() {
    }

    static void register(StubServer server) {
        JsonObject state = server.state;

        // Class tab (ClazzService): today's clock-ins of the user's class, and its members lit up by today's clock-in.
        server.routes.put("GET api/homework/class_clock_overview", request -> {
            JsonObject user = server.currentUser(request);
            List<JsonObject> doneToday = classmatesWithClockin(state, user, 0);
            JsonObject data = new JsonObject();
            data.addProperty("clockin_count", clockins(state, userId(user), -1).size());
            data.addProperty("complete_count", doneToday.size());
            JsonArray avatars = new JsonArray();
            for (JsonObject mate : doneToday) avatars.add(avatar(mate));
            data.add("complete_users", avatars);
            data.addProperty("current_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return data;
        });
        server.routes.put("GET api/user/my_class/day_active", request -> {
            JsonObject user = server.currentUser(request);
            JsonArray members = new JsonArray();
            int active = 0;
            for (JsonObject mate : classmates(state, user)) {
                boolean today = !clockins(state, userId(mate), 0).isEmpty();
                if (today) active++;
                JsonObject info = mate.getAsJsonObject("user_info");
                JsonObject member = new JsonObject();
                member.addProperty("user_id", userId(mate));
                member.addProperty("avatar", avatar(mate));
                member.add("full_name", info.get("full_name"));
                member.add("nick_name", info.get("nick_name"));
                member.addProperty("is_teacher", 0);
                member.addProperty("day_active", today);
                members.add(member);
            }
            JsonObject data = new JsonObject();
            data.addProperty("day_active_num", active);
            data.add("class_member_info", members);
            return data;
        });
        // Clock-in ranking (UserService hwPunchRank): the class's or the school's students by clock-in score.
        server.routes.put("GET api/homework/clock_rank", request -> {
            JsonObject user = server.currentUser(request);
            boolean school = "school_rank".equals(request.query.get("rank_type"));
            List<JsonObject> students = school ? schoolmates(state, user) : classmates(state, user);
            students.sort((a, b) -> score(state, b) - score(state, a));
            JsonArray list = new JsonArray();
            JsonObject mine = null;
            for (int i = 0; i < students.size(); i++) {
                JsonObject row = rankRow(state, students.get(i));
                list.add(row);
                if (userId(students.get(i)).equals(userId(user))) {
                    mine = row.deepCopy();
                    mine.addProperty("rank_no", String.valueOf(i + 1));
                }
            }
            JsonObject data = new JsonObject();
            JsonObject schoolInfo = user.getAsJsonObject("user_school_info");
            data.add("class_name", schoolInfo.get("class_name"));
            data.add("school_name", schoolInfo.get("school"));
            data.add("rank_list", list);
            data.add("user_data", mine);
            return data;
        });
        // The students of the class who finished homework on one day (HomeService getHomeworkFinishList).
        server.routes.put("GET api/homework/completion_students", request -> {
            JsonObject user = server.currentUser(request);
            String date = request.query.get("par_date");
            if (date == null || date.isEmpty()) throw new StubServer.ApiError("40002", "日期不能为空");
            int daysAgo = daysAgo(date);
            JsonArray list = new JsonArray();
            for (JsonObject mate : classmates(state, user)) {
                for (JsonObject c : clockins(state, userId(mate), daysAgo)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", userId(mate));
                    row.addProperty("avatar", avatar(mate));
                    row.add("nick_name", mate.getAsJsonObject("user_info").get("nick_name"));
                    row.addProperty("homework_grade", c.get("duration").getAsInt() >= 10 ? "A" : "B");
                    row.addProperty("timestamp", date + " " + c.get("time").getAsString());
                    list.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("completion_students", list);
            return data;
        });
        // The user's clock-in level, this month's clock-in ranks of the class and yesterday's finishers (HwPunchActivity).
        server.routes.put("GET api/homework/clock_info", request -> {
            JsonObject user = server.currentUser(request);
            int total = clockins(state, userId(user), -1).size();
            int today = LocalDate.now().getDayOfMonth();
            int week = LocalDate.now().getDayOfWeek().getValue();
            JsonObject level = new JsonObject();
            level.addProperty("clockin_level", 1 + score(state, user) / SCORE_PER_LEVEL);
            level.addProperty("clockin_score", SCORE_PER_CLOCKIN);
            level.addProperty("user_current_score", score(state, user) % SCORE_PER_LEVEL);
            level.addProperty("level_upgrade_score", SCORE_PER_LEVEL);
            level.addProperty("total_clock_count", total);
            level.addProperty("month_clock_count", countWithin(state, userId(user), today));
            level.addProperty("week_clock_count", countWithin(state, userId(user), week));
            JsonArray heads = new JsonArray();
            // count of this month -> students with that count, highest first
            Map<Integer, JsonArray> byCount = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            List<JsonObject> yesterday = new ArrayList<>();
            for (JsonObject mate : classmates(state, user)) {
                int n = countWithin(state, userId(mate), today);
                if (n > 0) byCount.computeIfAbsent(n, k -> new JsonArray()).add(nickAndAvatar(mate));
                if (!clockins(state, userId(mate), 1).isEmpty()) yesterday.add(mate);
                if (n > 0 && heads.size() < 3) heads.add(avatar(mate));
            }
            level.add("rank_head_imgs", heads);
            JsonArray ranks = new JsonArray();
            int monthCount = 0;
            for (Map.Entry<Integer, JsonArray> e : byCount.entrySet()) {
                monthCount += e.getKey() * e.getValue().size();
                if (ranks.size() == 3) continue;
                JsonObject rank = new JsonObject();
                rank.addProperty("count", e.getKey());
                rank.add("students", e.getValue());
                ranks.add(rank);
            }
            JsonObject month = new JsonObject();
            month.addProperty("count", monthCount);
            month.add("ranks", ranks);
            JsonObject yesterdayClock = new JsonObject();
            yesterdayClock.addProperty("complete_count", yesterday.size());
            JsonArray patten = new JsonArray();
            for (JsonObject mate : yesterday) patten.add(nickAndAvatar(mate));
            yesterdayClock.add("completion_patten_users", patten);
            JsonObject data = new JsonObject();
            data.add("user_homework_clockin_level_info", level);
            data.add("month_clock", month);
            data.add("yesterday_clock", yesterdayClock);
            return data;
        });
        // Last week's homework summary (HomeService getHomeworkWeekDetail): only when homework was set for that week.
        server.routes.put("GET api/homework/week_details", request -> {
            JsonObject user = server.currentUser(request);
            LocalDate monday = LocalDate.now().minusWeeks(1).with(java.time.DayOfWeek.MONDAY);
            LocalDate sunday = monday.plusDays(6);
            JsonObject record = new JsonObject();
            boolean released = false;
            for (JsonElement e : state.getAsJsonArray("homework")) {
                JsonObject hw = e.getAsJsonObject();
                if (hw.get("class_id").getAsInt() == classId(user)
                        && !LocalDate.parse(hw.get("start_date").getAsString()).isAfter(sunday)
                        && !LocalDate.parse(hw.get("end_date").getAsString()).isBefore(monday)) released = true;
            }
            record.addProperty("is_release_homework", released ? 1 : 0);
            if (released) {
                int mineMinutes = 0;
                JsonArray joined = new JsonArray();
                int classMinutes = 0;
                List<JsonObject> mates = classmates(state, user);
                for (JsonObject mate : mates) {
                    int minutes = 0;
                    for (int d = daysAgo(sunday.toString()); d <= daysAgo(monday.toString()); d++) {
                        for (JsonObject c : clockins(state, userId(mate), d)) minutes += c.get("duration").getAsInt();
                    }
                    if (minutes > 0) joined.add(mate.getAsJsonObject("user_info").get("nick_name"));
                    if (userId(mate).equals(userId(user))) mineMinutes = minutes;
                    classMinutes += minutes;
                }
                record.addProperty("total_duration", mineMinutes);
                record.addProperty("class_avg_duration", mates.isEmpty() ? 0 : classMinutes / mates.size());
                record.add("joined_homework_students", joined);
            }
            JsonObject data = new JsonObject();
            data.add("homework_week_record", record);
            return data;
        });

        // Teacher messages of the user's class by day, newest day first, each with the user's read flag.
        server.routes.put("GET api/homework/teacher/message", request -> {
            JsonObject user = server.currentUser(request);
            Map<String, JsonArray> byDate = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonObject m : teacherMessages(state, user)) {
                JsonObject teacher = state.getAsJsonObject("users").getAsJsonObject(m.get("teacher_id").getAsString());
                JsonObject row = new JsonObject();
                String date = date(m.get("days_ago").getAsInt());
                row.add("content_id", m.get("content_id"));
                row.add("type", m.get("type"));
                row.addProperty("date", date);
                row.add("content", m.get("content"));
                row.add("teacher_name", teacher.getAsJsonObject("user_info").get("nick_name"));
                row.addProperty("teacher_avatar", avatar(teacher));
                row.addProperty("is_read", m.getAsJsonArray("read_by").contains(new JsonPrimitive(userId(user))));
                byDate.computeIfAbsent(date, k -> new JsonArray()).add(row);
            }
            JsonArray days = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("date", e.getKey());
                day.add("messages", e.getValue());
                days.add(day);
            }
            return days;
        });
        server.routes.put("POST api/homework/teacher/message/read", request -> {
            JsonObject user = server.currentUser(request);
            JsonElement id = request.body.get("message_id");
            for (JsonObject m : teacherMessages(state, user)) {
                if (id != null && m.get("content_id").getAsString().equals(id.getAsString())) {
                    markRead(m, user);
                    return null;
                }
            }
            throw new StubServer.ApiError("40004", "留言不存在");
        });
        server.routes.put("POST api/homework/teacher/message/all_read", request -> {
            JsonObject user = server.currentUser(request);
            for (JsonObject m : teacherMessages(state, user)) markRead(m, user);
            return null;
        });
        // School notices of the user's school, newest first, a page at a time (HomeworkService getSchoolMessages).
        server.routes.put("GET api/school/message", request -> {
            JsonObject user = server.currentUser(request);
            int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
            int size = Integer.parseInt(request.query.getOrDefault("page_size", "20"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("school_messages")) {
                if (e.getAsJsonObject().get("school_id").getAsInt() == schoolId(user)) mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> a.get("days_ago").getAsInt() - b.get("days_ago").getAsInt());
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject m = mine.get(i);
                JsonObject row = new JsonObject();
                row.add("title", m.get("title"));
                row.add("description", m.get("description"));
                row.add("content", m.get("content"));
                row.add("jump_url", m.get("jump_url"));
                byDate.computeIfAbsent(date(m.get("days_ago").getAsInt()), k -> new JsonArray()).add(row);
            }
            JsonArray days = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("date", e.getKey());
                day.add("messages", e.getValue());
                days.add(day);
            }
            return days;
        });

        // Today's homework clock-in share (UserService punchHomeworkShare): what the user's clock-ins of today add up to.
        server.routes.put("GET api/user/today_homework_share", request -> {
            JsonObject user = server.currentUser(request);
            List<JsonObject> today = clockins(state, userId(user), 0);
            if (today.isEmpty()) throw new StubServer.ApiError("40005", "今天还没有打卡");
            int minutes = 0;
            java.util.Set<Integer> homeworkIds = new java.util.LinkedHashSet<>();
            for (JsonObject c : today) {
                minutes += c.get("duration").getAsInt();
                homeworkIds.add(c.get("homework_id").getAsInt());
            }
            JsonArray drills = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("homework")) {
                if (homeworkIds.contains(e.getAsJsonObject().get("homework_id").getAsInt())) drills.add(e.getAsJsonObject().get("title"));
            }
            JsonObject clock = new JsonObject();
            clock.addProperty("clockin_level", 1 + score(state, user) / SCORE_PER_LEVEL);
            clock.addProperty("user_current_score", score(state, user) % SCORE_PER_LEVEL);
            clock.addProperty("level_upgrade_score", SCORE_PER_LEVEL);
            JsonObject data = new JsonObject();
            data.add("drills_info", drills);
            data.add("homework_clockin_info", clock);
            data.addProperty("homework_count", today.size());
            data.addProperty("homework_duration", minutes * 60_000);
            data.addProperty("homework_repeats", homeworkIds.size());
            data.addProperty("week_info", "星期" + "一二三四五六日".charAt(LocalDate.now().getDayOfWeek().getValue() - 1));
            return data;
        });
    }

    static final int SCORE_PER_CLOCKIN = 10;
    static final int SCORE_PER_LEVEL = 50;

    static int score(JsonObject state, JsonObject user) {
        return clockins(state, userId(user), -1).size() * SCORE_PER_CLOCKIN;
    }

    static JsonObject rankRow(JsonObject state, JsonObject student) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId(student));
        row.addProperty("user_head_img", avatar(student));
        row.add("user_name", student.getAsJsonObject("user_info").get("nick_name"));
        row.addProperty("user_score", score(state, student));
        row.addProperty("user_level", 1 + score(state, student) / SCORE_PER_LEVEL);
        return row;
    }

    static JsonObject nickAndAvatar(JsonObject user) {
        JsonObject info = new JsonObject();
        info.add("nickname", user.getAsJsonObject("user_info").get("nick_name"));
        info.addProperty("avatar", avatar(user));
        return info;
    }

    /** Clock-ins of the last {@code days} days, today included. */
    static int countWithin(JsonObject state, String userId, int days) {
        int n = 0;
        for (JsonObject c : clockins(state, userId, -1)) if (c.get("days_ago").getAsInt() < days) n++;
        return n;
    }

    static List<JsonObject> teacherMessages(JsonObject state, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("teacher_messages")) {
            if (e.getAsJsonObject().get("class_id").getAsInt() == classId(user)) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    static void markRead(JsonObject message, JsonObject user) {
        JsonPrimitive id = new JsonPrimitive(userId(user));
        if (!message.getAsJsonArray("read_by").contains(id)) message.getAsJsonArray("read_by").add(id);
    }

    /** The students of the user's school, in the state's order. */
    static List<JsonObject> schoolmates(JsonObject state, JsonObject user) {
        List<JsonObject> mates = new ArrayList<>();
        JsonObject users = state.getAsJsonObject("users");
        for (String id : users.keySet()) {
            JsonObject other = users.getAsJsonObject(id);
            JsonElement role = other.getAsJsonObject("user_info").get("user_role");
            if (schoolId(other) == schoolId(user) && (role == null || !"teacher".equals(role.getAsString()))) mates.add(other);
        }
        return mates;
    }

    // ---- state helpers ----

    static String avatar(JsonObject user) {
        return StubServer.avatar(user);
    }

    static int classId(JsonObject user) {
        JsonObject school = user.getAsJsonObject("user_school_info");
        return school == null || !school.has("class_id") ? 0 : school.get("class_id").getAsInt();
    }

    static int schoolId(JsonObject user) {
        JsonObject school = user.getAsJsonObject("user_school_info");
        return school == null || !school.has("school_id") ? 0 : school.get("school_id").getAsInt();
    }

    /** The students of the user's class (teachers left out), in the state's order. */
    static List<JsonObject> classmates(JsonObject state, JsonObject user) throws StubServer.ApiError {
        int classId = classId(user);
        if (classId <= 0) throw new StubServer.ApiError("40001", "还没有加入班级");
        List<JsonObject> mates = new ArrayList<>();
        JsonObject users = state.getAsJsonObject("users");
        for (String id : users.keySet()) {
            JsonObject other = users.getAsJsonObject(id);
            JsonElement role = other.getAsJsonObject("user_info").get("user_role");
            if (classId(other) == classId && (role == null || !"teacher".equals(role.getAsString()))) mates.add(other);
        }
        return mates;
    }

    static List<JsonObject> classmatesWithClockin(JsonObject state, JsonObject user, int daysAgo) throws StubServer.ApiError {
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject mate : classmates(state, user)) {
            if (!clockins(state, userId(mate), daysAgo).isEmpty()) done.add(mate);
        }
        return done;
    }

    /** A user's clock-ins on the day daysAgo back from today, or all of them when daysAgo is -1. */
    static List<JsonObject> clockins(JsonObject state, String userId, int daysAgo) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = state.has("clockins") ? state.getAsJsonArray("clockins") : new JsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsString().equals(userId) && (daysAgo < 0 || c.get("days_ago").getAsInt() == daysAgo)) found.add(c);
        }
        return found;
    }

    static String date(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    static int daysAgo(String date) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now());
    }
}
