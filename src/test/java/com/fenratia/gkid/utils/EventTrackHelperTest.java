package com.fenratia.gkid.utils;

import static com.bravevik.app.SettingsPartLogin.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import com.bravevik.app.R;
import com.bravevik.app.ui.login.UsernameLoginActivity;
import com.fenratia.gkid.network.NetworkApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Event tracking: a screen's "Show" event is kept on the device and reported when a login succeeds. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackHelperTest {
    private StubServer server;

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void loginScreensShowEventIsReportedAfterTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        SeededLogin.online(app);
        NetworkApi.getInstance().logout(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        UsernameLoginActivity login = Robolectric.buildActivity(UsernameLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText("wangming01");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("Jump2026");

        com.fenratia.gkid.database.EventTrackManager events = com.fenratia.gkid.database.ManagerFactory.getInstance().getEventTrackManager(app);
        waitFor(() -> shown(events));

        login.findViewById(R.id.login_tv_login).performClick();

        waitFor(() -> server.calls.contains("POST api/event/track") && !shown(events));
    }

    /** A "Show" event of the login screen is kept on the device. */
    private static boolean shown(com.fenratia.gkid.database.EventTrackManager events) {
        for (com.fenratia.gkid.database.bean.EventTrack event : events.queryAll()) {
            if ("Show".equals(event.getEvent_type()) && event.getEvent_value() != null
                    && event.getEvent_value().contains(UsernameLoginActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
