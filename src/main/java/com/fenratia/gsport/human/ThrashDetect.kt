/*
 * Counts arm thrashes on each side from successive pose frames and turns recent counts into a
 * rate. Each getThrashSpeed call first runs handleAction, which classes each arm as Up or Down
 * from its shoulder, elbow and hand heights. Whenever a class flips from that side's last one, it
 * counts a thrash, stamps the time in the side's list and fires mThrashTrigger. The speed is then
 * read from those stamp lists. Counters, last actions and lists persist across calls, so one
 * instance must see its frames in order.
 */
package com.fenratia.gsport.human

import android.graphics.PointF
import java.util.LinkedList

class ThrashDetect {
    companion object {
        /**
         * Cap on each time list: once an add pushes a list past 20 stamps, the oldest stamp is
         * dropped.
         */
        private val max_records_size = 20
    }
    /**
     * Running totals that are never reset or trimmed, unlike the time lists.
     */
    var mLeftThrashTime = 0
        private set
    var mRightThrashTime = 0
        private set

    private val mLeftThrashTimeList = LinkedList<Long>()
    private val mRightThrashTimeList = LinkedList<Long>()

    /**
     * Called once per counted thrash, with 0 for the left side and 1 for the right.
     */
    var mThrashTrigger: ((side: Int) -> Unit)? = null

    /**
     * A side's list is emptied once its newest stamp is this old, so that side's speed falls to 0
     * after this long with no new thrash.
     */
    var mActionLiveTime = 1000 //ms

    var mLeftLastAction: ThrashAction? = null
    var mLeftCurrentAction: ThrashAction? = null
    var mRightLastAction: ThrashAction? = null
    var mRightCurrentAction: ThrashAction? = null

    enum class ThrashAction {
        Up, Down
    }

    /**
     * Returns thrashes per second from the stamps; side 1 reads the left list and any other value
     * reads the right. With useNowTime the span runs up to now, e.g. 3 stamps with the first 1500
     * ms ago give 3 / 1500 * 1000 = 2.0.
     */
    private fun getSideThrashSpeed(detect: ThrashDetect, useNowTime: Boolean, side: Int): Float {
        val timeList = if (side == 1) detect.mLeftThrashTimeList else detect.mRightThrashTimeList

        if (timeList.isEmpty())
            return 0.0f

        // A single stamp has no span, so a fixed 1.0 is returned.
        if (timeList.size == 1)
            return 1.0f

        return if (useNowTime) timeList.size.toFloat() / (System.currentTimeMillis() - timeList.first) * 1000
        else timeList.size.toFloat() / (timeList.last - timeList.first) * 1000
    }

    private fun handleAction(humanResult: HumanResult) {
        // flush left thrash time
        run left@{
            // These labelled returns leave only this block, so the right side still runs this
            // frame.
            val pLeftShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return@left
            val pLeftHand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: return@left
            val pLeftArm = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return@left

            // A frame with no clear Up or Down leaves the last action unchanged, so a neutral pose
            // between Up and Down still counts as one flip.
            mLeftCurrentAction = checkSideAction(pLeftShoulder, pLeftHand, pLeftArm) ?: return@left

            // The first classed pose ever seen counts as a thrash at once.
            if (mLeftLastAction == null) {
                mLeftThrashTimeList.add(System.currentTimeMillis())
                mLeftThrashTime++
                mThrashTrigger?.run { invoke(0) }
            } else if (mLeftCurrentAction == ThrashAction.Up) {
                if (mLeftLastAction == ThrashAction.Down) {
                    mLeftThrashTimeList.add(System.currentTimeMillis())
                    mLeftThrashTime++
                    mThrashTrigger?.run { invoke(0) }
                }
            } else {
                if (mLeftLastAction == ThrashAction.Up) {
                    mLeftThrashTimeList.add(System.currentTimeMillis())
                    mLeftThrashTime++
                    mThrashTrigger?.run { invoke(0) }
                }
            }

            mLeftLastAction = mLeftCurrentAction

            if (mLeftThrashTimeList.size > max_records_size) {
                mLeftThrashTimeList.removeFirst()
            }

            // This checks the newest stamp, not the oldest, so the whole list is cleared only when
            // no thrash landed within mActionLiveTime.
            while (!mLeftThrashTimeList.isEmpty() && mLeftThrashTimeList.last + mActionLiveTime <= System.currentTimeMillis()) {
                mLeftThrashTimeList.removeFirst()
            }
        }

        // flush right thrash time
        run {
            // This plain return leaves handleAction itself, which skips nothing else because the
            // right side runs last.
            val pRightShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return
            val pRightHand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return
            val pRightArm = humanResult.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: return

            mRightCurrentAction = checkSideAction(pRightShoulder, pRightArm, pRightHand) ?: return

            if (mRightLastAction == null) {
                mRightThrashTimeList.add(System.currentTimeMillis())
                mRightThrashTime++
                mThrashTrigger?.run { invoke(1) }
            } else if (mRightCurrentAction == ThrashAction.Up) {
                if (mRightLastAction == ThrashAction.Down) {
                    mRightThrashTimeList.add(System.currentTimeMillis())
                    mRightThrashTime++
                    mThrashTrigger?.run { invoke(1) }
                }
            } else {
                if (mRightLastAction == ThrashAction.Up) {
                    mRightThrashTimeList.add(System.currentTimeMillis())
                    mRightThrashTime++
                    mThrashTrigger?.run { invoke(1) }
                }
            }

            mRightLastAction = mRightCurrentAction

            if (mRightThrashTimeList.size > max_records_size) {
                mRightThrashTimeList.removeFirst()
            }

            while (!mRightThrashTimeList.isEmpty() && mRightThrashTimeList.last + mActionLiveTime <= System.currentTimeMillis()) {
                mRightThrashTimeList.removeFirst()
            }
        }
    }

    // up: hand.y < elbow.y < shoulder.y || down: hand.y > elbow.y > shoulder.y
    fun checkSideAction(shoulderP: PointF, elbowP: PointF, handP: PointF): ThrashAction? {
        // All three points must be strictly ordered in y, and a smaller y counts as Up. Mixed
        // orders, such as a bent arm, give null.
        return when {
            handP.y < elbowP.y && elbowP.y < shoulderP.y -> ThrashAction.Up
            handP.y > elbowP.y && elbowP.y > shoulderP.y -> ThrashAction.Down
            else -> null
        }
    }

    //update times & return speed
    fun getThrashSpeed(humanResult: HumanResult, side: Int = 0, useNowTime: Boolean = true): Float {
        // The counts are updated with this frame before reading, so each call consumes one frame.
        handleAction(humanResult)

        // Side 0 sums both arms' rates, while 1 or 2 picks one arm.
        return if(side == 0) getSideThrashSpeed(this, useNowTime, 1) + getSideThrashSpeed(this, useNowTime, 2) else getSideThrashSpeed(this, useNowTime, side)
    }
}
