package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gkid.network.home.BaseDrill;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import stubserver.DrillRecordRoutes;
import stubserver.StubServer;

/**
 * Two-player drills opened by playing_type through DrillActivityHelper, on a keypoint file with two
 * children side by side: the multi-person pose model hands the drill both bodies of each frame, and the
 * drill tells the players apart by the half of the canvas they stand in.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerDrillTest {
    /** The server's jump-rope algorithm setting (version 1.1.6 with its standard thresholds). */
    static final String JUMP_ROPE_ALG = "{\"jump_rope_alg_weimang\":{\"version\":\"1.1.6\",\"avgBodyIndexes\":[0,1,8,9],"
            + "\"bodyIndexesCanExclude\":[0,1,8,9],\"bodyIndexesMust\":[0,1,8,9],\"minConfidenceForExclude\":0.85,"
            + "\"minConfidenceForResume\":0.88,\"positiveAbsAvgYDeltaMin\":10,\"negativeAbsAvgYDeltaMin\":10,"
            + "\"bodyConfidenceFrameNum\":20,\"yDeltaAbsAvgMin\":10,\"halfJumpMillsMax\":550,\"oneJumpMillsMax\":1000,"
            + "\"yDeltaShakeHighMin\":3,\"yDeltaShakeHighMax\":5,\"yDeltaShakeHighAvgRatio\":0.3,"
            + "\"bodyAvgHighYDeltaRatio\":[\"250,1.0\",\"220,0.8\",\"210,0.7\",\"0,0.7\"]}}";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        // Frames are drawn only as the camera feed moves the clock: a running animation's frames
        // don't move it on their own (its unpaused vsyncs could run the 10 s drill out early).
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        SitUpDrillTest.stop(server);
    }

    /** Opens a drill by playing_type through DrillActivityHelper from a plain screen, as the server describes it. */
    static DrillActivity launch(String playingType, String keypoints) throws Exception {
        BaseDrill drill = SitUpDrillTest.drill(playingType + "_2p", playingType, "portrait", 10);
        drill.alg_config = JUMP_ROPE_ALG;
        drill.game_config = "{\"body_img_scale_android\":1.0}";
        return (DrillActivity) SitUpDrillTest.launch(drill, keypoints);
    }

    @Test
    public void doublesJumpRopeScoresEachHalfApartAndBothRecordsReachTheServer() throws Exception {
        DrillActivity activity = launch("jump_rope_doubles", "/pose/two_players_jump_4_2.txt");
        JumpRopeDoublesDrill drill = (JumpRopeDoublesDrill) activity.delegate;
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        SitUpDrillTest.cameraFrames(activity, 300, () -> records.size() >= seeded + 2);

        assertEquals(3, drill.getRecord().getSucc_count());
        assertEquals(1, drill.getRecordB().getSucc_count());
        assertEquals(seeded + 2, records.size());
        JsonObject a = records.get(seeded).getAsJsonObject();
        JsonObject b = records.get(seeded + 1).getAsJsonObject();
        assertEquals("jump_rope_doubles", a.get("playing_type").getAsString());
        assertEquals(3, a.get("succ_count").getAsInt());
        assertEquals(1, b.get("succ_count").getAsInt());
        assertEquals(a.get("pk_id"), b.get("pk_id"));
        assertTrue(server.calls.contains("POST api/user/local_pk/drill_record_upload"));
    }

    @Test
    public void cooperationJumpRopeAddsBothChildrensJumpsToOneRecord() throws Exception {
        DrillActivity activity = launch("cooperation_jump_rope", "/pose/two_players_jump_4_2.txt");
        JumpRopeCooperationDrill drill = (JumpRopeCooperationDrill) activity.delegate;
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        SitUpDrillTest.cameraFrames(activity, 300, () -> records.size() > seeded);

        assertEquals(4, drill.getRecord().getSucc_count());
        JsonObject record = records.get(seeded).getAsJsonObject();
        assertEquals("cooperation_jump_rope", record.get("playing_type").getAsString());
        assertEquals(4, record.get("succ_count").getAsInt());
    }
    /**
     * pose_2p (two children copying the pictured poses, with its pose configs in the drill's folder): its end view
     * shows the photo button it finds by number (drill_end_iv_share_friend), and a tap there saves the round's
     * photos (none were taken on this file: 照片已保存).
     */
    @Test
    public void thePosePkEndViewShowsItsPhotoButtonAndATapSavesThePhotos() throws Exception {
        java.io.File dir = new java.io.File(com.fenratia.gkid.utils.AppFileUtils.getCacheRoot(org.robolectric.RuntimeEnvironment.getApplication()), "drill/double_pose");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "pose2p_similarity_config.json").toPath(),
                "[{\"pose_type\":1,\"points_config\":[]}]".getBytes("UTF-8"));
        java.nio.file.Files.write(new java.io.File(dir, "pose2p_stand_point.json").toPath(),
                "[{\"pose_type\":1,\"level\":1,\"ske\":[{\"x\":0,\"y\":0,\"score\":1},{\"x\":1,\"y\":1,\"score\":1}]}]".getBytes("UTF-8"));
        DrillActivity activity = launch("pose_2p", "/pose/two_players_jump_4_2.txt");
        android.view.View panel = activity.findViewById(com.bravevik.app.R.id.cl_drill_end_panel);

        SitUpDrillTest.cameraFrames(activity, 300, panel::isShown);

        android.view.View photos = activity.findViewById(com.bravevik.app.R.id.drill_end_iv_share_friend);
        assertTrue(panel.isShown());
        assertTrue(photos.isShown());
        assertTrue(photos.performClick());
        com.bravevik.app.SettingsPartLogin.waitFor(() -> "照片已保存".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Every two-player playing_type that createDrillInstance names is a drill of the family: it tracks several people. */
    @Test
    public void everyTwoPlayerTypeIsCreatedOnTheMultiPersonModel() {
        for (String type : new String[]{"fruit_ninja_2p", "fruit_ninja_pk", "shooting_jump_pk", "candy_battle_pk", "whack_a_mole_2p",
                "cooperation_jump", "pose_2p", "tetris_pk", "pose_cooperation", "balloon_archer", "graffiti_pk", "blow_balloon",
                "cooperation_jump_rope", "cake_battle_pk", "bouncy_ball_pk", "jump_rope_doubles", "eat_fatty"}) {
            BaseDrill drill = new BaseDrill();
            drill.playing_type = type;
            assertTrue(type, DrillActivityHelper.createDrillInstance(drill).getModelPara().isMulti());
        }
    }
}
