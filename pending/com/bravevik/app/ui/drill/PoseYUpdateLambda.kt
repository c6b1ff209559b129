/*
 * Callback that ignores its argument and calls DoubleGamePose.updatePoseY.
 */
package com.bravevik.app.ui.drill

/**
 * 调用 DoubleGamePose.updatePoseY 的回调。
 */
class PoseYUpdateLambda(private val pose: DoubleGamePose) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        pose.updatePoseY()
    }
}
