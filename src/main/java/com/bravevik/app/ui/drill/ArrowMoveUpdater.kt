/*
 * Steers an insect sprite frame by frame. It adds up frame time, picks a new target through the
 * insect's flight planner, eases the heading toward that target and sets the animation's playback
 * speed. The elapsed time, target point and starting heading sit in Ref holders owned by the
 * caller. They therefore persist between calls, and all three reset together on each retarget.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import kotlin.jvm.internal.Ref

internal class ArrowMoveUpdater(
    private val animation: DrillAnimation,
    private val elapsed: Ref.FloatRef,
    private val insect: GameClapInsect,
    private val target: Ref.ObjectRef<PointF>,
    private val sprite: DrillSprite,
    private val arrow: Ref.FloatRef,
    private val type: GameClapInsect.InsectType,
    private val info: GameClapInsect.InsectInfo,
) : (Number, Float) -> Unit {
    override fun invoke(value: Number, delta: Float) {
        // Throws ClassCastException unless the animation carries ArrowMoveInfo.
        val moveInfo = animation.info as DrillAnimations.ArrowMoveInfo
        elapsed.element += delta
        // Pick a new target every 1.5 seconds and restart the turn from the current angle
        if (elapsed.element >= 1.5f) {
            target.element = insect.flightPlanner().nextTarget(sprite)
            elapsed.element = 0f
            arrow.element = moveInfo.arrow
        }
        moveInfo.speed = insect.flightPlanner().speedFor(type)
        val targetAngle = SceneHelper.angleBetween(sprite.center(), target.element) + 90f
        SceneHelper.angleBetween(sprite.center(), target.element)
        // Linear blend from the saved heading to the target angle, for example start 10, target
        // 100 and elapsed 0.5 give 55. From one second on it holds the target until the next
        // retarget.
        moveInfo.arrow = (targetAngle - arrow.element) * minOf(elapsed.element, 1f) + arrow.element
        if (insect.slowMotion.active) {
            if (type == GameClapInsect.InsectType.Fly && info.level <= 1) {
                animation.speed = 0.25f
            } else {
                animation.speed = 0.5f
            }
        } else if (type == GameClapInsect.InsectType.Fly && info.level <= 1) {
            animation.speed = 0.5f
        } else {
            animation.speed = 1.0f
        }
    }
}
