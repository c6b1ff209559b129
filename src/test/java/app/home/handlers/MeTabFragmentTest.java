package app.home.handlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.await;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.bravevik.app.R;
import com.bravevik.app.ui.honor.HonorListActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginVisitorReq;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.SmsRoutes;
import stubserver.StubServer;

/** The Me tab (Home tab 2) shows the profile card from the user info the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MeTabFragmentTest {
    @Test
    public void profileCardShowsTheServersUserInfo() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            // the login saved on this device is older than the profile the server holds
            NetworkApi.getInstance().getLoginRsp().data.user_info.setNick_name("Lily (old)");
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MeTabFragment tab = new MeTabFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

            TextView nick = tab.requireView().findViewById(R.id.nick_name);
            await(() -> "Lili".contentEquals(nick.getText()));

            assertEquals("Lili", nick.getText().toString());
            assertEquals("Riverside Primary School Grade 3 Class 2", ((TextView) tab.requireView().findViewById(R.id.tv_class_detail)).getText().toString());
            assertEquals("训练记录", ((TextView) tab.requireView().findViewById(R.id.train_record_item).findViewById(R.id.tv_item_name)).getText().toString());
        }
    }

    /** A visitor's tap on the honor row asks for a login, and once the phone's code logs in the honor list opens. */
    @Test
    public void visitorsHonorTapOpensTheHonorListOnceLoggedIn() throws Exception {
        try (StubServer server = StubServer.start()) {
            Application app = RuntimeEnvironment.getApplication();
            NetworkApi api = NetworkApi.getInstance();
            SeededLogin.online(app);
            api.setUrl(app, server.baseUrl());
            api.saveLoginRsp(app, api.visitorLogIn(new LoginVisitorReq(NetworkApi.getUdid(app))).blockingFirst());
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MeTabFragment tab = new MeTabFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

            tab.honorView.performClick();
            waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
            LogInActivity login = Robolectric.buildActivity(LogInActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.et_login_phone)).setText("13900004848");
            login.findViewById(R.id.tv_login_next).performClick();
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            SmsCodeActivity sms = Robolectric.buildActivity(SmsCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            ((EditText) sms.findViewById(R.id.et_sac_code)).setText(SmsRoutes.sentCode(server, "13900004848"));

            waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(HonorListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(api.getUserID(), next.getStringExtra("userId"));
            assertEquals(api.getNickName(), next.getStringExtra("userName"));
        }
    }
}
