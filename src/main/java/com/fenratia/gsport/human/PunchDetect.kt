/*
 * Detects single punches for each hand from body keypoints. Each check method labels a hand Rush
 * or Back by comparing its x with the midpoint of the head and neck x, mirrored for the two hands.
 * The PunchOnce methods turn those per-frame labels into one-shot events through a per-hand ready
 * flag that a Back frame sets and the first following Rush frame clears.
 */
package com.fenratia.gsport.human

class PunchDetect {


    enum class PunchType{
        Rush,
        Back
    }

    /**
     * True while the left hand may score its next punch; it starts true so the first Rush frame
     * counts.
     */
    var mLeftIsReady = true
    var mLeftHandCurrentAction = PunchType.Back

    var mRightIsReady = true
    var mRightHandCurrentAction = PunchType.Back


    fun checkLeftHandAction(humanResult: HumanResult):PunchType?{
        val leftHandPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand)?:return null
        val headPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.head)?:return null
        val neckPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.neck)?:return null

        val centerX = (headPoint.x+neckPoint.x)/2
        return if(leftHandPoint.x<=centerX){
            //收拳
            PunchType.Back
        }else{//出拳
            PunchType.Rush
        }
    }


    fun checkRightHandAction(humanResult: HumanResult):PunchType?{
        val rightHandPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand)?:return null
        val headPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.head)?:return null
        val neckPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.neck)?:return null

        val centerX = (headPoint.x+neckPoint.x)/2
        return if(rightHandPoint.x>=centerX){
            //收拳
            PunchType.Back
        }else{//出拳
            PunchType.Rush
        }
    }




    /**
     * Returns true only on the first Rush frame since the last Back, so frames Back, Rush, Rush,
     * Back, Rush give false, true, false, false, true. A frame with a missing keypoint returns
     * false and leaves both fields unchanged.
     */
    fun leftHandPunchOnce(humanResult: HumanResult):Boolean{
        val punchType= checkLeftHandAction(humanResult)?:return false
        mLeftHandCurrentAction = punchType
        if(punchType==PunchType.Rush){
            return if(mLeftIsReady){
                mLeftIsReady =false
                true
            }else{
                false
            }
        }
        if(punchType==PunchType.Back){
            mLeftIsReady =true
        }
        return false
    }


    fun rightHandPunchOnce(humanResult: HumanResult):Boolean{
        val punchType= checkRightHandAction(humanResult)?:return false
        mRightHandCurrentAction = punchType
        if(punchType==PunchType.Rush){
            return if(mRightIsReady){
                mRightIsReady=false
                true
            }else{
                false
            }
        }
        if(punchType==PunchType.Back){
            mRightIsReady =true
        }
        return false
    }
}
