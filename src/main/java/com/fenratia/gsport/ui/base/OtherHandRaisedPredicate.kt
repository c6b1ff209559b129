/*
 * Mirrors the one-hand check: true when the left hand is above the head's y and the right hand
 * below it. A missing left hand gives false.
 */
package com.fenratia.gsport.ui.base

import com.fenratia.gsport.human.HumanResult

object OtherHandRaisedPredicate : (HumanResult) -> Boolean {
    override fun invoke(result: HumanResult): Boolean {
        val leftHandY = result.getHandPoint(true, 0f)?.y ?: return false
        val rightHandY = result.getHandPoint(false, 0f)?.y ?: 0f
        val upperBody = result.getBodyPoint(HumanResult.BodyIndex.head)?.y ?: 0f
        return leftHandY < upperBody && rightHandY > upperBody
    }
}
