/*
 * Centres the person horizontally on mPeople's centre x and sets y to scale(150). Both arguments
 * are ignored. centerXY.first is cast to Int.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PropPos
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class PeopleSpawnPosition(
    private val person: BaseRPGIVObj<Any>,
    private val game: GameSwimAdventure
) : Function2<Number, Number, Unit> {
    override fun invoke(p1: Number, p2: Number) {
        val basePos = game.mPeople.centerXY.first as Int
        val x = basePos - person.mPropSize.width / 2
        val y = game.getSizeHelper().scale(150)

        person.mPos = PropPos(x, y)
    }
}
