/*
 * Factory functions that build animations bound to an RPGObj's view inside an AnimGroup: a blank
 * delay, frame animations from resource ids or drawables, edge-path moves and show/hide
 * scale/alpha. Each one hands a configuring block to ViewBoundFAnimFactory.create, which runs it
 * on the new anim at once. The options ints are bit masks that turn on flags or replace arguments
 * with fixed defaults.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.drawable.Drawable
import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.AnimGroup
import app.drill.anim.ArrowSprite
import app.drill.anim.AnimTimeMode
import app.drill.anim.DrillAnimBuilder
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos

// ═══════════════════════════════════════════════════════
//  游戏动画构建工具集
// ═══════════════════════════════════════════════════════

// ── 空白动画：用于占位、延迟 ──
fun createBlankAnim(gameFAnimGroup: AnimGroup, duration: Float, onEnd: ((Any?) -> Unit)?): DrillAnimation {
    // No values are set; the anim only waits for the duration with no repeats and then calls
    // onEnd.
    return DrillAnimation.build(gameFAnimGroup) {
        name = "blankAnim"
        fillAfter = true
        setDuration(duration, 0)
        this.onEnd = onEnd
    }
}

// ── 使用资源 ID 创建动画 ──
// options 位 8：isTargetSource；位 0x20：重复次数取 0x3FFFFFFF
fun createResIdsAnim(
    rpgObj: RPGObj<*>,
    gameFAnimGroup: AnimGroup,
    eachResDur: Pair<AnimTimeMode, List<Float>>,
    resIds: IntArray,
    repCount: Int,
    options: Int
): ViewBoundFAnim {
    // For example, options 0x28 targets the source and repeats 0x3FFFFFFF times, while options 0
    // targets the background with repCount.
    val isTargetSource = (options and 8) != 0
    val repeate = if ((options and 0x20) != 0) {
        0x3FFFFFFF
    } else {
        repCount
    }
    return ViewBoundFAnim.ViewBoundFAnimFactory.create(
        rpgObj.mSelf, gameFAnimGroup, DrillAnimBuilder(
            resIds, eachResDur, repeate, isTargetSource, rpgObj
        )
    )
}

/**
 * Frame animation over resource ids: the form the drills call, built on [createResIdsAnim].
 * Loops until stopped unless repeatCount is given.
 */
fun createFrameAnim(
    rpgObj: RPGObj<*>,
    gameFAnimGroup: AnimGroup,
    eachResDur: Pair<AnimTimeMode, List<Float>>,
    isTargetSrc: Boolean = true,
    vararg resIds: Int,
    repeatCount: Int = 0x3FFFFFFF
): ViewBoundFAnim = createResIdsAnim(
    rpgObj, gameFAnimGroup, eachResDur, resIds, repeatCount, if (isTargetSrc) 8 else 0
)

// ── 使用 Drawable 创建动画 ──
// options 位 8：isTargetSource；位 0x20：重复次数取 0x3FFFFFFF
fun createDrawablesAnim(
    rpgObj: RPGObj<*>,
    gameFAnimGroup: AnimGroup,
    eachResDur: Pair<AnimTimeMode, List<Float>>,
    drawables: Array<Drawable>,
    options: Int
): ViewBoundFAnim {
    // There is no repCount parameter here, so without bit 0x20 the repeat count is 0.
    val isTargetSource = (options and 8) != 0
    val repeate = if ((options and 0x20) != 0) {
        0x3FFFFFFF
    } else {
        0
    }
    return ViewBoundFAnim.ViewBoundFAnimFactory.create(
        rpgObj.mSelf, gameFAnimGroup, DrawableSeqAnimBuilder(
            repeate, rpgObj, eachResDur, isTargetSource, drawables
        )
    )
}

// ── 路径（Path）动画 ──
/**
 *  路径动画：起点传 null，终点为 [endPos]。
 */
fun createPathAnim(
    obj: RPGObj<*>,
    gameFAnimGroup: AnimGroup,
    clicks: Array<ArrowSprite>,
    endPos: PropPos,
    duration: Float
): ViewBoundFAnim {
    // Passing a null start makes MoveAnimBuilder take the object's mPos when its reset action
    // runs.
    return ViewBoundFAnim.ViewBoundFAnimFactory.create(
        obj.mSelf, gameFAnimGroup, MoveAnimBuilder(duration, null, endPos, obj, clicks)
    )
}

// ── RPGObj 显隐动画 ──
/**
 *  创建 RPGObj 的显隐动画。
 *  show = true  : 入场动画（name = "showAnim"），开始时使视图可见。
 *  show = false : 消失动画（name = "disappearAnim"），完成后 RPGObj.mStatus = Dead。
 */
fun createShowHideAnim(
    rpgObj: RPGObj<*>,
    gameFAnimGroup: AnimGroup,
    scaleEnabled: Boolean,
    alphaEnabled: Boolean,
    scaleBasisType: Int,
    show: Boolean,
    duration: Float
): ViewBoundFAnim {
    return ViewBoundFAnim.ViewBoundFAnimFactory.create(
        rpgObj.mSelf, gameFAnimGroup
    ) {
        setDuration(duration, 0)
        // The value is written straight into scale and alpha, so the ranges chosen below are
        // scale/alpha values.
        onUpdate = { percent: Float?, _: Float ->
            if (percent != null) {
                val value = percent.toFloat()
                if (scaleEnabled) {
                    rpgObj.mScale = value
                }
                if (alphaEnabled) {
                    rpgObj.mSelf.alpha = value
                }
            }
            Unit
        }
        if (show) {
            // Basis 0 starts from 0, basis 1 from the current mScale and basis 2 from the current
            // alpha, read when the anim is built. Any other basis leaves the range unset.
            name = "showAnim"; when (scaleBasisType) {
            0 -> {
                setValues(0f, 1f)
            }

            1 -> {
                setValues(rpgObj.mScale, 1f)
            }

            2 -> {
                setValues(rpgObj.mSelf.alpha, 1f)
            }
        }
            // Applies the start value, or 0 when it is null, before the view becomes visible, so
            // it does not appear at its old scale or alpha.
            onStart = { percent: Float? ->
                val value = percent ?: 0f
                if (scaleEnabled) {
                    rpgObj.mScale = value
                }
                if (alphaEnabled) {
                    rpgObj.mSelf.alpha = value
                }
                rpgObj.mInitAnimIsStart = true
                rpgObj.mSelf.visibility = View.VISIBLE
                Unit
            }
        } else {
            // fillAfter keeps the final 0 state, and onEnd marks the object Dead.
            name = "disappearAnim"
            when (scaleBasisType) {
                0 -> setValues(1f, 0f)
                1 -> setValues(rpgObj.mScale, 0f)
                2 -> setValues(rpgObj.mSelf.alpha, 0f)
            }
            this.fillAfter = true
            this.onEnd = {
                rpgObj.mStatus = ObjStatus.Dead
            }
        }
    }
}

/**
 * 按 options 位掩码取默认参数后创建显隐动画：
 * 位 4：scaleEnabled 取 true；位 8：alphaEnabled；位 0x10：scaleBasisType 取 0；位 0x40：duration 取 0.5f。
 */
fun createShowHideAnimDefault(
    rpgObj: RPGObj<*>,
    gameFAnimGroup: AnimGroup,
    scaleEnabled: Boolean,
    scaleBasisType: Int,
    show: Boolean,
    duration: Float,
    options: Int
): ViewBoundFAnim {
    // For example, options 0x4C forces scale on, turns alpha on and sets the duration to 0.5f.
    // alphaEnabled comes only from bit 8.
    return createShowHideAnim(
        rpgObj,
        gameFAnimGroup,
        if ((options and 4) != 0) true else scaleEnabled,
        (options and 8) != 0,
        if ((options and 0x10) != 0) 0 else scaleBasisType,
        show,
        if ((options and 0x40) != 0) 0.5f else duration
    )
}
