package anim

import android.animation.ValueAnimator
import com.bravevik.app.ui.drill.PendulumRopeDrill

/**
 * Per-frame swing of PendulumAnimatorFactory's 0 -> 30 animator (500 ms, while ivLine1 and ivRing1
 * show): both views rotate by the animated degrees about the line's top centre, towards the side
 * of the frame being entered (swing.index 0 = left, mirrored), times [direction] (the factory
 * passes 1). Written from callers: the layout of ivLine1/ivRing1 is not in the checkout.
 */
class SwingFrameListener(
    private val swing: PendulumRopeDrill.PendulumRopeViews,
    private val direction: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = swing.binding ?: return
        val degrees = (animation.animatedValue as Float) * direction * (if (swing.index == 0) -1 else 1)
        val line = binding.ivLine1
        val ring = binding.ivRing1
        line.pivotX = line.width / 2f
        line.pivotY = 0f
        line.rotation = degrees
        // The ring turns about the same point, expressed in its own coordinates.
        ring.pivotX = line.x + line.width / 2f - ring.x
        ring.pivotY = line.y - ring.y
        ring.rotation = degrees
    }
}
