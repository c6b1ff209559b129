/*
 * Configures a DrillAnimation as the "punchAnim" step with values 0, 1 and 0. It wires start,
 * update and end callbacks that act on the object and the virus game.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class PunchBuildLambda(
    val obj: BaseRPGIVObj<*>,
    val virus: GameHitVirus
) : Function1<DrillAnimation, Unit> {
    override fun invoke(builder: DrillAnimation) {
        with(builder) {
            name = "punchAnim"
            onStart = VirusScaleUpdater(this, virus)
            setValues(0f, 1f, 0f)
            onUpdate = HitVirusUpdateLambda(obj, virus)
            onEnd = HitVirusStepLambda(virus)
        }
    }
}
