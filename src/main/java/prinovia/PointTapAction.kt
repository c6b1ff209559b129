/*
 * Any tap toggles the control panel; the tapped point itself plays no part.
 */
package prinovia

import android.graphics.PointF
import com.sytetec.SVPActivity

/**
 * 点击回调：切换控制面板
 */
class PointTapAction(private val activity: SVPActivity) : (PointF) -> kotlin.Unit {
    override fun invoke(p: PointF) {
        activity.toggleControlPanel()
    }
}
