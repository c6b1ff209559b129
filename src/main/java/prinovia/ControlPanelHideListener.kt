/*
 * When the animation ends, sets the activity's control panel to GONE, so the panel no longer takes
 * layout space.
 */
package prinovia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.sytetec.SVPActivity

/**
 * 控制面板隐藏动画监听器
 */
class ControlPanelHideListener(private val activity: SVPActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.controlPanel.visibility = View.GONE
    }
}
