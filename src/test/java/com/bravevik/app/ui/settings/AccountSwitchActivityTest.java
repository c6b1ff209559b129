package com.bravevik.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.LoginWxReq;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.SeededLogin;

/**
 * Account switching: each account the user logs in with is kept by the switcher when it opens;
 * tapping another stored account makes it the session, whose token the server answers for.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchActivityTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        SeededLogin.online(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void switchesToTheOtherStoredAccountAndBack() {
        logInWithWechat("wx-union-1011");
        openSwitcher().finish();
        logInWithWechat("wx-union-1012");

        AccountSwitchActivity switcher = openSwitcher();
        assertEquals(2, switcher.users.size());
        assertEquals("s1011", switcher.users.get(1).user.user_info.getUser_id());
        tapRow(switcher, 1);

        assertTrue(switcher.isFinishing());
        assertEquals("s1011", NetworkApi.getInstance().getUserID());
        assertEquals("s1011", NetworkApi.getInstance().getUserInfo().blockingFirst().data.user_info.getUser_id());

        AccountSwitchActivity again = openSwitcher();
        assertEquals("s1011", again.users.get(0).user.user_info.getUser_id());
        tapRow(again, 1);

        assertEquals("s1012", NetworkApi.getInstance().getUserID());
        assertEquals("s1012", NetworkApi.getInstance().getUserInfo().blockingFirst().data.user_info.getUser_id());
    }

    /** A WeChat login as the app saves it (WechatLoginConsumer). */
    private void logInWithWechat(String unionId) {
        LoginRsp rsp = NetworkApi.getInstance().login_wechat(new LoginWxReq("wx-open", unionId, "wx", "")).blockingFirst();
        assertTrue(rsp.getMsg(), rsp.isSuccess());
        NetworkApi.getInstance().saveLoginRsp(app, rsp);
    }

    private AccountSwitchActivity openSwitcher() {
        AccountSwitchActivity activity = Robolectric.buildActivity(AccountSwitchActivity.class).setup().get();
        waitFor(() -> activity.users != null);
        return activity;
    }

    private static void tapRow(AccountSwitchActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
