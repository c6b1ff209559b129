/*
 * Runs a boxing drill where each target needs one to four hits, picked at random when it is placed
 * and shown by its image. A detected hit scores 5, plays a burst image over multi-hit targets and
 * lowers the count in hitCounts. It then either swaps in the lower-level image and re-arms the
 * disappear timer or, at zero, plays the bear pole and moves on. An unhit target starts blinking
 * after 3 seconds, and the next target follows the blink unless the blink was cancelled.
 * startDrill adds hitImage to the scene; endDrill removes it and cancels the animators and pending
 * job.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.ImageView
import androidx.core.animation.addListener
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Boxing drill
 *
 */
open class BoxingDrill : TargetDrillBase() {
    /**
     * hit count for current target
     */
    val hitCounts: HashMap<View, Int> by lazy(::HashMap)

    /**
     * show hit picture
     */
    val hitImage: ImageView by lazy {
        // Hidden until a multi-hit target is struck; elevation 2 lifts it above views of lower
        // elevation.
        ImageView(activity).apply {
            id = View.generateViewId()
            elevation = 2F
            visibility = View.GONE
        }
    }

    /**
     * blinks the current target, then moves on to the next one
     */
    private val blinkAnimator: ObjectAnimator by lazy {
        // Keyframes fade the target out and back twice, then end faded out over 1250 ms; the
        // animated view is whichever currentTarget() returned on first use.
        ObjectAnimator.ofFloat(currentTarget(), View.ALPHA, 1f, 0f, 1f, 1f, 0f, 1f, 1f, 0f).apply {
            duration = 1250
            // An Android animator also reports end after a cancel, so this flag lets nextListener
            // ignore ends caused by cancel.
            addListener(onStart = { blinkCancelled = false }, onCancel = { blinkCancelled = true })
            doOnEnd(nextListener)
        }
    }

    private val hitAnimator by lazy {
        AnimatorSet().apply {
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1F, 1.5F)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F, 1.5F)
            // Scale grows to 1.5 over 400 ms while alpha fades from 100 ms to 400 ms, so both
            // finish together.
            val scale = ObjectAnimator.ofPropertyValuesHolder(hitImage, scaleX, scaleY).apply {
                duration = 400
            }
            val alpha = ObjectAnimator.ofFloat(hitImage, View.ALPHA, 1F, 0F).apply {
                duration = 300; startDelay = 100
            }
            playTogether(scale, alpha)
            addListener(onEnd = hideListener, onCancel = hideListener)
        }
    }

    /**
     * Restores scale 1 and hides the image after end or cancel, so the next hit starts from normal
     * size.
     */
    private val hideListener: (Animator) -> Unit = {
        hitImage.apply {
            scaleX = 1F; scaleY = 1F
            visibility = View.GONE
        }
    }

    private var blinkCancelled = false

    private val nextListener: (Animator) -> Unit = {
        if (!blinkCancelled) showNextTarget()
    }

    /**
     * next target
     */
    fun showNextTarget() {
        // Idle first, then Preparing after a 300 ms pause; launchWhenCreated runs the delay only
        // while the activity is at least CREATED.
        drillState = DrillState.Idle
        hamimelonViews.clear()
        activity.lifecycleScope.launchWhenCreated {
            delay(300)
            drillState = DrillState.Preparing
        }
    }

    /**
     * job for disappear schedule
     */
    private var disappearJob: Job? = null

    override fun placeTarget(params: Params) {
        super.placeTarget(params)
        val view = currentTarget()
        // With canvasWidth 1000, nextInt(300, 700) picks 300..699, and subtracting half the target
        // width centres the target on that point.
        view.x = Random.nextInt(
            canvasWidth / 10 * 3, canvasWidth / 10 * 7
        ) - targetWidth / 2F
        // random target level
        val r = Random.nextInt(20)
        hitCounts[currentTarget()] = when (r) {
            in 0..11 -> 1
            in 12..17 -> 2
            18 -> 3
            else -> 4
        }
        GlideImageUtil.loadFileWithModifiedTime(
            currentTarget(),
            when (hitCounts[currentTarget()]) {
                1 -> resourceLoader().getFile("target_1")
                2 -> resourceLoader().getFile("simple_2")
                3 -> resourceLoader().getFile("simple_3")
                4 -> resourceLoader().getFile("simple_4")
                else -> null
            }
        )
        view.visibility = View.VISIBLE
        // Alpha is reset because a cancelled or finished blink can leave the view faded.
        view.alpha = 1F
        scheduleDisappear()
    }

    override fun startDrill() {
        super.startDrill()
        if (drillScene.indexOfChild(hitImage) == -1) {
            drillScene.addView(hitImage)
        }
    }

    override fun endDrill() {
        super.endDrill()
        hitCounts.clear()
        if (drillScene.indexOfChild(hitImage) != -1) {
            drillScene.removeView(hitImage)
        }
        hitAnimator.cancel()
        disappearJob?.cancel()
        blinkAnimator.cancel()
    }

    override fun onHitDetected(result: HumanResult) {
        playSoundPoolAsserts("sound/effect/hit.mp3")
        onHit(false, 5)
        refreshDrillScore()
        showScoreAnim(5, result.chestCenter, true)
        // Stops the pending blink so a struck target does not fade out.
        disappearJob?.cancel()
        if (blinkAnimator.isRunning) blinkAnimator.cancel()
        // A cancelled blink leaves its alpha where it stopped, so the staying target is shown again.
        currentTarget().alpha = 1F
        val hits = hitCounts[currentTarget()] ?: 1
        if (hits in 2..4) {
            // show hit ani
            hitImage.apply {
                // Copies the target's bounds and translation so the burst image sits exactly over
                // it.
                left = currentTarget().left
                top = currentTarget().top
                right = currentTarget().right
                bottom = currentTarget().bottom
                translationX = currentTarget().translationX
                translationY = currentTarget().translationY
                GlideImageUtil.loadFileWithModifiedTime(
                    this, when (hits) {
                        2 -> resourceLoader().getFile("simple_2")
                        3 -> resourceLoader().getFile("simple_3")
                        else -> resourceLoader().getFile("simple_4")
                    }
                )
            }.also { if (hitAnimator.isRunning) hitAnimator.cancel() }
            hitImage.visibility = View.VISIBLE
            hitAnimator.start()
        }
        // Example: a 3-hit target drops to 2, gets the simple_2 image and a fresh 3 s timer; at 0
        // it is cleared.
        hitCounts[currentTarget()] = (hitCounts[currentTarget()] ?: 1) - 1
        when (hitCounts[currentTarget()]) {
            0 -> {
                bearPole().apply {
                    visibility = View.VISIBLE
                    // Places the pole 150 dp left of the target's centre, using targetImageWidth.
                    x = currentTarget().x + targetImageWidth / 2 - getDp(150)
                    play()
                }
                showNextTarget()
                currentTarget().visibility = View.GONE
            }

            1 -> {
                scheduleDisappear()
                GlideImageUtil.loadFileWithModifiedTime(currentTarget(), resourceLoader().getFile("target_1"))
            }

            2 -> {
                scheduleDisappear()
                GlideImageUtil.loadFileWithModifiedTime(currentTarget(), resourceLoader().getFile("simple_2"))
            }

            3 -> {
                scheduleDisappear()
                GlideImageUtil.loadFileWithModifiedTime(currentTarget(), resourceLoader().getFile("simple_3"))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hitCounts.clear()
    }

    /**
     * Stores the job so a hit or endDrill can cancel it before the 3 s delay ends.
     */
    fun scheduleDisappear() {
        disappearJob = activity.lifecycleScope.launchWhenCreated {
            delay(3000)
            blinkAnimator.start()
        }
    }

    override fun onTimeUp() {
        // remove target directly
        isTimeUp = true
        currentTarget().visibility = View.GONE
        bearPole().visibility = View.GONE
        showNextTarget();
    }

    /**
     * shake target draw
     */
    override fun shakeTarget() {
        // Skipped while a shake runs; keyframes move x right 30, back, left 30 and back.
        if (watermelonViews.value.isRunning) return
        val value = currentTarget().x
        val root = value + 30F
        watermelonViews.value.setFloatValues(value, root, value, value - 30F, value)
        watermelonViews.value.start()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
