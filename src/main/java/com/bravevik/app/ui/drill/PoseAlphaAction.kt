package com.bravevik.app.ui.drill

class PoseAlphaAction(private val pose: DoubleGameCooperatePose
) : (Float, Float) -> Unit {
    /**
     * Both float arguments are ignored; every call plays alphaAnim to mPosePic again.
     */
    override fun invoke(p1: Float, p2: Float) {
        pose.mPosePic.playAnim("alphaAnim")
    }
}
