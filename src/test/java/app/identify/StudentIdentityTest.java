package app.identify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.FragmentManager;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.KeptState;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Student identity check (J17): Home asks an unverified student of a checking school; name and student code on the roster verify them. */
@RunWith(RobolectricTestRunner.class)
public class StudentIdentityTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.startWorkManager();
        // s1501's school (Hillside) checks its students by student code; s1501 is on its roster, not yet verified.
        SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1501");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void homeAsksForTheCheckAndTheRosterCodeVerifiesTheStudent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager fragments = home.getSupportFragmentManager();
        SeededLogin.await(() -> fragments.findFragmentByTag("identify_fragment") != null);
        ClassIdentificationGuideDialog guide = (ClassIdentificationGuideDialog) fragments.findFragmentByTag("identify_fragment");
        assertEquals("Hillside Primary SchoolGrade 3 Class 1", guide.binding.tvClassInfo.getText().toString());

        guide.binding.tvStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StudentIdentifyFragment form = (StudentIdentifyFragment) fragments.findFragmentByTag("student_identify");
        SeededLogin.await(() -> "学籍号".contentEquals(form.binding.tvCodeLabel.getText()));
        ((EditText) form.binding.etName.findViewById(R.id.auto_examine_et_content)).setText("Zhou Min");
        ((EditText) form.binding.etCode.findViewById(R.id.auto_examine_et_content)).setText("G330108201105");
        form.binding.tvSubmit.performClick();

        SeededLogin.await(() -> "认证成功, 你已加入班级".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject schoolInfo = KeptState.get(server, "users").getAsJsonObject().getAsJsonObject("s1501").getAsJsonObject("user_school_info");
        assertTrue(schoolInfo.get("verified").getAsBoolean());
        assertEquals(52101, schoolInfo.get("class_id").getAsInt());
    }
}
