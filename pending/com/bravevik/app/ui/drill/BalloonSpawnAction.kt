/*
 * Spawns one balloon prop at a random spot on either side of the screen's centre line and starts
 * its animations. It first starts the archer's genAnim, then builds the prop on the root layout
 * and picks a random level that sets its image and attribute. Next it sizes the prop, places it,
 * and chains three sub-animations. Finally it starts the "showAnim" flow and marks the prop Alive.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PoseUtils
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.ShowHideAnims
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.utils.AppCommonUtils
import kotlin.math.roundToInt

/**
 * 随机生成一个气球道具
 */
class BalloonSpawnAction(private val archer: DoubleGameBalloonArcher): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val genAnim: DrillAnimation = archer.genAnim
        genAnim.start()

        val impl = BaseRPGIVObj.build(
            archer,
            archer.mBinding.rootFl,
            DoubleGameBalloonArcher.ObjType.Prop,
            GameCategory.Prop
        )
        // If pickUniform returns null, the level falls back to Star.
        val level = PoseUtils.pickUniform(*DoubleGameBalloonArcher.BalloonLevel.values())
            ?: DoubleGameBalloonArcher.BalloonLevel.Star
        impl.mResId = when (level) {
            DoubleGameBalloonArcher.BalloonLevel.Star -> 2131689585
            DoubleGameBalloonArcher.BalloonLevel.Green -> 2131689576
        }
        impl.mElevation = 20f
        // The 138 by 138 size is scaled to the canvas; the size must be set before the position
        // ranges below, which subtract its width and height.
        impl.mPropSize = PropSize(
            archer.canvasSize.scaleX(138).toInt(),
            archer.canvasSize.scaleY(138).toInt()
        )
        // 随机放在画面中线的左侧或右侧
        val left = if (AppCommonUtils.random.nextBoolean()) {
            // Left-side range: with canvasWidth 1000, centerGap 100, sideMargin 40 and width 138,
            // left falls between 40 and 500 - 50 - 138 = 312, so the balloon never crosses into
            // the central gap.
            PoseUtils.randomBetween(
                archer.layoutMargins().sideMargin,
                archer.canvasWidth /2 - archer.layoutMargins().centerGap / 2 - impl.mPropSize!!.width
            ).toFloat()
        } else {
            // Right-side range: with the same numbers, left falls between 550 and 1000 - 40 - 138
            // = 822, keeping the balloon's right edge inside the side margin.
            PoseUtils.randomBetween(
                archer.canvasWidth / 2 + archer.layoutMargins().centerGap / 2,
                archer.canvasWidth - archer.layoutMargins().sideMargin - impl.mPropSize!!.width
            ).toFloat()
        }

        // Vertical range, for example with topMargin 100, canvasHeight 800 and bottomMargin 60:
        // from 100 to 800 - 60 - 138 = 602.
        val top = PoseUtils.randomBetween(
            archer.layoutMargins().topMargin,
            archer.canvasHeight - archer.layoutMargins().bottomMargin - impl.mPropSize!!.height
        ).toFloat()

        impl.mPos = PropPos(left.roundToInt(), top.roundToInt())
        impl.mHasInitAnim = true
        impl.mAttr = DoubleGameBalloonArcher.BalloonAttr(level)
        val subAnims: MutableList<ViewBoundFAnim> = mutableListOf()
        // Builds the sub-animations in a fixed order, which is the order they are added to the
        // group.
        for (i in 0..2) {
            val anim: ViewBoundFAnim = when (i) {
                0 -> {
                    // First: a show/hide animation that stops on hide, with a 0.3 s hide; when it
                    // ends, BlinkAnimLambda runs on the prop.
                    ShowHideAnims.createShowHideAnimWithDefaults(impl, archer.tweenManager,
                        hideNeedStop = true,
                        hideTime = 0.3f
                    ).apply {
                        this.notifyEnd = true
                        this.onEnd = BlinkAnimLambda(impl)
                    }
                }
                // Second: a 0.9 s frame animation over 4 frames with values 1, 0.8, 1, starting
                // hidden; when it ends, DisappearAnimAction runs.
                1 -> DrillAnimations.rotateFrameAnim(
                    impl,
                    archer.tweenManager,
                    needStop = true,
                    initHidden = true,
                    time = 0.9f,
                    totalFrames = 4,
                    values = arrayOf(1, 0.8, 1)
                ).apply {
                    this.notifyEnd = true
                    this.onEnd = DisappearAnimAction(impl)
                }
                // Third: a show/hide animation that stops on neither show nor hide.
                2 -> ShowHideAnims.createShowHideAnimWithDefaults(impl, archer.tweenManager,
                    showNeedStop = false,
                    hideNeedStop = false,
                    hideTime = 0.3f
                )
                else -> throw Throwable("type error")
            }
            subAnims.add(anim)
        }
        impl.animGroup.addChildren(*subAnims.toTypedArray())
        impl.animGroup.setFlowName("showAnim")
        impl.mStatus = ObjStatus.Alive
    }

}
