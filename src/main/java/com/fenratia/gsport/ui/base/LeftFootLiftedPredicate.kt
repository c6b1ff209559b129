/*
 * Reports the left foot lifted when its y is above, so smaller than, the midpoint of the right
 * foot and right knee: foot 900 and knee 700 set the line at 800.
 */
package com.fenratia.gsport.ui.base

import com.fenratia.gsport.human.HumanResult

object LeftFootLiftedPredicate : (HumanResult) -> Boolean {
     override fun invoke(result: HumanResult): Boolean {
         val leftFootY = result.getBodyPoint(HumanResult.BodyIndex.left_foot)?.y?: 0f
         val rightFootY = result.getBodyPoint(HumanResult.BodyIndex.right_foot)?.y?: 0f
         val rightKneeY = result.getBodyPoint(HumanResult.BodyIndex.right_knee)?.y?: 0f
         return leftFootY < (rightFootY + rightKneeY) / 2
    }
}
