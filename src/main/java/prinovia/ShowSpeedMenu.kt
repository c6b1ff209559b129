/*
 * Opens a three-item playback speed menu anchored to the control panel's speed button, or does
 * nothing when that button is null.
 */
package prinovia

import android.widget.PopupMenu
import com.sytetec.SVPActivity

class ShowSpeedMenu(private val activity: SVPActivity) : () -> Unit {
    override fun invoke() {
        activity.controlPanel.speedButton?.let { speedBtn ->
            val popup = PopupMenu(activity, speedBtn)
            popup.menu.add(0, 0, 0, "1.0x")
            popup.menu.add(0, 1, 1, "0.5x")
            popup.menu.add(0, 2, 2, "0.25x")
            // pendingRequestCode is used as the index of the item to tick; item ids 0 to 2 match
            // their indices, and clicks go to SpeedMenuItemListener.
            val index = activity.pendingRequestCode
            popup.menu.getItem(index).apply { title = "$title \u2713" }
            popup.setOnMenuItemClickListener(SpeedMenuItemListener(activity))
            popup.show()
        }
    }

}
