/*
 * Runs a reaction drill. Each round shows idle hand images, waits a random one to three seconds,
 * then switches the target and hands to their active images and starts a timer. The next hit
 * result either scores the reaction time or, if it comes before the switch, shows a warning and a
 * red tip. Either way the drill goes Idle, and two seconds later it hides every view and returns
 * to Preparing. The lazily built overlay views are added in startDrill and removed in endDrill,
 * and the coroutine jobs are cancelled there so their delayed steps stop.
 */
package com.bravevik.app.ui.drill

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.random.Random

class BoxingReactDrill : ReactDrillBase() {
    //预备提示View
    private val tipView: ImageView by lazy {
        // The view is built on first access, sized from the canvas height and centred horizontally
        // just below targetView.
        val view = ImageView(activity)
        val layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(414f).toInt(),toCanvasHeight(252f).toInt())
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID //左侧约束到左侧
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID //右侧约束到右侧
        layoutParams.topToBottom = targetView.id //顶部约束到目标底部
        view.layoutParams = layoutParams
        view
    }
    //左手

    private val leftView: ImageView by lazy {
        val view = ImageView(activity)
        // A height of 0 with both top and bottom constraints lets the view stretch over the full
        // parent height, and the width is 200dp.
        val layoutParams = ConstraintLayout.LayoutParams(getDp(200).toInt(),0)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID //左侧约束到左侧
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID //顶部约束到顶部
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID //底部约束到底部
        view.layoutParams = layoutParams
        view
    }
    //右手

    private val rightView: ImageView by lazy {
        val view = ImageView(activity)
        val layoutParams = ConstraintLayout.LayoutParams(getDp(200).toInt(),0)
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID //右侧约束到右侧
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID //顶部约束到顶部
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID //底部约束到底部
        view.layoutParams = layoutParams
        // The 180 degree rotation turns the drawable, which is shared with the left hand, around
        // for the right side.
        view.rotation = 180f
        view
    }
    //得分提示View

    private val scoreText: TextView by lazy {
        val view = TextView(activity)
        view.textSize = 52f
        view.setTextColor(Color.WHITE)
        view.typeface = Typeface.createFromAsset(view.context.assets, "fonts/Nunito-ExtraBold.ttf")
        // -2 is WRAP_CONTENT in both directions.
        val layoutParams = ConstraintLayout.LayoutParams(-2,-2)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID //左侧约束到左侧
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID //右侧约束到右侧
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID //底部约束到底部
        view.layoutParams = layoutParams
        view
    }
    //评分级别图标

    private val bottomView: ImageView by lazy {
        val view = ImageView(activity)
        val layoutParams = ConstraintLayout.LayoutParams(-2,toCanvasHeight(40f).toInt())
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID //左侧约束到左侧
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID //右侧约束到右侧
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID //底部约束到底部
        layoutParams.bottomMargin = getDp(56).toInt()  //边距
        view.layoutParams = layoutParams
        view
    }

    /**
     * Wall-clock time at which the target turned active, and the reaction time is measured from
     * here.
     */
    private var startTimeMillis = 0L
    /**
     * True only from the target turning active until the next hit result, and it decides whether a
     * hit scores or counts as too early.
     */
    private var awaitingTap = false
    private var preparingJob: Job? = null
    private var roundEndJob: Job? = null
    /**
     * While true, each phase change shows the half-transparent ready tip. It is cleared two
     * seconds after a hit result and set again by onDrillReset.
     */
    private var isReady = true

    override fun startDrill() {
        super.startDrill()
        // The indexOfChild checks keep a repeated start from adding a view twice, because a view
        // that already has a parent cannot be added again.
        if (sceneLayout.indexOfChild(leftView) == -1) sceneLayout.addView(leftView)
        if (sceneLayout.indexOfChild(rightView) == -1) sceneLayout.addView(rightView)
        if (sceneLayout.indexOfChild(scoreText) == -1) sceneLayout.addView(scoreText)
        if (sceneLayout.indexOfChild(bottomView) == -1) sceneLayout.addView(bottomView)
        if (sceneLayout.indexOfChild(tipView) == -1) sceneLayout.addView(tipView)
    }

    override fun endDrill() {
        super.endDrill()
        // Pending jobs are cancelled first so that their delayed steps do not change views after
        // the views are removed.
        preparingJob?.cancel()
        roundEndJob?.cancel()
        if (sceneLayout.indexOfChild(leftView) != -1) sceneLayout.removeView(leftView)
        if (sceneLayout.indexOfChild(rightView) != -1) sceneLayout.removeView(rightView)
        if (sceneLayout.indexOfChild(scoreText) != -1) sceneLayout.removeView(scoreText)
        if (sceneLayout.indexOfChild(bottomView) != -1) sceneLayout.removeView(bottomView)
        if (sceneLayout.indexOfChild(tipView) != -1) sceneLayout.removeView(tipView)
    }

    override fun onDrillReset() {
        preparingJob?.cancel()
        awaitingTap = false
        drillReset = true
        targetView.visibility = View.GONE
        successView.visibility = View.GONE
        // The target is centred horizontally, so a canvas of 1080 and a boxSize of 200 give x =
        // 440.
        targetView.x = (getCanvasWidth() - boxSize) / 2f
        rightView.visibility = View.GONE
        leftView.visibility = View.GONE
        scoreText.visibility = View.GONE
        bottomView.visibility = View.GONE
        tipView.visibility = View.GONE
        isReady = true
        setDrillState(DrillState.Preparing)
    }

    override fun onPhaseChanged(phase: DrillPhase) {
        super.onPhaseChanged(phase)
        if (isReady) {
            tipView.visibility = View.VISIBLE
            tipView.alpha = 0.5f
            GlideImageUtil.loadUrl(tipView, resourceManager.getImage("red_tip"))

        }
        GlideImageUtil.loadUrl(targetView, resourceManager.getImage("target_4"))
        leftView.setImageResource(R.drawable.ping1)
        rightView.setImageResource(R.drawable.ping1)

        leftView.visibility = View.VISIBLE
        rightView.visibility = View.VISIBLE
        targetView.visibility = View.VISIBLE
        // The wait is a random 1000 to 2999 ms, since the upper bound is exclusive, and a hit
        // arriving during this wait takes the early branch of onHitResult.
        preparingJob = activity.lifecycleScope.launch {
            val delay = Random.Default.nextLong(1000, 3000)
            delay(delay)
            startTimeMillis = System.currentTimeMillis()
            awaitingTap = true
            GlideImageUtil.loadUrl(targetView, resourceManager.getImage("target_2"))
            leftView.setImageResource(R.drawable.ping6)
            rightView.setImageResource(R.drawable.ping6)
            tipView.visibility = View.GONE
        }
    }

    override fun onHitResult(res: HumanResult) {
        if (awaitingTap) {
            successView.visibility = View.VISIBLE
            // successView is placed at the target's horizontal centre, shifted left by 150dp.
            successView.setX(targetView.x + boxSize / 2 - getDp(150))
            successView.playAnimation()
            playSuccessSound()

            // Calculate response time and score.
            val elapsed = (System.currentTimeMillis() - startTimeMillis) / 1000.0f
            // The score is 5 divided by the seconds, truncated and clamped to 3..15. So 0.25s
            // gives 20, capped to 15; 0.4s gives 12; and 2.5s gives 2, raised to 3. An elapsed
            // time of 0 gives Infinity, which toInt turns into Int.MAX_VALUE and then 15.
            var score = (5 / elapsed).toInt()
            if (score > 15) {
                score = 15
            } else if (score < 3) {
                score = 3
            }
            onHit(false, score)
            refreshDrillScore()
            val centerPoint = res.chestCenter
            showScoreAnim(score, centerPoint, true)
            // The time is shown with two decimals, so 0.456 becomes "0.46s".
            scoreText.text = String.format(Locale.CHINA, "%.2fs", elapsed)
            // The branches are checked in order, so the shared bounds 0.3 and 0.5 fall into the
            // earlier grade, and above 0.8 no grade image is loaded.
            if (0.0f <= elapsed && elapsed <= 0.3f) {
                GlideImageUtil.loadUrl(bottomView, resourceManager.getImage("super"))
            } else if (0.3f <= elapsed && elapsed <= 0.5f) {
                GlideImageUtil.loadUrl(bottomView, resourceManager.getImage("perfect"))
            } else if (0.5f <= elapsed && elapsed <= 0.8f) {
                GlideImageUtil.loadUrl(bottomView, resourceManager.getImage("nice"))
            }
            targetView.visibility = View.GONE
            leftView.visibility = View.GONE
            rightView.visibility = View.GONE
            scoreText.visibility = View.VISIBLE
            bottomView.visibility = View.VISIBLE
        } else {
            // Here the move came before the target turned active. Cancelling the pending job stops
            // the target from switching, and the red tip is shown at full opacity.
            preparingJob?.cancel()
            playSoundPoolAsserts("sound/effect/warning.mp3")
            leftView.setImageResource(R.drawable.ping4)
            rightView.setImageResource(R.drawable.ping4)
            tipView.alpha = 1f
            GlideImageUtil.loadUrl(tipView, resourceManager.getImage("red_tip"))
            tipView.visibility = View.VISIBLE
        }
        awaitingTap = false
        setDrillState(DrillState.Idle)
        // After 2 seconds every view is hidden and the state goes back to Preparing. isReady is
        // cleared so that later phase changes skip the dim ready tip.
        roundEndJob = activity.lifecycleScope.launch {
            delay(2000)
            if (isReady) {
                isReady = false
            }
            setDrillState(DrillState.Preparing)
            targetView.visibility = View.GONE
            rightView.visibility = View.GONE
            leftView.visibility = View.GONE
            scoreText.visibility = View.GONE
            bottomView.visibility = View.GONE
            tipView.visibility = View.GONE
        }
    }
}
