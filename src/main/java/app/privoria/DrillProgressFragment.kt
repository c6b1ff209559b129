/*
 * Extends LeagueDrillActivity with a node progress bar that is shown only in league mode.
 * findViews must run first so progressBar2 exists. After that, onInfo sets the bar's progress from
 * current-position events, and onPrepared places a node for each "open_drill" command. Both values
 * are fractions of the player duration.
 */
package app.privoria

import android.view.View
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.bravevik.app.R
import com.fenratia.gsport.widget.NodeProgressBar

open class DrillProgressFragment : LeagueDrillActivity() {
    private var progressBar2: NodeProgressBar? = null

    override fun findViews() {
        super.findViews()
        progressBar2 = findViewById(R.id.liveViews)
        progressBar2?.visibility = if (isLeagueMode()) View.VISIBLE else View.GONE
    }

    final override fun onInfo(infoBean: InfoBean?) {
        super.onInfo(infoBean)
        if (isLeagueMode() && infoBean?.code == InfoCode.CurrentPosition) {
            // Example: position 30000 over duration 120000 gives progress 0.25.
            progressBar2?.progress = infoBean.extraValue.toFloat() / player.getDuration()
        }
    }


    final override fun onPrepared() {
        super.onPrepared()
        if (isLeagueMode()) {
            val commands = currentDrill?.livesBean?.commands
            commands?.let {
                // Each "open_drill" command becomes a node at its offset from the actual start of the live stream
                val markers = commands.filter { it.cmd == "open_drill" }
                    .map { (it.targetTs - (currentDrill?.livesBean?.actual_begin ?: 0) * 1000L).toFloat() / player.getDuration() }
                progressBar2?.addNodes(markers)
            }
        }
    }
}
