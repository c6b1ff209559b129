/*
 * The stand-in server's calls for account login: school-account login with a
 * login name and password, the password-age check that follows it, visitor login by device udid, the
 * one-tap (carrier) login that exchanges the gateway's phone token for a user, and the token-expiry check
 * of a saved login. School accounts live in the state under "school_accounts" (login name -> user id,
 * password, days since the password was last changed); the gateway's tokens under "phone_tokens"
 * (token -> phone number). Every login gives the user a fresh token, which currentUser finds later.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer server) {
        JsonObject state = server.state;

        // UserService.loginAccount: a school account's login name and password.
        server.routes.put("POST api/user/login_account", request -> {
            String loginName = string(request.body, "login_name");
            String password = string(request.body, "password");
            JsonObject accounts = state.getAsJsonObject("school_accounts");
            JsonObject account = loginName == null || !accounts.has(loginName) ? null : accounts.getAsJsonObject(loginName);
            if (account == null || !account.get("password").getAsString().equals(password)) {
                throw refusal("40001", "账号或密码错误");
            }
            JsonObject user = state.getAsJsonObject("users").getAsJsonObject(account.get("user_id").getAsString());
            user.getAsJsonObject("user_info").addProperty("login_name", loginName);
            return logIn(user);
        });

        // UserService.checkPasswordExpire: after an account login, whether that account's password is too old.
        server.routes.put("GET api2/user_account/check_password_expire", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject info = user.getAsJsonObject("user_info");
            int maxAge = state.get("password_max_age_days").getAsInt();
            JsonObject data = new JsonObject();
            String loginName = string(info, "login_name");
            JsonObject accounts = state.getAsJsonObject("school_accounts");
            int age = loginName != null && accounts.has(loginName)
                    ? accounts.getAsJsonObject(loginName).get("password_age_days").getAsInt() : 0;
            data.addProperty("expire", age >= maxAge);
            data.addProperty("bind_phone", string(info, "phone") != null);
            data.addProperty("expire_time", maxAge);
            return data;
        });

        // UserService.visitorLogIn: the device's udid is the visitor's account; a new udid makes a new visitor.
        server.routes.put("POST api/user/login_visitor", request -> {
            String udid = string(request.body, "udid");
            if (udid == null || udid.isEmpty()) {
                throw new StubServer.ApiError("40002", "udid is required");
            }
            JsonObject users = state.getAsJsonObject("users");
            for (String id : users.keySet()) {
                JsonObject user = users.getAsJsonObject(id);
                if (udid.equals(string(user, "udid"))) {
                    return logIn(user);
                }
            }
            return logIn(newUser(state, "v", "visitor", udid, null));
        });

        // UserService.oneKeyLogin: the carrier gateway's token names a phone; its user logs in, or a new one
        // is made for a phone the server does not know yet (registration follows).
        server.routes.put("POST api/user/login_by_phone_token", request -> {
            String phoneToken = string(request.body, "phone_token");
            JsonObject tokens = state.getAsJsonObject("phone_tokens");
            if (phoneToken == null || !tokens.has(phoneToken)) {
                throw refusal("40003", "一键登录失败，请使用其他方式登录");
            }
            String phone = tokens.get(phoneToken).getAsString();
            JsonObject users = state.getAsJsonObject("users");
            for (String id : users.keySet()) {
                JsonObject user = users.getAsJsonObject(id);
                if (phone.equals(string(user.getAsJsonObject("user_info"), "phone"))) {
                    user.addProperty("is_new", false);
                    return logIn(user);
                }
            }
            return logIn(newUser(state, "p", "student", null, phone));
        });

        // UserService.checkTokenExpire: a saved login whose token the server no longer knows answers 41003,
        // the code TokenExpireConsumer reads as "expired".
        server.routes.put("GET api2/user_account/check_token_expire", request -> {
            try {
                server.currentUser(request);
            } catch (StubServer.ApiError e) {
                throw new StubServer.ApiError("41003", "登录已过期，请重新登录");
            }
            return null;
        });

    }

    /** A refused login: its data is an empty user, as the login screens log data.is_new before they read the code. */
    private static StubServer.ApiError refusal(String code, String message) {
        StubServer.ApiError refusal = new StubServer.ApiError(code, message);
        refusal.data = new JsonObject();
        return refusal;
    }

    /** Gives the user a fresh token; the login answer is the user's record (LoginRsp.User). */
    private static JsonObject logIn(JsonObject user) {
        user.addProperty("token", "token-" + user.getAsJsonObject("user_info").get("user_id").getAsString()
                + "-" + UUID.randomUUID());
        return StubServer.withAvatar(user);
    }

    /** A new user in the seed's record layout (user_info, user_school_info), with the next free user number. */
    private static JsonObject newUser(JsonObject state, String prefix, String role, String udid, String phone) {
        JsonObject users = state.getAsJsonObject("users");
        int userNo = 0;
        for (String id : users.keySet()) {
            userNo = Math.max(userNo, users.getAsJsonObject(id).getAsJsonObject("user_info").get("user_no").getAsInt());
        }
        userNo++;
        String userId = prefix + userNo;
        JsonObject user = new JsonObject();
        user.addProperty("is_new", phone != null);
        if (udid != null) {
            user.addProperty("udid", udid);
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_id", userId);
        info.addProperty("user_no", userNo);
        info.addProperty("nick_name", (udid != null ? "游客" : "用户") + userNo);
        info.addProperty("user_role", role);
        if (phone != null) {
            info.addProperty("phone", phone);
        }
        user.add("user_info", info);
        JsonObject schoolInfo = new JsonObject();
        schoolInfo.addProperty("user_id", userId);
        user.add("user_school_info", schoolInfo);
        users.add(userId, user);
        return user;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
