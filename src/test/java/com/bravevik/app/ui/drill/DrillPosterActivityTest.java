package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.funsport.GameData;
import com.fenratia.gsport.ui.base.DrillChallengeBaseActivity;
import com.google.gson.JsonArray;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.DrillRecordRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;
import stubserver.TwoPlayerRoutes;

/** Result poster: the finished drill's report, "more", poster: the poster shows the drill's score. */
@RunWith(RobolectricTestRunner.class)
public class DrillPosterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        // A user with an avatar: the poster shows the player's picture and name.
        SeededLogin.logIn(app, server, "s1012");
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    /** The server's three-sit-up drill opened by its name, played on the keypoint file of three sit-ups. */
    private DrillActivity playSitUps() throws Exception {
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/sit_up_3.txt").toURI()).getPath());
        WebActivity2 host = Robolectric.buildActivity(WebActivity2.class,
                new Intent(app, WebActivity2.class).putExtra("url", "about:blank")).setup().get();
        DrillActivityHelper.openDrill(host, "sit_up_3_2011", false);
        SettingsPartLogin.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(DrillActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theFinishedDrillsPosterShowsItsScore() throws Exception {
        DrillActivity drill = playSitUps();
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        SitUpDrillTest.cameraFrames(drill, 300, () -> records.size() > seeded);
        String recordId = records.get(seeded).getAsJsonObject().get("record_id").getAsString();

        ReportActivity.startReport(app, "https://www.skipapp.example/apph5/report?id=" + recordId + "&" + NetworkApi.getH5TzyParam(), true);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SettingsPartLogin.waitFor(() -> report.reportInfo != null);
        Thread.sleep(1100); // the title bar ignores a second tap within a second of the first
        report.findViewById(R.id.title_bar_layout_right).performClick();
        SettingsPartLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tab_jr_honor) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tab_jr_honor).performClick();
        SettingsPartLogin.waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        DrillPosterActivity poster = Robolectric.buildActivity(DrillPosterActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();

        assertEquals("3", ((TextView) poster.findViewById(R.id.poster_score)).getText().toString());
        assertEquals("完成了「仰卧起坐3个」\n成绩: ", ((TextView) poster.findViewById(R.id.poster_summary)).getText().toString());
        assertEquals("Lili", ((TextView) poster.findViewById(R.id.poster_nick_name)).getText().toString());
    }

    /** What a game drill collected (its submitData, e.g. crazy fruit's frozen banana) is kept by the fun-sport route. */
    @Test
    public void aGameDrillsPropsReachTheFunSportRoute() throws Exception {
        DrillActivity drill = playSitUps();
        ((DrillChallengeBaseActivity) drill.delegate).submitData(new GameData(Collections.singletonList(
                new GameData.Data("crazy_fruit_ninja_2011", GameData.ACHIEVE_C_FRUIT_ICE))));

        SettingsPartLogin.waitFor(() -> TwoPlayerRoutes.gameData(server).size() == 1);
        assertEquals("prop_crazy_fruit_frozen_banana", TwoPlayerRoutes.gameData(server).get(0).getAsJsonObject().get("prop_id").getAsString());
        assertEquals("s1012", TwoPlayerRoutes.gameData(server).get(0).getAsJsonObject().get("user_id").getAsString());
    }
}
