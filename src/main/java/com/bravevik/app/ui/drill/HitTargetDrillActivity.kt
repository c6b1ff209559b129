/*
 * Runs a target-hitting drill. Each round shows one of three targets, and pose results for the
 * right forearm position and rotate a blade image. A hit is scored when the blade's outline
 * overlaps a target's oval hit area. Views are built lazily and attached in onSceneReady,
 * onSceneShow hides every target and clears the round, and onStateReset picks the round's target.
 * processHumanResult then tests for a hit, shows success or miss feedback and clears targetIndex,
 * so each round takes one shot until the next reset.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.drill.testkit.PathHintView
import debug.DebugConfig
import app.drill.anim.PoseUtils
import prinovia.DelayedDotReveal
import app.geometry.AppUtils
import app.ui.ViewUtils
import kotlin.math.atan2

class HitTargetDrillActivity : FencingEpeeLungeActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    private val armPath: Path by lazy { Path() }
    private val scratchPath: Path by lazy { Path() }
    /**
     * Width and height of each target view, set in onSceneStart. targetViews reads it only when
     * first built, so it must be set before that first access, and later changes do not resize the
     * views.
     */
    private var sceneMargin = 0
    /**
     * Index of the target live this round. A value of -1 or any out-of-range value means no hit
     * testing happens.
     */
    private var targetIndex = -1
    /**
     * One hit area per target, indexed like targetViews, and forcing it builds targetViews. Each
     * path stays empty until updateShotPath fills it, and an empty path can never produce a hit.
     */
    private val shotPaths: Array<Path> by lazy { Array(targetViews.size) { Path() } }
    private val manView: ImageView by lazy {
        val img = ImageView(activity)
        img.layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(169f).toInt(), toCanvasHeight(299f).toInt()).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            leftMargin = toCanvasHeight(442f).toInt()
            bottomMargin = toCanvasHeight(5f).toInt()
        }
        GlideImageUtil.loadFileWithModifiedTime(img, stringProvider.assetFile("man"))
        img
    }
    private val targetViews: Array<ImageView> by lazy {
        // Three targets at fixed margins. Their indices match shotPaths and the pick made in
        // onStateReset.
        Array(3) { index ->
            val iv = ImageView(activity)
            iv.layoutParams = ConstraintLayout.LayoutParams(sceneMargin, sceneMargin).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID; topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                when (index) {
                    0 -> { leftMargin = toCanvasHeight(475f).toInt(); topMargin = toCanvasHeight(64f).toInt() }
                    1 -> { leftMargin = toCanvasHeight(521f).toInt(); topMargin = toCanvasHeight(181f).toInt() }
                    2 -> { leftMargin = toCanvasHeight(490f).toInt(); topMargin = toCanvasHeight(269f).toInt() }
                }
            }
            GlideImageUtil.loadFileWithModifiedTime(iv, stringProvider.assetFile("target"))
            iv
        }
    }
    /**
     * Anchored at the parent's top-left; processHumanResult moves and rotates it on every pose
     * result.
     */
    val armView: ImageView by lazy {
        val img = ImageView(activity)
        img.layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(36f).toInt(), toCanvasHeight(160f).toInt()).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID; topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        GlideImageUtil.loadFileWithModifiedTime(img, stringProvider.assetFile("epee"))
        img
    }
    /**
     * Full-screen overlay added only in debug builds; it draws the blade outline.
     */
    private val hintView: PathHintView by lazy {
        val v = PathHintView(activity)
        v.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        v
    }
    private val successView: LottieAnimationView by lazy {
        val v = LottieAnimationView(activity)
        v.layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(193f).toInt(), toCanvasHeight(92f).toInt())
        AppUtils.loadLocalAnimation(v, stringProvider, "success")
        v.addAnimatorListener(HitTargetSuccessHideListener(v))
        v
    }
    private val missView: ImageView by lazy {
        val iv = ImageView(activity)
        iv.layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(84f).toInt(), toCanvasHeight(35f).toInt())
        GlideImageUtil.loadFileWithModifiedTime(iv, stringProvider.assetFile("miss"))
        iv
    }
    /**
     * Plays the miss image's scale-in, then after a 300 ms delay a 600 ms scale-out combined with
     * a fade.
     */
    private val feedbackAnimator: AnimatorSet by lazy {
        val show = ViewUtils.scaleAnimator(floatArrayOf(0f, 1f), missView)
        show.interpolator = LinearInterpolator()
        val hide = ViewUtils.scaleAnimator(floatArrayOf(1f, 0f), missView)
        val alphaChange = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        // Fade out while the hide animation plays
        val newValues = ArrayList<PropertyValuesHolder>(2)
        newValues.addAll(hide.values)
        newValues.add(alphaChange)
        hide.setValues(*newValues.toTypedArray())
        hide.duration = 600
        hide.startDelay = 300
        hide.interpolator = LinearInterpolator()
        val set = AnimatorSet()
        set.playSequentially(show, hide)
        set
    }

    /**
     * Each indexOfChild check keeps a repeat call from adding a view that already has a parent.
     * Add order sets stacking, so the miss and success views draw over the blade and targets.
     */
    override fun onSceneReady() {
        super.onSceneReady()
        if (cl_drill_scene.indexOfChild(manView) == -1) cl_drill_scene.addView(manView)
        for (v in targetViews) { if (cl_drill_scene.indexOfChild(v) == -1) cl_drill_scene.addView(v) }
        if (cl_drill_scene.indexOfChild(armView) == -1) cl_drill_scene.addView(armView)
        if (DebugConfig.isDebug() && cl_drill_scene.indexOfChild(hintView) == -1) cl_drill_scene.addView(hintView)
        if (cl_drill_scene.indexOfChild(missView) == -1) cl_drill_scene.addView(missView)
        if (cl_drill_scene.indexOfChild(successView) == -1) cl_drill_scene.addView(successView)
    }

    override fun onSceneStart() {
        super.onSceneStart()
        sceneMargin = toCanvasHeight(53f).toInt()
    }

    override fun onSceneShow() {
        super.onSceneShow()
        // All targets start hidden, and targetIndex is -1 until onStateReset picks one, so no hit
        // can register in between.
        for (idx in targetViews.indices) {
            targetViews[idx].visibility = View.INVISIBLE
            targetViews[idx].post(DelayedDotReveal(idx, 3, this))
        }
        successView.visibility = View.INVISIBLE
        missView.visibility = View.INVISIBLE
        targetIndex = -1
        armView.post(DrillTaskRunnable(this, 14))
    }

    override fun processHumanResult(result: HumanResult) {
        super.processHumanResult(result)
        val handPoint = PoseUtils.getBodyPoint(result, HumanResult.BodyIndexExt.right_hand)
        val elbowPoint = PoseUtils.getBodyPoint(result, HumanResult.BodyIndexExt.right_elbow)
        // Angle of the elbow-to-hand vector in screen coordinates, where y grows downward.
        val radAngle = atan2((handPoint.y - elbowPoint.y).toDouble(), (handPoint.x - elbowPoint.x).toDouble()).toFloat()
        val degAngle = Math.toDegrees(radAngle.toDouble())
        // Puts the blade's bottom centre on the hand point.
        armView.setX(handPoint.x - armView.width / 2f)
        armView.y = handPoint.y - armView.height
        // The +90 turns the upright image to follow the forearm. With the hand straight above the
        // elbow, atan2 gives -90°, so the rotation is 0 and the blade stays upright.
        armView.rotation = (degAngle + 90f).toFloat()
        // Outline of the blade in scene coordinates
        armPath.reset()
        armPath.moveTo(armView.left.toFloat(), armView.top.toFloat())
        armPath.rLineTo(armView.width.toFloat(), 0f)
        armPath.rLineTo(0f, armView.height.toFloat())
        armPath.rLineTo(-armView.width.toFloat(), 0f)
        armPath.close()
        val matrix = armView.matrix
        armPath.transform(matrix)
        if (DebugConfig.isDebug()) {
            if (isResultLocked) hintView.setPath(armPath)
            hintView.visibility = if (isResultLocked) View.VISIBLE else View.GONE
        }
        // Skips hit testing while no target is live, which includes after a shot and before a
        // reset.
        if (targetIndex < 0 || targetIndex >= targetViews.size) return
        var hitResult = -1
        for (idx in shotPaths.indices) {
            // op overwrites its receiver, so the copy keeps armPath intact for the next target. op
            // also returns true even when the overlap is empty, hence the isEmpty check. Targets
            // are tested in index order and the first overlap wins. Hidden targets keep their
            // ovals, so touching where one sits counts as a miss.
            scratchPath.set(armPath)
            if (scratchPath.op(shotPaths[idx], Path.Op.INTERSECT) && !scratchPath.isEmpty) { hitResult = idx; break }
        }
        if (hitResult < 0) return
        val hitPoint = PointF()
        hitPoint.x = ViewUtils.getCenterX(targetViews[hitResult])
        hitPoint.y = ViewUtils.getCenterY(targetViews[hitResult])
        if (hitResult == targetIndex) {
            playSuccessSound(4)
            onHit(false, 7)
            refreshDrillScore()
            showScoreAnim(7, hitPoint, false)
            successView.visibility = View.VISIBLE
            successView.x = hitPoint.x - successView.width / 2f
            successView.y = hitPoint.y - successView.height / 2f
            successView.playAnimation()
        } else {
            playErrorSound()
            missView.visibility = View.VISIBLE
            missView.alpha = 1f
            missView.setX(hitPoint.x - missView.width / 2f)
            missView.setY(hitPoint.y - missView.height / 2f)
            // Cancelling first makes a repeated miss replay the feedback from the start.
            if (feedbackAnimator.isRunning) feedbackAnimator.cancel()
            feedbackAnimator.start()
        }
        // Either outcome hides the live target and ends the round.
        targetViews[targetIndex].visibility = View.GONE
        targetIndex = -1
    }

    override fun onStateReset() {
        manView.visibility = View.VISIBLE
        val rollValue = random.nextFloat()
        // nextFloat lies in [0, 1), so the odds are 40%, 30% and 30%. A boundary value goes to the
        // first range that matches, so 0.4 gives 0, and a roll of 0.55 gives 1. The else branch is
        // never reached.
        val pick = when {
            rollValue in 0f..0.4f -> 0
            rollValue in 0.4f..0.7f -> 1
            rollValue in 0.7f..1f -> 2
            else -> 0
        }
        for (idx in targetViews.indices) {
            targetViews[idx].visibility = if (idx == pick) View.VISIBLE else View.GONE
            targetViews[idx].scaleX = 1f
            targetViews[idx].scaleY = 1f
            targetViews[idx].alpha = 1f
        }
        targetIndex = pick
    }

    /**
     * Sets target [index]'s hit area to the oval its view covers in the scene (written from
     * callers: the oval shape). Runs after layout, from prinovia.DelayedDotReveal kind 3.
     */
    internal fun updateShotPath(index: Int) {
        val view = targetViews[index]
        shotPaths[index].reset()
        shotPaths[index].addOval(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat(), Path.Direction.CW)
    }
}
