package com.fenratia.gsport.ui.base

import com.fenratia.gsport.human.HumanResult

object BothHandsRaisedPredicate : (HumanResult) -> Boolean {
    override fun invoke(result: HumanResult): Boolean {
        // Screen y grows downward, so a smaller y is higher. A missing hand is not raised; a missing
        // head reads as 0, the top edge.
        val leftHandY = result.getHandPoint(true, 0f)?.y?: return false
        val rightHandY = result.getHandPoint(false, 0f)?.y?: return false
        val headY = result.getBodyPoint(HumanResult.BodyIndex.head)?.y?: 0f
        return leftHandY < headY && rightHandY < headY
    }
}
