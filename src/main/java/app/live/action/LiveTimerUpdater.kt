/*
 * Callable that shows the running live time. It adds the offset to the elapsed value, formats the
 * sum with LiveDetailActivity's formatElapsed, and prefixes a live-now label.
 */
package app.live.action

import app.databinding.LiveDetailBinding
import com.bravevik.app.ui.live.LiveDetailActivity

class LiveTimerUpdater(
    private val detailBinding: LiveDetailBinding,
    private val activity: LiveDetailActivity,
    private val offset: Int
) : (Long) -> Unit {
    override fun invoke(elapsed: Long) {
        detailBinding.tvLiveTime.text =
            "直播中 " + with(LiveDetailActivity) {
                elapsed.plus(offset).formatElapsed()
            }
    }
}
