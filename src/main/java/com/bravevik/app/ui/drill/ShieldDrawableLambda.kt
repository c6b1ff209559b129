/*
 * Callback that picks the frame set for a sprite's FrameAnim2 from its isShield and isShieldBlock
 * properties each time it runs.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShieldDrawableLambda(private val target: DrillSprite, private val drawableSetter: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.FrameAnim2, private val shieldedDrawables: Array<Drawable>, private val blockedDrawables: Array<Drawable>, private val unshieldedDrawables: Array<Drawable>) : Function1<Any?, Unit> {
    override operator fun invoke(arg: Any?) {
        // Only a value equal to true counts; a missing or non-Boolean property takes the else
        // branch.
        if (target.properties["isShield"] == true) {
            // Both flags true gives shieldedDrawables; isShield alone gives blockedDrawables.
            if (target.properties["isShieldBlock"] == true) {
                drawableSetter.drawables = shieldedDrawables
            } else {
                drawableSetter.drawables = blockedDrawables
            }
        } else {
            drawableSetter.drawables = unshieldedDrawables
        }
    }
}
