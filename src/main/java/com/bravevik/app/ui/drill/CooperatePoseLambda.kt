/*
 * Configures a pose animation with three hooks, all bound to the same pose: a "hide" trigger at
 * 2.5 running PoseAlphaAction, a "stop" end action, and CooperatePoseAction as the onEnd callback.
 */
package com.bravevik.app.ui.drill

class CooperatePoseLambda(
    private val pose: DoubleGameCooperatePose,
) : Function1<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation, Unit> {
    override fun invoke(anim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        anim.addTrigger("hide", 2.5f, PoseAlphaAction(pose))
        anim.addEndAction("stop", CooperatePoseStopAction(anim))
        anim.onEnd = CooperatePoseAction(pose)
    }
}
