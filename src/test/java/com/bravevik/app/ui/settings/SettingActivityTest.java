package com.bravevik.app.ui.settings;

import static com.bravevik.app.SettingsPartLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.PrefsUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** Settings: the ranking/video visibility row opens SetRankOp, and a changed choice is kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = SettingsPartLogin.start();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void changedRankVisibilityIsKeptOnTheServer() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.setting_item_about).isShown());
        settings.findViewById(R.id.setting_item_rank_op).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetRankOpActivity.class.getName(), next.getComponent().getClassName());
        SetRankOpActivity rankOp = Robolectric.buildActivity(SetRankOpActivity.class, next).setup().get();
        assertTrue(rankOp.privateCheck.isSelected());

        rankOp.closeVideoOptionView.performClick();

        assertTrue(rankOp.closeVideoCheck.isSelected());
        waitFor(() -> PrefsUtil.getString(rankOp, "user.setting", "").contains("close_video"));
        assertEquals("close_video", NetworkApi.getInstance().getCZUserSettings().blockingFirst().getData().getRank_authority());
    }
}
