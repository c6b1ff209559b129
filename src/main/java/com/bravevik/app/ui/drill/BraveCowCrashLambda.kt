/*
 * Collision handler for the cow game: it scans the Barrier groups, and on the first whose sprite
 * overlaps obj it plays the crash sound, switches that barrier to crashAnim, starts the callback
 * animation, starts obj's moveFrameAnim child if present and sets obj to cowDizzyAnim.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.GroupIndex
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

class BraveCowCrashLambda(private val cow: GameBraveCow, private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>, private val callback: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim) : Function2<Any?, Any?, Unit> {
    override fun invoke(v1: Any?, v2: Any?) {
        val groups = cow.rpgGroup.findGroups(tag = GameBraveCow.GameObjectType.Barrier)
        if (groups != null) {
            for (group in groups) {
                // Both sides of the overlap test use the same 0.6 factor.
                if (com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil.collides(group.mSelf, 0.6f, obj, 0.6f)) {
                    cow.playSoundPoolAsserts("sound/effect/brave_cow_crash.mp3")
                    group.setFlowName("crashAnim")
                    callback.start()
                    val impl = obj
                    val move: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation? = impl.findChild("moveFrameAnim")
                    if (move != null) {
                        move.start()
                    }
                    impl.setFlowName("cowDizzyAnim")
                    // Returning here handles at most one barrier per call; no Barrier groups means
                    // nothing happens.
                    return
                }
            }
        }
    }
}
