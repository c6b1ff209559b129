package com.bravevik.app.ui.drill

import android.view.View
import app.drill.anim.IndexListUtil
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity

class PoseAdvanceAction(private val pose: DoubleGamePose) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Either side reaching end_score ends with Success, but the code still goes on to advance
        // the step below.
        if (pose.scoreA >= pose.config.end_score || pose.scoreB >= pose.config.end_score) {
            pose.endWith(GameKtBaseActivity.Outcome.Success)
        }
        pose.index++
        pose.stepHits = 0
        pose.stepMisses = 0

        // 姿势用完后重新生成索引列表
        if (pose.index >= pose.poseIndexes.size) {
           // The rebuild covers indexes 0 to mDetectPoseList.size - 1. A null result returns at
           // once, leaving index past the end.
           val poseIndexes = IndexListUtil.rebuild(0, pose.mDetectPoseList.size - 1, pose.poseIndexes, false)
           if(poseIndexes == null){
               return
           }
           pose.poseIndexes = poseIndexes
        }

        // If the list still does not reach index, the drill ends with Exception instead of showing
        // a pose.
        if (pose.index >= pose.poseIndexes.size) {
            pose.endWith(GameKtBaseActivity.Outcome.Exception)
        } else {
            pose.mPosePic.mDrawable = pose.currentDrawable()
            pose.mPaperPosIV.mDrawable = pose.currentDrawable()
            pose.mCameraBar1.visibility = View.GONE
            pose.mCameraBar2.visibility = View.GONE
            pose.mCameraPaper.visibility = View.GONE
            pose.mBlueScoreNumBG.visibility = View.VISIBLE
            pose.mRedScoreNumBG.visibility = View.VISIBLE
            pose.mBlueScoreNumFL.visibility = View.VISIBLE
            pose.mRedScoreNumFL.visibility = View.VISIBLE
            pose.mPosePic.visibility = View.VISIBLE
            val mPos = pose.mCameraPaper.mPos
            // This moves the paper so its top lines up with mCameraBar1, relative to the paper's
            // own layout top.
            mPos.top = pose.mCameraBar1.mPropSize.top - pose.mCameraPaper.mPropSize.top
            pose.mCameraPaper.mPos = mPos
            pose.drillAnim.value.start()
            pose.playing = true
        }
    }

}
