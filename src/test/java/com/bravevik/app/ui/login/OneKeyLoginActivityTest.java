package com.bravevik.app.ui.login;

import static com.bravevik.app.ui.login.UsernameLoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.LoginVisitorReq;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;
import stubserver.SeededLogin;

/** One-tap and visitor login. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {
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
        PhoneNumberAuthHelper.setGatewayToken(null);
        server.close();
    }

    @Test
    public void refusedOneTapFallsBackToTheEntranceWhoseVisitorLoginOpensHome() {
        OneKeyLoginActivity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent entrance = shadowOf(oneKey).getNextStartedActivity();
        assertEquals(LogInEntranceActivity.class.getName(), entrance.getComponent().getClassName());
        LogInEntranceActivity activity = Robolectric.buildActivity(LogInEntranceActivity.class, entrance).setup().get();

        activity.findViewById(R.id.tv_entrance_visitor).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        LoginRsp saved = NetworkApi.getInstance().getLoginRsp();
        assertEquals("visitor", saved.data.getUser_info().getUser_role());
        assertNotNull(saved.data.token);
    }

    @Test
    public void savedLoginIsRefreshedAndItsTokenCheckedThenHomeOpens() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkApi.getInstance().saveLoginRsp(app,
                NetworkApi.getInstance().visitorLogIn(new LoginVisitorReq(NetworkApi.getUdid(app))).blockingFirst());

        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.calls.contains("GET api/user/user_info"));
        assertTrue(server.calls.contains("GET api2/user_account/check_token_expire"));
    }

    @Test
    public void oneTapTokenOfTheGatewayLogsInItsPhonesUserAndOpensHome() {
        PhoneNumberAuthHelper.setGatewayToken("gw-token-13800001001");

        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("s1001", NetworkApi.getInstance().getLoginRsp().data.getUser_info().getUser_id());
    }
}
