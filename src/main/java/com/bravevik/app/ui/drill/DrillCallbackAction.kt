/*
 * No-argument callback that runs BasicBodyBoneDrill.computeBodyProportion on its owner drill.
 */
package com.bravevik.app.ui.drill

class DrillCallbackAction(private val owner: BasicBodyBoneDrill) : () -> Unit {
    override fun invoke() {
        BasicBodyBoneDrill.computeBodyProportion(owner)
    }
}
