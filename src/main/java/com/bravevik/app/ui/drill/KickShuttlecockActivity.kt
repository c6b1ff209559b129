/*
 * Runs a shuttlecock-kicking drill on top of DrillBaseActivity. startDrill reads the JSON game
 * config, sets left and right boundaries at the canvas thirds, resets the counters and spawns the
 * first shuttlecock, so it must run before any spawn that relies on maxInScreen. Every spawn is
 * capped by how many shuttlecocks are already on screen. Each pose result is posted to the UI
 * thread as a DrillTask. Hits can play a count sound, time refreshes rewrite the score label, and
 * endDrill clears the list and the scene views.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.fenratia.gsport.ui.base.BgmActivity
import androidx.annotation.Keep
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.drill3.DrillBaseActivity
import androidx.lifecycle.lifecycleScope

/**
 * 踢毽子
 *
 * 游戏配置 game_config 格式：
 * {
 *   "max_in_screen": 1,
 *   "random_min_angle": 0.1,
 *   "random_max_angle": 0.15,
 *   "dis_foots_compare_body_ratio": 0.1,
 *   "android_enableCountSound": false
 * }
 */
class KickShuttlecockActivity : DrillBaseActivity() {

    /** 从 game_config 解析到的游戏配置 */
    @Keep
    data class GameConfig(
        /** 同屏最多毽子数（默认 1） */
        var max_in_screen: Int = 1,
        /** 随机最小角度比例（默认 0.1） */
        var random_min_angle: Float = 0.1f,
        /** 随机最大角度比例（默认 0.15） */
        var random_max_angle: Float = 0.15f,
        /** 双脚距离占身体的比例（默认 0.1） */
        var dis_foots_compare_body_ratio: Float = 0.1f,
        /** 计数时是否播放计数音（默认 false） */
        var android_enableCountSound: Boolean = false,
    )

    /** 单个毽子对象 */
    class Shuttlecock {
        /** 毽子视图 */
        lateinit var view: View

        /** 水平速度 */
        @JvmField var speedX: Float = 0f

        /** 垂直速度 */
        @JvmField var speedY: Float = 0f

        /** 已踢次数 */
        @JvmField var bounceCount: Int = 0

        /** 上次触碰时间（毫秒） */
        @JvmField var lastHitTime: Long = 0

        /** 创建时间（毫秒） */
        @JvmField var createdTime: Long = System.currentTimeMillis()

        /** 是否处于活动状态 */
        @JvmField var active: Boolean = true
    }

    /** 当前场景中存活的毽子列表 */
    @JvmField val activeShuttlecocks = ArrayList<Shuttlecock>()

    /** 待处理的毽子集合 */
    @JvmField val pendingShuttlecocks = ArrayList<Shuttlecock>()

    /** 累计已生成的毽子总数（与同屏“活跃数量”不同） */
    @JvmField var spawnedCount: Int = 0

    /** 开启计数音时累计的命中次数 */
    var hitCount: Int = 0

    /** 同屏最多毽子数 */
    var maxInScreen: Int = 1

    /** 随机最小角度比例 */
    var randomMinAngle: Float = 0.1f

    /** 随机最大角度比例 */
    var randomMaxAngle: Float = 0.15f

    /** 双脚距离占身体比例 */
    var disFootsCompareBodyRatio: Float = 0.1f

    /** 计数时是否播放计数音 */
    var countSoundEnabled: Boolean = false

    /** 画布宽度的 1/3 */
    var leftBoundary = 0

    /** 画布宽度的 2/3 */
    var rightBoundary = 0

    /** 画布高度的一半再除以 1000000 */
    val halfCanvasHeight by lazy { getCanvasHeight() / 2000000f }

    /**
     * 生成新毽子，数量不超过同屏剩余名额
     */
    fun spawnShuttlecocks(count: Int) {
        if (count <= 0 && maxInScreen <= 0) return
        // Free slots come from the shuttlecocks already on screen; with maxInScreen 3, one active
        // and count 5, remainingSlots is 2 and actualCount is 2.
        val remainingSlots = maxInScreen - activeShuttlecocks.size
        if (remainingSlots <= 0) return
        val actualCount = minOf(remainingSlots, count)
        // spawnedCount grows when the coroutines are launched, before any of them has run.
        spawnedCount += actualCount
        for (i in 1..actualCount) {
            // Launches one coroutine per shuttlecock; each waits until the activity is at least
            // resumed.
            activity.lifecycleScope.launchWhenResumed { createShuttlecockCoroutine() }
        }
    }

    override fun endDrill() {
        super.endDrill()
        // The base teardown runs first, then the tracked shuttlecocks and every view in
        // sceneLayout are dropped.
        activeShuttlecocks.clear()
        sceneLayout.removeAllViews()
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        keyPointsOriginWidth: Int,
        keyPointsOriginHeight: Int,
        isPortrait: Boolean,
    ): Boolean {
        // Posts a task for every pose frame, even a null result, but the return value always comes
        // from the base.
        runOnUiThread(DrillTask(12, this, humanResult))
        return super.drawHumanAction(humanResult, keyPointsOriginWidth, keyPointsOriginHeight, isPortrait)
    }

    override fun onHitIncrease() {
        super.onHitIncrease()
        // hitCount advances only while the count sound is enabled.
        if (!countSoundEnabled) return
        hitCount++
        if (isPlayingHumanVoice() || isToPlayTimeHint()) return
        val audioAsserts = BgmActivity.getCountSoundAsset(hitCount)
        if (audioAsserts != null) playSoundPoolAsserts(audioAsserts)
    }

    /** The score label of the drill screen and the score it shows (the base's scoreText and getScore()). */
    private val tvDrillGotScore get() = scoreText
    /**
     * Both are getters rather than stored copies, so each read returns the base's current value.
     */
    private val savedScore get() = score

    override fun refreshDrillTime() {
        super.refreshDrillTime()
        this.runOnUiThread({
            // Runs on the UI thread after the base refresh, formatting the current score into the
            // label string.
            tvDrillGotScore.text = activity.getString(R.string.kick_shuttlecock_to_game_score, savedScore)
        })
    }

    override fun startDrill() {
        super.startDrill()
        try {
            // Gson returns null for a null or empty config, so the fallbacks below apply.
            // Malformed JSON goes to the catch, which leaves every setting at its previous value.
            val config = gson.fromJson(drillData.game_config, GameConfig::class.java)
            maxInScreen = config?.max_in_screen ?: 1
            randomMinAngle = config?.random_min_angle ?: 0.1f
            randomMaxAngle = config?.random_max_angle ?: 0.15f
            disFootsCompareBodyRatio = config?.dis_foots_compare_body_ratio ?: 0.1f
            if (config != null) {
                // On a null config the sound setting keeps its previous value.
                countSoundEnabled = config.android_enableCountSound
            }
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(KickShuttlecockActivity::class.java.canonicalName, "initAlgInfo: ", e)
        }

        leftBoundary = getCanvasWidth() / 3
        // With a width of 1000, leftBoundary is 333 from integer division and rightBoundary is 666
        // from truncating 666.67.
        rightBoundary = (getCanvasWidth() / 3f * 2).toInt()

        val mediumWidth = getCanvasWidth() / 2

        // The lists are cleared before spawning, so spawnShuttlecocks sees every slot as free;
        // with maxInScreen 1, exactly one shuttlecock starts.
        activeShuttlecocks.clear()
        pendingShuttlecocks.clear()
        spawnedCount = 0
        hitCount = 0

        spawnShuttlecocks(1)
    }

    /**
     * A const val is inlined at each place it is used.
     */
    companion object {
        /** The zero start value the posted tasks read. */
        const val DEFAULT_STATE = 0
    }
}
