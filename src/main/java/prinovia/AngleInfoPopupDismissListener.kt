package prinovia

import android.widget.PopupWindow
import com.sytetec.SVPActivity

/**
 * Forgets the angle-info popup once it is dismissed, and draws its label unselected again.
 */
class AngleInfoPopupDismissListener(private val activity: SVPActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.popupWindow = null
        activity.skeletonView.clearAngleLabelSelection()
    }
}
