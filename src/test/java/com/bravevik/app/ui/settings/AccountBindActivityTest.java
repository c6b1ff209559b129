package com.bravevik.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.fenratia.gkid.network.NetworkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.SeededLogin;
import stubserver.StubServer;

/** The account screen: its log-out, once confirmed, ends the session and opens the login. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindActivityTest {
    @Test
    public void confirmedLogOutEndsTheSessionAndOpensTheLogin() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1001");
            AccountBindActivity account = Robolectric.buildActivity(AccountBindActivity.class).setup().get();

            account.binding.footerText.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
            assertFalse(NetworkApi.getInstance().isRealLogIn());
        }
    }
}
