/*
 * Runs a rhythm drill over eight fixed spots, four on the left and four mirrored on the right.
 * Each spot has a pair of Lottie views: a hit animation and a second view that hides itself when
 * its animation ends. refreshDrillTime starts a spot's hit animation 2000 ms before its script
 * time. drawHumanAction tests the hands, feet and head against the hit view late in that
 * animation. startDrill attaches the views and resets the counters, endDrill detaches them, and
 * two target images frame the left and right edges.
 */
package com.bravevik.app.ui.drill

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.dispatch2.SetAlignViewRectTask
import app.geometry.AppUtils
import app.init.TaskRunner
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R

class LottieDrillActivity : RhythmBaseActivity() {
    /**
     * Lower bound of the time window scanned by refreshDrillTime. It moves up to the current time
     * after each scan.
     */
    private var lastUpdateTime = 0L
    // Consecutive hits in the current run; startDrill and a miss reset it
    @JvmField
    var currentCount = 0
    /**
     * Built on first access, so positions use the canvas size at that moment. Each view is centred
     * on a fraction of the canvas. Example: a 1000-wide canvas and a 300 px size put spot 0 at x =
     * 230 - 150 = 80. The list index is the play.index that refreshDrillTime uses.
     */
    val lottieViews by lazy {
        val pos_x = arrayOf(0.23f, 0.14f, 0.14f, 0.23f, 0.77f, 0.86f, 0.86f, 0.77f)
        val pos_y = arrayOf(0.23f, 0.4f, 0.6f, 0.77f, 0.23f, 0.4f, 0.6f, 0.77f)
        val lottie_size = dpToPx(150f).toInt()
        val list = java.util.ArrayList<Pair<LottieAnimationView, LottieAnimationView>>()
        // Indices 0 to 3 form the left column at x 0.23 and 0.14, and indices 4 to 7 mirror them
        // at 1 - x.
        for (i in 0..7) {
            val hit_anim = LottieAnimationView(activity)
            hit_anim.layoutParams = ConstraintLayout.LayoutParams(lottie_size, lottie_size)
            hit_anim.x = pos_x[i] * getCanvasWidth() - lottie_size / 2
            hit_anim.y = pos_y[i] * getCanvasHeight() - lottie_size / 2
            AppUtils.loadLocalAnimation(hit_anim, fileCache, "hit")
            viewMap[hit_anim] = RhythmBaseActivity.HitState.Nothing
            hit_anim.visibility = View.GONE
            // The listener gets the spot index i, so per-frame progress handling knows which spot
            // it belongs to.
            val hit_anim_listener = LottieMissListener(hit_anim, this, i)
            hit_anim.addAnimatorUpdateListener(hit_anim_listener) // progress
            hit_anim.addAnimatorListener(LottieDrillHitEndListener(this, hit_anim)) // end listener

            val ide_anim = LottieAnimationView(activity)
            ide_anim.layoutParams = ConstraintLayout.LayoutParams(lottie_size, lottie_size)
            ide_anim.x = pos_x[i] * getCanvasWidth() - lottie_size / 2
            ide_anim.y = pos_y[i] * getCanvasHeight() - lottie_size / 2
            ide_anim.visibility = View.GONE
            ide_anim.addAnimatorListener(HideOnEndAnimatorListener(ide_anim))// end listener
            list.add(Pair(hit_anim, ide_anim))
        }
        return@lazy list
    }
    /**
     * A height of 0 with top and bottom constraints stretches the image to the parent's full
     * height, pinned to the start edge.
     */
    private val sceneImageDefault by lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.ic_game_target1)
            layoutParams = ConstraintLayout.LayoutParams(getDp(135).toInt(), 0).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }
    /**
     * Mirror of the default image, pinned to the end edge and turned 180 degrees.
     */
    private val sceneImageRotated by lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.ic_game_target1)
            layoutParams = ConstraintLayout.LayoutParams(getDp(135).toInt(), 0).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            rotation = 180f
        }
    }

    override fun drawHumanAction(
        hr: HumanResult?,
        srcWidth: Int,
        srcHeight: Int,
        isVertical: Boolean
    ): Boolean {
        val success = super.drawHumanAction(hr, srcWidth, srcHeight, isVertical)
        // Detection runs only while the drill is started and a result exists. Every path returns
        // the superclass result unchanged.
        if (!drillStarted()) return success
        if (hr == null) return success

        // If any of the five points is missing, the whole frame is skipped.
        val leftHand = hr.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return success
        val rightHand = hr.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return success
        val leftFoot = hr.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: return success
        val rightFoot = hr.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: return success
        val head = hr.getBodyPoint(HumanResult.BodyIndex.head) ?: return success
        val keyPoints = arrayOf(leftHand, rightHand, leftFoot, rightFoot, head)
        for (anim in lottieViews) {
            val bound = GeneralUtils.getViewRect(anim.first)
            AppUtils.scaleRectAroundCenter(0.5f, bound)
            // A point counts as a hit when it lies inside the scaled rectangle on both axes, edges
            // included.
            val isHit = keyPoints.any { point ->
                point.x in bound.left..bound.right && point.y in bound.top..bound.bottom
            }
            if (isHit) {
                val progress = anim.first.progress
                // Only progress above 0.6 and up to 0.92 posts the task. Progress of exactly 0.6
                // matches the first range, so it does nothing, and later progress is ignored.
                if (progress in 0f..0.6f) {

                } else if (progress in 0.6f..0.92f) {
                    runOnUiThread(SetAlignViewRectTask(this, 8, anim, hr))

                }
            }
        }

        return success
    }

    override fun endDrill() {
        super.endDrill()
        for (anim in lottieViews) {
            // Views are removed only if attached, and they stay cached in lottieViews for the next
            // startDrill.
            if (lottieForeLayout.indexOfChild(anim.first) != -1)
                lottieForeLayout.removeView(anim.first)
            if (lottieForeLayout.indexOfChild(anim.second) != -1)
                lottieForeLayout.removeView(anim.second)
        }
        if (sceneLayout.indexOfChild(sceneImageDefault) != -1)
            sceneLayout.removeView(sceneImageDefault)
        if (sceneLayout.indexOfChild(sceneImageRotated) != -1)
            sceneLayout.removeView(sceneImageRotated)
    }

    override fun refreshDrillTime() {
        super.refreshDrillTime()
        val currentTime = getElapsedMills()
        // An entry fires when its time minus 2000 falls in [lastUpdateTime, currentTime). Example:
        // with a window of 5000 to 5100, an entry at 7050 gives 5050 and fires. The half-open
        // window keeps one entry from firing in two calls.
        val playGroup = danceScripts
            .filter { it.time - 2000 in lastUpdateTime until currentTime }
        for (play in playGroup) {
            // Indices outside 0 to 7 are skipped, and a spot that is already animating is not
            // restarted.
            if (play.index in 0 until lottieViews.size && !lottieViews[play.index].first.isAnimating())
                runOnUiThread(
                    TaskRunner(
                        lottieViews[play.index].first, 16
                    )
                )
        }
        lastUpdateTime = currentTime
    }

    override fun startDrill() {
        super.startDrill()
        // With lastUpdateTime at 0, the first refresh scans every entry from 0 up to the current
        // time.
        lastUpdateTime = 0L
        currentCount = 0
        for (anim in lottieViews) {
            viewMap[anim.first] = RhythmBaseActivity.HitState.Nothing
            lottieFore.add(anim.first)
            lottieFore.add(anim.second)
            // Adding a view only when it is not already a child avoids the exception addView
            // throws for a view that already has a parent.
            if (lottieForeLayout.indexOfChild(anim.first) == -1)
                lottieForeLayout.addView(anim.first)
            if (lottieForeLayout.indexOfChild(anim.second) == -1)
                lottieForeLayout.addView(anim.second)
        }
        if (sceneLayout.indexOfChild(sceneImageDefault) == -1)
            sceneLayout.addView(sceneImageDefault)
        if (sceneLayout.indexOfChild(sceneImageRotated) == -1)
            sceneLayout.addView(sceneImageRotated)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
