/*
 * Reports true when the right hand is above the head and the left hand below it. A missing right
 * hand gives false, and other missing points read 0.
 */
package com.fenratia.gsport.ui.base

import com.fenratia.gsport.human.HumanResult

object OneHandRaisedPredicate : (HumanResult) -> Boolean {
    override fun invoke(result: HumanResult): Boolean {
        val leftHandY = result.getHandPoint(true, 0f)?.y?: 0f
        val rightHandY = result.getHandPoint(false, 0f)?.y?: return false
        val headY = result.getBodyPoint(HumanResult.BodyIndex.head)?.y?: 0f
        return rightHandY < headY && leftHandY > headY
    }
}
