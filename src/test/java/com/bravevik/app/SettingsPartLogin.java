package com.bravevik.app;

import android.app.Application;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.google.gson.Gson;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;
import stubserver.SeededLogin;

/**
 * For the settings-part tests: a stand-in server, an online device, and the seeded user
 * s1003 logged in as the app saves a login.
 */
public final class SettingsPartLogin {
    private SettingsPartLogin() {
    }

    public static StubServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start();
        SeededLogin.online(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        NetworkApi.getInstance().saveLoginRsp(app, new Gson().fromJson("{\"code\":\"0\",\"data\":{\"token\":\"tok-s1003\","
                + "\"user_info\":{\"user_id\":\"s1003\",\"user_no\":1003,\"nick_name\":\"Xiaohong\"},"
                + "\"user_school_info\":{\"user_id\":\"s1003\",\"school_id\":31001}}}", LoginRsp.class));
        return server;
    }

    /** Idles the main looper, 50 ms of its clock a step, until the condition holds (io threads answer meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        SeededLogin.waitFor(condition, 50);
    }
}
