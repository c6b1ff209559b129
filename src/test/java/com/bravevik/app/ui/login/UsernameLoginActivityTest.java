package com.bravevik.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.login.PasswordExpireDialog;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.fenratia.gkid.network.NetworkApi;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;
import stubserver.SeededLogin;

/** Account/password login: a school account's login name and password, then the password-age check. */
@RunWith(RobolectricTestRunner.class)
public class UsernameLoginActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SeededLogin.online(app);
        server = StubServer.start();
        NetworkApi.getInstance().logout(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void seededStudentsAccountLogsInAndReachesHome() {
        UsernameLoginActivity activity = logIn("wangming01", "Jump2026");

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("s1001", NetworkApi.getInstance().getLoginRsp().data.getUser_info().getUser_id());
        assertTrue(server.calls.contains("GET api2/user_account/check_password_expire"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        UsernameLoginActivity activity = logIn("wangming01", "wrong");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(NetworkApi.getInstance().isLogin());
    }

    @Test
    public void expiredPasswordLogsOutAndShowsTheExpireDialog() {
        UsernameLoginActivity activity = logIn("linhua01", "Class2026");

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("pwd_expire_dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pwd_expire_dialog");
        assertTrue(dialog instanceof PasswordExpireDialog);
        assertEquals("90天未更新密码，为了您的账户安全请及时更新",
                ((TextView) dialog.getDialog().findViewById(R.id.hwhead_title_view)).getText().toString());
        assertFalse(NetworkApi.getInstance().isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static UsernameLoginActivity logIn(String loginName, String password) {
        UsernameLoginActivity activity = Robolectric.buildActivity(UsernameLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_username)).setText(loginName);
        ((EditText) activity.findViewById(R.id.login_et_password)).setText(password);
        assertTrue(activity.findViewById(R.id.login_tv_login).isEnabled());
        activity.findViewById(R.id.login_tv_login).performClick();
        return activity;
    }

    /** Idles the main looper until the condition holds; the app's calls answer on RxJava's io threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
