/*
 * Extends DrillProgressFragment with live-class extras: a viewer count with up to three viewer
 * avatars, a warning on metered networks, and handling of pushed live commands. findViews binds
 * the views, registers the viewer through enterLive and shows the first count. initDataLater then
 * polls viewer info every 10 seconds while the live is running outside league mode. onDestroy
 * reports exitLive. The enter reply, the polling and pushed messages all write the same avatarUrls
 * list and count label, so whichever update arrives last wins.
 */
package app.privoria

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.dispatch2.CallbackDispatcher
import app.honor.ResultCallback
import com.fenratia.gkid.utils.NetworkUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.base.drillService
import com.fenratia.gkid.network.gsport.LiveViewer
import com.fenratia.gkid.network.live.EnterLiveReq
import com.fenratia.gkid.network.live.LiveCmdMsg
import com.fenratia.gkid.network.live.LiveScoreReq
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.LogUtils
import com.google.gson.Gson
import com.bravevik.app.App
import kotlinx.coroutines.delay
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class LiveActivity : DrillProgressFragment() {

    /**
     * findViews fills this with exactly three views, so refreshAvatars shows at most three URLs.
     */
    val avatarViews = ArrayList<ImageView>()
    /**
     * Replaced as a whole on each update, never appended to.
     */
    val avatarUrls = ArrayList<String>()
    lateinit var clLiveUserNum: ConstraintLayout
    lateinit var tvLiveUserNum: TextView

    override fun findViews() {
        super.findViews()
        clLiveUserNum = findViewById(com.bravevik.app.R.id.liveUserNumLayout)
        tvLiveUserNum = findViewById(com.bravevik.app.R.id.liveUserNumView)
        avatarViews.add(findViewById(com.bravevik.app.R.id.miniAvatarView0))
        avatarViews.add(findViewById(com.bravevik.app.R.id.miniAvatarView1))
        avatarViews.add(findViewById(com.bravevik.app.R.id.miniAvatarView2))

        // The count is shown only outside league mode while the live has not ended; a null live
        // counts as ended, which matches isViewerPollingEnabled.
        clLiveUserNum.visibility = if (isLeagueMode() || currentDrill?.livesBean?.isEnd() != false) View.GONE else View.VISIBLE

        // Registers this viewer for the live and seeds the count and avatars from the reply; a
        // nonzero code or missing data is only logged.
        addDisposable(NetworkApi.getInstance().enterLive(EnterLiveReq().setLiveId(currentDrill?.livesBean?.live_id)).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.code != 0 || it.data == null) {
                LogUtils.error("LiveActivity", it.msg)
            }else{
                showViewerNumber(it.data.viewerNumber.toInt())
                // With no avatar list in the reply, refreshAvatars redraws whatever URLs were
                // already held.
                if(it.data.viewerAvatars!=null){
                    avatarUrls.clear()
                    avatarUrls.addAll(it.data.viewerAvatars)
                }
                refreshAvatars()
            }
        }, { LogUtils.exception("LiveActivity", it) }))

        // Off Wi-Fi, a dialog lets the user either leave, which finishes the activity, or dismiss
        // it and keep watching.
        if (NetworkUtils.isWifiConnected(context).not()) {
            AlertDialog.Builder(activity).setMessage("当前使用非wifi网络，可能产生流量费用，是否继续观看直播？").setNegativeButton("退出"
            ) { _: DialogInterface?, _: Int -> activity?.finish() }.setPositiveButton("继续", null).show()
        }
    }

    override fun initDataLater() {
        super.initDataLater()

        if (isViewerPollingEnabled()) {
            // Refresh the viewer count and avatars every 10 seconds
            activity.lifecycleScope.launchWhenCreated {
                while (true) {
                    // The delay comes first, so the first poll happens 10 s after start; until
                    // then the enter reply supplies the initial state.
                    delay(10000L)
                    // A thrown error becomes null and only that round is skipped; the loop keeps
                    // going.
                    val info = try {
                        drillService.getLiveViewerInfo(currentDrill?.livesBean?.live_id.toString())
                    } catch (e: Throwable) {
                        null
                    }
                    if (info == null || !info.getSuccess()) {
                        continue
                    }
                    val liveViewer = info.data
                    if (liveViewer == null) {
                        continue
                    }

                    showViewerNumber(liveViewer.viewer_number)

                    avatarUrls.clear()
                    avatarUrls.addAll(liveViewer.viewer_avatars)
                    refreshAvatars()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The exit request is tracked by the home activity rather than by this closing screen; if
        // there is no home activity, no exit is sent.
        App.instance.homeActivity?.let{
            val live_id = currentDrill?.livesBean?.live_id
            it.addDisposable(NetworkApi.getInstance().exitLive(EnterLiveReq().setLiveId(live_id)).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { LogUtils.exception("LiveActivity", it) }))
        }
    }

    /**
     * Shows view i when a URL exists at index i and hides it otherwise; e.g. two URLs show views 0
     * and 1 and hide view 2.
     */
    fun refreshAvatars() {
        for (i in 0 until avatarViews.size) {
            val avatarView: ImageView = avatarViews[i]
            if (avatarUrls.size <= i) {
                avatarView.visibility = View.GONE
            }else{
                avatarView.visibility = View.VISIBLE
                GlideImageUtil.loadRoundedUrl(avatarView, avatarUrls[i])
            }
        }
    }

    /** The count is polled only while it is shown: the findViews condition. */
    fun isViewerPollingEnabled(): Boolean =
        !isLeagueMode() && currentDrill?.livesBean?.isEnd() == false

    /** Pushed viewer counts are dropped while the count is hidden. */
    fun isViewerNumberIgnored(): Boolean = !isViewerPollingEnabled()

    /** "open_drill" starts a round only while interaction is on. */
    val canOpenDrill: Boolean
        get() = interactEnabled // written from callers

    /** "rest"/"practice" countdowns are ignored while a round runs. */
    fun isActionCmdIgnored(): Boolean = isInDrill2() // written from callers

    /** A course that has ended is entered as its replay (LiveCourseEnterHandler lets it in only with a recording). */
    override fun isReplay(): Boolean = currentDrill?.livesBean?.isEnd() == true // written from callers

    /**
     * The fixed locale keeps the digit format the same on every device; e.g. 12 becomes "12人".
     */
    fun showViewerNumber(number: Int) {
        tvLiveUserNum.text = String.format(Locale.CHINA, "%d人", number)
    }

    /**
     * Checks one pushed command against several blocks in turn, so a command can match more than
     * one: "open_drill" starts a round and later sets the current drill, and "viewer_number" is
     * parsed twice.
     */
    override fun handleCmdMsg(msg: LiveCmdMsg) {
        try {
            // "open_drill" starts a round only while this screen is on top and interaction is on;
            // "stop_live" finishes the activity on the UI thread.
            when (msg.cmd) {
                "open_drill" -> if (isOnTop() && canOpenDrill) startDrillFromCommand(msg)
                "stop_live" -> runOnUiThread { activity?.finish() }
            }
        } catch (t: Throwable) {
            LogUtils.exception("LiveDrillActivity", t)
        }

        try {
            // Each encourage value maps to a 2-second lottie hint; unknown values are ignored.
            when (msg.cmd) {
                "encourage" -> when (msg.value) {
                    "encourage_applause" -> showHintOnUi(2000L, "lottie/applaud", true)
                    "encourage_good" -> showHintOnUi(2000L, "lottie/well_done", true)
                    "encourage_comeon" -> showHintOnUi(2000L, "lottie/play_up", true)
                }
                "rest", "practice" -> if (!isActionCmdIgnored()) startCountdown(msg)
            }
        } catch (t: Throwable) {
            LogUtils.exception("LiveActionActivity", t)
        }

        // This block updates only the count and skips an empty payload; the "viewer_number" block
        // further down also redraws the avatars.
        if (!isViewerNumberIgnored()) {
            val cmd: String = msg.cmd
            if (cmd == "viewer_number" && TextUtils.isEmpty(msg.value2).not()) {
                runOnUiThread {
                    // A parse failure or null result leaves the lambda early without touching the
                    // label.
                    val info: LiveViewer = try {
                        Gson().fromJson(msg.value2, LiveViewer::class.java)
                    } catch (t: Throwable) {
                        null
                    } ?: return@runOnUiThread
                    showViewerNumber(info.viewer_number)
                }
            }
        }

        // Every score command sends getDrillLiveId() with msg.value; "send_score" also uploads the
        // current record's score as an Int, and request errors are only printed.
        val cmd: String = msg.cmd
        when (cmd) {
            "send_score" -> addDisposable(NetworkApi.getInstance()
                .uploadLiveScore(LiveScoreReq(getDrillLiveId(), msg.value, record!!.score.toInt()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { it.printStackTrace() }))
            "score_rank" -> addDisposable(NetworkApi.getInstance().getLiveScoreRank(getDrillLiveId(), msg.value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ CallbackDispatcher(this, 28).accept(it) }, { it.printStackTrace() }))
            "get_rank" -> addDisposable(NetworkApi.getInstance().getLiveRank(getDrillLiveId(), msg.value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ResultCallback(this, 1).accept(it) }, { it.printStackTrace() }))
        }

        try {
            // Runs after the start branch above and without its on-top and interaction checks, so
            // the current drill id is set even when no round was started.
            when (msg.cmd) {
                "open_drill" -> setCurrentDrill2(msg.liveCourseDrillId)
            }
        } catch (t: Throwable) {
            LogUtils.exception("LiveDrillListActivity", t)
        }

        try {
            // Not gated by isViewerNumberIgnored; besides the count, it replaces the whole avatar
            // list from the payload.
            if (msg.cmd == "viewer_number") {
                runOnUiThread {
                    val info: LiveViewer = try {
                        Gson().fromJson(msg.value2, LiveViewer::class.java)
                    } catch (t: Throwable) {
                        null
                    } ?: return@runOnUiThread
                    showViewerNumber(info.viewer_number)
                    avatarUrls.clear()
                    avatarUrls.addAll(info.viewer_avatars)
                    refreshAvatars()
                }
            }
        } catch (t: Throwable) {
            LogUtils.exception("LiveActivity", t)
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
