/*
 * Scores a sit-and-reach exam frame by frame from pose keypoints. checkSitReachPose picks the side
 * the user faces and estimates a length-per-pixel factor from the user's height and stored bone
 * ratios. It then projects fingertip and toe points beyond the detected hand and foot, and turns
 * their horizontal gap into a clamped score. Landmarks under 0.5 confidence fall back to
 * lastPointA/B/C from an earlier frame, so those fields carry state between calls. Improving
 * scores go to onHit, a far backward reach sets examFinished, and UI refresh tasks are posted at
 * most once per 100 ms.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.util.Log
import com.fenratia.gsport.human.HumanResult
import app.detect.HitTestUtils
import app.drill.anim.pointDistance
import body.pose.BodyRatioModel
import body.pose.FingerFootRatioModel
import body.pose.HandFootPositionModel
import body.pose.SideMode
import body.pose.SitAndReachPointModel
import app.init.TaskRunner
import kotlin.math.abs

class HandFootDrill : SitReachDrill() {

    /**
     * Read once, on first use; later changes to drillData are not seen by this drill or by the
     * ratio models built from it.
     */
    private val skeletalInfo by lazy { drillData?.userSkeletalInfo }
    /**
     * Every ratio missing from the skeletal info defaults to 0f.
     */
    private val bodyRatio by lazy {
        skeletalInfo.let {
            BodyRatioModel(
                forearmRatio = it?.fore_arm_ratio ?: 0f,
                upperArmRatio = it?.upper_arm_ratio ?: 0f,
                lowerLegRatio = it?.lower_leg_ratio ?: 0f,
                upperLegRatio = it?.upper_leg_ratio ?: 0f
            )
        }
    }

    private val fingerFootRatio by lazy {
        skeletalInfo.let {
            FingerFootRatioModel(
                fingertipToWristRatio = it?.finger_tip_to_wrist_ratio ?: 0f,
                ankleToFootRatio = it?.ankle_to_foot_ratio ?: 0f
            )
        }
    }

    /**
     * Falls back to 1350 when no height is stored, truncates to Int, then divides by 10 in integer
     * arithmetic, e.g. 1357.8 gives 1357 and then 135.
     */
    private val userHeightDecimeters by lazy {
        val height = (drillData?.userSkeletalInfo?.height ?: 1350f).toInt()
        height / 10
    }

    override fun getUserHeight(): Int = userHeightDecimeters

    /**
     * Needs at least 14 entries in both arrays, since indices up to 13 are read; shorter or null
     * input is ignored for this frame.
     */
    override fun checkSitReachPose(body: HumanResult?, body_scores: Array<PointF?>?, scores: FloatArray?) {
        if (body == null || body_scores == null || scores == null ||
            body_scores.size < 14 || scores.size < 14) return

        // 置信度不足时沿用上一次的有效点
        var left_shoulder = if (scores[6] < 0.5f) lastPointA else body_scores[6]

        // Each of these three points is replaced on its own, so one frame can mix fresh and
        // carried-over points.
        var left_wrist = if (scores[10] < 0.5f) lastPointB else body_scores[10]

        var left_elbow = if (scores[12] < 0.5f) lastPointC else body_scores[12]

        var nose = body_scores[4]

        if (left_shoulder != null && left_wrist != null && left_elbow != null) {
            // A wrist left of its elbow counts as facing right; otherwise indices 7, 11, 13 and 5
            // are used instead of 6, 10, 12 and 4.
            facingRight = left_wrist.x < left_elbow.x
            if (!facingRight) {
                left_shoulder = if (scores[7] < 0.5f) lastPointA else body_scores[7]
                left_wrist = if (scores[11] < 0.5f) lastPointB else body_scores[11]
                left_elbow = if (scores[13] < 0.5f) lastPointC else body_scores[13]
                nose = body_scores[5]
            }

            if (left_shoulder != null && left_wrist != null && left_elbow != null) {
                // Taken without a confidence check, unlike the three points above.
                shoulderPoint = if (facingRight) body_scores[2] else body_scores[3]
                // Stored only after both side checks pass, so the fallback points always come from
                // a frame where all three were present.
                lastPointA = left_shoulder
                lastPointB = left_wrist
                lastPointC = left_elbow

                // This averages wrist and elbow y, so the check below returns when elbow.y −
                // wrist.y exceeds a quarter of their distance, e.g. elbow y 200, wrist y 150,
                // distance 100 gives 25 > 12.5 and the frame is skipped.
                val elbow_avg_y = (left_wrist.y + left_elbow.y) / 2

                if (isExam()) {
                    if (elbow_avg_y - left_wrist.y > HitTestUtils.distance(left_elbow, left_wrist) / 8) {
                        return
                    }

                    // Pixel distance from nose to shoulder, used below as the scale for the
                    // backward-reach test; zero would break that division, so such frames are
                    // dropped.
                    val sx0 = HitTestUtils.distance(nose, left_shoulder)
                    if (sx0 <= 0f) return

                    val sideMode = if (facingRight) SideMode.LEFT_ONLY else SideMode.RIGHT_ONLY
                    val height_ = userHeightDecimeters.toFloat()

                    // Yields null as soon as any of the ten body points is missing, and then no
                    // score is produced for the frame.
                    val res = run {
                        val leftElbow = body.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: return@run null
                        val rightElbow = body.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: return@run null
                        val leftHand = body.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: return@run null
                        val rightHand = body.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: return@run null
                        val leftKnee = body.getBodyPoint(HumanResult.BodyIndex.left_knee) ?: return@run null
                        val rightKnee = body.getBodyPoint(HumanResult.BodyIndex.right_knee) ?: return@run null
                        val leftFoot = body.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: return@run null
                        val rightFoot = body.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: return@run null
                        val leftButtocks = body.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: return@run null
                        val rightButtocks = body.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: return@run null

                        // 1. 计算左右轴长均值
                        var lRadius = pointDistance(leftElbow, leftHand)
                        var rRadius = pointDistance(rightElbow, rightHand)
                        var lLength = pointDistance(leftButtocks, leftKnee)
                        var rLength = pointDistance(rightButtocks, rightKnee)
                        var lDistance = pointDistance(leftKnee, leftFoot)
                        var rDistance = pointDistance(rightKnee, rightFoot)

                        // After this step the r-values always hold the chosen side's lengths, or
                        // the two-side averages in the else branch, so everything below reads only
                        // r-values.
                        when (sideMode) {
                            SideMode.LEFT_ONLY -> {
                                rRadius = lRadius
                                rLength = lLength
                                rDistance = lDistance
                            }
                            SideMode.RIGHT_ONLY -> {
                            }
                            else -> {
                                lRadius = (lRadius + rRadius) / 2
                                lLength = (lLength + rLength) * 0.5f
                                lDistance = (lDistance + rDistance) / 2
                                rRadius = lRadius
                                rLength = lLength
                                rDistance = lDistance
                            }
                        }

                        // 2. 由身高与骨骼比例估算换算系数
                        val lstpw = (bodyRatio.lowerLegRatio * height_ / rDistance.toFloat() * 0.3f
                                + (bodyRatio.upperLegRatio * height_ / rLength.toFloat() * 0.3f
                                + bodyRatio.forearmRatio * height_ / rRadius.toFloat() * 0.4f))

                        // Converts the fingertip and foot extensions from height units into
                        // pixels, e.g. ratio 0.1 with height 135 and lstpw 0.3375 gives 40 px.
                        val lfiterl = fingerFootRatio.fingertipToWristRatio * height_ / lstpw
                        val lsiles = fingerFootRatio.ankleToFootRatio * height_ / lstpw

                        // 3. 按比例延长前臂和小腿，推算指尖和脚尖位置
                        val (leftWrist, rightWrist) = when (sideMode) {
                            SideMode.LEFT_ONLY -> {
                                // The pixel extension divided by the forearm pixel length gives
                                // the extrapolation factor, e.g. 40 / 100 = 0.4 of the
                                // elbow-to-hand vector.
                                val w = (lfiterl / rRadius.toFloat()).let { leftWristPoint(leftHand, leftElbow, it) }
                                w to w
                            }
                            SideMode.RIGHT_ONLY -> {
                                val w = (lfiterl / rRadius.toFloat()).let { rightWristPoint(rightHand, rightElbow, it) }
                                w to w
                            }
                            else -> {
                                val lw = (lfiterl / rRadius.toFloat()).let { leftWristPoint(leftHand, leftElbow, it) }
                                val rw = (lfiterl / rRadius.toFloat()).let { rightWristPoint(rightHand, rightElbow, it) }
                                lw to rw
                            }
                        }
                        // In the single-side modes both points are the same, so this average is
                        // just that point.
                        val finger_avg_y = (leftWrist.x + rightWrist.x) / 2f
                        val wrist_avg_y = (leftWrist.y + rightWrist.y) / 2f
                        val finger = PointF(finger_avg_y, wrist_avg_y)

                        val (leftSiles, rightSiles) = when (sideMode) {
                            SideMode.LEFT_ONLY -> {
                                val s = (lsiles / rDistance.toFloat()).let { footPoint(leftFoot, leftKnee, it) }
                                s to s
                            }
                            SideMode.RIGHT_ONLY -> {
                                val s = (lsiles / rDistance.toFloat()).let { footPoint(rightFoot, rightKnee, it) }
                                s to s
                            }
                            else -> {
                                val ls = (lsiles / rDistance.toFloat()).let { footPoint(leftFoot, leftKnee, it) }
                                val rs = (lsiles / rDistance.toFloat()).let { footPoint(rightFoot, rightKnee, it) }
                                ls to rs
                            }
                        }
                        val siles_avg_y = (leftSiles.x + rightSiles.x) / 2f
                        val foot_avg_y = (leftSiles.y + rightSiles.y) / 2f
                        val foot = PointF(siles_avg_y, foot_avg_y)

                        Log.d("SkeletonUtils", "手和脚位置计算完成（模式：$sideMode）：")
                        Log.d("SkeletonUtils", "手部位置: $finger")
                        Log.d("SkeletonUtils", "脚部位置: $foot")
                        // Logged unsigned by facing side, unlike the score below.
                        Log.d("SkeletonUtils", "当前手跟脚的距离：${(foot.x - finger.x) * lstpw}")

                        val finger_foot = HandFootPositionModel(finger, foot)
                        SitAndReachPointModel(lstpw, finger_foot)
                    }

                    if (res != null) {
                        res.handFootPosition.let { fullResult ->
                            val fullBodyPoint = fullResult.footPositionPoint
                            fullResult.handPositionPoint.let { finger ->
                                var side = (finger.x - fullBodyPoint.x).let { if (facingRight) it else -it }
                                // The pixel gap times lstpw times 10, e.g. a gap of 40 px with
                                // lstpw 0.3375 gives 135.
                                var rawResult = ((res.currentPixelDistance * side) * 10)

                                // Clamped to [-scoreScale, 1.5 * scoreScale], e.g. scoreScale 300
                                // gives [-300, 450].
                                if (rawResult > scoreScale * 1.5f) rawResult = scoreScale * 1.5f
                                if (rawResult < scoreScale * -1.0f) rawResult = scoreScale * -1.0f

                                val results = rawResult.toInt()

                                // The first result is always taken; after that, a result counts
                                // only if it beats score and lies within 50 of the previous frame.
                                // E.g. with lastScore 120 and score 150, 160 is taken but 200 is
                                // rejected as a jump of 80.
                                if (firstScorePending || (results > score && abs((lastScore - results).toDouble()) < 50)) {
                                    firstScorePending = false
                                    onHit(false, results, true)

                                    System.currentTimeMillis()
                                    runOnUiThread(DeferredActionRunner(this, 0))
                                }

                                // 手回缩超过两倍前臂长度且上次结果已到下限时标记回退
                                if (score > 0 && (side / sx0) < -2.0f && lastScore <= (scoreScale * -1.0f).toInt()) {
                                    examFinished = true
                                    runOnUiThread(com.ss.bytertc.engine.utils.DispatchTask(this, 21))
                                }

                                // Updated after the check above, which must read the previous
                                // frame's value.
                                lastScore = results

                                // Throttles the posted UI task to at most one per 100 ms; the
                                // timestamp is taken again after posting.
                                if (System.currentTimeMillis() - lastUiUpdateTime > 100) {
                                    runOnUiThread(TaskRunner(this, 20))
                                    lastUiUpdateTime = System.currentTimeMillis()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    companion object {
        const val INITIAL_STATE = 0
        /**
         * Both branches compute raw + (raw − end) × ratio, extending the end→raw segment beyond
         * raw, e.g. raw (100,200), end (150,200), ratio 0.4 gives (80,200).
         */
        private fun leftWristPoint(raw: PointF, end: PointF, ratio: Float) =
            if (raw.x < end.x)
                PointF(raw.x - (end.x - raw.x) * ratio, raw.y - (end.y - raw.y) * ratio)
            else
                PointF(raw.x + (raw.x - end.x) * ratio, (raw.y - end.y) * ratio + raw.y)

        private fun rightWristPoint(raw: PointF, end: PointF, ratio: Float) =
            if (raw.x > end.x)
                PointF(raw.x + (raw.x - end.x) * ratio, (raw.y - end.y) * ratio + raw.y)
            else
                PointF(raw.x - (end.x - raw.x) * ratio, raw.y - (end.y - raw.y) * ratio)

        /**
         * Same extension as the wrist helpers, used for knee→foot.
         */
        private fun footPoint(raw: PointF, end: PointF, ratio: Float, ) = PointF(
            raw.x + (raw.x - end.x) * ratio,
            (raw.y - end.y) * ratio + raw.y
        ) }
}
