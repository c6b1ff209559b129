package com.bravevik.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.drill3.DrillBaseActivity;
import app.drill3.DrillBridgeHandler;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.JumpingJackActivity;
import com.bravevik.app.ui.drill.SitUpDrill;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.drillcommon.LandDrillActivity;
import com.fenratia.gkid.network.home.BaseDrill;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubserver.KeptState;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * Launching a drill: a web page's startDrill names a drill; DrillActivityHelper fetches its
 * intro from the server, checks resources and permissions and opens the drill screen that its
 * playing_type asks for, with that type's drill delegate on it; a type this build does not know
 * runs the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class DrillActivityHelperTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1002");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** The page's startDrill call, as the web bridge hands it to its handler. */
    private WebActivity2 startDrillFromWebPage(String drillId) {
        WebActivity2 web = Robolectric.buildActivity(WebActivity2.class,
                new Intent(app, WebActivity2.class).putExtra("url", "about:blank")).setup().get();
        new DrillBridgeHandler(web, 2).handler("{\"drill_id\":\"" + drillId + "\"}", answer -> { });
        return web;
    }

    @Test
    public void sitUpOpensThePortraitDrillScreenWithTheSitUpDrill() {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        WebActivity2 web = startDrillFromWebPage("sit_up_2011");

        SeededLogin.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(DrillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sit_up", next.getStringExtra("playing_type"));
        DrillActivity drill = Robolectric.buildActivity(DrillActivity.class, next).setup().get();
        idle(500);

        assertTrue(drill.delegate instanceof SitUpDrill);
        assertEquals("1分钟仰卧起坐", ((SitUpDrill) drill.delegate).getDrillData().display_name);
        assertTrue(drill.findViewById(R.id.cl_drill_score).getParent() != null);
        assertTrue(drill.findViewById(R.id.id_gl_sv).isShown());
        assertTrue(server.calls.contains("GET api/course/drill_intro"));
    }

    @Test
    public void jumpingJacksOpensTheLandscapeDrillScreen() {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        WebActivity2 web = startDrillFromWebPage("jumping_jacks_2011");

        SeededLogin.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(LandDrillActivity.class.getName(), next.getComponent().getClassName());
        LandDrillActivity drill = Robolectric.buildActivity(LandDrillActivity.class, next).setup().get();
        idle(500);

        assertTrue(drill.delegate instanceof JumpingJackActivity);
        assertEquals("landscape", ((JumpingJackActivity) drill.delegate).getDrillData().orientation);
        assertTrue(drill.findViewById(R.id.id_gl_sv).isShown());
    }

    @Test
    public void unknownPlayingTypeRunsTheUpdateCheckInsteadOfADrill() {
        ((JsonObject) KeptState.get(server, "app_version")).addProperty("latest", "4.1.31");
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        WebActivity2 web = startDrillFromWebPage("hoverboard_2601");

        SeededLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(prompt).getTitle().toString());
        assertTrue(server.calls.contains("GET api/bravevik/version/feature"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void withoutCameraPermissionTheSheetAsksFirstAndNoDrillOpens() {
        WebActivity2 web = startDrillFromWebPage("sit_up_2011");

        SeededLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        idle(500);

        assertTrue(sheet.isShowing());
        RecyclerView rows = sheet.findViewById(R.id.rv_permission_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("摄像头", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("麦克风", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertTrue(sheet.findViewById(R.id.cv_btn).isShown());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /** The playing_type keys of the drill families, as createDrillInstance names them. */
    private static final String[] ISSUE_7_TYPES = {
            // Jump rope
            "jump_rope", "jump_rope_speed", "jump_rope_close", "jump_rope_change", "jump_rope_crosshands",
            "jump_rope_doubles", "jump_rope_rhythm", "jump_rope_norope", "jump_rope_norope_ring", "pendulum_rope",
            "throw_rope", "fancy_rope", "lab_high_knees_rope", "high_knees_rope_diagonal", "jumping_jacks_rope",
            // Body-weight counting and holds
            "sit_up", "push_up", "kneeling_push_up", "push_up_score", "pull_up", "squat", "squat_original",
            "squat_v", "squat_alternate", "squat_jacks", "squat_jacks_close", "squat_stance", "frog_squats", "plank",
            "reverse_plank", "hold_v", "v_up", "v_up_dynamic", "crunches", "crunches_side", "crunches_reverse",
            "hip_bridge", "hip_bridge_hold", "hip_bridge_tempo", "burpee", "lunge", "side_lunge", "side_lunge_act",
            "mountain_climbers", "jumping_jacks", "jumping_jacks_landscape", "jumping_jacks_one_foot",
            "quick_jumping_jacks", "lab_high_knees", "high_knees_clapping", "barrier_high_knees", "tuck_jump",
            "starfish_jump", "bend_legs_jump", "barrier_jump", "quick_jump", "side_jump", "side_slip",
            "agility_hurdles", "lying_leg_raise", "lying_arms_extension", "prostrate_both_up",
            "single_leg_hard_pull", "lowerback_kneel_lagrise", "lateral_knee_lift", "windmill", "baddha",
            "front_palm", "stretch_shoulder", "stretch_shoulder_round", "stretch_shoulder_rotate_out",
            "stretch_lowerback", "stretch_thigh", "stretch_side_lunge", "stretch_back", "stretch_neck",
            "stretch_side", "chest_stretch", "abdominal_stretch", "sit_stretch_back", "half_body_boxing",
            "half_body_boxing_react", "half_body_tempo_boxing", "boxing_squat_hook", "boxing_side_straight",
            "boxing_dodge", "boxing_punch", "boxing_swing", "combat", "taekwondo_total_defense",
            "taekwondo_wooden_break", "fencing_epee_lunge", "fencing_epee_lungepricking", "hula_hoop",
            // Physical-fitness tests
            "sit_and_reach", "sit_and_reach_physical_test", "sit_and_reach_physical", "standing_and_reach",
            "vital_capacity_test", "long_jump", "long_jump_physical_test", "static_grading",
            "static_grading_landscape_situp", "static_grading_landscape", "standing_on_one_foot",
            "basic_body_bone_points", "movement_compare_skeleton_video_shoot", "year_report_pose",
            // Quiz, rhythm and lesson
            "qa_quick", "qa_quick_portrait", "qa_sports_science", "music_rhythm_dancer", "music_rhythm_master",
            "tempo_jump", "tempo_swing", "tempo_cut", "video_lesson", "rest", "align", "warm_up_small_step"
    };

    @Test
    public void everyDrillTypeOfTheJumpRopeBodyWeightFitnessAndLessonFamiliesHasItsDrill() {
        for (String type : ISSUE_7_TYPES) {
            BaseDrill data = new BaseDrill();
            data.playing_type = type;
            DrillBaseActivity drill = DrillActivityHelper.createDrillInstance(data);
            assertNotNull(type + " runs the update check", drill);
            // Its own class, or a drill of its family between it and the shared base, has the drill's code.
            boolean ownCode = false;
            for (Class<?> c = drill.getClass(); c != DrillBaseActivity.class; c = c.getSuperclass()) {
                ownCode |= c.getDeclaredMethods().length > 0;
            }
            assertTrue(type + " is only the shared base", ownCode);
        }
    }

    static void idle(long millis) {
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
