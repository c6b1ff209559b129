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
        val states = virus.mFaceVirusArr
        // all() is true for an empty array, so having no face viruses also counts as a finished
        // step.
        val stepFinished = states.all { (it.mAttr as GameHitVirus.VirusInfo).isHit }

        if (stepFinished) {
            virus.resetFaceVirus()
            virus.groupIndex().refresh()

            // Move all Virus and VirusShield down one step
            GroupIndex.findGroups(virus.groupIndex(), GameHitVirus.VirusKind.Virus, false, 5)?.forEach {
                (it as GameDrillBase.RPGObj).setFlowName("moveDownStepAnim")
            }
            GroupIndex.findGroups(virus.groupIndex(), GameHitVirus.VirusKind.VirusShield, false, 5)?.forEach {
                (it as GameDrillBase.RPGObj).setFlowName("moveDownStepAnim")
            }

            virus.moveDownCount++
        }
        // The step becomes Wait on every call, whether or not the viruses moved down.
        virus.waveState.step = GameHitVirus.VirusWaveStep.Wait
    }
}
