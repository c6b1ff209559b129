package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gkid.network.home.BaseDrill;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import stubserver.StubServer;

/**
 * Motion-sensing mini games on keypoint files, opened by their server names (stubs/server/seed.json)
 * through DrillActivityHelper: the game engine scores what the pose does, the game ends on time and its
 * record reaches the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDrillTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        // The games' frame loops run on the test's clock, a frame each time the camera feed idles
        // the main looper, not all at once.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        SitUpDrillTest.stop(server);
    }

    private static String score(DrillActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_score)).getText().toString();
    }

    /** The playing_type keys of the motion-sensing mini games, as createDrillInstance names them. */
    private static final String[] GAME_TYPES = {
            "galaxian", "pacman", "pacman_reaction", "clap_insect", "durian", "hang_lantern", "crazy_vegetable",
            "kill_fruit", "fruit_ninja", "crazy_fruit_ninja", "gold_miner", "wire_walking", "running_man", "lucky_run",
            "spring_couplets", "kick_bomb", "seesaw", "skiing", "tetris", "skyscrapers_down", "move", "move_landscape",
            "move_ar", "brave_cow", "catch_fish", "catch_netfish", "eating_fish", "bubble_fish", "bubble",
            "super_bubble", "jump_box", "squat_jump", "snowball_fight", "pose", "boxing_monster", "hit_virus",
            "breakout", "racer", "grab_redpacket", "health_battle", "space_fist", "monkey_jump", "jumping_frog",
            "flying_pig", "rapid_decline", "summon_dragon", "dodgeball", "laser_avoidance", "swim_adventure",
            "shoot_balloon", "shooting_jump", "flower_planting", "squat_parkour", "find_friends", "watermelon",
            "body_into_box", "balance_sparrow", "ordered_reaction", "quick_reponse", "quick_reponse_leg",
            "high_jump_response", "single_foot_reponse"
    };

    @Test
    public void everyMiniGameTypeHasItsGame() {
        for (String type : GAME_TYPES) {
            BaseDrill data = new BaseDrill();
            data.playing_type = type;
            app.drill3.DrillBaseActivity drill = DrillActivityHelper.createDrillInstance(data);
            assertNotNull(type + " runs the update check", drill);
            // Its own class, or a game of its family between it and the shared base, has the game's code.
            boolean ownCode = false;
            for (Class<?> c = drill.getClass(); c != app.drill3.DrillBaseActivity.class; c = c.getSuperclass()) {
                ownCode |= c.getDeclaredMethods().length > 0;
            }
            assertTrue(type + " is only the shared base", ownCode);
        }
    }

    /** The record's hits; a round without any sends none. */
    private static com.google.gson.JsonArray hitsOf(JsonObject record) {
        return record.has("interactions") ? record.getAsJsonArray("interactions") : new com.google.gson.JsonArray();
    }

    /** Runs the runner of [playingType] on the keypoint file to its end; the record, with the furthest mileage seen. */
    private JsonObject runRunner(String playingType, String keypoints, int[] mileage) throws Exception {
        DrillActivity activity = JumpRopeDrillTest.open(playingType + "_3001", keypoints);
        RunningManActivity game = (RunningManActivity) activity.delegate;
        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> {
            mileage[0] = Math.max(mileage[0], game.getMileage());
            return false;
        });
        // The score on screen is the record's, and the record's is the sum of its hits.
        int hits = 0;
        for (com.google.gson.JsonElement hit : hitsOf(record)) {
            hits += hit.getAsJsonObject().get("score").getAsInt();
        }
        assertEquals(String.valueOf(record.get("score").getAsInt()), score(activity));
        assertEquals(hits, record.get("score").getAsInt());
        assertEquals(playingType, record.get("playing_type").getAsString());
        assertEquals("s1002", record.get("user_id").getAsString());
        return record;
    }

    /**
     * Hits of 10 points: below a mileage of 5 only the mileage rule scores 10 (each new unit; coins
     * score 1, dodges 5, a collision -10).
     */
    private static int mileageHits(JsonObject record) {
        int n = 0;
        for (com.google.gson.JsonElement hit : hitsOf(record)) {
            n += hit.getAsJsonObject().get("score").getAsInt() == 10 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void runningInPlaceRunsTheRunnerOnAndScoresItsMileage() throws Exception {
        int[] mileage = {0};
        JsonObject record = runRunner("running_man", "/pose/run_in_place.txt", mileage);

        assertTrue("mileage " + mileage[0], mileage[0] >= 1);
        assertTrue(mileageHits(record) >= 1);
    }

    @Test
    public void theLuckyRunnerRunsOnTheSameStepsAndScoresItsMileage() throws Exception {
        int[] mileage = {0};
        JsonObject record = runRunner("lucky_run", "/pose/run_in_place.txt", mileage);

        assertTrue("mileage " + mileage[0], mileage[0] >= 1);
        assertTrue(mileageHits(record) >= 1);
    }

    @Test
    public void standingStillTheRunnerGainsNoMileage() throws Exception {
        int[] mileage = {0};
        JsonObject record = runRunner("running_man", "/pose/stand_still.txt", mileage);

        assertEquals(0, mileage[0]);
        assertEquals(0, mileageHits(record));
    }

    /** A game sound the assets lack (sample 0) is a failed load: awaitPlay, as the swim adventure starts its loop, gives null at once. */
    @Test
    public void awaitingAMissingGameSoundGivesNull() throws Exception {
        Object played = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> kotlinx.coroutines.TimeoutKt.withTimeout(2000L, (s, c) ->
                        com.bravevik.app.util.SoundPlayer.INSTANCE.awaitPlay("sound/effect/swim_adventure_people_swim.mp3", null, c), cont));
        assertEquals(null, played);
    }

    /**
     * hit_virus: each punch in the file swings the player (PunchBuildLambda) through the front row of
     * viruses, kills it for 10 and moves the rows down; the score follows the punches.
     */
    @Test
    public void eachPunchSwingsThroughTheFrontVirusAndScoresTen() throws Exception {
        DrillActivity activity = JumpRopeDrillTest.open("hit_virus_2011", "/pose/punch_3.txt");
        GameHitVirus game = (GameHitVirus) activity.delegate;
        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        assertEquals(3, game.getCurrentRow());
        assertEquals("30", score(activity));
        assertEquals(30, record.get("score").getAsInt());
        assertEquals(3, record.getAsJsonArray("interactions").size());
    }
}
