package com.bravevik.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import java.time.Duration;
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

/** A report's video: deleting it from the report's "more" sheet removes it on the server; the report, fetched again, says it is gone. */
@RunWith(RobolectricTestRunner.class)
public class ReportVideoTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1201");
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void deletedVideoIsGoneOnTheNextFetch() {
        ReportActivity.startReport(app, "https://www.skipapp.example/apph5/report?id=r9001&" + NetworkApi.getH5TzyParam(), true);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> report.reportInfo != null && report.recordStatus != null);
        assertFalse(report.reportInfo.isIs_deleted());

        tap(report.findViewById(R.id.title_bar_layout_right));
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof ReportMoreDialog);
        more.findViewById(R.id.tab_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.myRecyclerview);
        waitFor(() -> options.getChildCount() == 2);
        options.getChildAt(0).performClick();   // 仅删除视频
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> report.reportInfo != null && report.reportInfo.isIs_deleted() && report.recordStatus != null);
        assertFalse(report.recordStatus.isHas_video());
        assertTrue(server.calls.contains("GET api/user/drill_video_delete"));
    }

    private static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
