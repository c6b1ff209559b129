package com.bravevik.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.JumpRopeDrillTest;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Best records, which nothing in the app opens but a page's native jump: each drill's best record the user sent, opening its report. */
@RunWith(RobolectricTestRunner.class)
public class BestRecordsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pageJumpListsEachDrillsBestRecordAndOpensItsReport() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1201");
            WebActivity web = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/records")).setup().get();
            PageBridge.pageLoaded(web.webView);
            PageBridge.call(web.webView, "connectHandler",
                    "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.record.BestRecordsActivity\"}");
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(BestRecordsActivity.class.getName(), opened.getComponent().getClassName());

            BestRecordsActivity best = Robolectric.buildActivity(BestRecordsActivity.class, opened).setup().get();
            waitFor(() -> best.adapter.getItemCount() > 0);
            // s1201 jumped rope twice (152 and 138): one drill, its best record.
            assertEquals("参加了1个项目", best.titleView.getText().toString());
            View row = SeededLogin.row(best.recyclerView, 1);
            assertEquals("一分钟跳绳", ((TextView) row.findViewById(R.id.best_record_name)).getText().toString());
            assertEquals("152个", ((TextView) row.findViewById(R.id.best_record_metric)).getText().toString());

            row.performClick();
            Intent report = shadowOf(app).getNextStartedActivity();
            assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        }
    }

    /** A drill's own record names only the drill: its best record shows the drill's name and unit. */
    @Test
    public void aPlayedDrillsBestRecordShowsTheDrillsNameAndUnit() throws Exception {
        StubServer server = SitUpDrillTest.startWithCameraAndLogin();
        try {
            DrillActivity drill = JumpRopeDrillTest.open("sit_up_3_2011", "/pose/sit_up_3.txt");
            SitUpDrillTest.runToRecord(server, drill, () -> false);

            BestRecordsActivity best = Robolectric.buildActivity(BestRecordsActivity.class).setup().get();
            waitFor(() -> best.adapter.getItemCount() > 0);
            View row = SeededLogin.row(best.recyclerView, 1);
            assertEquals("仰卧起坐3个", ((TextView) row.findViewById(R.id.best_record_name)).getText().toString());
            assertEquals("3个", ((TextView) row.findViewById(R.id.best_record_metric)).getText().toString());
        } finally {
            SitUpDrillTest.stop(server);
        }
    }
}
