package rhythm

import android.animation.ValueAnimator
import android.graphics.PointF
import com.bravevik.app.ui.drill.jumpropefixspeed.JumpRopeFixSpeedDrill

/**
 * Frame listener of JumpRopeFixSpeedDrill.SpeedAnimator's endless animator (written from callers):
 * the first frame starts the speed curve's x scroll (SpeedView.startXMove, 80 units a second,
 * otherwise never started); every frame shows the current speed (SpeedAnimator.currentSpeed, the
 * rise/fall that UiTask's jump-rope update rebases on each jump) in tvScore and adds it as a point
 * at the window's centre x, so the curve is drawn up to the centre and scrolls left.
 * y is the speed itself: SpeedView.setSpeedRange(0, target) puts the centre line on the target.
 */
class SpeedUpdateListener(
    private val overlay: JumpRopeFixSpeedDrill.SpeedAnimator,
    @Suppress("UNUSED_PARAMETER") targetSpeed: Float, // the centre line; setSpeedRange already placed it
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = overlay.binding ?: return
        val speedView = binding.speedView
        if (overlay.count++ == 0) speedView.startXMove()
        val speed = overlay.currentSpeed()
        binding.tvScore.text = speed.toInt().toString()
        val window = speedView.viewport
        speedView.points.add(PointF((window.left + window.right) * 0.5F, speed.coerceAtLeast(speedView.minSpeed)))
        speedView.postInvalidate()
    }
}
