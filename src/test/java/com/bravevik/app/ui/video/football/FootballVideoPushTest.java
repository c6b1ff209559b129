package com.bravevik.app.ui.video.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.camera3.CameraControllerBase;
import camera.preview.RendererPreview;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.ss.bytertc.engine.LocalRTCRoom;
import com.ss.bytertc.engine.LocalRTCVideo;
import java.lang.ref.WeakReference;
import java.time.Duration;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import stubserver.LeagueRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * A web page's startRtcRoom opens the class-league live push of its match; the push joins the
 * match's RTC room (ByteRTC stand-in) with the camera frames and shows the match messages that the
 * league's MQTT broker (stand-in on this machine) relays to its topic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FootballVideoPushTest.ScreenSurfaceView.class)
public class FootballVideoPushTest {
    private StubServer server;
    private ActivityController<FootballVideoPushActivity> push;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1001");
        SitUpDrillTest.deviceCamera(app);
    }

    @After
    public void tearDown() {
        if (push != null) {
            push.close();
        }
        LeagueRoutes.closeBroker();
        server.close();
    }

    /** The page's startRtcRoom for match m7001, up to the push joined to the match's room and subscribed to its topic. */
    private FootballVideoPushActivity joinedPush() throws Exception {
        WebActivity web = openPage();
        assertEquals("success", PageBridge.call(web.webView, "startRtcRoom", "{\"match_id\":\"m7001\"}"));
        push = Robolectric.buildActivity(FootballVideoPushActivity.class, shadowOf(web).getNextStartedActivity()).setup();
        FootballVideoPushActivity activity = push.get();
        // The match's detail, then its room token and the broker's credentials.
        SeededLogin.waitFor(() -> activity.getViewModel().getMqttCredentials().getValue() != null
                && activity.getViewModel().getRtcRoom().getValue() != null);
        SeededLogin.waitFor(() -> LeagueRoutes.broker().subscribers("class_league/match_live/m7001") == 1);
        // Camera frames: the first joins the room, the next ones go to it.
        SeededLogin.waitFor(() -> {
            cameraFrame(activity);
            LocalRTCVideo engine = (LocalRTCVideo) activity.getMainViewModel().rtcVideo;
            return engine != null && engine.pushedFrames.get() > 0;
        });
        return activity;
    }

    private static WebActivity openPage() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://www.skipapp.example/apph5/#/class-league/match")).setup().get();
        PageBridge.pageLoaded(web.webView);
        return web;
    }

    @Test
    public void webCallJoinsTheMatchRoomAndShowsALeagueMessage() throws Exception {
        FootballVideoPushActivity activity = joinedPush();
        assertEquals("1-0", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        LocalRTCRoom room = (LocalRTCRoom) activity.getMainViewModel().rtcRoom;
        assertEquals("league-room-m7001", room.roomId);
        assertEquals("s1001", room.joinedUid);

        // The league's score desk publishes a goal to the match's topic.
        publish(activity.getViewModel().getMqttCredentials().getValue().getTopic_list().get(0),
                "{\"action\":\"match_live_new_event\",\"match_id\":\"m7001\",\"rel_match_time_in_sec\":725,\"event_note\":\"Goal Tigers\"}");
        SeededLogin.waitFor(() -> shown(activity, "12'5\" Goal Tigers"));

        // In the background the room is kept for 60 s, then left.
        push.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("s1001", room.joinedUid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(room.joinedUid);
        assertNull(activity.getMainViewModel().rtcRoom);
    }

    @Test
    public void matchEndedMessageShowsTheEndScreenAndStopsThePush() throws Exception {
        FootballVideoPushActivity activity = joinedPush();
        LocalRTCRoom room = (LocalRTCRoom) activity.getMainViewModel().rtcRoom;

        publish(activity.getViewModel().getMqttCredentials().getValue().getTopic_list().get(0),
                "{\"action\":\"match_live_match_ended\",\"match_id\":\"m7001\",\"is_match_ended\":true}");
        SeededLogin.waitFor(() -> room.joinedUid == null);
        // The end screen: both teams, the final score and the time played; the league's messages stop.
        View end = activity.findViewById(R.id.tv_score_summary);
        assertEquals(View.VISIBLE, ((View) end.getParent().getParent()).getVisibility());
        assertEquals("1-0", ((TextView) end).getText().toString());
        assertEquals("10分钟0秒", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        SeededLogin.waitFor(() -> LeagueRoutes.broker().subscribers("class_league/match_live/m7001") == 0);
    }

    @Test
    public void webCallWithoutMatchIsRefused() throws Exception {
        WebActivity web = openPage();
        assertEquals("缺少必要参数", PageBridge.call(web.webView, "startRtcRoom", "{}"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /** One camera frame reaching the render thread's texture, as the camera delivers it. */
    public static void cameraFrame(FootballVideoPushActivity activity) {
        RendererPreview preview = (RendererPreview) ((CameraControllerBase) activity.getPushPipeline()).primaryOutput;
        if (preview != null && preview.renderThread != null && preview.renderThread.surface != null) {
            SurfaceTexture texture = ((ShadowSurface) Shadow.extract(preview.renderThread.surface)).getSurfaceTexture();
            ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                    ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
        }
    }

    /** A message the league's score desk, a client of the broker with its own login, publishes on topic. */
    public static void publish(String topic, String message) throws Exception {
        LeagueRoutes.broker().allow("score-desk", "desk");
        MqttClient desk = new MqttClient("ws://" + LeagueRoutes.broker().host() + ":" + LeagueRoutes.broker().port() + "/mqtt",
                "score-desk", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        options.setUserName("score-desk");
        options.setPassword("desk".toCharArray());
        desk.connect(options);
        desk.publish(topic, message.getBytes("UTF-8"), 1, false);
        desk.disconnect();
        desk.close();
    }

    /** Whether the match's event list shows a row with this text. */
    private static boolean shown(FootballVideoPushActivity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = SeededLogin.row(list, i);
            TextView label = row == null ? null : row.findViewById(R.id.first_text);
            if (label != null && row.getVisibility() == View.VISIBLE && text.contentEquals(label.getText())) {
                return true;
            }
        }
        return false;
    }

    /** The screen's surface under a SurfaceView (Robolectric's holder has none), for the preview to draw on. */
    @Implements(SurfaceView.class)
    public static class ScreenSurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public Rect getSurfaceFrame() {
                return new Rect(0, 0, 1920, 1080);
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }
}
