package com.bravevik.app.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.privoria.LiveActivity;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.ProjectionActivity;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.bravevik.app.ui.drillcommon.LandDrillActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The live room (J45): a live course on now is entered from its detail screen, the score the coach asks for is sent and ranked, and the room shows the ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.bravevik.app.ui.live.LiveDetailActivity", "app.privoria.LivePlayActivity"})
public class LiveRoomTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        SeededLogin.logIn(app, server, "s1001");
        // The room's live clock is an endless animation: it runs a frame at a time as the looper idles.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    @Test
    public void enteredLiveRoomSendsItsScoreWhenTheCoachAsksAndTheServerRanksIt() throws Exception {
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class,
                new Intent(app, LiveDetailActivity.class).putExtra("liveId", "l5002")).setup().get();
        SeededLogin.await(() -> "体能直播课".contentEquals(((TextView) detail.findViewById(R.id.live_title_text)).getText()));
        detail.findViewById(R.id.live_action_button).performClick();

        Intent[] room = new Intent[1];
        SeededLogin.await(() -> (room[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(LandDrillActivity.class.getName(), room[0].getComponent().getClassName());
        LandDrillActivity host = Robolectric.buildActivity(LandDrillActivity.class, room[0]).setup().get();
        LiveActivity live = (LiveActivity) host.delegate;
        JsonObject course = stubserver.LiveRoutes.liveCourse(server, "l5002");
        SeededLogin.await(() -> live.chatService != null && course.getAsJsonArray("viewers").size() == 2);
        assertEquals("2人", live.tvLiveUserNum.getText().toString());

        // The coach's console, another client of the room, asks for the score, then for the ranking.
        RoomChannel coach = RoomEngine.getInstance().getRoomChannel("room-l5002");
        coach.enterRoom("coach", null);
        ChatService console = coach.getPluginService(ChatService.class);
        console.sendCustomMessage("{\"cmd\":\"send_score\",\"value\":\"rank-jj\"}", null);
        JsonObject scores = course.getAsJsonObject("scores").getAsJsonObject("rank-jj");
        SeededLogin.await(() -> scores.has("s1001"));
        int sent = scores.get("s1001").getAsInt();
        // Then for the ranking: the room's rank list shows it as the server ranks it, with the seeded classmate's 30.
        console.sendCustomMessage("{\"cmd\":\"get_rank\",\"value\":\"rank-jj\"}", null);
        SeededLogin.await(() -> live.messageAdapter.getItemCount() == 2);
        assertEquals("体能直播课排名 (2人)", live.rankTitleText.getText().toString());
        int mine = sent > 30 ? 0 : 1;
        View row = SeededLogin.row(live.messageList, mine);
        assertEquals((mine + 1) + ".", ((TextView) row.findViewById(R.id.live_rank_place)).getText().toString());
        assertEquals("Xiaoming", ((TextView) row.findViewById(R.id.live_rank_name)).getText().toString());
        assertEquals("+" + sent, ((TextView) row.findViewById(R.id.live_rank_count)).getText().toString());
        assertEquals("+30", ((TextView) SeededLogin.row(live.messageList, 1 - mine).findViewById(R.id.live_rank_count)).getText().toString());
        assertEquals((mine + 1) + ".", live.myRankText.getText().toString());

        // The casting guide opens from the room's top panel, in the room's orientation, and closes.
        host.findViewById(R.id.switch_camera).performClick();
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(ProjectionActivity.class.getName(), guide.getComponent().getClassName());
        ProjectionActivity projection = Robolectric.buildActivity(ProjectionActivity.class, guide).setup().get();
        assertEquals(host.getRequestedOrientation(), projection.getRequestedOrientation());
        projection.getBinding().leftImage.performClick();
        assertTrue(projection.isFinishing());
    }

    @Test
    public void aLiveWhoseClassTaskHasNotStartedIsNotEntered() {
        stubserver.LiveRoutes.liveCourse(server, "l5002").addProperty("task_status", "task_being_open");
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class,
                new Intent(app, LiveDetailActivity.class).putExtra("liveId", "l5002")).setup().get();
        SeededLogin.await(() -> "体能直播课".contentEquals(((TextView) detail.findViewById(R.id.live_title_text)).getText()));
        detail.findViewById(R.id.live_action_button).performClick();

        assertEquals("此课程未到开课时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
