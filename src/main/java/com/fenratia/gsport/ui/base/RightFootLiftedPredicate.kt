/*
 * Reports the right foot lifted when its y is above, so smaller than, the midpoint of the left
 * foot and left knee. Missing points read as 0, the top edge.
 */
package com.fenratia.gsport.ui.base

import com.fenratia.gsport.human.HumanResult

object RightFootLiftedPredicate : (HumanResult) -> Boolean {
    override fun invoke(result: HumanResult): Boolean {
        val rightFootY = result.getBodyPoint(HumanResult.BodyIndex.right_foot)?.y?: 0f
        val leftFootY = result.getBodyPoint(HumanResult.BodyIndex.left_foot)?.y?: 0f
        val leftKneeY = result.getBodyPoint(HumanResult.BodyIndex.left_knee)?.y?: 0f
        return rightFootY < (leftFootY + leftKneeY) / 2
    }
}
