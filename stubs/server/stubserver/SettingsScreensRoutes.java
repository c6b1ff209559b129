/*
 * The stand-in server's calls for the settings screens SettingActivity and the native jumps open:
 * the WeChat service-account notification switch (SettingService setWechatNotification).
 * State: each user's "wx_message_flag", which SettingsRoutes' "GET api/wx_mp/wx_mp_user_info" answers
 * as message_flag.
 */
package stubserver;

final class SettingsScreensRoutes {
    private SettingsScreensRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("POST api/wx_mp/message_flag", request -> {
            com.google.gson.JsonObject user = server.currentUser(request);
            if (!request.body.has("message_flag") || !request.body.get("message_flag").isJsonPrimitive()) {
                throw new StubServer.ApiError("400", "参数错误");
            }
            user.addProperty("wx_message_flag", request.body.get("message_flag").getAsBoolean());
            return null;
        });
    }
}
