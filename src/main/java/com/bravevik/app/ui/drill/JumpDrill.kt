/*
 * Detects leg-raise jumps from per-frame body keypoints, scores them, and tracks whether a ball is
 * held near the body. startDrill builds three JumpDetect instances from runConfig; detectHit feeds
 * every frame to them, takes the first new jump (body, then feet) and scores it by knee and foot
 * height with checkJumpPhases. drawHumanObject keeps lastDetected and lastDetectTime, and onHit
 * triples the score while the ball counts as held, then shows it beside the raised knee.
 * detectSource and jumpSide make the next check try the other foot or leg first.
 */
package com.bravevik.app.ui.drill

import ai.ll.detector.od.BBox
import android.graphics.PointF
import android.os.Bundle
import app.drill3.BasketballStandingDrill
import app.camera5.CameraRenderer
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gsport.model.action.InterruptAction
import com.fenratia.gsport.model.`object`.Jump
import com.fenratia.gsport.model.`object`.ObjectModel
import com.fenratia.gsport.widget.DrawDetectView
import debug.DebugConfig
import app.detect.BasketballHintHelper

class JumpDrill : BasketballStandingDrill() {
    @Volatile
    var isJumping: Boolean = false
    var leftFootDetect: com.fenratia.gsport.human.JumpDetect? = null
    var rightFootDetect: com.fenratia.gsport.human.JumpDetect? = null
    var bodyDetect: com.fenratia.gsport.human.JumpDetect? = null
    /**
     * Newest jump from detectJump: it filters repeats, times the detectSource reset and is wrapped
     * into the returned Jump; startDrill clears it.
     */
    var lastJumpInfo: com.fenratia.gsport.human.JumpDetect.JumpInfo? = null

    // 0: body, 1: right foot, 2: left foot
    var detectSource: Int = 0
    var failCount: Int = 0

    // 1: left leg raised, 2: right leg raised
    var jumpSide: Int = 0
    /**
     * Returns the drill's own run config when present; otherwise builds a default once and caches
     * it in defaultRunConfig. In the default, each foot tracks its own keypoint with durations 150
     * to 1000 and heights 0.03 and 0.05, while the body config sets only durations 100 to 1000.
     */
    val runConfig: com.fenratia.gsport.model.Drill.RunConfig?
        get() {
            if ((this.drill != null) && (this.drill!!.getRun_config() != null)) {
                return this.drill!!.getRun_config()
            }
            if (this.defaultRunConfig == null) {
                this.defaultRunConfig = com.fenratia.gsport.model.Drill.RunConfig()
                val leftFootConfig: com.fenratia.gsport.model.Drill.JumpConfig =
                    com.fenratia.gsport.model.Drill.JumpConfig()
                this.defaultRunConfig!!.setLeftFootConfig(leftFootConfig)
                leftFootConfig.setMainBodyCenter(false)
                leftFootConfig.setFullBody(true)
                leftFootConfig.setBodyIndex(com.fenratia.gsport.human.HumanResult.BodyIndex.left_foot)
                leftFootConfig.setMax_duration(1000)
                leftFootConfig.setJump_body_height(0.03f)
                leftFootConfig.setMin_duration(150)
                leftFootConfig.setHalf_jump_body_height(0.05f)
                val rightConfig: com.fenratia.gsport.model.Drill.JumpConfig =
                    com.fenratia.gsport.model.Drill.JumpConfig()
                this.defaultRunConfig!!.setRightFootConfig(rightConfig)
                rightConfig.setMainBodyCenter(false)
                rightConfig.setFullBody(true)
                rightConfig.setBodyIndex(com.fenratia.gsport.human.HumanResult.BodyIndex.right_foot)
                rightConfig.setMax_duration(1000)
                rightConfig.setJump_body_height(0.03f)
                rightConfig.setMin_duration(150)
                rightConfig.setHalf_jump_body_height(0.05f)
                val bodyConfig: com.fenratia.gsport.model.Drill.JumpConfig =
                    com.fenratia.gsport.model.Drill.JumpConfig()
                bodyConfig.setMax_duration(1000)
                bodyConfig.setMin_duration(100)
                this.defaultRunConfig!!.setMainBodyConfig(bodyConfig)
            }
            return this.defaultRunConfig
        }
    var defaultRunConfig: com.fenratia.gsport.model.Drill.RunConfig? = null
    /**
     * Milliseconds after the last ball sighting during which the ball still counts as held.
     */
    val detectIntervalMs: Int = 1000

    @Volatile
    var lastDetectTime: Long = 0

    @Volatile
    var lastJumpTime: Long = 0

    @Volatile
    var lastDetected: Boolean = false
    /**
     * Compares how far leftIndex moved vertically during the rise with the leftIndex-rightIndex
     * distance in the rise's first frame. With a distance of 100, a move of 40 fails, 60 scores 2
     * and 90 scores 3.
     */
    fun scoreJumpUp(
        action: com.fenratia.gsport.model.action.Action?,
        upInfo: com.fenratia.gsport.human.JumpDetect.UpDownInfo?,
        leftIndex: com.fenratia.gsport.human.HumanResult.BodyIndex?,
        rightIndex: com.fenratia.gsport.human.HumanResult.BodyIndex?,
    ): Boolean {
        // Nothing to measure: not a jump, and no score is written.
        if (upInfo?.first == null) {
            return false
        }

        val h = upInfo.getMoveDistanceY(leftIndex)
        val w = upInfo.first!!.getDistance(leftIndex, rightIndex)
        if (h * 2f < w) {
            return false
        }

        // Past the half-distance check, action must be non-null; moves under four fifths of the
        // distance score 2.
        if (h * 5f < w * 4f) {
            action!!.setScore(2.0)
        } else {
            action!!.setScore(3.0)
        }
        return true
    }

    /**
     * Checks one rise against two keypoint pairs and records the raised side in jumpSide; only the
     * successful check writes a score. After side 1 the second pair is tried first, otherwise the
     * first pair is, so the side not just used gets priority.
     */
    fun checkJumpPhases(
        action: com.fenratia.gsport.model.action.Action?,
        info: Jump?,
        leftIndex: com.fenratia.gsport.human.HumanResult.BodyIndex?,
        rightIndex: com.fenratia.gsport.human.HumanResult.BodyIndex?,
        leftIndex2: com.fenratia.gsport.human.HumanResult.BodyIndex?,
        rightIndex2: com.fenratia.gsport.human.HumanResult.BodyIndex?,
    ): Boolean {
        if ((this.jumpSide == 0) || (this.jumpSide == 2)) {
            if (this.scoreJumpUp(action, info?.getJumpInfo()?.upInfo, leftIndex, rightIndex)) {
                this.jumpSide = 1
                return true
            }
        }
        if (this.scoreJumpUp(action, info?.getJumpInfo()?.upInfo, leftIndex2, rightIndex2)) {
            this.jumpSide = 2
            return true
        }

        // Example: jumpSide is 1 and the second pair fails, so the first pair is tried here and
        // jumpSide stays 1.
        if (this.jumpSide == 1) {
            if (this.scoreJumpUp(
                    action,
                    info?.getJumpInfo()?.upInfo,
                    leftIndex,
                    rightIndex
                )
            ) {
                this.jumpSide = 1
                return true
            }
        }
        return false
    }

    /**
     * Returns a jump only if it is new: null when the detector finds none or when its rise
     * coincides with lastJumpInfo's at the 0.3 threshold. A new jump stores source in detectSource
     * and itself in lastJumpInfo. detect must be non-null.
     */
    fun detectJump(
        detect: com.fenratia.gsport.human.JumpDetect?,
        source: Int,
    ): com.fenratia.gsport.human.JumpDetect.JumpInfo? {
        val info: com.fenratia.gsport.human.JumpDetect.JumpInfo? = detect!!.isJump(body_drill_visible)
        if ((info == null) || info.isJumpCoincideUp(lastJumpInfo, 0.3f)) {
            return null
        }

        detectSource = source
        lastJumpInfo = info
        return info
    }

    override fun drawHumanObject(
        result: com.fenratia.gsport.human.HumanResult?,
        canvasWidth: Int,
        canvasHeight: Int,
        isFront: Boolean,
    ) {
        super.drawHumanObject(result, canvasWidth, canvasHeight, isFront)
        // The ball check runs only while the drill is started.
        if ((result == null) || !isDrillStarted) {
            return
        }

        val bBoxes = result.getbBoxes()
        val bodyRect = result.getBodyRect(true)
        // The ball is searched relative to the body rectangle; with no ball the method returns
        // before the held-state update, so lastDetected and lastDetectTime keep their values.
        var basketball: BBox? = BasketballHintHelper.findBall(bBoxes, bodyRect)
        if (basketball == null) {
            return
        }

        val inCircle: Boolean = BasketballHintHelper.check(basketball, result.getBodyKeyPoints())
        // A ball inside the body circle is marked at its centre on the UI thread and refreshes
        // lastDetectTime, which onHit's score test reads.
        if (inCircle) {
            val p: PointF? = androidx.navigation.GeneralUtils.getCenter(basketball)
            this.runOnUiThread(androidx.appcompat.app.BallInBodyTask(25, this, p))
            lastDetectTime = System.currentTimeMillis()
        }
        // the ball counts as held until the interval has passed since it was last seen
        if (inCircle != (lastDetected || (System.currentTimeMillis() - lastDetectTime < detectIntervalMs))) {
            if (inCircle) {
                // This timestamp is also refreshed above on every frame that sees the ball in the
                // circle.
                lastDetectTime = System.currentTimeMillis()
            }
            lastDetected = inCircle
        }
    }

    override fun getBodyPointIndex(): Array<com.fenratia.gsport.human.HumanResult.BodyIndex?> =
        arrayOf<com.fenratia.gsport.human.HumanResult.BodyIndex?>(
            com.fenratia.gsport.human.HumanResult.BodyIndex.left_shoulder,
            com.fenratia.gsport.human.HumanResult.BodyIndex.right_shoulder,
            com.fenratia.gsport.human.HumanResult.BodyIndex.left_buttocks,
            com.fenratia.gsport.human.HumanResult.BodyIndex.right_buttocks,
            com.fenratia.gsport.human.HumanResult.BodyIndex.left_knee,
            com.fenratia.gsport.human.HumanResult.BodyIndex.right_knee,
            com.fenratia.gsport.human.HumanResult.BodyIndex.left_foot,
            com.fenratia.gsport.human.HumanResult.BodyIndex.right_foot
        )

    override fun getDetectMode(): CameraRenderer.TrackMode = CameraRenderer.TrackMode.bodyAndBall

    /**
     * Runs per frame: feeds the pose to the detectors, picks at most one new jump, and returns a
     * Jump only if it passes a height check; otherwise isJumping is cleared and null is returned.
     */
    public override fun detectHit(
        interaction: com.fenratia.gsport.model.Interaction?,
        action: com.fenratia.gsport.model.action.Action?,
        rect: android.graphics.Rect?,
        humanResult: com.fenratia.gsport.human.HumanResult?,
    ): ObjectModel? {
        val info = body_drill_visible

        leftFootDetect?.add(
            humanResult,  // 左脚
            info
        )

        rightFootDetect?.add(
            humanResult,  // 右脚
            info
        )

        bodyDetect?.add(
            humanResult,  // 身体
            info
        )

        // detectSource falls back to 0 when there is no last jump or when its down phase ended
        // more than 2000 ms from now; a missing end time counts as 0, so it also causes the reset.
        if (lastJumpInfo != null) {
            if (kotlin.math.abs(
                    (lastJumpInfo!!.downInfo?.endMills
                        ?: 0L) - System.currentTimeMillis()
                ) > 2000
            ) {
                this.detectSource = 0

            }
        } else {
            this.detectSource = 0
        }
        var upJumpInfo: com.fenratia.gsport.human.JumpDetect.JumpInfo? = null
        if (bodyDetect != null) {
            upJumpInfo = detectJump(bodyDetect, 0)
        }
        var leftFootJumpInfo: com.fenratia.gsport.human.JumpDetect.JumpInfo? = null
        var rightFootJumpInfo: com.fenratia.gsport.human.JumpDetect.JumpInfo? = null
        if (upJumpInfo == null) {
            // After a left-foot jump (detectSource 2) the left foot is skipped here, so the right
            // foot gets first try and the left is retried only if the right finds nothing.
            // Example: a left jump 1 s ago gives source 2; the right finds a jump, source becomes
            // 1 and the left is not queried.
            val leftDetect: com.fenratia.gsport.human.JumpDetect? =
                if (((detectSource == 0) || (detectSource == 1))) leftFootDetect else null

            leftFootJumpInfo = if (leftDetect != null) detectJump(leftDetect, 2) else null
            if (leftFootJumpInfo == null) {
                val rightDetect: com.fenratia.gsport.human.JumpDetect? =
                    if (rightFootDetect != null) rightFootDetect else null
                rightFootJumpInfo = if (rightDetect != null) detectJump(rightDetect, 1) else null
                if ((rightFootJumpInfo == null) && (detectSource == 2)) {
                    if (leftFootDetect != null) {
                        leftFootJumpInfo = detectJump(leftFootDetect, 2)
                    }
                }
            }
        } else {
            // On a body jump both foot detectors take the body detector's last-detect time, so all
            // three share it.
            if (bodyDetect != null) {
                if (leftFootDetect != null) {
                    leftFootDetect!!.setLastDetectMills(bodyDetect!!.getLastDetectMills())
                }
                if (rightFootDetect != null) {
                    rightFootDetect!!.setLastDetectMills(bodyDetect!!.getLastDetectMills())
                }
            }
        }
        // Debug overlay with one entry per detector and this frame's jump, offset -200, 100 and 0;
        // the body entry is added only when that detector exists.
        if (DebugConfig.isDebug() && isShowPoints) {
            val drawInfos: MutableList<DrawDetectView.JumpDrawInfo?> =
                java.util.ArrayList<DrawDetectView.JumpDrawInfo?>()
            drawInfos.add(
                DrawDetectView.JumpDrawInfo(leftFootDetect, leftFootJumpInfo, -200f)
            )
            drawInfos.add(
                DrawDetectView.JumpDrawInfo(rightFootDetect, rightFootJumpInfo, 100f)
            )
            if (bodyDetect != null) {
                drawInfos.add(
                    DrawDetectView.JumpDrawInfo(bodyDetect, upJumpInfo, 0f)
                )
            }
            drawDetectView.draw(drawInfos)
        }

        var info4: Jump? = null
        if ((leftFootJumpInfo != null) || (rightFootJumpInfo != null) || (upJumpInfo != null)) {
            info4 = Jump().setJumpInfo(lastJumpInfo)
        }

        // 找1次跳了没
        if (info4?.getJumpInfo() != null) {
            // First the knee rise is measured against the knee-to-hip distance on each leg; only
            // if both fail is the foot rise measured against the foot-to-knee distance.
            if (checkJumpPhases(
                    action,
                    info4,
                    com.fenratia.gsport.human.HumanResult.BodyIndex.left_knee,
                    com.fenratia.gsport.human.HumanResult.BodyIndex.left_buttocks,
                    com.fenratia.gsport.human.HumanResult.BodyIndex.right_knee,
                    com.fenratia.gsport.human.HumanResult.BodyIndex.right_buttocks
                )
            ) {
                this.failCount = 0
                this.lastJumpTime = System.currentTimeMillis()
                this.isJumping = true
                return info4
            } else if (checkJumpPhases(
                    action,
                    info4,
                    com.fenratia.gsport.human.HumanResult.BodyIndex.left_foot,
                    com.fenratia.gsport.human.HumanResult.BodyIndex.left_knee,
                    com.fenratia.gsport.human.HumanResult.BodyIndex.right_foot,
                    com.fenratia.gsport.human.HumanResult.BodyIndex.right_knee
                )
            ) {
                this.failCount = 0
                this.lastJumpTime = System.currentTimeMillis()
                this.isJumping = true
                return info4
            } else {
                // Only jumps that fail both checks count, and frames with no jump leave the count
                // alone; the hint shows from the fourth failure in a row on.
                this.failCount = this.failCount + 1
                if (this.failCount > 3) {
                    showHint("腿再抬高点", 2000)
                }
            }
        }
        this.isJumping = false
        return null
    }

    override fun initData(bundle: Bundle?) {
        // Set before super.initData so the flag is already true while the base class initialises.
        playStartSound = true
        super.initData(bundle)
    }

    override fun onHit(
        interaction: com.fenratia.gsport.model.Interaction?,
        action: com.fenratia.gsport.model.action.Action?,
        objectModel: ObjectModel?,
    ) {
        super.onHit(interaction, action, objectModel)
        // Interrupt actions still reach super.onHit but get no sound, no popup and no
        // advanceInteraction.
        if (action is InterruptAction) return

        playSuccessSound()
        val score = action?.getScore(this.record)
        // The truncated score is tripled while the ball counts as held, by the same test
        // drawHumanObject uses: 2.0 becomes 6, or stays 2 without the ball; a null score shows no
        // popup.
        val finalScore: Int? = if (score != null) {
            score.toInt() *
                (if (lastDetected || ((System.currentTimeMillis() - lastDetectTime) < detectIntervalMs)) 3 else 1)
        } else {
            null
        }

        val jump = objectModel as Jump?

        val info: android.graphics.PointF? =
            jump?.getJumpInfo()?.getLast()?.getBodyPoint(com.fenratia.gsport.human.HumanResult.BodyIndex.left_knee)
        val info2: android.graphics.PointF? =
            jump?.getJumpInfo()?.getLast()?.getBodyPoint(com.fenratia.gsport.human.HumanResult.BodyIndex.right_knee)
        // The popup sits 40 dp outside the raised knee: left of the left knee when jumpSide is 1,
        // else right of the right knee; a missing knee point leaves it null.
        var hitPosition: android.graphics.PointF? = null
        val adjustX: Int = DensityUtils.dp2px(context, 40f)
        if (jumpSide == 1) {
            if (info != null) {
                hitPosition = android.graphics.PointF(
                    info.x - adjustX,
                    info.y
                )
            }
        } else {
            if (info2 != null) {
                hitPosition = android.graphics.PointF(
                    info2.x + adjustX,
                    info2.y
                )
            }
        }
        val finalHitPosition: android.graphics.PointF? = hitPosition
        // As JumpDrillActivity.onHit: the score popup at the raised knee, then the next interaction.
        this.runOnUiThread { if (finalScore != null) showScoreAnim(finalScore, finalHitPosition, true) }
        advanceInteraction(0)
    }

    /**
     * Clears per-run state and builds fresh detectors from runConfig before super.startDrill;
     * bodyDetect is replaced only when a main-body config exists.
     */
    override fun startDrill() {
        failCount = 0
        jumpSide = 0
        lastJumpInfo = null

        leftFootDetect = com.fenratia.gsport.human.JumpDetect(runConfig?.getLeftFootConfig())
        rightFootDetect = com.fenratia.gsport.human.JumpDetect(runConfig?.getRightFootConfig())
        if (runConfig?.getMainBodyConfig() != null) {
            bodyDetect = com.fenratia.gsport.human.JumpDetect(runConfig?.getMainBodyConfig())
        }

        super.startDrill()

        getApplicationContext()
        BasketballHintHelper.setBallVisible(ball_visible)
    }
}
