/*
 * Runs a prone drill in which the limbs and head are raised together, built on SitUpDrill. Once
 * the drill has started, each non-null pose result is posted to the UI thread as UiTask 19, and
 * the frame is then passed on to the superclass. setDrillState stores the current phase and shows
 * the matching label. onPlayLottieGuideHint then shows hint text for that same phase. startDrill
 * reads upRatio from the JSON game config and attaches the label and line views to sceneLayout.
 */
package com.bravevik.app.ui.drill

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import pose.BodyPointUtils
import pose.EmptyPoint
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.drill3.SitUpDrill
import app.geometry.AppUtils
import voice.DrillModel

/**
 * 俯卧两头起：按状态显示“还原”“抬起”标签，并给出相应提示。
 */
class ProstrateBothUpActivity : SitUpDrill() {
    /**
     * The value is computed once, from the canvas size at first access, and is not updated if the
     * canvas size changes later.
     */
    val center: PointF by lazy { PointF(canvasWidth / 2.0f, canvasHeight / 2.0f) }
    var lastTime: Long = 0

    /**
     * This one sound model serves the start sound, the voice-hint sound and the "tip" status
     * messages.
     */
    private val soundPack by lazy { DrillModel(activity, drillData?.playing_type) }

    /**
     * The keys must match the exact strings passed to showTipLabel; a label with no entry gets a
     * null background.
     */
    private val tipBackgrounds by lazy {
        mapOf(
            Pair("还原", DrawableUtils.createRoundDrawable(activity, 13, -1509056256))
            , Pair("抬起", DrawableUtils.createRoundDrawable(activity, 13, -1509942529)))
    }

    /**
     * Sizes come from canvasHeight and orientation when the view is first used, so they must be
     * set by then; -2 means WRAP_CONTENT and 0 constrains to the parent.
     */
    private val tipView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(-2, -2).apply {
                leftToLeft = 0
                topToTop = 0
                leftMargin = (AppUtils.scalePortraitValue(20f,canvasHeight,drillData?.orientation)).toInt()
                topMargin = (AppUtils.scalePortraitValue(88f,canvasHeight,drillData?.orientation) ).toInt()
            }
            (AppUtils.scalePortraitValue(15f,canvasHeight,drillData?.orientation)).toInt().let { setPadding(it, 0, it, 0) }
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX,(AppUtils.scalePortraitValue(38f,canvasHeight,drillData?.orientation)))
            // Typeface.createFromAsset throws if the font file is missing from assets.
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
            setTextColor(Color.WHITE)
            includeFontPadding = false
        }
    }
    /**
     * A full-width strip pinned to the top of the scene, whose height is scaled in the same way as
     * the label.
     */
    val hintImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(-1,  (AppUtils.scalePortraitValue(12f,canvasHeight,drillData?.orientation)).toInt()).apply {
                topToTop = 0
                leftToLeft = 0
                rightToRight = 0
            }
            setImageResource(R.mipmap.img_view_division_line)
            scaleType = ImageView.ScaleType.FIT_XY
            imageTintList =  ColorStateList.valueOf(0xFFEC4B28.toInt())
        }
    }

    private fun showTipLabel(label:String) {
        tipView.visibility = View.VISIBLE
        tipView.text = label
        tipView.background = tipBackgrounds[label]
    }

    companion object {
        /**
         * With this state, setDrillState shows no label and onPlayLottieGuideHint shows no hint.
         */
        const val STATE_IDLE = 0

        /**
         * 脚与手中心的 y 坐标都大于 v 时返回 true。
         */
        @JvmStatic
        fun isFeetAndHandsBelow(result: HumanResult,v:Float): Boolean =
            (result.footCenter?: EmptyPoint.EMPTY).y > v &&
                (result.handCenter?:EmptyPoint.EMPTY).y > v
        /**
         * 脚中心、头部与手中心的 y 坐标都小于 t 时返回 true。
         */
        @JvmStatic
        fun isLimbsAndHeadAbove(result: HumanResult,t:Float): Boolean =
            (result.footCenter?: EmptyPoint.EMPTY).y < t
               && BodyPointUtils.getHead(result).y < t
                 && (result.handCenter?:EmptyPoint.EMPTY).y < t

    }

    /**
     * Writing this field directly skips the label update that setDrillState performs; 1 shows 还原
     * and 2 shows 抬起.
     */
    @JvmField
    var drillState = STATE_IDLE//当前状态
    /**
     * startDrill replaces this default only with a positive value from the config.
     */
    @JvmField
    var upRatio: Float = 0.15f

    // uptimeMillis of the last state switch; UiTask case 19 times the pose changes from it
    @JvmField
    var startTime = 0L

    @Keep
    data class GameConfig(
        val android_upRatio: Float = 0.15f,
    )
    override fun drawHumanAction(
        humanResult: HumanResult?, leftTime: Int, trainTime: Int,  countChanged: Boolean
    ): Boolean {
        /**
         * The superclass still receives every frame, including null results, but only started
         * drills with a detected person post UiTask 19.
         */
        if (drillStarted() && humanResult != null) {
            runOnUiThread(UiTask(19, this, humanResult)) 
        }
        return super.drawHumanAction(humanResult, leftTime, trainTime, countChanged)
    }

    fun setDrillState(newState: Int) {
        drillState = newState
        when (newState) {
            1->{
                showTipLabel("还原")
            }
            2->{
                showTipLabel("抬起")
            }
            else -> {}
        }
    }

    override fun onPlayLottieGuideHint() {
        super.onPlayLottieGuideHint()
        showStatusMessage(soundPack, "tip")
        when(drillState){
            1-> {
                showHint("请放平四肢与头部",2000)
            }
            2-> {
                showHint("抬起四肢与头部过红线",2000)
            }
            else->{}
        }
    }

    override fun onPlayVoiceGuideHint() {
        super.onPlayVoiceGuideHint()
        playLocalResHumanSound(soundPack, "no_score")
    }

    override fun startAlign() {
        super.startAlign()
        preAlignView.setAlignBody(R.drawable.pose_lying_prone)
    }

    override fun startDrill() {
        super.startDrill()

        // A malformed config fails inside runCatching, and gson returns null for a null config; in
        // both cases upRatio stays unchanged.
        runCatching {
            gson.fromJson(drillData?.game_config, GameConfig::class.java)?.apply {
                if(android_upRatio>0f){
                    upRatio  = android_upRatio
                }
            }
        }

                // The indexOfChild check keeps repeated startDrill calls from adding the same view
                // twice, which addView would reject because the view already has a parent.
                if (sceneLayout.indexOfChild(tipView) == -1) sceneLayout.addView(tipView)
                if (sceneLayout.indexOfChild(hintImageView) == -1) sceneLayout.addView(hintImageView)


        playLocalResHumanSound(soundPack,"start")

        showStatusMessage(soundPack, "tip")
    }

}
