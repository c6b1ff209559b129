package com.bravevik.app.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.utils.AlarmScheduler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Reminders from the live detail screen: the user books a course, asks to be reminded, and the first alarm posts its notification. */
// Instrumented, the screen's System.loadLibrary of the live SDK's native part is a no-op (Robolectric's interceptor).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bravevik.app.ui.live.LiveDetailActivity")
public class LiveDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bookedCourseReminderFiresItsNotification() throws Exception {
        AlarmScheduler.instance = null; // the process-wide scheduler of an earlier test holds that test's application
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1001");
            // As LiveDetailActivity.Launcher.start opens it for a shared live code (HomeActivity, G-S)
            LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class,
                    new Intent(app, LiveDetailActivity.class).putExtra("liveId", "l5001")).setup().get();
            TextView book = detail.findViewById(R.id.live_action_button);
            SeededLogin.await(() -> "立即预约".contentEquals(book.getText()));

            book.performClick();
            SeededLogin.await(() -> ShadowDialog.getLatestDialog() instanceof AppointLiveDialog);
            AppointLiveDialog dialog = (AppointLiveDialog) ShadowDialog.getLatestDialog();
            assertEquals("13人已预约", dialog.binding.nameText.getText().toString());
            assertEquals("已预约 · 提醒我上课", book.getText().toString());

            dialog.findViewById(R.id.appoint_remind).performClick();

            AlarmManager alarms = app.getSystemService(AlarmManager.class);
            assertEquals(3, shadowOf(alarms).getScheduledAlarms().size()); // 1 hour and 10 minutes before, and at the start
            ShadowAlarmManager.ScheduledAlarm first = shadowOf(alarms).getNextScheduledAlarm();
            first.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
            assertEquals("直播公园 王老师的课程", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("你预约的花样跳绳直播课将在1小时后开始，记得准时参加", shown.extras.getString(Notification.EXTRA_TEXT));
        }
    }

    /** The help button shows the course group's QR code to report arrival (ReportArrivalDialog); its close button closes it. */
    @Test
    public void helpShowsTheCourseGroupQrCode() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1001");
            stubserver.LiveRoutes.liveCourse(server, "l5001").addProperty("qr_code", "https://h5.example/live/l5001-group.png");
            LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class,
                    new Intent(app, LiveDetailActivity.class).putExtra("liveId", "l5001")).setup().get();
            TextView book = detail.findViewById(R.id.live_action_button);
            SeededLogin.await(() -> "立即预约".contentEquals(book.getText()));

            detail.getBinding().btnHelp.performClick();

            ReportArrivalDialog dialog = (ReportArrivalDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("花样跳绳直播课", dialog.binding.titleText.getText().toString());
            dialog.binding.leftIcon.performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /** A live id the server does not know: its refusal (HTTP 404 with {code, msg}) is what the screen shows, as NetworkApi hands it on. */
    @Test
    public void anUnknownLiveShowsTheServersRefusal() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1001");
            Robolectric.buildActivity(LiveDetailActivity.class,
                    new Intent(app, LiveDetailActivity.class).putExtra("liveId", "l9999")).setup();
            SeededLogin.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
            assertEquals("{\"code\":\"404\",\"msg\":\"直播不存在\"}", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
