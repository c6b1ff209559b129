/*
 * Callback that ignores its value and sets the target's drawable to the first array entry, or null
 * for an empty array.
 */
package app.drill.anim

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class DrawableSetter (
    private val target: com.bravevik.app.ui.drill.GameDrillBase.RPGObj<*>,
    private val drawables: Array<Drawable>
) : (Number) -> Unit {

    /**
     * The cast throws unless the target is a BaseRPGIVObj.
     */
    override fun invoke(value: Number) {
        (target as BaseRPGIVObj<*>).mDrawable = drawables.firstOrNull()
    }
}
