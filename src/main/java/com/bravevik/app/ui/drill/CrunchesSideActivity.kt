/*
 * Sets up a side-view crunch drill and hands the evaluation of each frame to a UiTask posted to
 * the UI thread. Fields hold the tunables read from game_config (knee and shoulder height ratios
 * and the score interval), hit timing, and a lazily built score icon that startDrill adds to
 * sceneLayout at most once. handleHit plays a sound, adds the score and animates it at the higher
 * hip, and showStatusCard fills the shared card. endDrill clears both layouts, so the next
 * startDrill adds the icon again.
 */
package com.bravevik.app.ui.drill

import android.content.res.ColorStateList
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.res.ResourcesCompat
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.databinding.AbstractCardBinding
import pose.BodyPointUtils
import app.drill3.SitUpDrill

/**
 * 收腹举腿
 */
class CrunchesSideActivity : SitUpDrill() {
    lateinit var mBinding: AbstractCardBinding
    var kneeHeightRatio = 0.1f // 举腿能量块脚点到膝盖高度与屏幕高度的比值.
    var shoulderHeightRatio = 0.1f // 肩点高度与屏幕高度的比值.

    val minHitIntervalMillis = 200L
    var lastHitTimeMillis = 0L
    /**
     * Milliseconds, from the configured seconds times 1000, with no positivity check: a configured
     * 0 gives 0.
     */
    var addScoreIntervalMillis = 600L // 默认值
    var guideStartMillis = 0L

    var hintCount = 0 // 提示次数
    var iconHeight = 0 // 积分图标的高度

    companion object {
        const val IDLE_STATE = 0 // 动作空闲态
    }

    @Keep
    data class GameConfig(
        var android_kneeHeightRatio: Float = 0.1f, // 举腿能量块脚点到膝盖高度与屏幕高度的比值
        var android_addScoreInterval: Float = 0.6f, // 积分间隔 600ms
        var android_shoulderHeightRatio: Float = 0.1f, // 肩点高度与屏幕高度的比值
    )

    override fun findViews() {
        super.findViews()
        val inflater = activity.layoutInflater
        mBinding = AbstractCardBinding.inflate(inflater, sceneLayout, true)
    }

    override fun startAlign() {
        super.startAlign()
        preAlignView.setAlignBody(R.mipmap.align_crunches_side)
    }

    override fun startDrill() {
        super.startDrill()
        sceneLayout.addOnLayoutChangeListener(layoutChangeListener)
        readConfig()
        // 3.2% of the canvas height, so 1920 px gives 61. It must be set before scoreIcon is first
        // read, because the lazy view takes its height at creation.
        iconHeight = (canvasHeight * 0.032f).toInt() // 积分图标高度
        // The check keeps the same view from being added twice when startDrill runs again without
        // endDrill.
        sceneLayout.run { if (indexOfChild(scoreIcon.value) == -1) addView(scoreIcon.value) }
        lastHitTimeMillis = 0L
        hintCount = 0
        guideStartMillis = 0L

        playHumanVoice("sound/hint/crunches_side_hint.mp3")
    }

    override fun getGuide_interval_mills(): Long {
        // Falls back to 5000 ms when there is no drill or its interval is 0.
        return if (null == drill || drill?.guide_interval_mills == 0L) 5000L else drill?.guide_interval_mills ?: 5000L
    }

    val rectHolder = lazy { RectF() }
    val layoutChangeListener = CrunchesLayoutListener(this)

    val scoreIcon =
        lazy {
            AppCompatImageView(activity).apply {
                // The icon spans the full width, is iconHeight tall and is pinned to the top of
                // the parent.
                layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, iconHeight)
                    .apply {
                        topToTop = PARENT_ID
                        startToStart = PARENT_ID
                        endToEnd = PARENT_ID
                    }
                setImageResource(R.mipmap.icon_crunches_reverse_hint_v2)
                imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, activity.theme))
                scaleType = ImageView.ScaleType.FIT_XY
            }
        }

    override fun drawHumanAction(result: HumanResult?, viewWidth: Int, viewHeight: Int, mirror: Boolean): Boolean {
        // Evaluation is queued for the UI thread; the superclass call runs at once on the current
        // thread without waiting for it.
        runOnUiThread(UiTask(4, this, result))
        return super.drawHumanAction(result, viewWidth, viewHeight, mirror)
    }

    /**
     * 击打到积分区域
     * @param hitArtifactId 积分区域ID
     */
    fun handleHit(hitArtifactId: Int, result: HumanResult) {
        val currentTime = System.currentTimeMillis()
        lastHitTimeMillis = currentTime
        val hip = BodyPointUtils.getHip(result, true)
        val hip1 = BodyPointUtils.getHip(result, false)
        // Artifact ids 1 and 4 play sound 0, 7 plays sound 2 and 10 plays sound 4. Id 5 plays the
        // upgrade effect and other ids play nothing. The id itself is the score passed to onHit
        // and to the animation.
        val hitIndex = when (hitArtifactId) {
            1 -> 0
            4 -> 0
            7 -> 2
            10 -> 4
            else -> -1
        }
        if (hitIndex >= 0) {
            playSuccessSound(hitIndex)
        } else if (hitArtifactId == 5) {
            playSoundPoolAsserts("sound/effect/upgrade.mp3")
        }
        onHit(false, hitArtifactId)
        refreshDrillScore()
        // Y越小高度越高
        val follow = if (hip.y < hip1.y) hip else hip1
        showScoreAnim(hitArtifactId, follow, false)
    }

    /**
     * 弹出提示
     */
    fun showStatusCard(colorInt: Int, text: String) {
        // The method touches views directly, so it must be called on the UI thread.
        mBinding.cardView.visibility = View.VISIBLE
        mBinding.titleText.text = text
        mBinding.cardView.setCardBackgroundColor(colorInt)
        mBinding.cardView.alpha = 0.65f
    }

    fun readConfig() {
        try {
            gson.fromJson(drillData?.game_config, GameConfig::class.java)?.let { config ->
                if (config.android_kneeHeightRatio > 0.0f) {
                    kneeHeightRatio = config.android_kneeHeightRatio
                }
                // Unlike the knee ratio, these two are copied even when 0 or negative.
                addScoreIntervalMillis = (config.android_addScoreInterval * 1000).toLong()
                shoulderHeightRatio = config.android_shoulderHeightRatio
            }
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(CrunchesSideActivity::class.java.canonicalName, "readConfig: ", e)
        }
    }

    override fun endDrill() {
        super.endDrill()
        // This removes every child, including the inflated card and the score icon.
        sceneLayout.removeAllViews()
        foregroundLayout.removeAllViews()
    }

}
