package com.bravevik.app.ui.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.school.exerciseroom.ExerciseRoomHelper;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.login.UsernameLoginActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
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
 * School exercise room: a school's exercise-room account, logged in with its login name, lands on the
 * exercise room when the app starts; the room's page logs a student in by token and starts a drill for them.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolExerciseRoomActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        NetworkApi.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The room's login and face pair are process-wide.
        ExerciseRoomHelper.INSTANCE.setCachedLoginRsp(null);
        ExerciseRoomHelper.INSTANCE.setStudentFacePair(null);
        SitUpDrillTest.stop(server);
    }

    @Test
    public void roomAccountLandsInTheRoomWhosePageLogsAStudentInAndStartsTheirDrill() throws Exception {
        UsernameLoginActivity login = Robolectric.buildActivity(UsernameLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText("room31005");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("Room2026");
        login.findViewById(R.id.login_tv_login).performClick();
        SeededLogin.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("exercise_room", NetworkApi.getInstance().getLoginRsp().data.accountTag);
        shadowOf(login).getNextStartedActivity();

        // The next start: the saved login's token is checked and the room account goes to the exercise room.
        OneKeyLoginActivity start = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        SeededLogin.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(SchoolExerciseRoomActivity.class.getName(), open.getComponent().getClassName());
        SchoolExerciseRoomActivity room = Robolectric.buildActivity(SchoolExerciseRoomActivity.class, open).setup().get();
        PageBridge.pageLoaded(room.webView);

        // The page's student (chosen on the page) is logged in by token, then the page starts a drill for them.
        PageBridge.call(room.webView, "recordExerciseRoom", "{\"token\":\"tok-om-s1401\"}");
        SeededLogin.waitFor(() -> ExerciseRoomHelper.INSTANCE.getCachedLoginRsp() != null);
        assertEquals("{\"isSuccess\":true}", PageBridge.lastToPage(room.webView).getString("responseData"));
        PageBridge.call(room.webView, "startDrill", "{\"drill_id\":\"sit_up_3_2011\"}");
        SeededLogin.waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);

        Intent drill = shadowOf(room).getNextStartedActivity();
        assertEquals(DrillActivity.class.getName(), drill.getComponent().getClassName());
        assertEquals("exercise_room", drill.<BaseDrill>getParcelableExtra("intent.drill").event_type);
        assertEquals("s1401", NetworkApi.getInstance().getLoginRsp().data.getUser_info().getUser_id());
        assertEquals("exercise_room", NetworkApi.getInstance().getLoginRsp().data.accountTag);
    }
}
