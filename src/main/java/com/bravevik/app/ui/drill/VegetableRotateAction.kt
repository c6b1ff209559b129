/*
 * Animation update callback that passes the shared float reference's current value, plus the first
 * argument as an angle, to updateSlingshot; null values are skipped.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Ref

class VegetableRotateAction(
    val vegetable: GameCrazyVegetable,
    val valueRef: Ref.FloatRef
) : Function2<Number?, Number, Unit> {

    override fun invoke(value: Number?, progress: Number) {
        if (value != null) {
            val angle = value.toFloat()
            vegetable.updateSlingshot(valueRef.element, angle)
        }
    }

}
