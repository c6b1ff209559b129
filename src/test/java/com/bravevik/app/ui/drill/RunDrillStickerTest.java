package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.view.ViewGroup;
import com.bravevik.app.R;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.home.HomeActivity;
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** AR stickers: the lane the Me tab fetched with the user names its stickers, which show over a running drill. */
@RunWith(RobolectricTestRunner.class)
public class RunDrillStickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLanesStickerShowsOverTheRunningDrill() throws Exception {
        StubServer server = StubServer.start();
        try {
            SeededLogin.startWorkManager();
            SeededLogin.logIn(app, server, "s1001");
            SitUpDrillTest.deviceCamera(app);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ((BottomNavigationView) home.findViewById(R.id.home_bottom_nav)).setSelectedItemId(R.id.home_tab_me);
            waitFor(RunDrillActivity::hasArStickers);

            DrillActivity drill = JumpRopeDrillTest.open("running_2011", "/pose/run_in_place.txt");
            ViewGroup preview = drill.findViewById(R.id.cl_sticker_preview);
            waitFor(() -> preview.getChildCount() > 0 && ((GaltaRenImageView) preview.getChildAt(0)).getDrawable() != null);

            assertTrue(drill.delegate instanceof RunDrillActivity);
            assertTrue(preview.isShown());
            assertEquals(1, preview.getChildCount());
            assertEquals("st_star", ((GaltaRenImageView) preview.getChildAt(0)).getSticker().getId());
        } finally {
            SitUpDrillTest.stop(server);
        }
    }
}
