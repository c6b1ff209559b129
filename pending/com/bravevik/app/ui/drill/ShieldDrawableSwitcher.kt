/*
 * Chooses which drawables the frame animation shows from the owner's isShield attribute, checked
 * anew on each call; the number passed is ignored.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.FrameAnim2
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShieldDrawableSwitcher(
    val owner: DrillSprite,
    val callback: FrameAnim2,
    val shieldDrawables: Array<Drawable>,
    val normalDrawables: Array<Drawable>
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        // Only a stored Boolean true selects shield frames; a missing key or any other value falls
        // back to normal ones.
        if (owner.attrs["isShield"] == true) {
            callback.setDrawables(shieldDrawables)
        } else {
            callback.setDrawables(normalDrawables)
        }
    }
}
