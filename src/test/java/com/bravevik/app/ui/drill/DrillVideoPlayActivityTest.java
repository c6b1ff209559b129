package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import app.drill3.DrillBridgeHandler;
import com.bravevik.app.ui.base.WebActivity2;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.google.gson.Gson;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubserver.StubServer;

/**
 * A watch_video drill (J32) opens the video player screen on the drill's first video; once the
 * player has prepared it, the loading bar goes and the video plays. (Under Robolectric the video
 * view is a stand-in that only reports preparation when told.)
 */
@RunWith(RobolectricTestRunner.class)
public class DrillVideoPlayActivityTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        NetworkApi.getInstance().saveLoginRsp(app, new Gson().fromJson("{\"code\":\"0\",\"data\":{\"token\":\"token-s1002\","
                + "\"user_info\":{\"user_id\":\"s1002\",\"user_no\":1002}}}", LoginRsp.class));
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void watchVideoPlaysTheDrillsVideo() {
        String url = "https://media.example/videos/jump_rope_skills.mp4";
        WebActivity2 web = Robolectric.buildActivity(WebActivity2.class,
                new Intent(app, WebActivity2.class).putExtra("url", "about:blank")).setup().get();
        new DrillBridgeHandler(web, 2).handler("{\"drill_id\":\"watch_video_2011\"}", answer -> { });

        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(DrillVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        DrillVideoPlayActivity player = Robolectric.buildActivity(DrillVideoPlayActivity.class, next).setup().get();
        assertEquals(url, shadowOf(player.videoView).getVideoPath());
        assertEquals(View.VISIBLE, player.loadingBar.getVisibility());

        // The device's player reports the video prepared.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());

        assertEquals(View.GONE, player.loadingBar.getVisibility());
        assertTrue(player.videoView.isPlaying());
        assertEquals("跳绳技巧讲解", player.backButton.getText().toString());
        assertEquals("watch_video_2011", player.record.getDrill_id());
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
