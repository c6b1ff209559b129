/*
 * Callback that moves a two-player pose drill to its next pose. The drill ends with Success once
 * either side's count reaches end_score. Otherwise the callback advances poseIndex, clears both
 * round scores and refills sampleIndexes when they run out. It then resets the views for the new
 * pose, starts scaleBlock and sets stampReady.
 */
package com.bravevik.app.ui.drill

import android.view.View
import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity

class PoseAdvanceAction(private val pose: DoubleGamePose) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Either side reaching end_score ends with Success, and the step is not advanced.
        if (pose.countA >= pose.gameConfig.end_score || pose.countB >= pose.gameConfig.end_score) { // rounds won (scoreA/B are this round's pose scores, 0-100)
            pose.finishDrill(GameKtBaseActivity.EndType.Success)
            return
        }
        pose.poseIndex++
        pose.scoreA = 0 // each round keeps its own best scores
        pose.scoreB = 0

        // 姿势用完后重新生成索引列表
        if (pose.poseIndex >= pose.sampleIndexes.size) {
           // The index is not reset to 0, so the refilled list must be longer than poseIndex or
           // the check below ends the drill with Exception. A null result returns with the index
           // already advanced and the views unchanged.
           val poseIndexes = PoseUtils.randomRange(0, pose.mDetectPoseList.size - 1, pose.sampleIndexes.toMutableList(), false)
           if(poseIndexes == null){
               return
           }
           pose.sampleIndexes = poseIndexes
        }

        if (pose.poseIndex >= pose.sampleIndexes.size) {
            pose.finishDrill(GameKtBaseActivity.EndType.Exception)
        } else {
            pose.picIV.mDrawable = pose.currentPicDrawable()
            pose.photoIV.mDrawable = pose.currentPicDrawable()
            pose.mCameraBar1.visibility = View.GONE
            pose.cameraBar2.visibility = View.GONE
            pose.mCameraPaper.visibility = View.GONE
            pose.blueScoreBar.visibility = View.VISIBLE
            pose.redScoreBar.visibility = View.VISIBLE
            pose.mBlueScoreNumFL.visibility = View.VISIBLE
            pose.mRedScoreNumFL.visibility = View.VISIBLE
            pose.picIV.visibility = View.VISIBLE
            val mPos = pose.mCameraPaper.mPos
            // The top is set so that the paper's bottom sits at mCameraBar1's height.
            mPos.top = pose.mCameraBar1.mPropSize.height - pose.mCameraPaper.mPropSize.height
            pose.mCameraPaper.mPos = mPos
            pose.scaleBlock.start()
            pose.stampReady = true
        }
    }

}
