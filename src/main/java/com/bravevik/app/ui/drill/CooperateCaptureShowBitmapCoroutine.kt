/*
 * Shows the scaled capture and plays the paper animation. It then turns the game area's size into
 * a score, reports it through onHit and refreshes the score display. Scores up to 100 are drawn as
 * one to three digit images placed side by side in mTotalMatchNumFL, which is resized to one
 * hitSize width per digit and centered on mCameraPaper. The score range then picks a feedback
 * effect, and the drill animation always starts last.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * 展示bitmap，并按得分刷新分数数字
 */
class CooperateCaptureShowBitmapCoroutine(private val bitmap: Bitmap, private val pose: DoubleGameCooperatePose) {
    fun run() {
        pose.mCaptureIV.imageView().setImageBitmap(bitmap);
        pose.mCameraPaper.playAnim("captureMoveAnim")
        val a = max(pose.gameWidth, pose.gameHeight) * 0.7
        val b = min(pose.gameWidth, pose.gameHeight) * 0.3
        // The score is sqrt(0.7 × longer side + 0.3 × shorter side) × convertFactor, rounded. For
        // example, 400×300 gives sqrt(280 + 90) ≈ 19.24, and a factor of 4 makes that 77.
        val score = (b + a).pow(0.5) * pose.gameAttr().convertFactor
        val finalScore = score.roundToInt()
        Log.d("xhkdebug", "mGameAttr.convertFactor:${pose.gameAttr().convertFactor}---")
        pose.onHit(false, finalScore)
        pose.refreshDrillScore()
        // Scores above 100 update no digits, and the ranges below give them no effect either.
        if (finalScore <= 100) {
            pose.mTotalMatchNum1.view().visibility = View.VISIBLE
            // For a single digit, the container is one digit wide, the digit image sits at its
            // origin, and the other two digits are hidden.
            if (finalScore < 10) {
                val paperSize = pose.mTotalMatchNumFL.size
                paperSize.width = pose.gameAttr().hitSize.width
                pose.mTotalMatchNumFL.setSize(paperSize)

                val paperPosition = pose.mTotalMatchNumFL.point
                // The container size is read after setSize, so centering uses the width just set:
                // half the paper width minus half the container width.
                paperPosition.x = pose.mCameraPaper.size.width / 2f - pose.mTotalMatchNumFL.size.width / 2
                pose.mTotalMatchNumFL.setPosition(paperPosition)

                pose.mTotalMatchNum1.setPosition(PointF())
                pose.mTotalMatchNum1.imageView()
                    .setImageDrawable(pose.imageLoader().load("double_pose_red_match_num_${finalScore}.png"))

                pose.mTotalMatchNum2.view().visibility = View.GONE
                pose.mTotalMatchNum3.view().visibility = View.GONE

            } else if (finalScore < 100) {
                val paperSize = pose.mTotalMatchNumFL.size
                paperSize.width = pose.gameAttr().hitSize.width * 2
                pose.mTotalMatchNumFL.setSize(paperSize)


                val paperPosition = pose.mTotalMatchNumFL.point
                paperPosition.x = pose.mCameraPaper.size.width / 2f - pose.mTotalMatchNumFL.size.width / 2
                pose.mTotalMatchNumFL.setPosition(paperPosition)

                // A score of 77 splits into tens 7 and units 7, and the units image sits one
                // hitSize width to the right of the first.
                val first = finalScore / 10
                val second = finalScore % 10
                pose.mTotalMatchNum1.setPosition(PointF())
                pose.mTotalMatchNum1.imageView()
                    .setImageDrawable(pose.imageLoader().load("double_pose_red_match_num_${first}.png"))

                pose.mTotalMatchNum2.setPosition(PointF(pose.gameAttr().hitSize.width.toFloat(), 0f))
                pose.mTotalMatchNum2.imageView()
                    .setImageDrawable(pose.imageLoader().load("double_pose_red_match_num_${second}.png"))

                pose.mTotalMatchNum2.view().visibility = View.VISIBLE
                pose.mTotalMatchNum3.view().visibility = View.GONE

            } else {
                val paperSize = pose.mTotalMatchNumFL.size
                paperSize.width = pose.gameAttr().hitSize.width * 3
                pose.mTotalMatchNumFL.setSize(paperSize)

                val paperPosition = pose.mTotalMatchNumFL.point
                paperPosition.x = pose.mCameraPaper.size.width / 2f - pose.mTotalMatchNumFL.size.width / 2
                pose.mTotalMatchNumFL.setPosition(paperPosition)

                pose.mTotalMatchNum1.setPosition(PointF())
                pose.mTotalMatchNum1.imageView().setImageDrawable(pose.imageLoader().load("double_pose_red_match_num_1.png"))
                pose.mTotalMatchNum2.setPosition(PointF(pose.gameAttr().hitSize.width.toFloat(), 0f))
                pose.mTotalMatchNum2.imageView().setImageDrawable(pose.imageLoader().load("double_pose_red_match_num_0.png"))
                pose.mTotalMatchNum2.view().visibility = View.VISIBLE

                pose.mTotalMatchNum3.setPosition(PointF(pose.gameAttr().hitSize.width * 2f, 0f))
                pose.mTotalMatchNum3.imageView().setImageDrawable(pose.imageLoader().load("double_pose_red_match_num_0.png"))
                pose.mTotalMatchNum3.view().visibility = View.VISIBLE
            }
        }

        // A score from 70 to 79 shows the hit feedback. A score from 80 to 100 also shows
        // mPraiseIV along with the perfect feedback. A score below 70 plays no effect. Each
        // effect's 0.5 s timer calls effectCallback(0f) once it stops running.
        val needFire = (finalScore in 70..79)
        val satisfaction = (finalScore in 80..100)
        if (needFire) {
            // Effect level 2: the engine's "hit" feedback image at the effect point (shown 0.5 s),
            // then effectCallback.
            pose.showHitFeedback(pose.gameAttr().effectPoint)
            AnimHelper.timer(pose.effectRenderer(), 0.5f) { running ->
                if (!running) pose.effectCallback(0f)
            }.start()
        } else if (satisfaction) {
            pose.mPraiseIV.view().visibility = View.VISIBLE
            // Effect level 1: the engine's "perfect" feedback image, then effectCallback.
            pose.showPerfectFeedback(pose.gameAttr().effectPoint)
            AnimHelper.timer(pose.effectRenderer(), 0.5f) { running ->
                if (!running) pose.effectCallback(0f)
            }.start()
        }
        // This runs for every score, after any effect timer has started but without waiting for
        // it.
        pose.drillAnim.value.start()
    }
}
