/*
 * Keeps one process-wide scheduler built on the application context and the system AlarmManager.
 * refreshAlarm prepares a cached broadcast PendingIntent for the plan-alarm action, loads the
 * signed-in user's stored plan alarm list from preferences as JSON, then cancels any alarm
 * registered under that action. setLiveAlarm schedules an exact wake-up broadcast to AlarmReceiver
 * carrying a live room's title and start text, with one PendingIntent per trigger time.
 */
package com.bravevik.app.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;
import com.bravevik.app.receiver.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AlarmScheduler {
  /**
   * Set once by getInstance and shared by every caller.
   */
  public static AlarmScheduler instance;
  public final Context context;
  public final AlarmManager alarmManager;
  public PendingIntent pendingIntent;

  public AlarmScheduler(Context context) {
    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    this.context = context;
    this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  /**
   * Double-checked locking creates the instance once; storing the application context keeps the
   * singleton from holding the caller's Activity.
   */
  public static AlarmScheduler getInstance(Context context) {
    if (instance == null) {
      synchronized (AlarmScheduler.class) {
        if (instance == null) {
          instance = new AlarmScheduler(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  public final void refreshAlarm() {
    // Created on the first call and reused; request code 0 with this action and component is what
    // later lookups match.
    if (pendingIntent == null) {
      Intent intent = new Intent(context, AlarmReceiver.class);
      intent.setAction("set.plan.alarm");
      pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    List<EmptyModel> allPlanAlarm = new ArrayList<>();

    // Stays empty when there is no saved login or user info, which skips the preferences read
    // below.
    String userId = "";
    LoginRsp loginRsp = NetworkApi.getInstance().loadLoginRsp();
    if (loginRsp != null && loginRsp.data != null && loginRsp.data.user_info != null) {
      userId = loginRsp.data.user_info.getUser_id();
    }
    if (!userId.isEmpty()) {
      // Each user has a separate entry, keyed by the prefix followed by the user id.
      String allPlanAlarmStr =
          PrefsUtil.getString(context, "plan.alarm.data.all" + userId, "");
      // Gson returns null for an empty string, so addAll throws and the catch leaves the list
      // empty; malformed JSON ends the same way.
      try {
        allPlanAlarm.addAll(
            new Gson()
                .fromJson(
                    allPlanAlarmStr, new ItemListType().getType()));
      } catch (Exception ignored) {
      }
    }

    if (allPlanAlarm.size() > 0) {
      for (int i = 0; i < allPlanAlarm.size(); i++) {
        // every stored entry has to be a non-null model
        allPlanAlarm.get(i).getClass();
      }
    }
    LogUtils.debug("AlarmUtil", "refreshAlarm:" + new Gson().toJson((Object) null));
    Intent intent = new Intent(context, AlarmReceiver.class);
    intent.setAction("set.plan.alarm");
    // An Intent with the same action, component and request code matches the cached one, so cancel
    // removes the plan alarm whichever token registered it.
    PendingIntent pendingIntent =
        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    alarmManager.cancel(pendingIntent);
  }

  public final void setLiveAlarm(long time, String roomName, String startAt) {
    Intent next = new Intent(context, AlarmReceiver.class);
    next.setAction("set.live.alarm");
    next.putExtra("live.title", roomName);
    next.putExtra("live.content", startAt);

    // The request code is the low 32 bits of the trigger time, so alarms at different times keep
    // separate PendingIntents, while FLAG_UPDATE_CURRENT refreshes the extras when the same time
    // is scheduled again.
    PendingIntent nextPendingIntent =
        PendingIntent.getBroadcast(
            context, (int) time, next, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // From API 23 the alarm also fires while the device is idle in Doze; older versions use
    // setExact.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, nextPendingIntent);
    } else {
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, nextPendingIntent);
    }
  }
}
