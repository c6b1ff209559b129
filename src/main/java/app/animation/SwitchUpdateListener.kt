/*
 * Works like DispatchingUpdateListener: kind picks a branch, and target is cast to the type that
 * branch needs. Kind 1 sets marginStart rather than marginEnd, and kind 3 scales without touching
 * alpha. The other kinds resize lottieView, forward a progress value, or turn a camera depth into
 * view scale and translation. Any kind not listed goes to
 * AnimatedBorderDrawable.onShadowWidthUpdate.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.Camera
import android.graphics.Matrix
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cube.CubeRotateState
import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.AnnualReportPoseDrill
import com.bravevik.app.ui.drill.StretchDrillBase
import com.bravevik.app.ui.drill.StretchShoulderRotateOutActivity
import com.bravevik.app.widegt.drawable.AnimatedBorderDrawable

class SwitchUpdateListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = anim.animatedValue as Float
                val target = target as HwListPresenter
                target.firstView?.alpha = alpha
                target.secondView?.alpha = alpha
                target.thirdView?.alpha = alpha
            }

            1 -> {
                val view = target as View
                val layoutParams = view.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.marginStart = anim.animatedValue as Int
                view.layoutParams = layoutParams
            }

            2 -> {
                val target = target as AnnualReportPoseDrill
                PoseUtils.setUniformScale(
                    anim.animatedValue as Float,
                    target.mBinding.closeIcon
                )
            }

            3 -> {
                val target = target as AppCompatImageView
                val value = anim.animatedValue as Float
                target.scaleX = value
                target.scaleY = value
            }

            4 -> {
                val targetAnimation = target as StretchDrillBase
                // The animated value must be an Int. It becomes lottieView's width in pixels, and
                // the params are assigned back so the change is laid out.
                val width = anim.animatedValue as Int
                val target = targetAnimation.lottieView
                val params = target.layoutParams
                params.width = width
                target.layoutParams = params
            }

            5 -> {
                val targetAnimation = target as StretchShoulderRotateOutActivity
                // Only apply the progress when the animated value is a Float.
                val value = anim.animatedValue as? Float ?: return
                // applyProgress gets the animated value as it is, with no range mapping in this
                // branch.
                targetAnimation.applyProgress(value)
            }

            6 -> {
                val cube = target as CubeRotateState
                // Uses the fraction, so depth moves linearly with it from start.depth to end.depth
                // whatever values the animator holds. For example, depths 0 and 100 at fraction
                // 0.3 give z 30.
                val animationRate: Float = anim.getAnimatedFraction()
                val matrix = cube.matrix
                // The matrix and camera belong to the CubeRotateState and are reused every frame.
                // The reset and the save/restore pair stop one frame's translation from adding
                // onto the next.
                matrix.reset()
                val camera: Camera = cube.camera
                camera.save()
                val currentZPosition =
                    ((cube.end.depth - cube.start.depth) * animationRate) + cube.start.depth
                camera.translate(0f, 0f, currentZPosition)
                camera.getMatrix(matrix)
                camera.restore()
                matrix.getValues(cube.values)
                val view = cube.view

                if (null != view) {
                    val tempMatrix = cube.values
                    view!!.scaleX = tempMatrix[Matrix.MSCALE_X]
                    view!!.scaleY = tempMatrix[Matrix.MSCALE_Y]
                    // Adds (size / 2) * (scale - 1) to the translation. For width 200 and scale
                    // 1.1 that is 100 * 0.1 = 10 px of extra translationX.
                    val translatedX: Float =
                        (cube.viewWidth.toFloat() / 2) * (tempMatrix[Matrix.MSCALE_X] - 1.0f)
                    val translatedY: Float =
                        (cube.viewHeight.toFloat() / 2) * (tempMatrix[Matrix.MSCALE_Y] - 1.0f)
                    view!!.setTranslationX(tempMatrix[Matrix.MTRANS_X] + translatedX)
                    view!!.setTranslationY(tempMatrix[Matrix.MTRANS_Y] + translatedY)
                }
            }

            else -> AnimatedBorderDrawable.onShadowWidthUpdate(target as AnimatedBorderDrawable, anim)
        }
    }
}
