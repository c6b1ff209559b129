/*
 * Acts as a callback, called with a number it ignores, that moves a two-player pose game to its
 * next round or ends it. It reads and changes the round index, match counts and pose order held on
 * the pose object. It then resets the on-screen views for the new round and starts the round
 * animation.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import app.drill.anim.PoseUtils

class CooperateRoundLambda(
    private val pose: DoubleGameCooperatePose
) : (Number) -> Unit {
    override fun invoke(t: Number) {
        // With end_round 5, an index of 4 ends the game as a success. An index of 3 goes on and
        // becomes round 4.
        if (pose.mRoundIndex >= pose.mGameConfig.end_round - 1) {
            pose.gameOver(GameKtBaseActivity.EndType.Success)
        } else {
            pose.mRoundIndex++
            val round = pose.mRoundIndex
            pose.mP1MatchCount = 0
            pose.mP2MatchCount = 0

            // When the round runs past the known pose order, a new order is asked of
            // PoseUtils.randomRange and replaces the list. A null result returns here, after the
            // index and counts have already changed but before any view is touched.
            if (round >= pose.mPoseOrder.size) {
                val rand = PoseUtils.randomRange(0, pose.mDetectPoseList.size - 1, pose.mPoseOrder, false)
                if (rand != null) {
                    pose.mPoseOrder = rand.toMutableList()
                } else {
                    return
                }
            }
            // If the order is still too short after that, the game ends with the Exception type.
            if (pose.mRoundIndex >= pose.mPoseOrder.size) {
                pose.gameOver(GameKtBaseActivity.EndType.Exception)
            } else {
                pose.mPosePic.imageView.setImageDrawable(pose.currentPoseDrawable())
                pose.mPaperPosIV.imageView.setImageDrawable(pose.currentPoseDrawable())
                pose.mCameraBar1.view.visibility = View.GONE
                pose.mCameraBar2.view.visibility = View.GONE
                pose.mCameraPaper.view.visibility = View.GONE
                pose.mPraiseIV.view.visibility = View.GONE

                pose.mPosePic.view.visibility = View.VISIBLE
                pose.mPosePic.view.alpha = 1f

                // This places the camera paper so its bottom lines up with the first bar's bottom.
                // A bar bottom of 600 and a paper height of 200 give a top of 400.
                val topMax = (pose.mCameraBar1.rect().bottom - pose.mCameraPaper.size.height)
                pose.mCameraPaper.point.y = topMax
                pose.mCameraPaper.moveTo(pose.mCameraPaper.point)

                pose.mRoundAnim.start()

                // The flag is set only after the round animation has been started.
                pose.mRoundStarted = true
            }
        }
    }
}
