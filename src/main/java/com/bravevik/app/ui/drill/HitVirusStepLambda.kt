package com.bravevik.app.ui.drill

import app.drill.anim.GroupIndex

/**
 * When every face virus is hit, moves all viruses down one step;
 * then sets the wave step to Wait.
 */
class HitVirusStepLambda(
    private val virus: GameHitVirus,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        val states = virus.targetVirus.orEmpty()
        // all() is true for an empty array, so having no face viruses also counts as a finished
        // step.
        val stepFinished = states.all { (it.mAttr as GameHitVirus.VirusInfo).isDead }

        if (stepFinished) {
            virus.targetVirus = null
            virus.rpgGroup.rebuildIndexes()

            // Move all Virus and VirusShield down one step
            virus.rpgGroup.findGroups(tag = GameHitVirus.ObjectType.Virus)?.forEach {
                (it as com.bravevik.app.ui.drill.GameDrillBase.RPGObj<*>).setFlowName("moveDownStepAnim")
            }
            virus.rpgGroup.findGroups(tag = GameHitVirus.ObjectType.VirusShield)?.forEach {
                (it as com.bravevik.app.ui.drill.GameDrillBase.RPGObj<*>).setFlowName("moveDownStepAnim")
            }

            virus.currentRow++
        }
        // The step becomes Wait on every call, whether or not the viruses moved down.
        virus.punchInfo.punchStatus = GameHitVirus.PunchStatus.Wait
    }
}
