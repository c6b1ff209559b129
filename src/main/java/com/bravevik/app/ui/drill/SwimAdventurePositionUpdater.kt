/*
 * Update callback that moves the target from its own center toward the person's center in
 * proportion to the progress value; a null progress is skipped.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class SwimAdventurePositionUpdater(
    private val target: BaseRPGIVObj<*>,
    private val adventure: GameSwimAdventure
) : (Number?, Number) -> Unit {
    override fun invoke(number: Number?, per: Number) {
        if (number != null) {
            val progress = number.toFloat()
            val people = adventure.mPeople
            val (peopleX, peopleY) = people.centerXY
            val (tx, ty) = target.centerXY
            // With a target x of 100, a person x of 300 and progress 0.5, the new x is 200. Both
            // centers are truncated to Int before subtracting.
            val newX = tx + (peopleX.toInt() - tx.toInt()) * progress
            val newY = ty + (peopleY.toInt() - ty.toInt()) * progress
            target.setPosXY(newX.toInt(), newY.toInt())
        }
    }
}
