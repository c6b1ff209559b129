/*
 * Helpers for the live course flow: launching a resource download in an activity's lifecycle
 * scope, fetching a course's detail before entering its live room, and scheduling local reminder
 * alarms ahead of a course's start. Download failures reach the caller's callback as false through
 * DownloadErrorHandler. Course entry hands the fetched detail to LiveCourseEnterHandler on the
 * main thread, and errors go to LocalizedErrorToast.
 */
package app.live.action

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.DateUtil
import com.bravevik.app.App
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.detail.ActivityConsumerA
import com.bravevik.app.ui.live.LiveDetailActivity
import com.bravevik.app.utils.AlarmScheduler
import com.bravevik.app.utils.AppCommonUtils
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers

object LiveEntryUtils {
    fun launchWithScope(
        activity: BaseActivity,
        list: List<*>,
        flag: Boolean = true,
        preloadFailCallback: WebActivity.PreloadFailCallback? = null,
        onResult: (Boolean) -> Unit
    ) {
        // Runs in lifecycleScope, so the download is cancelled when the activity is destroyed. An
        // uncaught exception goes to DownloadErrorHandler, which reports false to onResult.
        activity.lifecycleScope.launch(
            DownloadErrorHandler(onResult)
        ) {
            // No step of the download reports a single drill's preload failure, so
            // preloadFailCallback is not called from here.
            with(DrillResourceLoader) {
                // Only BaseDrill elements of the list are downloaded; items of any other type, and
                // nulls, are dropped.
                downloadResources(list.filterIsInstance<BaseDrill>(), onResult, flag, activity) {}
            }
        }
    }

    fun enterLive(baseActivity: LiveDetailActivity, liveId: String?, entrance: String?) {
        // A null live id makes the call a no-op.
        if (liveId != null) {
            NetworkApi.getInstance()
                .getLiveCourseDetail(liveId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActivityConsumerA(
                        10,
                        LiveCourseEnterHandler(
                            baseActivity,
                            null,
                            entrance,
                            liveId,
                            true
                        )
                    ), ActivityConsumerA(10, LocalizedErrorToast)
                )
                .let { baseActivity.addDisposable(it) }
        }
    }

    /** Schedules reminders one hour and ten minutes before the start, and at the start itself. */
    fun scheduleLiveReminder(
        context: Context,
        startTime: String?,
        courseName: String?,
        hostName: String?
    ): Boolean {
        // Without notification permission, this offers a dialog leading to the settings screen,
        // schedules nothing and returns false.
        if (!androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            AlertDialog.Builder(App.instance.currentActivity).setTitle("开启通知权限")
                .setMessage("你可能会错过直播通知，点击开启前往设置，选择允许通知。")
                .setNegativeButton("不允许 ", null)
                .setPositiveButton("开启", OpenSettingsClick()).show()
            return false
        }
        var name = courseName
        var host = hostName
        val parseTime = DateUtil.parseTime(startTime, "yyyy-MM-dd HH:mm:ss")
        if (name == null) {
            name = "直播课程"
        }
        if (host == null) {
            host = ""
        }
        val currentActivity = App.instance.currentActivity
        val currentTimeMillis = System.currentTimeMillis()
        // A start time already past cancels the scheduling with a toast. A start equal to now
        // still gets the start alarm.
        if (currentTimeMillis > parseTime) {
            AppCommonUtils.showToast("直播已开始或已过期")
            return false
        }
        val title = "直播公园 " + host + "的课程"
        val hourContent = "你预约的" + name + "将在1小时后开始，记得准时参加"
        // Example: the start is 20:00 and it is now 19:30. 19:30 plus one hour falls after the
        // start, so no one-hour alarm is set. 19:30 plus ten minutes is 19:40, which falls before
        // the start, so the ten-minute alarm is set for 19:50 and the start alarm for 20:00.
        if (currentTimeMillis + 3600000 < parseTime) {
            AlarmScheduler.getInstance(currentActivity)
                .setLiveAlarm(parseTime - 3600000, title, hourContent)
        }
        if (currentTimeMillis + 600000 < parseTime) {
            val tenMinuteContent = "你预约的" + name + "还有10分钟开始，请做好准备"
            AlarmScheduler.getInstance(currentActivity)
                .setLiveAlarm(parseTime - 600000, title, tenMinuteContent)
        }
        val startContent = "你预约的" + name + "开始了，快来参加吧"
        AlarmScheduler.getInstance(currentActivity).setLiveAlarm(parseTime, title, startContent)
        return true
    }
}
