/*
 * When invoked, this replaces the frame animation's drawables with two food images from the eat
 * game for the given object, the EatPre image first and then the Eat image. The argument must be a
 * Number, or the cast throws.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.FrameAnim2

class EatDrawablesAction(
    private val holder: FrameAnim2,
    private val game: DoubleGameEatFatty,
    private val renderObj: BaseRPGIVObj<*>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val duration = p1 as Number
        val normDuration = game.getFoodDrawable(renderObj, DoubleGameEatFatty.DrawState.EatPre)
        val eatDrawable = game.getFoodDrawable(renderObj, DoubleGameEatFatty.DrawState.Eat)
        holder.drawables = arrayOf<Drawable>(normDuration, eatDrawable)
    }
}
