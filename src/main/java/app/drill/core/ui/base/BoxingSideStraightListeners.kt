package app.drill.core.ui.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bravevik.app.ui.drill.BoxingSideStraightActivity

/** The hit effect is shown for one play. */
class HitAnimListener(private val view: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }
}

/** A target has slid in to its bound: it becomes the one to punch (BoxingSideStraightActivity.onTargetArrived). */
class MoveAnimatorListener(private val activity: BoxingSideStraightActivity) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // endDrill cancels the move; a cancelled slide does not arm the target.
        if (cancelled) return
        (activity.moveAnimator.target as? View)?.let { activity.onTargetArrived(it) }
    }
}

/** A target has faded out (hit or missed): it leaves the scene and the next one comes (onTargetGone). */
class FadeOutAnimatorListener(private val activity: BoxingSideStraightActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (activity.fadeOutAnimator.target as? View)?.let { activity.onTargetGone(it) }
    }
}
