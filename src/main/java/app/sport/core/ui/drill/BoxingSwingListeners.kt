package app.sport.core.ui.drill

import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bravevik.app.ui.drill.BoxingSwingActivity

/** The hit effect is shown for one play: hidden once its last frame is reached. */
class LottieFrameListener(private val view: LottieAnimationView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction >= 1f) view.visibility = View.INVISIBLE
    }
}

/**
 * Per frame of a rising target (BoxingSwingActivity.traverseActionArray). Its state in viewTagMap
 * goes "none" (dim, on its way) -> "add" (its centre is inside the hit area between hitAreaBottom
 * and hitAreaTop: full alpha, the target to punch) -> "remove" (it left the area unhit: dimmed, the
 * streak breaks). A punched target is "hit" (handleHumanResult).
 */
class TargetMoveUpdateListener(
    private val activity: BoxingSwingActivity,
    private val target: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val state = activity.viewTagMap[target] ?: return
        val centerY = target.y + activity.targetHeight / 2f
        when (state) {
            "none" -> {
                if (centerY <= activity.hitAreaBottom) {
                    activity.viewTagMap[target] = "add"
                    target.alpha = 1f
                    activity.currentTarget = target
                } else {
                    target.alpha = 0.3f
                }
            }
            "add" -> {
                if (centerY < activity.hitAreaTop) {
                    activity.viewTagMap[target] = "remove"
                    target.alpha = 0.3f
                    if (activity.currentTarget === target) activity.currentTarget = null
                    activity.roundRecords().add(false)
                    activity.updateProgress(false)
                }
            }
        }
    }
}
