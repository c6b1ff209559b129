package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.DrillRecordRoutes;
import stubserver.StubServer;

/** jumping_jacks in landscape (LandDrillActivity) on a keypoint file of 3 jumping jacks. */
@RunWith(RobolectricTestRunner.class)
public class JumpingJackActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    @Test
    public void threeJumpingJacksInLandscapeCountThreeAndTheRecordReachesTheServer() throws Exception {
        DrillActivity activity = (DrillActivity) SitUpDrillTest.launch("jumping_jacks", "landscape", "/pose/jumping_jacks_3.txt");
        assertEquals(com.bravevik.app.ui.drillcommon.LandDrillActivity.class, activity.getClass());
        assertEquals(JumpingJackActivity.class, activity.delegate.getClass());
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        SitUpDrillTest.cameraFrames(activity, 300, () -> records.size() > seeded);

        assertEquals(seeded + 1, records.size());
        JsonObject record = records.get(seeded).getAsJsonObject();
        assertEquals("jumping_jacks", record.get("playing_type").getAsString());
        assertEquals(3, record.get("succ_count").getAsInt());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
    }
}
