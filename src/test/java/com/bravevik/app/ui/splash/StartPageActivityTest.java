package com.bravevik.app.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.bravevik.app.R;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * App start: the launcher's first run shows the intro and the privacy dialog; a later run with
 * a saved splash config shows the splash image and skip, then login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {
    @Test
    public void firstRunShowsPrivacyDialogThatWantsTheTickBeforeAgreeing() {
        StartPageActivity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_caption1).isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        dialog.findViewById(R.id.btn_confirm).performClick();

        assertEquals("请先勾选已阅读选框", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void laterRunWithSavedSplashConfigShowsImageAndSkipThenLogin() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putBoolean(app, "start.page.shown", true);
        PrefsUtil.putBoolean(app, "privacy.dialog.confirm", true);
        NetworkApi.getInstance().saveLoginRsp(app, new Gson().fromJson(
                "{\"code\":\"0\",\"data\":{\"token\":\"t\",\"user_info\":{\"user_id\":\"s1\"}}}", LoginRsp.class));
        PrefsUtil.putString(app, "app.splash", "{\"enabled\":true,\"picture\":\"android.resource://com.bravevik.app/drawable/bg_button_letf_up\"}");

        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        assertTrue(splash.findViewById(R.id.iv_ad).isShown());
        assertTrue(splash.findViewById(R.id.tv_skip).isShown());

        splash.findViewById(R.id.tv_skip).performClick();

        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
