/*
 * Stand-in routes of the SMS-code login, phone binding and phone change (UserService sendSms,
 * login, verify_phone, bind_phone, change_phone, phone/regions, phone_register_status).
 * A sent code is kept per phone in state "sms_codes" and printed, as the phone would receive it
 * (random, or the one -Dstub.sms.code gives).
 * Phones are kept as the app sends them in change_phone: mainland ("86" or no region) as the
 * number, other regions as region + number ("852" and "91234567" give "85291234567").
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public final class SmsRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SmsRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api2/bravevik/user/send_login_code", request -> {
            String phone = phone(request.body, "phone");
            // -Dstub.sms.code=NNNNNN fixes the code, so a runner's actions can type it; else a random one.
            String code = System.getProperty("stub.sms.code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            codes(server).addProperty(phone, code);
            System.out.println("[stub server] SMS to " + phone + ": " + code);
            return null;
        });
        // Logs in with phone and code; an unknown phone becomes a new account (is_new true).
        server.routes.put("POST api/bravevik/user/login", request -> {
            String phone = phone(request.body, "phone");
            useCode(server, phone, request.body);
            JsonObject user = userByPhone(server, phone);
            if (user == null) {
                user = newUser(server, phone, text(request.body, "region"));
            }
            copyWechat(request.body, user);
            user.addProperty("token", UUID.randomUUID().toString());
            return StubServer.withAvatar(user);
        });
        // Step 1 of a phone change: the code sent to the account's current phone.
        server.routes.put("POST api/user/verify_phone", request -> {
            JsonObject user = server.currentUser(request);
            String phone = phone(request.body, "phone");
            if (!phone.equals(text(user.getAsJsonObject("user_info"), "phone"))) {
                throw new StubServer.ApiError("40003", "手机号与当前账号不一致");
            }
            useCode(server, phone, request.body);
            confirmed(server).addProperty(userId(user), true);
            return null;
        });
        server.routes.put("POST api/user/phone_register_status", request -> {
            String phone = phone(request.body, "new_phone");
            if (userByPhone(server, phone) != null) {
                throw new StubServer.ApiError("40004", "该手机号已注册");
            }
            return null;
        });
        // Step 2 of a phone change: the code sent to the new phone, after step 1 succeeded.
        server.routes.put("POST api/user/change_phone", request -> {
            JsonObject user = server.currentUser(request);
            if (!confirmed(server).has(userId(user))) {
                throw new StubServer.ApiError("40005", "请先验证当前手机号");
            }
            String phone = phone(request.body, "new_phone");
            useCode(server, phone, request.body);
            takePhone(server, user, phone, null);
            confirmed(server).remove(userId(user));
            return StubServer.withAvatar(user);
        });
        // Binds a phone to an account that has none (logged in some other way).
        server.routes.put("POST api/user/bind_phone", request -> {
            JsonObject user = server.currentUser(request);
            String phone = phone(request.body, "phone");
            useCode(server, phone, request.body);
            takePhone(server, user, phone, text(request.body, "region"));
            return StubServer.withAvatar(user);
        });
        server.routes.put("GET api/phone/regions", request -> server.state.get("phone_regions"));
    }

    /** The last code sent to {@code phone} (as the server keeps it) and not yet used, or null. */
    public static String sentCode(StubServer server, String phone) {
        synchronized (server) {
            JsonElement code = codes(server).get(phone);
            return code == null ? null : code.getAsString();
        }
    }

    private static JsonObject codes(StubServer server) {
        if (!server.state.has("sms_codes")) {
            server.state.add("sms_codes", new JsonObject());
        }
        return server.state.getAsJsonObject("sms_codes");
    }

    private static JsonObject confirmed(StubServer server) {
        if (!server.state.has("phone_confirmed")) {
            server.state.add("phone_confirmed", new JsonObject());
        }
        return server.state.getAsJsonObject("phone_confirmed");
    }

    /** A code is good once: the last one sent to the phone. */
    private static void useCode(StubServer server, String phone, JsonObject body) throws StubServer.ApiError {
        String given = text(body, "sms_code");
        JsonElement sent = codes(server).get(phone);
        if (sent == null || given == null || !given.equals(sent.getAsString())) {
            throw new StubServer.ApiError("40002", "验证码错误");
        }
        codes(server).remove(phone);
    }

    private static String phone(JsonObject body, String key) throws StubServer.ApiError {
        String phone = text(body, key);
        if (phone == null || phone.isEmpty()) {
            throw new StubServer.ApiError("40001", "请输入手机号");
        }
        String region = text(body, "region");
        return region == null || region.isEmpty() || "86".equals(region) ? phone : region + phone;
    }

    private static JsonObject userByPhone(StubServer server, String phone) {
        JsonObject users = server.state.getAsJsonObject("users");
        for (String id : users.keySet()) {
            JsonObject info = users.getAsJsonObject(id).getAsJsonObject("user_info");
            if (info != null && phone.equals(text(info, "phone"))) {
                return users.getAsJsonObject(id);
            }
        }
        return null;
    }

    private static void takePhone(StubServer server, JsonObject user, String phone, String region) throws StubServer.ApiError {
        JsonObject owner = userByPhone(server, phone);
        if (owner != null && owner != user) {
            throw new StubServer.ApiError("40004", "该手机号已注册");
        }
        JsonObject info = user.getAsJsonObject("user_info");
        info.addProperty("phone", phone);
        info.addProperty("phone_brief", phone.length() > 7
                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        if (region != null) {
            info.addProperty("region", region);
        }
    }

    private static JsonObject newUser(StubServer server, String phone, String region) throws StubServer.ApiError {
        JsonObject users = server.state.getAsJsonObject("users");
        int userNo = 1;
        for (String id : users.keySet()) {
            JsonObject info = users.getAsJsonObject(id).getAsJsonObject("user_info");
            if (info != null && info.has("user_no")) {
                userNo = Math.max(userNo, info.get("user_no").getAsInt() + 1);
            }
        }
        String userId = "p" + userNo;
        JsonObject info = new JsonObject();
        info.addProperty("user_id", userId);
        info.addProperty("user_no", userNo);
        info.addProperty("user_role", "student");
        info.addProperty("first_login", true);
        JsonObject user = new JsonObject();
        user.addProperty("is_new", true);
        user.add("user_info", info);
        // No school yet, as a seed user who has not registered: registration fills it.
        JsonObject schoolInfo = new JsonObject();
        schoolInfo.addProperty("user_id", userId);
        user.add("user_school_info", schoolInfo);
        users.add(userId, user);
        takePhone(server, user, phone, region);
        return user;
    }

    private static void copyWechat(JsonObject body, JsonObject user) {
        JsonObject info = user.getAsJsonObject("user_info");
        if (text(body, "wechat_open_id") != null) {
            info.addProperty("wechat_open_id", text(body, "wechat_open_id"));
        }
        if (text(body, "wechat_union_id") != null) {
            info.addProperty("union_id", text(body, "wechat_union_id"));
        }
    }

    private static String userId(JsonObject user) {
        return text(user.getAsJsonObject("user_info"), "user_id");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
