package pose

import android.animation.ObjectAnimator
import android.util.Property
import android.view.View

/**
 * One [ObjectAnimator] on a view property that can be re-aimed: [updateY] animates the property
 * from its current value to a new target.
 */
class ScaleAnimator private constructor(
    private val view: View,
    private val property: Property<View, Float>,
    val animator: ObjectAnimator,
) {
    /** Animates the property from where it is now to [target], replacing any running animation. */
    fun updateY(target: Float) {
        animator.cancel()
        animator.setFloatValues(property.get(view), target)
        animator.start()
    }

    companion object {
        @JvmStatic
        fun create(view: View, property: Property<View, Float>, vararg values: Float): ScaleAnimator =
            ScaleAnimator(view, property, ObjectAnimator.ofFloat(view, property, *values))
    }
}
