package com.bravevik.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.bravevik.app.SettingsPartLogin;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.settings.AppHelpActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.igexin.sdk.message.GTTransmitMessage;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Push: the client id is bound on the server; a pass-through message opens Home on the named tab. */
@RunWith(RobolectricTestRunner.class)
public class GkidIntentServiceTest {
    private static final String PAYLOAD = "{\"action\":\"jump\",\"Android_page\":\"com.bravevik.app.ui.home.HomeActivity\","
            + "\"Android_param\":{\"action\":\"com.bravevik.app.HOME.TAB\",\"home.tab.index\":\"2\"}}";
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = SettingsPartLogin.start();
        // Home enqueues the region worker; the app's manifest has no androidx.startup provider to set WorkManager up.
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadySetUpByAnEarlierTest) {
            // WorkManager is process-wide
        }
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void clientIdIsBoundOnTheServer() {
        GkidIntentService service = Robolectric.buildService(GkidIntentService.class).create().get();

        service.onReceiveClientId(RuntimeEnvironment.getApplication(), "cid-7f3a");

        SettingsPartLogin.waitFor(() -> server.calls.contains("POST api/bravevik/push/bind_cid"));
    }

    @Test
    public void messageOpensHomeOnTheNamedTab() {
        HomeActivity.active = false; // no Home left from an earlier test of this JVM
        Activity front = Robolectric.buildActivity(AppHelpActivity.class).setup().get();
        GkidIntentService service = Robolectric.buildService(GkidIntentService.class).create().get();
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(PAYLOAD.getBytes(StandardCharsets.UTF_8));

        service.onReceiveMessageData(RuntimeEnvironment.getApplication(), message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent jump = shadowOf(front).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("com.bravevik.app.JUMP", jump.getAction());
        assertEquals(PAYLOAD, jump.getStringExtra("jump_para"));
        Robolectric.buildActivity(HomeActivity.class, jump).setup();
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.bravevik.app.HOME.TAB", tab.getAction());
        assertEquals("2", tab.getStringExtra("home.tab.index"));
        assertEquals(HomeActivity.class.getName(), tab.getComponent().getClassName());
    }
}
