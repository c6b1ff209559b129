/*
 * On a catch, this stores the caught fruit's info in a shared Ref holder so the caller can read
 * it, notifies GameDurian, then plays and shows the catch animation.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlin.jvm.internal.Ref
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * GameDurian 接住水果时的回调：记录水果信息并播放接住动画。
 */
class DurianCatchFruitLambda(
    private val holder: Ref.ObjectRef<GameDurian.FruitInfo>,
    private val durian: GameDurian,
    private val catchAnim: DrillSprite,
) : (Number)->Unit {
    override fun invoke(p1: Number) {
        // mCatchFruit.data must hold a FruitInfo, or the cast throws before anything else happens.
        val block = durian.mCatchFruit.data as GameDurian.FruitInfo
        holder.element = block
        durian.onCatchFruit()
        catchAnim.playAnim("catchAnim")
        catchAnim.view.visibility = View.VISIBLE
    }
}
