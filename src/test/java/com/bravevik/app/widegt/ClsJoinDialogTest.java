package com.bravevik.app.widegt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.SeededLogin;

/**
 * Joining a class: an invite "G-J##token" on the clipboard opens the join dialog on Home with
 * the class it names; entering moves the student into that class on the server and in the session.
 */
@RunWith(RobolectricTestRunner.class)
public class ClsJoinDialogTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServerAndLogIn() throws Exception {
        server = StubServer.start();
        SeededLogin.online(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        // What the WorkManager library's start-up provider does in an app (HomeActivity enqueues work).
        try {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // one per test JVM
        }
        LoginRsp rsp = NetworkApi.getInstance().login_wechat(new LoginWxReq("wx-open", "wx-union-1011", "wx", "")).blockingFirst();
        NetworkApi.getInstance().saveLoginRsp(app, rsp);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void inviteOnClipboardJoinsTheClass() {
        Dialog dialog = openHomeWithInvite("G-J##GJ52001X7");
        waitFor(() -> "Grade 3 Class 2".contentEquals(((TextView) dialog.findViewById(R.id.tv_class)).getText()));
        assertEquals("Riverside Primary School", ((TextView) dialog.findViewById(R.id.tv_school)).getText().toString());
        assertEquals("6名成员", ((TextView) dialog.findViewById(R.id.tv_member_num)).getText().toString()); // the seed's class 52001

        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !dialog.isShowing());

        assertEquals(52001, NetworkApi.getInstance().getUserInfo().blockingFirst().data.user_school_info.getClass_id());
        assertEquals(52001, NetworkApi.getInstance().getLoginRsp().data.user_school_info.getClass_id());
    }

    @Test
    public void unknownInviteClosesWithoutJoining() {
        Dialog dialog = openHomeWithInvite("G-J##GJ00000");
        // The server refuses the token; the dialog has no class to show and closes.
        waitFor(() -> !dialog.isShowing());

        assertFalse(server.calls.contains("POST api/school_class/enter"));
    }

    private Dialog openHomeWithInvite(String invite) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", invite));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The clipboard check onResume schedules (it posts it on the bottom bar, which Home's layout
        // does not have yet).
        home.handleClipboardLink();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClsJoinDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

}
