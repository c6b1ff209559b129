package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import app.drill3.DrillBridgeHandler;
import com.bravevik.app.ui.base.WebActivity2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * A watch_video drill opens the video player screen on the drill's first video; once the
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
        SeededLogin.logIn(app, server, "s1002");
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

        SeededLogin.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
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
}
