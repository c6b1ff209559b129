/*
 * Turns alarm broadcasts into status-bar notifications that open HomeActivity when tapped. The
 * intent action picks one of three cases: a daily plan reminder, a live-broadcast notice, or a
 * themed-course training prompt matched by action prefix. Any other action, or an empty one, is
 * ignored. All three cases post on the same channel with notification ID 1, so a new reminder
 * replaces whichever one is still showing. Only the plan case calls AlarmScheduler afterwards.
 */
package com.bravevik.app.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.utils.AlarmScheduler;

import java.util.Locale;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.info("AlarmReceiver", "onReceive action: " + action);
        // A null or empty action returns without doing anything. This check also keeps the
        // startsWith call further down from running on null.
        if (!TextUtils.isEmpty(action)) {
            if ("set.plan.alarm".equals(action)) {
                // 定时计划
                String plan = intent.getStringExtra("plan.alarm.msg");
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Without a notification manager nothing is shown, but the scheduler refresh after
                // this block still runs.
                if (notificationManager != null) {
                    String planContent = "完成我的每日运动计划";
                    if (!TextUtils.isEmpty(plan)) {
                        // For a plan extra "X" the text becomes "完成我的X计划"; the %s placeholder just
                        // inserts the string as it is.
                        planContent = String.format(Locale.CHINA, "完成我的%s计划", plan);
                    }
                    LogUtils.info("AlarmReceiver", "notifyPlanAlarm content: " + planContent);
                    // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and
                    // above. Request code 0 with this extra-free intent is the same in all three
                    // cases.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                            new Intent(context, HomeActivity.class),
                            PendingIntent.FLAG_IMMUTABLE);
                    String channelID = "channel_crazyrope";
                    // Channels exist only from API 26 (O). Creating a channel whose ID already
                    // exists does not reset the importance a user has changed, so repeating the
                    // call on every alarm keeps the user's settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelName = context.getString(R.string.app_name);
                        NotificationChannel mChannel = new NotificationChannel(channelID, channelName,
                                NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(mChannel);
                    }
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
                    builder.setContentTitle("运动时间到了");
                    builder.setSmallIcon(R.mipmap.logo);
                    builder.setContentText(planContent);
                    // Auto-cancel removes the notification once the user taps it.
                    builder.setAutoCancel(true);
                    builder.setContentIntent(pendingIntent);
                    // The fixed ID 1 is shared with the other two cases, so this replaces any of
                    // their notifications still on screen.
                    notificationManager.notify(1, builder.build());
                }
                // This sits outside the null check, so the scheduler is refreshed on every plan
                // alarm, including when no notification could be posted.
                AlarmScheduler.getInstance(context).refreshAlarm();
            } else if ("set.live.alarm".equals(action)) {
                // 直播通知
                String title = intent.getStringExtra("live.title");
                // Title and text come straight from the extras with no fallback text, unlike the
                // plan case.
                String content = intent.getStringExtra("live.content");
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    LogUtils.info("AlarmReceiver", "notifyLiveAlarm content: " + content + ", title:" + title);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                            new Intent(context, HomeActivity.class),
                            PendingIntent.FLAG_IMMUTABLE);
                    String channelID = "channel_crazyrope";
                    // 26 is the same level as VERSION_CODES.O used in the plan case.
                    if (Build.VERSION.SDK_INT >= 26) {
                        String channelName = context.getString(R.string.app_name);
                        NotificationChannel mChannel = new NotificationChannel(channelID, channelName,
                                NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(mChannel);
                    }
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
                    builder.setContentTitle(title);
                    builder.setSmallIcon(R.mipmap.logo);
                    builder.setContentText(content);
                    builder.setAutoCancel(true);
                    builder.setContentIntent(pendingIntent);
                    notificationManager.notify(1, builder.build());
                }
            } else {
                // Matching by prefix sends every action that starts with this string to this
                // branch.
                if (action.startsWith("course_thematic_plan")) {
                    //主题课的训练提示
                    String plan = intent.getStringExtra("plan.alarm.msg");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        LogUtils.info("AlarmReceiver", "notifyLiveAlarm content: " + plan);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                                new Intent(context, HomeActivity.class),
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        String channelID = "channel_crazyrope";
                        if (Build.VERSION.SDK_INT >= 26) {
                            String channelName = context.getString(R.string.app_name);
                            NotificationChannel mChannel = new NotificationChannel(channelID, channelName,
                                    NotificationManager.IMPORTANCE_HIGH);
                            notificationManager.createNotificationChannel(mChannel);
                        }
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
                        // No title is set here, so the notification shows only the plan text.
                        builder.setSmallIcon(R.mipmap.logo);
                        builder.setContentText(plan);
                        builder.setAutoCancel(true);
                        builder.setContentIntent(pendingIntent);
                        notificationManager.notify(1, builder.build());
                    }
                }
            }
        }
    }
}
