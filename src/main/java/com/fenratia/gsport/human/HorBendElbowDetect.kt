/*
 * Counts horizontal elbow bends for each arm separately from the x order of shoulder, elbow and
 * hand. Each arm has its own last state. leftArmOnceBend or rightArmOnceBend returns true on a
 * frame whose state turns from Unwind to Wind. Both arms start as Unwind, so the first Wind frame
 * counts.
 */
package com.fenratia.gsport.human

class HorBendElbowDetect {
    enum class ElbowType {
        Unwind, Wind
    }
    var mLeftArmLastAction = ElbowType.Unwind
    var mLeftArmCurrentAction = ElbowType.Unwind
    var mRightArmLastAction = ElbowType.Unwind
    var mRightArmCurrentAction = ElbowType.Unwind

    fun checkLeftArmBend(humanResult: HumanResult): ElbowType? {
        val bodyShot = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return null
        val bodyElbow = humanResult.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: return null
        val hand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return null

        // Unwind when x falls from shoulder to elbow to hand. Wind when the elbow stays left of
        // the shoulder but the hand is right of the elbow. Example: shoulder 200, elbow 150, hand
        // 100 gives Unwind. The hand moving to 170 gives Wind. An elbow right of the shoulder
        // gives null. When the hand and elbow share x, Unwind wins because it is tested first.
        return if (hand.x <= bodyElbow.x && bodyElbow.x <= bodyShot.x) {
            ElbowType.Unwind
        } else if (bodyElbow.x <= bodyShot.x && bodyElbow.x <= hand.x) {
            ElbowType.Wind
        } else null
    }

    fun checkRightArmBend(humanResult: HumanResult): ElbowType? {
        val bodyShot = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return null
        val bodyElbow = humanResult.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: return null
        val hand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return null

        // Mirror of the left arm, with all x comparisons reversed.
        return if (hand.x >= bodyElbow.x && bodyElbow.x >= bodyShot.x) {
            ElbowType.Unwind
        } else if (bodyElbow.x >= bodyShot.x && bodyElbow.x >= hand.x) {
            ElbowType.Wind
        } else null
    }

    fun leftArmOnceBend(humanResult: HumanResult): Boolean {
        val cast = checkLeftArmBend(humanResult) ?: return false
        mLeftArmCurrentAction = cast
        return if (cast == ElbowType.Wind && mLeftArmLastAction == ElbowType.Unwind) {
            mLeftArmLastAction = cast
            true
        } else {
            mLeftArmLastAction = cast
            false
        }
    }

    fun rightArmOnceBend(humanResult: HumanResult): Boolean {
        val cast = checkRightArmBend(humanResult) ?: return false
        mRightArmCurrentAction = cast
        return if (cast == ElbowType.Wind && mRightArmLastAction == ElbowType.Unwind) {
            mRightArmLastAction = cast
            true
        } else {
            mRightArmLastAction = cast
            false
        }
    }
}
