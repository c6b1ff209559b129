package com.bravevik.app.ui.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.user.ClassGradeActivity;
import com.bravevik.app.ui.user.ClassPwdDialog;
import com.bravevik.app.ui.user.SchoolEditActivity;
import com.bravevik.app.widegt.ClsJoinDialog;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.SmsReq;
import com.google.gson.Gson;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.SmsRoutes;
import stubserver.StubServer;
import stubserver.SeededLogin;

/**
 * New-user registration: after login (the seed's new user, or a new phone by SMS), the profile pages (nickname, gender, identity), the
 * located school, then grade, class and class password, and home.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logInNewUser() throws Exception {
        server = StubServer.start();
        SeededLogin.online(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        // The seed's new user s1002, saved as a login success saves it.
        NetworkApi.getInstance().saveLoginRsp(app, new Gson().fromJson("{\"code\":\"0\",\"data\":{\"token\":\"token-s1002\",\"is_new\":true,"
                + "\"user_info\":{\"user_id\":\"s1002\",\"user_no\":1002,\"nick_name\":\"User1002\"},\"user_school_info\":{\"user_id\":\"s1002\"}}}", LoginRsp.class));
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void newUserFillsProfileJoinsSeededClassAndLandsHome() {
        ClassGradeActivity grade = reachClassPassword();
        passwordDialog().mPassword.setText("RS12C1");
        passwordDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClsJoinDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_school)).getText().length() > 0);
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("三年级1班", ((TextView) join.findViewById(R.id.tv_class)).getText().toString());

        join.findViewById(R.id.tv_confirm).performClick();

        waitFor(grade::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(grade).getNextStartedActivity().getComponent().getClassName());
        LoginRsp onServer = NetworkApi.getInstance().getUserInfo().blockingFirst();
        assertEquals("小明", onServer.data.user_info.getNick_name());
        assertEquals("F", onServer.data.user_info.getGender());
        assertEquals(52003, onServer.data.user_school_info.getClass_id());
        assertEquals("Riverside Primary School", onServer.data.user_school_info.getSchool());
        assertEquals(52003, NetworkApi.getInstance().getLoginRsp().data.user_school_info.getClass_id());
    }

    @Test
    public void newPhoneLoggedInBySmsRegistersTheSameWay() {
        NetworkApi api = NetworkApi.getInstance();
        api.sendSms(new SmsReq("13900001234", "86")).blockingFirst();
        api.saveLoginRsp(app, api.login(new LoginReq("13900001234", SmsRoutes.sentCode(server, "13900001234"))).blockingFirst());
        newUserFillsProfileJoinsSeededClassAndLandsHome();
    }

    @Test
    public void wrongClassPasswordIsRefused() {
        reachClassPassword();
        passwordDialog().mPassword.setText("WRONG");
        passwordDialog().findViewById(R.id.btn_confirm).performClick();

        waitFor(() -> "口令错误，请核对班级信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(passwordDialog().isShowing());
        assertEquals(0, NetworkApi.getInstance().getUserInfo().blockingFirst().data.user_school_info.getClass_id());
    }

    /** From login success to the class password dialog of grade 三年级, class 1 of the located school. */
    private ClassGradeActivity reachClassPassword() {
        LogInEntranceActivity login = Robolectric.buildActivity(LogInEntranceActivity.class).setup().get();
        ProfileActivity.Launcher.openNextScreen(login);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        idle();
        View next = profile.findViewById(R.id.title_bar_layout_right);
        next.performClick();                                       // avatar page
        waitFor(() -> profile.findViewById(R.id.input_field) != null);
        EditText nickname = profile.findViewById(R.id.input_field);
        nickname.setText("小明");
        nickname.onEditorAction(EditorInfo.IME_ACTION_DONE);        // saved, then the gender page
        waitFor(() -> profile.getPageIndex() == 2);
        waitFor(() -> profile.getPageIndex() == 2 && profile.findViewById(R.id.top_layout) != null);
        profile.findViewById(R.id.top_layout).performClick();       // female
        tap(next);
        waitFor(() -> profile.getPageIndex() == 3 && profile.findViewById(R.id.first_view) != null);
        profile.findViewById(R.id.first_view).performClick();       // student

        SchoolEditActivity school = (SchoolEditActivity) start(profile);
        waitFor(() -> find(school.findViewById(R.id.recycler_view_school), "Riverside Primary School") != null);
        clickRow(find(school.findViewById(R.id.recycler_view_school), "Riverside Primary School"));
        waitFor(() -> shadowOf(school).peekNextStartedActivity() != null);

        ClassGradeActivity grade = (ClassGradeActivity) start(school);
        clickRow(find(grade.findViewById(R.id.layout_section_vocational), "三年级"));
        idle();
        Dialog classSet = ShadowDialog.getLatestDialog();
        classSet.findViewById(R.id.tv_select).performClick();       // the wheel's first class, 1班
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClassPwdDialog);
        return grade;
    }

    private static ClassPwdDialog passwordDialog() {
        return (ClassPwdDialog) ShadowDialog.getLatestDialog();
    }

    private Activity start(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list row (a direct child of a RecyclerView) or view showing {@code text}. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clickRow(View text) {
        View row = text;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** A tap at a user's pace: the app's buttons ignore a second tap within a second (wall clock). */
    private static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

}
