package prinovia

import android.view.MenuItem
import android.widget.PopupMenu
import com.sytetec.SVPActivity

/**
 * Applies the speed picked in the speed menu (item id 0: 1.0x, 1: 0.5x, 2: 0.25x).
 */
class SpeedMenuItemListener(private val activity: SVPActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val speed = when (item.itemId) {
            0 -> 1.0f
            1 -> 0.5f
            2 -> 0.25f
            else -> return false
        }
        activity.pendingRequestCode = item.itemId
        activity.playbackSpeed = speed
        activity.positionPoller?.player?.setPlaybackSpeed(speed)
        activity.controlPanel.setSpeedText(speed)
        return true
    }
}
