/*
 * When invoked, passes -1 if scoreA leads, 0 on a tie and +1 if scoreB leads to showCompareResult.
 */
package com.bravevik.app.ui.drill

 class DoubleGamePoseLambda(val pose: DoubleGamePose) : (Number) -> Unit{
    override fun invoke(value: Number) {
        if(pose.scoreA > pose.scoreB){
            pose.showCompareResult(-1)
        }
        else if(pose.scoreA == pose.scoreB){
            pose.showCompareResult(0 )
        }
        else{
            pose.showCompareResult(+1)
        }
    }
}
