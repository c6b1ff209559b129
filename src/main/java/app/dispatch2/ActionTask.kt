/*
 * A Runnable that uses the integer kind to pick one action, then casts target and argument to the
 * types that action expects. A wrong type for the chosen kind throws ClassCastException inside
 * run. Kind 16 loads challenge records over HTTP. Kinds 17 to 28 update drill screens: they remove
 * hint views, play score effects, or, for kind 25, run a dribble counter whose state is stored in
 * fields of the activity between frames. Every other kind uses the else branch, which expects a
 * CrazyFruitDrill and a PointF.
 */
package app.dispatch2

import ai.ll.detector.od.BBox
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import pose.BodyPointUtils
import pose.EmptyPoint
import okhttp3.OkHttpClient
import okhttp3.Request
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.user.AiDataUploadReq
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.ui.base.DrillChallengeBaseActivity
import com.fenratia.gsport.ui.base.DrillHintActivity
import com.fenratia.gsport.ui.base.HumanActionCameraActivity
import com.bravevik.app.ui.drill.BballDribbleBalanceActivity
import com.bravevik.app.ui.drill.BoxingActivity
import com.bravevik.app.ui.drill.BoxingPunchActivity
import com.bravevik.app.ui.drill.CrazyFruitDrill
import com.bravevik.app.ui.drill.JumpRopeDrill
import com.bravevik.app.ui.drill.DribbleCrossoverDrill
import com.bravevik.app.ui.drill.WaveLiftDrill
import java.util.Objects

class ActionTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            16 -> {
                val activity = target as DrillChallengeBaseActivity
                val client = argument as OkHttpClient
                val challengeInfos: List<BaseDrill.ChallengeInfo>? = activity.getDrillData().challengeInfos
                if (challengeInfos != null) {
                    for (info in challengeInfos) {
                        // Only entries that have no record yet but do have a URL are fetched, so
                        // entries that already hold a record cause no network traffic.
                        if (TextUtils.isEmpty(info.challenge_record) && !TextUtils.isEmpty(info.record_ext_url)) {
                            val builder = Request.Builder()
                            builder.url(info.record_ext_url)
                            val request = builder.build()
                            try {
                                // execute is the synchronous OkHttp call, so this branch blocks
                                // the calling thread once per fetched entry; use closes the
                                // response even when the body is not read.
                                client.newCall(request).execute().use { response ->
                                    if (response.isSuccessful) {
                                        // A failed HTTP status leaves challenge_record empty, so
                                        // the check below drops this entry from the list.
                                        info.challenge_record = response.body!!.string()
                                    }
                                }
                            } catch (e: Exception) {
                                // Network and parsing errors are printed and swallowed, so one
                                // failed download skips only that entry and the loop continues.
                                e.printStackTrace()
                            }
                        }
                        // An entry is added only when it holds a record, whether it already had
                        // one or just fetched one; entries with nothing are left out.
                        if (!TextUtils.isEmpty(info.challenge_record)) {
                            activity.challengeInfoList.add(info)
                        }
                    }
                }
            }
            17 -> {
                val activity = target as DrillHintActivity
                val hintView = argument as ImageView?
                if (!activity.isFinishing) {
                    activity.cl_drill_scene.removeView(hintView)
                }
            }
            18 -> HumanActionCameraActivity.runHandleCompetitionData(
                target as HumanActionCameraActivity,
                argument as AiDataUploadReq.AiData?,
            )
            23 -> {
                val drill = target as DribbleCrossoverDrill
                val points = argument as Array<PointF?>
                drill.playSuccessSound()
                drill.refreshDrillScore()
                drill.showFeedback(0)
                drill.showScoreAnim(drill.comboCount, points[13], true)
                drill.playHitEffect(false)
            }
            24 -> {
                val drill = target as WaveLiftDrill
                val humanResult = argument as HumanResult
                // The score is 5 when legSwitched is set and 1 otherwise, and the same value is
                // passed to onHit and to the score animation.
                var score = 5
                drill.playSuccessSound()
                if (!drill.legSwitched) {
                    score = 1
                }
                drill.onHit(false, score)
                drill.refreshDrillScore()
                val leftKnee: PointF? = humanResult.getBodyPoint(HumanResult.BodyIndex.left_knee)
                val rightKnee: PointF? = humanResult.getBodyPoint(HumanResult.BodyIndex.right_knee)
                drill.showScoreAnim(
                    score,
                    if (leftKnee != null && rightKnee != null) {
                        if (leftKnee.y < rightKnee.y) leftKnee else rightKnee
                    } else null,
                    true
                )
            }
            25 -> {
                val activity = target as BballDribbleBalanceActivity
                val humanResult = argument as HumanResult?
                if (activity.isDrillStarted() && humanResult != null) {
                    val boxes: List<BBox>? = humanResult.getbBoxes()
                    if (boxes != null && !boxes.isEmpty()) {
                        val box = boxes[0]
                        // The activity's kneePoint object is reused and overwritten here with the
                        // center of the first detected box, for example x1=100, x2=140 gives
                        // x=120.
                        val ballCenter = activity.kneePoint
                        ballCenter.x = (box.x1 + box.x2) / 2f
                        ballCenter.y = (box.y1 + box.y2) / 2f
                        val confidence = box.s
                        val ballVisible = activity.ball_visible
                        val history = activity.ballPoints
                        // A frame counts only when box confidence is at least ball_visible and the
                        // center moved no more than 200 on each axis from history[0]. Rejected
                        // frames jump to the last else, which only overwrites history[0], so the
                        // next frame is measured from this position.
                        if (!(confidence < ballVisible) && !(Math.abs(ballCenter.x - history[0].x) > 200.0f)
                            && !(Math.abs(ballCenter.y - history[0].y) > 200.0f)
                        ) {
                            // isFirstFrame switches between two phases. When true, the code
                            // watches for the ball to turn back after reaching its largest y. When
                            // false, it watches for the ball to turn back after its smallest y and
                            // checks whether a hand was on it.
                            if (activity.isFirstFrame) {
                                val lowest = activity.ballDistance
                                val ballY = ballCenter.y
                                // ballDistance keeps the largest y seen. The turn is confirmed
                                // only when the ball is more than 50 back from that value, for
                                // example lowest 600 with ballY 540 triggers, but ballY 560 does
                                // not.
                                if (lowest <= ballY) {
                                    activity.ballDistance = ballY
                                } else if (lowest > ballY + 50) {
                                    activity.isFirstFrame = false
                                    val flags = activity.frameCount
                                    // Bit 2 of frameCount marks the hand from getHand(true) and
                                    // bit 1 the other hand; both are set by the phase below.
                                    val primaryHit = (flags and 2) != 0
                                    val secondaryHit = (flags and 1) != 0
                                    if (primaryHit && secondaryHit) {
                                        activity.streakCount++
                                        val text = "双手运球${activity.streakCount}次"
                                        activity.showHintWithPriority(500, activity.streakCount, 0, text)
                                        val tipView = activity.hintText
                                        if (tipView != null) {
                                            val params = tipView.layoutParams as ConstraintLayout.LayoutParams
                                            // In ConstraintLayout 0 is PARENT_ID and -1 is UNSET,
                                            // so the hint is centered in the parent, and its
                                            // end-to-start link is removed.
                                            params.startToStart = 0
                                            params.endToEnd = 0
                                            params.endToStart = -1
                                            tipView.layoutParams = params
                                        }
                                        activity.onGetScore(!activity.isHitting)
                                    } else if (primaryHit) {
                                        activity.onGetScore(true)
                                    } else if (secondaryHit) {
                                        activity.onGetScore(false)
                                    }
                                    // Resetting to 0 makes the next first-phase frame's y become
                                    // the new largest value.
                                    activity.ballDistance = 0.0f
                                }
                            } else {
                                val primaryHand = BodyPointUtils.getHand(humanResult, true)
                                val secondaryHand = BodyPointUtils.getHand(humanResult, false)
                                // minBallDistance keeps the smallest y seen; it is set to 5000
                                // after each use so the next frame's y replaces it at once.
                                val highest = activity.minBallDistance
                                val ballY = ballCenter.y
                                if (highest >= ballY) {
                                    activity.minBallDistance = ballY
                                } else if (highest < ballY - 20) {
                                    activity.frameCount = 0
                                    // A hand counts as touching when its horizontal distance from
                                    // the ball center is less than the box width and its y is
                                    // greater than the box top minus 100.
                                    if (Math.abs(primaryHand.x - ballCenter.x) < Math.abs(box.x1 - box.x2) && primaryHand.y > box.y1 - 100) {
                                        activity.isFirstFrame = true
                                        activity.frameCount = 2 or activity.frameCount
                                    }
                                    if (Math.abs(secondaryHand.x - ballCenter.x) < Math.abs(box.x1 - box.x2) && secondaryHand.y > box.y1 - 100) {
                                        activity.isFirstFrame = true
                                        activity.frameCount = activity.frameCount or 1
                                    }
                                    if (activity.isFirstFrame) {
                                        val kneeCenter: PointF = humanResult.kneeCenter ?: EmptyPoint.point
                                        val hipCenter: PointF = humanResult.buttocksCenter ?: EmptyPoint.point
                                        val top = activity.minBallDistance
                                        val kneeY = kneeCenter.y
                                        // The turning point is graded against the body. 0x10 if
                                        // its y is beyond the knee center, 4 if it is short of the
                                        // hip center, 8 otherwise; a missing knee or hip falls
                                        // back to EmptyPoint.point.
                                        val flags = if (top > kneeY) {
                                            activity.frameCount or 0x10
                                        } else if (top < hipCenter.y) {
                                            4 or activity.frameCount
                                        } else {
                                            activity.frameCount or 8
                                        }
                                        activity.frameCount = flags
                                        activity.frameCount = if (top > (kneeY + hipCenter.y) / 2f) flags or 0x40 else flags or 0x20
                                        activity.minBallDistance = 5000.0f
                                    }
                                }
                            }
                            // shift the position history by one, newest at index 0
                            var index = history.size - 1
                            // Coordinates are copied into the PointF objects already in the array,
                            // not swapped by reference, so each slot keeps its own object; after
                            // the loop the oldest value has been dropped.
                            while (index > 0) {
                                val dst = history[index]
                                index--
                                val src = history[index]
                                dst.x = src.x
                                dst.y = src.y
                            }
                            val newest = history[0]
                            newest.x = ballCenter.x
                            newest.y = ballCenter.y
                        } else {
                            val newest = history[0]
                            newest.x = ballCenter.x
                            newest.y = ballCenter.y
                        }
                    }
                }
            }
            26 -> BoxingActivity.handleHumanResult(
                target as BoxingActivity,
                argument as HumanResult?,
            )
            27 -> (target as BoxingPunchActivity).handleHumanResult(argument as HumanResult?)
            28 -> {
                val drill = target as JumpRopeDrill
                val humanResult = argument as HumanResult
                drill.refreshDrillScore()
                drill.showScoreAnim(1, humanResult.kneeCenter, false)
            }
            else -> {
                val drill = target as CrazyFruitDrill
                val point = argument as PointF
                drill.playSoundPoolAsserts("sound/success/succeed_2_6.mp3")
                drill.refreshDrillScore()
                val endX = point.x
                val endY = point.y
                drill.finishBadge.visibility = View.VISIBLE
                // The badge is centered on the point using its current width and height; if it has
                // not been laid out yet, these are 0 and its corner is placed on the point.
                drill.finishBadge.x = endX - drill.finishBadge.width / 2
                drill.finishBadge.y = endY - drill.finishBadge.height / 2
                val ofFloat = ObjectAnimator.ofFloat(drill.finishBadge, "scaleX", 1.2F, 0.8F)
                ofFloat.duration = 200L
                val ofFloat2 = ObjectAnimator.ofFloat(drill.finishBadge, "scaleY", 1.2F, 0.8F)
                ofFloat2.duration = 200L
                val ofFloat3 = ObjectAnimator.ofFloat(drill.finishBadge, "alpha", 0.5F, 1.0F)
                ofFloat3.duration = 200L
                val ofFloat4 = ObjectAnimator.ofFloat(drill.finishBadge, "alpha", 1.0F, 0.0F)
                ofFloat4.duration = 100L
                val animatorSet = AnimatorSet()
                // after(delay) sets start times from the start of the set. The fade-in and both
                // scale animations start at 100 ms and run for 200 ms, and the fade-out starts at
                // 1000 ms and runs for 100 ms, which leaves the badge hidden.
                animatorSet.play(ofFloat3).after(100L)
                animatorSet.play(ofFloat4).after(1000L)
                animatorSet.play(ofFloat).after(100L)
                animatorSet.play(ofFloat2).after(100L)
                animatorSet.start()
                // The score animation is started right away with the value 300 at the same point,
                // and it runs alongside the badge animation.
                drill.showScoreAnim(300, point, false)
            }
        }
    }

}
