/*
 * Drill activity that tracks body and ball and detects side-to-side jumps across the vertical
 * centre line of the canvas. jumpStart holds the side on which the next jump must land. startDrill
 * sets it to true and posts the kind-13 dispatch runnable. Each full crossing found in
 * drawHumanAction flips jumpStart, posts the kind-13 runnable again and posts a kind-2 action
 * runnable with the knee centre. startAlign changes the align overlay's layout params before the
 * base alignment runs. Every path through drawHumanAction ends in the base implementation.
 */
package com.bravevik.app.ui.drill

import androidx.constraintlayout.widget.ConstraintLayout
import app.camera5.CameraRenderer
import app.drill3.DrillBaseActivity
import com.fenratia.gsport.human.HumanResult
import app.databinding.AbstractDividerBinding

class ChallengeAlignDrill : DrillBaseActivity() {
    /**
     * True means the next crossing must end with the body fully right of centre; false means fully
     * left.
     */
    var jumpStart = false
    /**
     * Set once a hand centre lies inside the box's vertical span widened by half its height above
     * and below. Nothing in this class clears it.
     */
    internal var hasWave = false

    /**
     * Inflated lazily into sceneLayout with attach set to true, so the first access adds the
     * layout to the scene.
     */
    val binding by lazy {
        AbstractDividerBinding.inflate(activity.layoutInflater, sceneLayout, true)
    }

    override fun getDetectMode(): CameraRenderer.TrackMode {
        return CameraRenderer.TrackMode.bodyAndBall
    }

    override fun startAlign() {
        // In ConstraintLayout, 0 is PARENT_ID and -1 is UNSET, so the move-back icon is pinned to
        // the parent's end instead of to a view's start.
        val layoutParams = preAlignView.ivMoveBack.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.endToEnd = 0
        layoutParams.endToStart = -1
        // The align body image gets a zero start margin and loses its end-to-end constraint before
        // it is handed to the align view.
        val layoutParams2 = preAlignView.ivAlign.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams2.setMarginStart(dpToPx(0f))
        layoutParams2.endToEnd = -1
        preAlignView.setAlignBody(layoutParams2)
        // The text block drops its start-to-end link and has its end margin zeroed.
        val layoutParams3 = preAlignView.clAlignText.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams3.startToEnd = -1
        layoutParams3.setMarginEnd(dpToPx(0f))
        preAlignView.setAlignText(layoutParams3)
        super.startAlign()
    }

    override fun startDrill() {
        super.startDrill()
        // Set after super.startDrill(), so the first crossing must land right of centre.
        jumpStart = true
        runOnUiThread(com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 13))
    }

    override fun drawHumanAction(result: HumanResult?, imageWidth: Int, imageHeight: Int, mirror: Boolean): Boolean {
        val result2 = result
        // Before the drill starts, or when there is no result, detection is skipped and only the
        // base drawing runs.
        if (isDrillStarted && result2 != null) {
            val orignBox = result2.box
            val bodyRect = result2.getBodyRect(true)
            val handCenter = result2.handCenter
            val kneeCenter = result2.kneeCenter
            // If any landmark is missing, detection is skipped for this frame.
            if (orignBox == null || bodyRect == null || handCenter == null || kneeCenter == null) {
                return super.drawHumanAction(result, imageWidth, imageHeight, mirror)
            }
            // Example: with box y1 100 and y2 300 the band is 0 to 400, so a hand at y 350 sets
            // hasWave.
            if (orignBox.y1 - (orignBox.y2 - orignBox.y1) / 2 <= handCenter.y && handCenter.y <= orignBox.y2 + ((orignBox.y2 - orignBox.y1) / 2)) {
                hasWave = true
            }
            val width = canvasWidth / 2
            // A jump frame needs three things: the hand above the knee (smaller y), box y1 greater
            // than the knee y, and y1 minus hand y over 0.3 of body height. For example, a
            // bodyHeight of 500 needs a gap above 150.
            if (handCenter.y < kneeCenter.y && orignBox.y1 > kneeCenter.y && orignBox.y1 - handCenter.y > result2.bodyHeight * 0.3) {
                // 身体需整体越过画面中线才切换方向
                if (jumpStart) {
                    // Both bodyRect.left and box x1 must be right of centre. A body straddling the
                    // line keeps the current direction and triggers nothing.
                    if (!(bodyRect.left > width && orignBox.x1 > width)) {
                        return super.drawHumanAction(result, imageWidth, imageHeight, mirror)
                    }
                } else {
                    // Mirror of the right-side check: both bodyRect.right and box x2 must be left
                    // of centre.
                    if (!(bodyRect.right < width && orignBox.x2 < width)) {
                        return super.drawHumanAction(result, imageWidth, imageHeight, mirror)
                    }
                }
                // The flip happens only after a full crossing, so later frames on the same side
                // cannot trigger it again.
                jumpStart = !jumpStart
                runOnUiThread(com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 13))
                val kneeCenter1 = result2.kneeCenter
                runOnUiThread(DrillActionRunnable(2, this, kneeCenter1))
            }
        }
        return super.drawHumanAction(result, imageWidth, imageHeight, mirror)
    }

    companion object {
        // written from callers: DispatchRunnable kind 13 reads it like the twins' DEFAULT_VALUE/DEFAULT_INDEX
        const val DEFAULT_MODE = 0
    }
}
