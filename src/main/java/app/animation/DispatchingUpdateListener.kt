/*
 * Drives many unrelated animations from one AnimatorUpdateListener. The constructor's kind picks a
 * when-branch, and target is cast inside that branch to the type it needs, so a kind paired with
 * the wrong target fails with a ClassCastException on the first frame. Each branch reads the
 * animator's current value (kind 5 reads its fraction) and writes it into alpha, scale, margins or
 * position. The listener keeps no state between frames. Kind 4 is the largest branch: it splits a
 * progress value into unit stages whose start values continue where the previous stage ended. Any
 * kind not listed goes to AnimatedBorderDrawable.onRotateUpdate.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ClipImageGridBinding
import app.databinding.ClipLayoutBinding
import app.databinding.ImageGridBinding
import app.databinding.MapDetailBinding
import app.drill.anim.PoseUtils
import com.fenratia.gsport.utils.pose.MathUtils
import app.ui.ViewUtils
import app.util.TrackOverrideCreator
import com.bravevik.app.ui.drill.AnnualReportPoseDrill
import com.bravevik.app.ui.drill.PoseGameActivity
import com.bravevik.app.ui.drill.QaQuickActivity
import com.bravevik.app.ui.drill.TinyAreaMultiActivity
import com.bravevik.app.widegt.drawable.AnimatedBorderDrawable
import com.bravevik.app.widegt.particle.Evaluator

/**
 * kind is fixed at construction and checked on every frame, so one instance serves one animation
 * type for its whole life.
 */
class DispatchingUpdateListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animated value is cast to Float, so this kind needs a float animator. All
                // three optional views share one alpha, and a null view is skipped.
                val alpha = anim.animatedValue as Float
                val target = target as HwListPresenter
                target.firstView?.alpha = alpha
                target.secondView?.alpha = alpha
                target.thirdView?.alpha = alpha
            }

            1 -> {
                val view = target as View
                // The cast requires the view to sit in a ConstraintLayout. Assigning the params
                // back through layoutParams makes the new marginEnd take effect, because changing
                // the object alone does not request a new layout.
                val layoutParams = view.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.marginEnd = anim.animatedValue as Int
                view.layoutParams = layoutParams
            }

            2 -> {
                val target = target as AnnualReportPoseDrill
                // Scales the close icon in the drill's binding by the animated float, using the
                // same helper as kind 6.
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
                // Alpha falls as scale rises: 0.5 at scale 1, about 0.17 at scale 1.5 and 0 at
                // scale 2.
                target.alpha = (1 / value) - 0.5f
            }

            4 -> {
                val manageV = target as PoseGameActivity
                val binding: ClipImageGridBinding = manageV.mBinding
                // progress is the raw animated value, not a fraction. The branches below treat
                // each whole unit as one stage, from 0 up to 5 and beyond.
                val progress: Float = anim.animatedValue as Float

                val markImage = binding.markImage
                val badgeImage = binding.badgeImage
                val startImage = binding.startImage
                val endImage = binding.endImage
                val contentLayout = binding.contentLayout

                // Covers the stage from 0 to 1. Each helper call takes a start value, an end value
                // and the stage fraction. markImage is the only view that uses the instance
                // method, which also receives the canvas height and width.
                if (progress <= 1f) {
                    PoseGameActivity.scaleViewWithinDefault(manageV,
                        startImage,
                        1f,
                        1.091f,
                        progress
                    )
                    // Alpha rises from 0.2 to 0.45 across the stage; at progress 0.5 it is 0.2 +
                    // 0.125 = 0.325.
                    startImage.setAlpha(0.2f + (progress * 0.24999999f))

                    PoseGameActivity.scaleViewWithinDefault(manageV,
                        endImage,
                        0.8f,
                        0.881f,
                        progress
                    )
                    // endImage fades in from 0 to 0.34 while it is scaled from 0.8 to 0.881.
                    endImage.setAlpha(0f + (progress * 0.34f))
                    PoseGameActivity.scaleViewWithinDefault(manageV,
                        badgeImage,
                        0.8f,
                        1.112f,
                        progress
                    )

                    PoseGameActivity.scaleViewWithinDefault(manageV,
                        contentLayout,
                        0.5f,
                        0.782f,
                        progress
                    )

                    // markImage gets the same 0.5 to 0.782 range as contentLayout, so the two stay
                    // the same size in this stage.
                    manageV.scaleViewWithin(
                        markImage,
                        0.5f,
                        0.782f,
                        progress,
                        manageV.canvasHeight,
                        manageV.canvasWidth
                    )
                } else {
                    // pointImage is only touched when progress is above 1, so before that it keeps
                    // whatever alpha and scale it already had.
                    val pointImage = binding.pointImage
                    if (progress <= 2f) {
                        // Each later stage subtracts its lower bound so stageProgress runs from 0
                        // to 1 again. For example, progress 1.4 gives 0.4, and startImage is then
                        // handed 1.091 to 1.181 with 0.4.
                        val stageProgress: Float = progress - 1
                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            startImage,
                            1.091f,
                            1.181f,
                            stageProgress
                        )
                        // Starts at 0.45, the value stage one ended on, so the alpha does not jump
                        // at the boundary; it reaches 0.7.
                        startImage.setAlpha(0.45f + (stageProgress * 0.25f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            endImage,
                            0.881f,
                            0.961f,
                            stageProgress
                        )
                        endImage.setAlpha(0.34f + (stageProgress * 0.35f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            badgeImage,
                            1.112f,
                            1.425f,
                            stageProgress
                        )

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            contentLayout,
                            0.782f,
                            1.065f,
                            stageProgress
                        )

                        // This is the last stage that moves markImage. From progress 2 onward it
                        // stays wherever the last frame of this stage left it.
                        manageV.scaleViewWithin(
                            markImage,
                            0.782f,
                            1.065f,
                            stageProgress,
                            manageV.canvasHeight,
                            manageV.canvasWidth
                        )

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            pointImage,
                            0.8f,
                            0.809f,
                            stageProgress
                        )
                        // pointImage fades in from 0 to 0.16 during this stage.
                        pointImage.setAlpha(0f + (stageProgress * 0.16f))
                    } else if (progress <= 3f) {
                        val stageProgress: Float = progress - 2
                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            startImage,
                            1.181f,
                            1.272f,
                            stageProgress
                        )
                        // startImage now fades out, from 0.7 at the start of the stage down to
                        // about 0.56.
                        startImage.setAlpha(0.7f + (stageProgress * -0.13999999f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            endImage,
                            0.961f,
                            1.074f,
                            stageProgress
                        )
                        // endImage dims slightly, from 0.69 to 0.62, while it keeps growing.
                        endImage.setAlpha(0.69f + (stageProgress * -0.06999999f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            badgeImage,
                            1.425f,
                            1.738f,
                            stageProgress
                        )

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            contentLayout,
                            1.065f,
                            1.393f,
                            stageProgress
                        )
                        // contentLayout's alpha is first set here. It starts at 1 and falls to
                        // 0.86, then 0.58, 0.31 and 0.2 over the following stages.
                        contentLayout.alpha = 1f + (stageProgress * -0.13999999f)
                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            pointImage,
                            0.809f,
                            1.042f,
                            stageProgress
                        )
                        // 0.16 + 0.17 brings pointImage to 0.33, which is where the next stage
                        // picks up.
                        pointImage.setAlpha(0.16f + (stageProgress * 0.17000002f))
                    } else if (progress <= 4f) {
                        val stageProgress: Float = progress - 3
                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            startImage,
                            1.272f,
                            1.362f,
                            stageProgress
                        )
                        startImage.setAlpha(0.56f + (stageProgress * -0.15f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            endImage,
                            1.074f,
                            1.2f,
                            stageProgress
                        )
                        endImage.setAlpha(0.62f + (stageProgress * -0.07999998f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            badgeImage,
                            1.738f,
                            2.05f,
                            stageProgress
                        )

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            contentLayout,
                            1.393f,
                            1.765f,
                            stageProgress
                        )
                        contentLayout.alpha = 0.86f + (stageProgress * -0.28000003f)

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            pointImage,
                            1.042f,
                            1.256f,
                            stageProgress
                        )
                        pointImage.setAlpha(0.33f + (stageProgress * 0.13f))
                    } else if (progress <= 5f) {
                        val stageProgress: Float = progress - 4
                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            startImage,
                            1.362f,
                            1.453f,
                            stageProgress
                        )
                        startImage.setAlpha(0.41f + (stageProgress * -0.13999999f))

                        // In this stage endImage's scale is left alone, holding the 1.2 it reached
                        // at the end of the previous stage; the last stage resumes from that 1.2.
                        // Only its alpha changes here, climbing from 0.54 to 0.77.
                        endImage.setAlpha(0.54f + (stageProgress * 0.22999996f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            badgeImage,
                            2.05f,
                            2.362f,
                            stageProgress
                        )

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            contentLayout,
                            1.765f,
                            2.136f,
                            stageProgress
                        )
                        // contentLayout keeps fading, from 0.58 to about 0.31, as it grows to
                        // 2.136.
                        contentLayout.alpha = 0.58f + (stageProgress * -0.26999998f)

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            pointImage,
                            1.256f,
                            1.43f,
                            stageProgress
                        )
                        pointImage.setAlpha(0.46f + (stageProgress * -0.14000002f))
                    } else {
                        // Any progress above 5 lands here with no upper check, so the end values
                        // below are reached at progress 6.
                        val stageProgress: Float = progress - 5
                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            startImage,
                            1.453f,
                            1.48f,
                            stageProgress
                        )
                        startImage.setAlpha(0.27f + (stageProgress * -0.060000017f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            endImage,
                            1.2f,
                            1.38f,
                            stageProgress
                        )
                        // endImage ends at 0.96, the brightest of the views, while startImage has
                        // dropped to 0.21.
                        endImage.setAlpha(0.77f + (stageProgress * 0.19f))

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            badgeImage,
                            2.362f,
                            2.48f,
                            stageProgress
                        )

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            contentLayout,
                            2.136f,
                            2.2856f,
                            stageProgress
                        )
                        contentLayout.alpha = 0.31f + (stageProgress * -0.11f)

                        PoseGameActivity.scaleViewWithinDefault(manageV,
                            pointImage,
                            1.43f,
                            1.5f,
                            stageProgress
                        )
                        pointImage.setAlpha(0.32f + (stageProgress * -0.11999999f))
                    }
                }
            }

            5 -> {
                // Unlike the other kinds, this one ignores animatedValue. It passes
                // animatedFraction to Evaluator.transform with 1 and 1.2, so the animator's own
                // value range has no effect here.
                val stageProgress: Float =
                    Evaluator.transform(
                        1f,
                        1.2f,
                        anim.animatedFraction
                    )

                val target = target as QaQuickActivity
                val selectIndex: Int = target.selectedOption
                // A negative or too-large selectedOption skips the whole frame, leaving the option
                // and the progress view untouched.
                if (selectIndex >= 0 && selectIndex < target.optionViews.size) {
                    val selectedView: View = target.optionViews[target.selectedOption]

                    // The selected option must be a TextView; it is scaled by stageProgress on
                    // both axes.
                    val document: TextView? = selectedView as TextView

                    document?.scaleX = stageProgress
                    document?.scaleY = stageProgress

                    val mCircleProgressView = target.progressView
                    val viewCenterX: Float = ViewUtils.getCenterX((selectedView as View))
                    val viewCenterY: Float = ViewUtils.getCenterY((selectedView as View))
                    val width: Int = target.optionWidth

                    // In landscape, the progress view's x depends on which half of the canvas the
                    // option is in. The left half uses MathUtils.interpolate and the right half
                    // uses TrackOverrideCreator.subtractScaledRatio. Both get the option width,
                    // stageProgress, 2 and the option's centre x.
                    if (target.isLandscapeLayout) {
                        // The side is chosen by the view's left edge, not its centre.
                        if (selectedView.x < target.canvasWidth / 2f) {
                            mCircleProgressView.x = (MathUtils.interpolate(
                                width.toFloat(),
                                stageProgress,
                                2.0f,
                                viewCenterX
                            ) - (target.progressSize / 2f))
                        } else {
                            mCircleProgressView.x = (TrackOverrideCreator.subtractScaledRatio(
                                width.toFloat(),
                                stageProgress,
                                2.0f,
                                viewCenterX
                            ) - (target.progressSize / 2f))
                        }
                    } else {
                        // Subtracting half of progressSize turns a centre point into the view's
                        // left edge; for example, centre 300 and size 80 give x 260. Every
                        // position set in this branch uses the same offset.
                        mCircleProgressView.x = (viewCenterX - (target.progressSize / 2f))
                    }

                    // The axes swap in portrait. There x was set straight from the centre, and y
                    // depends on whether the option's centre is above or below the canvas middle.
                    if (target.isLandscapeLayout) {
                        mCircleProgressView.y = (viewCenterY - (target.progressSize / 2f))
                    } else {
                        val height: Int = target.optionHeight
                        val currentViewCenterY: Float =
                            ViewUtils.getCenterY(selectedView as View)

                        if (currentViewCenterY < target.canvasHeight / 2f) {
                            mCircleProgressView.y = ((MathUtils.interpolate(
                                height.toFloat(),
                                stageProgress,
                                2.0f,
                                currentViewCenterY
                            )) - (target.progressSize / 2f))
                        } else {
                            mCircleProgressView.y = ((TrackOverrideCreator.subtractScaledRatio(
                                height.toFloat(),
                                stageProgress,
                                2.0f,
                                currentViewCenterY
                            )) - (target.progressSize / 2f))
                        }
                    }
                }
            }

            // Scales the prop view itself by the animated float.
            6 -> PoseUtils.setUniformScale(
                anim.animatedValue as Float,
                target as TinyAreaMultiActivity.TinyAreaPropIV
            )

            7 -> {
                val imageThree = target as ImageGridBinding
                val margin = anim.animatedValue as Int
                // The cast only requires MarginLayoutParams. Assigning the params back applies the
                // new topMargin.
                val layoutParams =
                    imageThree.imageThree.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = margin
                imageThree.imageThree.layoutParams = layoutParams
            }

            8 -> {
                val binding: MapDetailBinding = target as MapDetailBinding
                val translationY: Float = anim.animatedValue as Float
                val subtitleText: View = binding.secondText

                // The other three margins are read back so setMargins keeps them. If the params
                // are not MarginLayoutParams, they fall back to 0.
                val leftMargin: Int =
                    (subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                        ?: 0

                // The top margin shrinks as the value grows: 100 - 12 * 0 = 100 at value 0 and 88
                // at value 1. The result is passed through dpToPx and truncated to Int.
                val topMargin: Int =
                    androidx.navigation.GeneralUtils.dpToPx(100 - 12 * translationY).toInt()

                val rightMargin: Int =
                    (subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                        ?: 0

                val bottomMargin: Int =
                    (subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0

                ViewUtils.setMargins(
                    subtitleText,
                    leftMargin,
                    topMargin,
                    rightMargin,
                    bottomMargin
                )

                // The same value is used as alpha, so the text fades in as its top margin shrinks.
                // Values outside 0 to 1 go straight into both the margin and the alpha.
                subtitleText.setAlpha(translationY)
            }

            9 -> {
                // Written from callers (RunOutsideActivity's pause/resume switch: start() 0 to 1
                // toward the paused controls, reverse() back): the pause button fades out as the
                // continue and stop buttons fade in.
                val binding = target as MapDetailBinding
                val value = anim.animatedValue as Float
                // At value 0.25 the top view is at 0.75 and the other two are at 0.25. The top
                // view's alpha and either of the others' always add up to 1.
                binding.topView.alpha = 1f - value
                binding.bottomView.alpha = value
                binding.firstCircleView.alpha = value
            }

            else -> AnimatedBorderDrawable.onRotateUpdate(target as AnimatedBorderDrawable, anim)
        }
    }
}
