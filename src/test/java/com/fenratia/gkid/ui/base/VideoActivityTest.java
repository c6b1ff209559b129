package com.fenratia.gkid.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.GymActivity;
import com.bravevik.app.ui.homework.GymTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** A gym homework's intro video: tapping the homework opens VideoActivity, which plays it. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1001");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void homeworkVideoOpensAndPlays() {
        GymActivity gym = Robolectric.buildActivity(GymActivity.class).setup().get();
        RecyclerView homeworks = gym.findViewById(R.id.rv_gym);
        SeededLogin.waitFor(() -> homeworks.getAdapter().getItemCount() == 1);
        SeededLogin.row(homeworks, 0).findViewById(R.id.gym_hw_root).performClick();
        Intent open = GymTest.next(gym, VideoActivity.class);
        String url = open.getStringExtra("url");
        assertEquals("https://media.example/video/gym_sit_up.mp4", url);

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals(url, player.getVideoPath());
        // The device's player (Robolectric's VideoView) has the file ready.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(video.videoView.isPlaying());
        assertEquals(View.GONE, video.loadingBar.getVisibility());
        assertEquals("Gym sit-ups", video.backButton.getText().toString());
    }

    @Test
    public void refreshAfterAPlaybackErrorGoesOnWhereTheVideoWasLeft() {
        GymActivity gym = Robolectric.buildActivity(GymActivity.class).setup().get();
        RecyclerView homeworks = gym.findViewById(R.id.rv_gym);
        SeededLogin.waitFor(() -> homeworks.getAdapter().getItemCount() == 1);
        SeededLogin.row(homeworks, 0).findViewById(R.id.gym_hw_root).performClick();
        ActivityController<VideoActivity> controller =
                Robolectric.buildActivity(VideoActivity.class, GymTest.next(gym, VideoActivity.class)).setup();
        VideoActivity video = controller.get();
        ShadowVideoView player = shadowOf(video.videoView);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        // Watched to 0:42, then the app goes to the background and comes back.
        video.videoView.seekTo(42000);
        controller.pause().resume();
        // Playback fails; the player in its error state reports position 0.
        player.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(View.VISIBLE, video.errorLayout.getVisibility());

        video.refreshButton.performClick();
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(42000, video.videoView.getCurrentPosition());
    }
}
