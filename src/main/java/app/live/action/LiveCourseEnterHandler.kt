/*
 * Turns a live-course detail reply into a BaseDrill and launches it, either at once or after
 * course resources load. A finished course with no replay URL stops with a toast. With
 * loadResources set, getCourseResources feeds ResponseHandler, which runs LiveResourcesLoader; the
 * drill starts only when its callback reports true.
 */
package app.live.action

import android.text.TextUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.live.LiveCourseDetailRsp
import com.fenratia.gkid.utils.DateUtil
import com.google.gson.Gson
import com.bravevik.app.ui.live.LiveDetailActivity
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.DrillActivityHelper
import io.reactivex.android.schedulers.AndroidSchedulers

internal class LiveCourseEnterHandler(
    private val activity: LiveDetailActivity,
    private val startTime: Long?,
    private val entrance: String?,
    private val drillName: String?,
    private val loadResources: Boolean
) : (LiveCourseDetailRsp) -> Unit {

    override fun invoke(rsp: LiveCourseDetailRsp) {
        // Only the ending status with an empty replay URL blocks entry; every other status goes
        // on.
        if ("ending" == rsp.data?.status) {
            if (TextUtils.isEmpty(rsp.data?.record_video_url)) {
                AppCommonUtils.showToast("正在生成回看课程，请稍后再试")
                return
            }
        }

        if (null != startTime) {
            // startTime is in seconds and is scaled to milliseconds, replacing the server's
            // start_time.
            rsp.data?.start_time = DateUtil.format2(startTime * 1000, "yyyy-MM-dd HH:mm:ss")
        }

        val drill = BaseDrill()
        drill.live_type = rsp.data?.type
        drill.entrance = entrance
        drill.playing_type = "live"
        drill.orientation = "landscape"

        drill.name = drillName
        drill.finish_type = "free"
        // 60 * 60 * 24 * 7 = 604800 seconds, seven days.
        drill.play_seconds = 60 * 60 * 24 * 7
        drill.metric_type = "score"

        rsp.data?.let {
            val map = hashMapOf<String, Any?>(
                Pair("livesBean", it)
            )
            // The detail is stored as JSON under the livesBean key; with no data, game_config
            // stays unset.
            drill.game_config = Gson().toJson(map)
        }

        when (loadResources) {
            false -> {
                DrillActivityHelper.launchDrill(activity, drill, 0)
            }

            else -> {
                val block: (Boolean) -> Unit = { b ->
                    if (b) {
                        // The launch is posted to the UI thread, since the callback comes from the
                        // resource loader rather than straight from the Rx chain.
                        activity.runOnUiThread {
                            DrillActivityHelper.launchDrill(activity, drill, 0)
                        }
                    }
                }

                val m = NetworkApi.getInstance().getCourseResources(drillName)
                val c = m.observeOn(AndroidSchedulers.mainThread())
                val action = ResponseHandler(activity, block)
                // Resource-request errors are shown as toasts and the subscription goes to
                // addDisposable.
                val disposable = c.subscribe({ action(it) }, { ErrorMessageToast(it) })
                activity.addDisposable(disposable)
            }
        }
        return
    }

}
