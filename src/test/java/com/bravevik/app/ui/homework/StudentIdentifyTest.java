package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import app.identify.StudentIdentifyFragment;
import com.bravevik.app.ui.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * The student identity check: a student of a school that verifies its students (need_verify), not yet verified,
 * gets the check's sheet on Home's homework tab; the name and student code on the class's roster verify them.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentIdentifyTest {
    @Test
    public void anUnverifiedStudentIsVerifiedByNameAndStudentCode() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.startWorkManager();
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1501");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            while (shadowOf(home).getNextStartedActivity() != null) {
                // the new-feature page of a first start
            }
            SeededLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && HomeworkListTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始认证") != null);
            HomeworkListTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始认证").performClick();
            SeededLogin.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("student_identify") instanceof StudentIdentifyFragment
                    && "学籍号".contentEquals(((StudentIdentifyFragment) home.getSupportFragmentManager().findFragmentByTag("student_identify")).binding.tvCodeLabel.getText()));
            StudentIdentifyFragment form = (StudentIdentifyFragment) home.getSupportFragmentManager().findFragmentByTag("student_identify");
            assertEquals(View.GONE, form.binding.etPassword.getVisibility());

            form.binding.etName.setText("王芳");
            form.binding.etCode.setText("G330108201601");
            form.binding.tvSubmit.performClick();
            SeededLogin.waitFor(() -> "认证成功, 你已加入班级".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(server.calls.contains("POST api/school/verify_check"));
        }
    }
}
