/*
 * Factory functions that wrap sprite and view animations into DrillAnimation or ViewBoundFAnim
 * objects tied to a given AnimGroup, plus small data holders for move and frame settings.
 * DrillAnimation.build takes a config lambda that sets duration, values, named actions and an
 * onUpdate callback, and the updater later reads state captured in that lambda, such as the info
 * object or a cached start point. The other functions pass a ready builder or action to
 * ViewBoundFAnimFactory.create along with the view the animation is bound to.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import app.drill.anim.AnimTimeMode
import app.drill.anim.ArrowSprite
import app.drill.anim.BlinkAnimAction
import app.drill.anim.BlinkAnimBuilder
import app.drill.anim.CenterMoveAnimBuilder
import app.drill.anim.PoseUtils
import app.drill.anim.PropPos
import app.drill.anim.ShakeAnimBuilder
import com.bravevik.app.ui.drill.GameDrillBase.AnimGroup
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

object DrillAnimations {
    fun frameDrawableAnim(
        target: DrillSprite, gameFAnimGroup: AnimGroup, frameInfo: Pair<AnimTimeMode, List<Float>>,
        isTargetSrc: Boolean = true,
        startDrawables: Array<Drawable>,
        repeatCount: Int = 1073741823,
    ): DrillAnimation {
        // Frame settings, target and repeat count go to DrillConfigBuilder, which
        // DrillAnimation.build receives in place of an inline config lambda.
        return DrillAnimation.build(
            gameFAnimGroup,
            DrillConfigBuilder(
                frameInfo,
                isTargetSrc,
                startDrawables,
                repeatCount,
                target
            )
        )
    }

    fun alphaBlockAnim(
        gameFAnimGroup: AnimGroup,
        duration: Float,
        block: DrillAnimation.() -> Unit = {},
    ): DrillAnimation {
        // Only the duration is set here; the caller's block then runs on the same DrillAnimation
        // to add values, actions or updaters, and with the default empty block the animation only
        // lasts for duration.
        return DrillAnimation.build(gameFAnimGroup, config = {
            setDuration(duration)
            block()
        })
    }

    fun fadeScaleAnim(
        target: DrillSprite, gameFAnimGroup: AnimGroup,
        scaleEnable: Boolean = true,
        alphaEnable: Boolean = true,
        mode: Int = 0, fadeInOnly: Boolean,
        durationTime: Float = 500f / 1000,
    ): DrillAnimation {
        return DrillAnimation.build(gameFAnimGroup, config = {
            setDuration(durationTime)
            onUpdate = FAnimScaleAlphaUpdater(scaleEnable, target, alphaEnable)
            if (fadeInOnly) {
                // mode picks the start value: 0 starts from the fixed opposite end, 1 from the
                // view's current scaleX, 2 from its current alpha, so a half-done fade carries on
                // from where it is; e.g. alpha 0.4 with mode 2 runs 0.4 to 1. Any other mode sets
                // no values.
                when (mode) {
                    0 -> setValues(0f, 1f)
                    1 -> setValues(target.view.scaleX, 1f)
                    2 -> setValues(target.view.alpha, 1f)
                }
                // Only the fade-in path attaches ViewFadeAction as onEnd; fading out ends without
                // it.
                onEnd = ViewFadeAction(scaleEnable, target, alphaEnable)
            } else {
                // Fading out runs toward 0 with the same mode meanings.
                when (mode) {
                    0 -> setValues(1f, 0f)
                    1 -> setValues(target.view.scaleX, 0f)
                    2 -> setValues(target.view.alpha, 0f)
                }
            }
        })
    }

    /**
     * Start, end and time of a point move; moveAnim stores it as info and hands it to
     * PointFResolver and PointMoveUpdater.
     */
    data class MoveInfo(
        val startPos: PointF?,
        val endPos: PointF,
        val totalTime: Float
    )

    data class MoveInfo2(
        val varArrow: Array<ArrowSprite>,
        val startPos: PropPos?,
        val endPos: PropPos,
        val totalTime: Float,
    )

    /**
     * Both arrow and speed are var because onUpdate reads them from this object on every call, so
     * changing them affects the next step.
     */
    data class ArrowMoveInfo(
        val initCenterP: PointF?,
        var arrow: Float,
        var speed: Float
    )

    //箭头移动
    fun arrowMoveAnim(
        target: DrillSprite,
        gameFAnimGroup: AnimGroup,
        arrow: Float,
        speed: Float,
        totalTime: Float,
    ): DrillAnimation {
        return DrillAnimation.build(gameFAnimGroup) {
            val info = ArrowMoveInfo(null, arrow, speed)
            // Stored as this.info; the updater below reads this same instance.
            info.let { this.info = it }
            setDuration(totalTime)
            addAction("startInit") {
                // 无初始中心点时沿用当前位置
                target.moveTo(info.initCenterP ?: target.point)
            }
            onUpdate = update@{ now, per ->
                val distance = per.toFloat() * info.speed
                // A zero or negative step, such as speed 0, leaves the target in place.
                if (distance <= 0) return@update
                val point = target.point
                // The heading becomes the offsetPoint angle as 90 minus arrow: arrow 90 gives
                // angle 0, arrow 0 gives angle 90.
                val angle = -(info.arrow - 90)
                target.moveTo(PoseUtils.offsetPoint(point.x, point.y, angle, distance))
            }
        }
    }

    //闪烁
    fun rotateFrameAnim(
        target: BaseRPGIVObj<*>,
        gameFAnimGroup: AnimGroup,
        isTargetSrc: Boolean = true,
        isShow: Boolean = true,
        duration: Float,
        repeatCount: Int,
        numbers: Array<Number>
    ): ViewBoundFAnim {
        // Blinking is done by BlinkAnimAction built from duration, repeat count and the numbers;
        // the animation is bound to target.mSelf.
        return ViewBoundFAnim.ViewBoundFAnimFactory.create(
            target.mSelf,
            gameFAnimGroup,
            BlinkAnimAction(duration, repeatCount, numbers, isTargetSrc, target, isShow)
        )
    }

    //加号旋转
    fun arrowRotateAnim(
        target: BaseRPGIVObj<*>,
        gameFAnimGroup: AnimGroup,
        varArrow: Array<ArrowSprite>,
        startPos: PropPos,
        totalTime: Float
    ): ViewBoundFAnim {
        // MoveAnimBuilder gets the time, a null second argument, startPos, the target and the
        // arrow sprites, bound to target.mSelf.
        return ViewBoundFAnim.ViewBoundFAnimFactory.create(
            target.mSelf,
            gameFAnimGroup,
            MoveAnimBuilder(
                totalTime,
                null,
                startPos,
                target,
                varArrow
            )
        )
    }

    /**
     * Each edge is start + (end - start) * per, rounded to the nearest Int; edges equal in both
     * keep the copied start value. E.g. left 10 to 30 at per 0.25 gives 15. A per outside 0 to 1
     * runs past the ends.
     */
    fun lerpArgbColor(start: PropPos, end: PropPos, per: Float): PropPos {
        val newMove = start.copy()
        if (start.left != end.left) newMove.left = (start.left + (end.left - start.left) * per).roundToInt()
        if (start.top != end.top) newMove.top = (start.top + (end.top - start.top) * per).roundToInt()
        if (start.right != end.right) newMove.right =
            (start.right + (end.right - start.right) * per).roundToInt()
        if (start.bottom != end.bottom) newMove.bottom =
            (start.bottom + (end.bottom - start.bottom) * per).roundToInt()
        return newMove
    }

    fun numberAnim(
        target: DrillSprite,
        gameFAnimGroup: AnimGroup,
        numbers: Array<Number>
    ): ViewBoundFAnim {
        // Unlike rotateFrameAnim this binds to target.view and passes no duration or repeat count,
        // only the numbers.
        return ViewBoundFAnim.ViewBoundFAnimFactory.create(
            target.view,
            gameFAnimGroup,
            BlinkAnimBuilder(numbers, false, target, true)
        )
    }

    //震动
    fun shakeAnim(view: View, gameFAnimGroup: AnimGroup): ViewBoundFAnim {
        // The same view is both the bound view and the one ShakeAnimBuilder moves.
        return ViewBoundFAnim.ViewBoundFAnimFactory.create(
            view,
            gameFAnimGroup,
            ShakeAnimBuilder(view)
        )
    }


    fun moveAnim(
        target: DrillSprite,
        gameFAnimGroup: AnimGroup,
        startP: PointF,
        endP: PointF,
        totalTime: Float
    ): DrillAnimation {
        return DrillAnimation.build(gameFAnimGroup) {
            // 初始化起终点数据
            val info = MoveInfo(startP, endP, totalTime).also { this.info = it }
            // 缓存变量
            val startPosCache = Ref.ObjectRef<PointF>()
            startPosCache.element = PointF()
            val onceResult = PointF()

            name = "moveAnim"
            setDuration(totalTime)
            // Values run from 0 to 1 over totalTime.
            setValues(0f, 1f)

            // 绑定动作
            addAction(
                "resetStartPos", // 专属标识
                action = PointFResolver(startPosCache, info, target)
            )

            // 绑定更新器
            this.onUpdate = PointMoveUpdater(onceResult, startPosCache, info, target)
        }
    }

    //创建碰撞动画
    fun fallAnim(
        target: BaseRPGIVObj<*>, gameFAnimGroup: AnimGroup,
        t: Pair<AnimTimeMode, List<Float>>, listPos: ArrayList<PropPos>
    ): ViewBoundFAnim {
        // CenterMoveAnimBuilder receives the position list and the timing pair, with two null
        // arguments, bound to target.mSelf.
        return ViewBoundFAnim.ViewBoundFAnimFactory.create(
            target.mSelf,
            gameFAnimGroup,
            CenterMoveAnimBuilder(
                listPos,
                t,
                null,
                null,
                target
            )
        )
    }

    //循环操作
    inline fun circleAnim(
        gameFAnimGroup: AnimGroup,
        crossinline timeBlock: () -> Float,
        crossinline hRun: (Number) -> Unit,
    ) = DrillAnimation.build(gameFAnimGroup) {
        // Restarts itself at every end: hRun gets the end value, then timeBlock is read again for
        // the next round, so the interval may change each round.
        name = "circleAnim"
        setDuration(timeBlock())
        addEndAction("next") {
            hRun(it)
            setDuration(timeBlock())  // 更行时间
            // start() follows setDuration so the new round uses the fresh duration.
            start()
        }
    }

    /**
     * Read by FrameAnimAction, SetBackgroundAction and SetDrawableAction; those actions need
     * drawables to be non-empty, and time.second holds one interval per frame for the fallback
     * path.
     */
    data class FrameAnim2(
        val time: Pair<AnimTimeMode, List<Float>>,//时间间隔
        val isTargetSrc: Boolean,//是否替换背景
        var drawables: Array<Drawable>,//资源
        val repeatCount: Int = 0//重复次数
    )
}
