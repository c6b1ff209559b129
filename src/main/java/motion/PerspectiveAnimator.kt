package motion

import android.animation.ValueAnimator
import android.view.View

/**
 * Moves [targetView] towards the viewer along a straight perspective track. The animated value
 * runs 0..1 (set by the caller with setFloatValues) and the depth falls linearly from [startZ] to
 * [startPoint].z. A point at depth z is drawn at scale FOCAL_LENGTH / (z + FOCAL_LENGTH) about the
 * vanishing point, the top centre of the canvas (canvasWidth / 2, 0).
 *
 * [startPoint] x / y place the view at the end of the track: x is the view's left edge relative
 * to the canvas centre, y is its top edge negated (y grows upwards). The view is moved and scaled
 * about its own centre, so its centre follows the projected centre and its size the depth.
 */
class PerspectiveAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {

    var startPoint: Point3D = Point3D(0f, 0f, 0f)
    var startZ: Int = 6000
    var targetView: View? = null

    private var viewWidth = 0
    private var viewHeight = 0
    private var canvasWidth = 0
    private var canvasHeight = 0

    init {
        addUpdateListener(this)
    }

    /** Size of the moved view and of the canvas it moves on, in px. */
    fun setBounds(viewWidth: Int, viewHeight: Int, canvasWidth: Int, canvasHeight: Int) {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        this.canvasWidth = canvasWidth
        this.canvasHeight = canvasHeight
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = targetView ?: return
        val fraction = animation.animatedValue as Float
        val z = startZ + (startPoint.z - startZ) * fraction
        val scale = FOCAL_LENGTH / (z + FOCAL_LENGTH)
        val vanishingX = canvasWidth / 2f
        // Centre of the view at the end of the track.
        val endCenterX = vanishingX + startPoint.x + viewWidth / 2f
        val endCenterY = -startPoint.y + viewHeight / 2f
        val centerX = vanishingX + (endCenterX - vanishingX) * scale
        val centerY = endCenterY * scale
        view.scaleX = scale
        view.scaleY = scale
        view.x = centerX - viewWidth / 2f
        view.y = centerY - viewHeight / 2f
    }

    companion object {
        /** Focal length of the projection, in px (the 576 the drills size their targets with). */
        const val FOCAL_LENGTH = 576f
    }
}
