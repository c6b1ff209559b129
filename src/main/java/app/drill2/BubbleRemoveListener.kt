/*
 * Takes a pop animation's view out of its container when the animation ends or is cancelled, so
 * the view leaves the layout after one play.
 */
package app.drill2

import android.animation.Animator
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView

class BubbleRemoveListener(
    private val container: ViewGroup,
    private val bubble: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        container.removeView(bubble)
    }

    override fun onAnimationCancel(animation: Animator) {
        container.removeView(bubble)
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
