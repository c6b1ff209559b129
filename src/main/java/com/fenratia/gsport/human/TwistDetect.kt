/*
 * Measures torso twist as the sideways offset of the hip midpoint from the shoulder midpoint,
 * scaled by mDisThreshold and clamped to -1..1. For example, a shoulder center x of 100, a hip
 * center x of 130 and a threshold of 50 give 0.6, while an offset of 200 clamps to 1.
 */
package com.fenratia.gsport.human

class TwistDetect{

    var mDisThreshold : Float = 50f

    constructor(){
    }

    constructor(threshold : Float){
        mDisThreshold =  threshold
    }

    fun twistForce(humanResult: HumanResult) : Float{
        // Any missing point yields 0, the same result as no twist.
        val pLeftShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return 0f
        val pRightShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return 0f
        val shoulderCenterX = (pLeftShoulder.x + pRightShoulder.x)  / 2f

        val pLeftBottom = humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: return 0f
        val pRightBottom = humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: return 0f
        val bottomCenterX = (pLeftBottom.x + pRightBottom.x) / 2f

        var twistValue =  (bottomCenterX - shoulderCenterX) / mDisThreshold

        if(twistValue > 1f) twistValue = 1f
        if(twistValue < -1f) twistValue = -1f

        return twistValue
    }
}
