package com.bravevik.app.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import stubserver.DrillRecordRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The live room: a live course on now is entered from its detail screen, the score the coach asks for is sent and ranked, and the room shows the ranking. */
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

    /** The live course on now (l5002), entered from its detail screen: the room's screen, once it has joined the room. */
    private LandDrillActivity enterRoom() {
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
        return host;
    }

    /** The coach's console, another client of the room. */
    private static ChatService coachConsole() {
        RoomChannel coach = RoomEngine.getInstance().getRoomChannel("room-l5002");
        coach.enterRoom("coach", null);
        return coach.getPluginService(ChatService.class);
    }

    @Test
    public void enteredLiveRoomSendsItsScoreWhenTheCoachAsksAndTheServerRanksIt() throws Exception {
        LandDrillActivity host = enterRoom();
        LiveActivity live = (LiveActivity) host.delegate;
        JsonObject course = stubserver.LiveRoutes.liveCourse(server, "l5002");
        assertEquals("2人", live.tvLiveUserNum.getText().toString());

        // The coach's console asks for the score, then for the ranking.
        ChatService console = coachConsole();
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

    /** A drill the coach opens plays on the room's camera; left from its end view, it hands its round to the room, which goes back to training without the end panel. */
    @Test
    public void aDrillTheCoachOpensPlaysInTheRoomAndEndsItsRoundThere() throws Exception {
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/sit_up_3.txt").toURI()).getPath());
        LiveActivity live = (LiveActivity) enterRoom().delegate;
        float exp = live.getRecord().getExp();

        coachConsole().sendCustomMessage("{\"cmd\":\"open_drill\",\"value\":\"sit_up_3_2011\",\"value_1\":\"rank-su\"}", null);
        SeededLogin.await(() -> live.drillController != null);
        assertEquals("本轮互动", live.roundLabel.getText().toString());
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        SitUpDrillTest.cameraFrames(live, 400, () -> records.size() > seeded);
        assertEquals(seeded + 1, records.size());
        assertEquals("sit_up_3_2011", records.get(seeded).getAsJsonObject().get("drill_id").getAsString());

        // The drill's end view is left by its close: the room takes the finished round (10 exp) and goes back to training.
        live.findViewById(R.id.drill_end_iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(live.drillController);
        assertEquals("训练时间", live.roundLabel.getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.cl_drill_end_panel).getVisibility());
        assertEquals(exp + 10, live.getRecord().getExp(), 0.01);
        assertFalse(live.isFinishing());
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

    /**
     * The detail of the live on now offers its room under the layout's label and lists the course's drills;
     * entering loads them first (the quiz's question file is downloaded and checked against its md5), and the
     * room's drill panel lists them.
     */
    @Test
    public void enteringFromTheDetailLoadsTheCourseDrillsBeforeTheRoomOpens() {
        java.io.File quiz = new java.io.File(com.fenratia.gkid.utils.AppFileUtils.getCachePath(app, "drill"), "qa_quick_2011.json");
        quiz.delete();
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class,
                new Intent(app, LiveDetailActivity.class).putExtra("liveId", "l5002")).setup().get();
        androidx.recyclerview.widget.RecyclerView drills = detail.getBinding().drillList;
        SeededLogin.await(() -> drills.getAdapter().getItemCount() == 3);
        assertEquals("仰卧起坐3个", ((TextView) SeededLogin.row(drills, 1).findViewById(R.id.tv_score)).getText().toString());
        TextView enter = detail.findViewById(R.id.live_action_button);
        assertEquals("进入直播间", enter.getText().toString());
        enter.performClick();

        Intent[] room = new Intent[1];
        SeededLogin.await(() -> (room[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertTrue(quiz.isFile());
        LiveActivity live = (LiveActivity) ((LandDrillActivity) Robolectric.buildActivity(LandDrillActivity.class, room[0]).setup().get()).delegate;
        assertEquals(3, live.drillAdapter.getItemCount());
        View first = SeededLogin.row(live.drillList, 0);
        assertEquals("开合跳", ((databinding.CourseDrillItemBinding) androidx.databinding.DataBindingUtil.getBinding(first)).nameText.getText().toString());
    }
}
