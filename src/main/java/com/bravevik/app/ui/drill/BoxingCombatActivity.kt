/*
 * Runs a boxing drill on top of ArmSwingDrill. initData loads a timed list of BoxingScript cues
 * from a JSON file in the cache, and refreshDrillTime spawns a Lottie target for each cue one
 * second before its time. Each pose frame goes to DrillHitEffectRunnable on the UI thread.
 * isAngledHit and isSwingHit judge a punch by hand position, direction and speed against
 * gameConfig thresholds scaled by body height. onHitView scores a hit, and a target whose
 * animation ends unscored counts as a miss that resets the combo. startDrill and endDrill reset
 * the shared state and add or remove the overlay, counter and hint views.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.navigation.GeneralUtils
import com.airbnb.lottie.LottieAnimationView
import com.bravevik.app.R
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dispatch3.DrillHitEffectRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.geometry.AppUtils
import app.ui.getCenterPoint
import app.ui.getCenterX
import app.ui.getCenterY
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2

class BoxingCombatActivity : ArmSwingDrill() {
    companion object {
        /**
         * Starting value of the combo counter; hitCount minus this is the number of hits in the
         * current streak.
         */
        const val INITIAL_COUNT = 0
    }

    /**
     * Wall-clock time of the drill start or the last hit, in ms; refreshDrillTime launches a
     * reminder once more than 10000 ms pass since it.
     */
    var lastTipTime: Long = 0
    /**
     * Holds only the most recently launched reminder, so endDrill can cancel the one that may
     * still be fading the music.
     */
    private var tipJob: Job? = null
    /**
     * Consecutive hits since the drill started or the last miss; it drives both the on-screen
     * counter and the combo bonus.
     */
    private var hitCount = INITIAL_COUNT
    /**
     * Maps each live target view to its cue. onHitView and the hit checks look the cue up here, so
     * a view missing from the map earns only combo points. Entries go when the target's animation
     * ends and are cleared in startDrill, endDrill and onDestroy.
     */
    val scriptViews by lazy { hashMapOf<View, BoxingScript>() }
    /**
     * Full-screen background lines, stretched to the parent by pinning all four edges with
     * MATCH_CONSTRAINT.
     */
    private val overlayImage by lazy {
        ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.bg_boxing_lines)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }
    /**
     * Combo counter near the bottom centre; it is hidden until the second consecutive hit and
     * hidden again on a miss.
     */
    private val countText by lazy {
        TextView(activity).apply {
            visibility = View.GONE
            textSize = 52f
            setTextColor(Color.WHITE)
            setShadowLayer(10f, 5f, 5f, Color.BLACK)
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = getDp(36).toInt()
            }
        }
    }
    /**
     * Combo badge shown and hidden together with countText, just below it.
     */
    private val hintImage by lazy {
        ImageView(activity).apply {
            visibility = View.GONE
            setImageResource(R.drawable.ic_boxing_combo)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = getDp(3).toInt()
            }
        }
    }
    /**
     * Parsed once from game_config. A null string gives null and so Config(), and a parse error
     * falls back to Config(), so the thresholds default to 2 and 3.
     */
    val gameConfig by lazy {
        runCatching {
            Gson().fromJson(drillData?.game_config, Config::class.java) ?: Config()
        }.getOrDefault(Config())
    }
    /**
     * Filled by an IO coroutine in initData and iterated in refreshDrillTime; the copy-on-write
     * list lets iteration run without a lock while the load appends.
     */
    private val scripts = CopyOnWriteArrayList<BoxingScript>()

    // 拳击图标大小
    private var punchSize = 0
    /**
     * Elapsed drill ms at the previous refreshDrillTime; with the current value it forms a
     * half-open window, so each cue spawns at most once per run.
     */
    private var lastCheckTime = 0L

    // 降低背景音乐并播放提醒音效
    private val hintBlock: suspend CoroutineScope.() -> Unit = {
        setBgMusicVolumeSmooth(1f, 0.4f, 1000L)
        delay(1000L)
        resourceHelper.getFile("remind")?.let { playFileEffectSound(it.absolutePath) }
        delay(1200L)
        setBgMusicVolumeSmooth(0.4f, 1f, 1000L)
    }
    val easeIn = 0.29999998f..5 / 6f
    val easeOut = 2 / 3f..1f

    /**
     * Resets per-run state; the reminder timer starts counting from the drill start.
     */
    override fun startDrill() {
        lastTipTime = System.currentTimeMillis()
        super.startDrill()
        scriptViews.clear()
        // Cue objects are reused across runs, so their hit flags from a previous run must be
        // cleared.
        scripts.forEach { script ->
            script.success = false
            script.fast = false
        }
        lastCheckTime = 0
        hitCount = INITIAL_COUNT
        // The lazy views are created once. Adding a view that already has a parent throws, so each
        // is added only if absent.
        if (sceneLayout.indexOfChild(overlayImage) == -1) sceneLayout.addView(overlayImage)
        if (sceneLayout.indexOfChild(countText) == -1) sceneLayout.addView(countText)
        if (sceneLayout.indexOfChild(hintImage) == -1) sceneLayout.addView(hintImage)
    }

    override fun onSceneStart() {
        // Target size is recomputed per scene from the canvas height and orientation, so
        // spawnScriptView must run after this.
        super.onSceneStart()
        // 场景启动时，按照比例调整拳击大小
        punchSize = AppUtils.scaleSize(150f, canvasHeight, drillData?.orientation).toInt()
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        leftColor: Int,
        rightColor: Int,
        showBones: Boolean
    ): Boolean {
        // Frames are forwarded only while the drill runs; the runnable is posted to the UI thread
        // because hits change views. The skeleton is still drawn by super either way.
        if (isDrillStarted) humanResult?.let {
            runOnUiThread(DrillHitEffectRunnable(28, this, it))
        }
        return super.drawHumanAction(humanResult, leftColor, rightColor, showBones)
    }

    override fun refreshDrillTime() {
        super.refreshDrillTime()
        val mills = getElapsedMills()
        // A cue spawns when time minus 1000 lies in [lastCheckTime, mills). For example, with
        // lastCheckTime 4900 and mills 5000, a cue at 5950 gives 4950 and spawns; the next window
        // starts at 5000, so it never spawns twice.
        scripts.filter { script -> script.time - 1 * 1000 in lastCheckTime until mills }.forEach {
            runOnUiThread { spawnScriptView(it) }
        }
        lastCheckTime = mills
        val currentTimeMillis = System.currentTimeMillis()
        // Resetting lastTipTime here allows one reminder per 10 s gap without a hit;
        // whenStateAtLeast runs hintBlock only while the activity is at least RESUMED.
        if (currentTimeMillis - lastTipTime > 10 * 1000) {
            lastTipTime = currentTimeMillis
            tipJob = activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, hintBlock)
            }
        }
    }

    /**
     * Builds one target for a cue: rotation, size, animation and position all come from the cue's
     * position code. It then registers the view in scriptViews and plays it.
     */
    private fun spawnScriptView(script: BoxingScript) {
        val view = LottieAnimationView(activity)
        scriptViews[view] = script
        // For example, position 10 is a right uppercut: rotation -90, size punchSize, animation
        // "right_swing".
        view.rotation = when {
            script.isLeftUppercut() || script.isRightUppercut() -> -90f
            script.isLeftDodge() -> -45f
            script.isRightDodge() -> 45f
            script.isRightSwing() -> 180f
            else -> 0f
        }
        // Punches are square at punchSize; dodges are a wide 220 by 110 bar scaled like punchSize;
        // any other code gets zero size.
        val width = when {
            script.isStraight() || script.isSwing() || script.isUppercut() -> punchSize
            script.isDodge() -> AppUtils.scaleSize(220f, canvasHeight, drillData?.orientation).toInt()
            else -> 0
        }
        val height = when {
            script.isStraight() || script.isSwing() || script.isUppercut() -> punchSize
            script.isDodge() -> AppUtils.scaleSize(110f, canvasHeight, drillData?.orientation).toInt()
            else -> 0
        }
        val animPath = when {
            script.isLeftStraight() -> "left_punch"
            script.isRightStraight() -> "right_punch"
            script.isLeftSwing() || script.isLeftUppercut() -> "left_swing"
            script.isRightSwing() || script.isRightUppercut() -> "right_swing"
            else -> "dodge"
        }
        view.layoutParams = ConstraintLayout.LayoutParams(width, height)
        AppUtils.loadLocalAnimation(view, resourceHelper, animPath)
        // Each case gives the centre of the cue, and half the width is subtracted so the view is
        // centred on it. For example, position 15 centres a top dodge at half the canvas width and
        // a quarter of its height.
        view.x = when (script.position) {
            1, 16 -> getFitWidth(206)
            2, 3, 11, 12 -> getFitWidth(334)
            4, 17 -> getFitWidth(462)
            5, 6, 7 -> getFitWidth(269)
            8, 9, 10 -> getFitWidth(392)
            13 -> canvasWidth * 0.6f
            14 -> canvasWidth * 0.4f
            15 -> canvasWidth * 0.5f
            else -> 0f
        } - width / 2f
        view.y = when (script.position) {
            1, 2, 3, 4 -> getFitHeight(76)
            5, 6, 7, 8, 9, 10 -> getFitHeight(150)
            11, 12, 16, 17 -> getFitHeight(226)
            13, 14 -> canvasHeight * 0.4f
            15 -> canvasHeight * 0.25f
            else -> 0f
        } - height / 2f
        // Index 0 puts a new target beneath views already in the layer, so earlier targets stay on
        // top.
        lottieForeLayout.addView(view, 0)
        lottieFore.add(view)
        view.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // onScriptMissed reads scriptViews[view], so it must run before the entry is
                // removed below.
                if (!script.success) {
                    onScriptMissed(view)
                }
                // A dodge keeps playing after it is scored; DrillHitEffectRunnable sets its success
                // before onHitView, which stops this end from counting a miss.
                scriptViews.remove(view)
                lottieForeLayout.removeView(view)
                lottieFore.remove(view)
            }
        })
        view.playAnimation()
    }

    /**
     * Ends the combo by zeroing hitCount and hiding the counter and badge. For dodge cues it also
     * plays a warning animation: the side one for 13 and 14, and the top one for 15.
     */
    private fun onScriptMissed(view: LottieAnimationView) {
        hitCount = 0
        countText.visibility = View.GONE
        hintImage.visibility = View.GONE
        onTimeout()
        val script = scriptViews[view] ?: return
        if (!script.isDodge()) return
        val dodgeWarningView = LottieAnimationView(activity)
        val dodgePath = when {
            script.isLeftDodge() || script.isRightDodge() -> "dodge_warning_side"
            else -> "dodge_warning_top"
        }
        // Position 13 is the right dodge, so the side warning is mirrored horizontally.
        if (script.isRightDodge()) dodgeWarningView.rotationY = 180f
        AppUtils.loadLocalAnimation(dodgeWarningView, resourceHelper, dodgePath)
        // The warning is centred horizontally and pinned to the top of the layer.
        dodgeWarningView.layoutParams = ConstraintLayout.LayoutParams(
            getFitWidth(340).toInt(),
            getFitHeight(218).toInt()
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        dodgeWarningView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                lottieForeLayout.removeView(dodgeWarningView)
                lottieFore.remove(dodgeWarningView)
            }
        })
        lottieForeLayout.addView(dodgeWarningView)
        lottieFore.add(dodgeWarningView)
        dodgeWarningView.playAnimation()
    }

    /**
     * Score is a sum: 2 for a perfect, 3 for a fast hit, and a combo bonus of min(hitCount, 9) for
     * hitCount up to 8 and 9 above. For example, a perfect, fast third hit gives 2 + 3 + 3 = 8. A
     * hit also resets the reminder timer.
     */
    fun onHitView(view: LottieAnimationView) {
        lastTipTime = System.currentTimeMillis()
        var scores = 0;
        val script = scriptViews[view]
        if (script != null) {
            val progress = view.progress
            // Perfect means the target's animation progress is between 0.3 and 0.4 when hit.
            val isPerfect = progress in 0.29999998f..0.4f
            if (isPerfect) scores += 2
            if (script.fast) {
                scores += 3
            }
            // Dodges use one shared sound; punches use their cue's sound number, with the "_loud"
            // file when fast, for example "sound_effect_2_loud".
            val sfxPath = if (script.isDodge()) {
                "dodge_hit"
            } else {
                if (script.fast) {
                    "sound_effect_${script.sound_effect}_loud"
                } else {
                    "sound_effect_${script.sound_effect}"
                }
            }
            resourceHelper.getFile(sfxPath)?.let { playFileEffectSound(it.absolutePath) }
            // success is set before the target is cancelled, so if its end listener fires it does
            // not count a miss. The punch target is removed at once and replaced by a burst
            // centred where it was.
            if (!script.isDodge()) {
                script.success = true
                val view2 = LottieAnimationView(activity)
                // A perfect hit shows the larger "hit_perfect" burst at 250 scaled; an ordinary
                // hit uses punchSize.
                val size = if (isPerfect) AppUtils.scaleSize(250f, canvasHeight, drillData?.orientation).toInt() else punchSize
                val animPath = if (isPerfect) "hit_perfect" else "hit"
                view2.layoutParams = ConstraintLayout.LayoutParams(size, size)
                AppUtils.loadLocalAnimation(view2, resourceHelper, animPath)
                view2.x = view.getCenterX() - size / 2f
                view2.y = view.getCenterY() - size / 2f
                view2.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        lottieForeLayout.removeView(view2)
                        lottieFore.remove(view2)
                    }
                })
                lottieForeLayout.addView(view2)
                lottieFore.add(view2)
                view2.playAnimation()
                view.cancelAnimation()
                lottieForeLayout.removeView(view)
                lottieFore.remove(view)
            }
        }
        // The counter and badge appear from the second consecutive hit onwards.
        hitCount++
        if (hitCount - INITIAL_COUNT >= 2) {
            countText.visibility = View.VISIBLE
            hintImage.visibility = View.VISIBLE
            countText.text = hitCount.toString()
        }
        // The combo bonus grows with the streak up to 8 and is capped at 9 after that.
        scores += when {
            hitCount > 8 -> 9
            else -> hitCount
        }
        onHit(false, scores)
        refreshDrillScore()
    }

    /**
     * The reminder may be cancelled mid-fade with music at 0.4, so the volume is put back to 1.0
     * explicitly.
     */
    override fun endDrill() {
        super.endDrill()
        scriptViews.clear()
        tipJob?.cancel()
        setBgMusicVolume(1.0f)
        if (sceneLayout.indexOfChild(overlayImage) != -1) sceneLayout.removeView(overlayImage)
        if (sceneLayout.indexOfChild(countText) != -1) sceneLayout.removeView(countText)
        if (sceneLayout.indexOfChild(hintImage) != -1) sceneLayout.removeView(hintImage)
    }

    /**
     * Reads "<cacheRoot>/drill/<name>.json" on the IO dispatcher. A missing file or a parse error
     * leaves scripts unchanged, because runCatching swallows the failure.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        activity.lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                File(AppFileUtils.getCacheRoot(context), "drill/${drill?.name}.json")
                    .takeIf { it.exists() }?.let {
                        Gson().fromJson<List<BoxingScript>>(
                            it.inputStream().use { stream -> stream.readBytes() }.decodeToString(),
                            ScriptListToken.type,
                        )
                    }?.let { scripts.addAll(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scriptViews.clear()
    }

    /**
     * Plays the drill's matching mp3 from the same cache folder; if the file is absent there is no
     * music.
     */
    override fun playBgMusic() {
        File(AppFileUtils.getCacheRoot(context), "drill/${drill?.name}.mp3")
            .takeIf { it.exists() }?.let { playBgMusicFile(it.absolutePath) }
    }

    // 判断出拳方向与速度是否命中
    fun isAngledHit(
        humanResult: HumanResult, view: View, radius: Float, isLeft: Boolean
    ): Boolean {
        // Needs the current hand point and the previous frame's; without history or a hand point
        // there is no hit.
        val location = humanResult.getHandPoint(isLeft, 1 / 6f) ?: return false
        if (resultHistory.isEmpty()) return false
        val location2 = resultHistory.last().getHandPoint(isLeft, 1 / 6f) ?: return false

        // Proximity passes if either hand point is within radius of the target centre, or the
        // segment between them passes near it per isWithinSegmentRange. This lets a fast hand that
        // jumps over the target still count.
        if (!(GeneralUtils.distanceTo(location, view.getCenterPoint()) < radius) &&
            !(GeneralUtils.distanceTo(location2, view.getCenterPoint()) < radius) &&
            !AppUtils.isWithinSegmentRange(location, location2, radius, view.getCenterPoint())
        ) return false

        // angle1 points from the chest to the target and angle2 is the hand's motion since the
        // last frame. They must differ by under 45°, or by over 315° because atan2 wraps. For
        // example, 3.0 and -3.0 differ by 6.0, over 5.50, and are accepted.
        val centerPoint = humanResult.chestCenter
        val angle1 = atan2(
            view.getCenterPoint().y - centerPoint.y, view.getCenterPoint().x - centerPoint.x
        )
        val angle2 = atan2(location.y - location2.y, location.x - location2.x)

        val angleDiff = abs(angle1 - angle2)
        val hitFlag = angleDiff < PI / 4 || angleDiff > 2 * PI - PI / 4
        LogUtils.error("boxing", "dir:$hitFlag,angle1:$angle1,angle2:$angle2")
        if (!hitFlag) return false

        // 计算速度
        val location3 =
            resultHistory.first().getHandPoint(isLeft, 1 / 6f) ?: return false
        // Speed is the distance from the oldest history point to the current one over the elapsed
        // ms, times 1000, giving units per second. For example, 300 over 150 ms is 2000; with body
        // height 500, normal needs over 1000 and fast over 1500.
        val speed = GeneralUtils.distanceTo(location, location3) /
                (humanResult.mills - resultHistory.first().mills) * 1000
        // fast is written before the normal check, so it reflects the latest frame checked for
        // this target.
        scriptViews.get(view)?.apply {
            fast = speed > gameConfig.perfect * humanResult.mainBodyHeight
        }

        return speed > gameConfig.normal * humanResult.mainBodyHeight
    }

    // 判断向上挥拳是否命中
    fun isSwingHit(
        humanResult: HumanResult, view: View, radius: Float, isLeft: Boolean
    ): Boolean {
        // Same proximity and speed rules as isAngledHit; only the direction test differs.
        val location = humanResult.getHandPoint(isLeft, 1 / 6f) ?: return false
        if (resultHistory.isEmpty()) return false
        val location2 = resultHistory.last().getHandPoint(isLeft, 1 / 6f) ?: return false

        if (!(GeneralUtils.distanceTo(location, view.getCenterPoint()) < radius) &&
            !(GeneralUtils.distanceTo(location2, view.getCenterPoint()) < radius) &&
            !AppUtils.isWithinSegmentRange(location, location2, radius, view.getCenterPoint())
        ) return false

        // 计算速度
        val location3 = resultHistory.first().getHandPoint(isLeft, 1 / 6f) ?: return false
        val speed = GeneralUtils.distanceTo(location, location3) /
                (humanResult.mills - resultHistory.first().mills) * 1000
        // 速度大于perfect阈值则记为fast
        scriptViews.get(view)?.apply {
            fast = speed > gameConfig.perfect * humanResult.mainBodyHeight
        }

        // The local radius below holds an angle in radians, shadowing the radius parameter. It
        // falls between π/4 and 3π/4 only when y decreased from the previous frame by more than
        // the absolute x change. For example, a move from (100,400) to (110,300) gives
        // atan2(100,10) ≈ 1.47.
        if (!(speed > gameConfig.normal * humanResult.mainBodyHeight)) return false
        val xOffset = location2.x - location.x
        val yOffset = location2.y - location.y
        val radius = atan2(yOffset, -xOffset).toDouble()
        return radius > PI / 4 && radius < PI * 3 / 4
    }

    @Keep
    data class Config(
        val scoreBodyRatio: Float? = 2f,
        val perfectScoreBodyRatio: Float? = 3f,
    ) {
        val normal get() = scoreBodyRatio ?: 2f
        val perfect get() = perfectScoreBodyRatio ?: 3f
    }

    /**
     * A cue: time is in drill ms, position is a code from 1 to 17 that fixes the kind and place,
     * and sound_effect selects the hit sound file.
     */
    @Keep
    data class BoxingScript(
        val time: Long,
        val position: Int,
        val sound_effect: Int,
    ) {
        /**
         * Mutable per-run flags kept outside the constructor; success stops the end listener from
         * counting a miss, and fast adds the bonus and the loud sound.
         */
        var success: Boolean = false
        var fast: Boolean = false
        fun isLeftStraight() = position == 1 || position == 2 || position == 5
        fun isRightStraight() = position == 3 || position == 4 || position == 8
        fun isStraight() = isLeftStraight() || isRightStraight()
        fun isLeftSwing() = position == 6 || position == 16
        fun isRightSwing() = position == 9 || position == 17
        fun isSwing() = isLeftSwing() || isRightSwing()
        fun isLeftUppercut() = position == 7 || position == 11
        fun isRightUppercut() = position == 10 || position == 12
        fun isUppercut() = isLeftUppercut() || isRightUppercut()
        /**
         * Position 15 is neither left nor right, so it gets the top warning.
         */
        fun isDodge() = position == 13 || position == 14 || position == 15
        fun isLeftDodge() = position == 14
        fun isRightDodge() = position == 13
    }

    /**
     * A TypeToken keeps the List<BoxingScript> element type that erasure would otherwise lose when
     * Gson parses the cue file.
     */
    private object ScriptListToken : TypeToken<List<BoxingScript>>()
}
