/*
 * WeChat login and binding, by which the accounts that the switcher keeps get their
 * tokens: login_wechat logs in the account whose user_info carries the WeChat union id and gives it a
 * new token; a WeChat that no account carries is refused (the app then asks for a phone login);
 * bind_wechat puts the WeChat's ids on the logged-in account, unless another account carries them;
 * delete_account (deregistration on the account screen) removes the logged-in account.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

final class AccountSwitchRoutes {
    private AccountSwitchRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/bravevik/user/login_wechat", request -> {
            JsonObject user = userOfWechat(server, ClassRoutes.string(request.body, "wechat_union_id"));
            if (user == null) {
                throw new StubServer.ApiError("1", "该微信未绑定账号，请先用手机号登录");
            }
            user.getAsJsonObject("user_info").addProperty("wechat_open_id", ClassRoutes.string(request.body, "wechat_open_id"));
            user.addProperty("token", "token-" + UUID.randomUUID());
            return StubServer.withAvatar(user);
        });

        server.routes.put("POST api/bravevik/user/bind_wechat", request -> {
            JsonObject user = server.currentUser(request);
            String unionId = ClassRoutes.string(request.body, "wechat_union_id");
            JsonObject owner = userOfWechat(server, unionId);
            if (unionId.isEmpty() || (owner != null && owner != user)) {
                throw new StubServer.ApiError("1", "该微信已绑定其他账号");
            }
            JsonObject info = user.getAsJsonObject("user_info");
            info.addProperty("union_id", unionId);
            info.addProperty("wechat_open_id", ClassRoutes.string(request.body, "wechat_open_id"));
            return StubServer.withAvatar(user);
        });

        // Deregistration: the account and its login are gone from the server.
        server.routes.put("POST api/user/delete_account", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject users = server.state.getAsJsonObject("users");
            users.remove(user.getAsJsonObject("user_info").get("user_id").getAsString());
            return null;
        });
    }

    private static JsonObject userOfWechat(StubServer server, String unionId) {
        JsonObject users = server.state.getAsJsonObject("users");
        for (String id : users.keySet()) {
            JsonObject user = users.getAsJsonObject(id);
            if (!unionId.isEmpty() && unionId.equals(ClassRoutes.string(user.getAsJsonObject("user_info"), "union_id"))) {
                return user;
            }
        }
        return null;
    }
}
