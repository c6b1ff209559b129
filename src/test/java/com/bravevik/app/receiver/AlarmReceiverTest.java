package com.bravevik.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import app.live.action.LiveEntryUtils;
import com.bravevik.app.ui.settings.AppHelpActivity;
import com.bravevik.app.utils.AlarmScheduler;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Local reminders: a reminder set for a booked live course fires its notification, which opens Home. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderSetForACourseFiresItsNotification() throws Exception {
        AlarmScheduler.instance = null; // the process-wide scheduler of an earlier test holds that test's application
        Robolectric.buildActivity(AppHelpActivity.class).setup();
        long start = System.currentTimeMillis() + 30 * 60_000L;
        String startAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(start));

        assertTrue(LiveEntryUtils.INSTANCE.scheduleLiveReminder(app, startAt, "花样跳绳", "王老师"));

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // 30 minutes ahead: the 10-minute reminder and the one at the start; the 1-hour one has passed
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(start / 1000 * 1000 - 600_000L, next.getTriggerAtMs());

        next.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("直播公园 王老师的课程", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你预约的花样跳绳还有10分钟开始，请做好准备", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.bravevik.app.ui.home.HomeActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void planAlarmPostsTheTrainingTimeNotification() {
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction("set.plan.alarm").putExtra("plan.alarm.msg", "跳绳"));
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("运动时间到了", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("完成我的跳绳计划", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("channel_crazyrope", shown.getChannelId());
    }
}
