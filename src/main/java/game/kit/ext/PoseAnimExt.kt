package game.kit.ext

import android.view.View
import app.drill.anim.ArrowSprite
import app.drill.anim.PropPos
import com.bravevik.app.ui.drill.GameDrillBase.AnimGroup
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim

/**
 * Alpha tween of [obj]'s view from 1 to [toAlpha] (from [toAlpha] to 1 when [reverse]);
 * [fillAfter] keeps the final alpha after the end. Written from callers (DoubleGamePose's shoot mask).
 */
fun createFadeAnim(
    obj: RPGObj<*>,
    gameFAnimGroup: AnimGroup,
    fillAfter: Boolean,
    reverse: Boolean = false,
    toAlpha: Float = 0f,
    duration: Float = 0.3f, // written from callers
): ViewBoundFAnim = ViewBoundFAnim.ViewBoundFAnimFactory.create(obj.mSelf, gameFAnimGroup) {
    this.fillAfter = fillAfter
    setDuration(duration, 0)
    if (reverse) setValues(toAlpha, 1f) else setValues(1f, toAlpha)
    onUpdate = { value, _ -> obj.mSelf.alpha = value }
}

/**
 * Moves the [anchors] sides of [obj] to [endPos] (createPathAnim) while its scale goes from the
 * current mScale to [endScale]; the object is shown when the move starts. Written from callers
 * (DoubleGamePose's photo paper).
 */
fun createMoveAnim(
    obj: RPGObj<*>,
    gameFAnimGroup: AnimGroup,
    anchors: Array<ArrowSprite>,
    endPos: PropPos,
    endScale: Float = 1f,
    duration: Float = 0.5f, // written from callers
): ViewBoundFAnim {
    val anim = createPathAnim(obj, gameFAnimGroup, anchors, endPos, duration)
    val move = anim.onUpdate
    var fromScale = obj.mScale
    anim.addAction("resetStartScale") {
        fromScale = obj.mScale
        obj.mSelf.visibility = View.VISIBLE
    }
    anim.onUpdate = { value, step ->
        move?.invoke(value, step)
        obj.mScale = fromScale + (endScale - fromScale) * value
    }
    return anim
}
