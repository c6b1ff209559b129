/*
 * Casts the view to BaseRPGIVObj and sets its mResId to the first id; the view must be of that
 * type and ids non-empty, or the call throws.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

class SetResIdAction(
    private val view: RPGObj<*>,
    private val ids: IntArray,
) : (Number) -> Unit {
    override operator fun invoke(f: Number) {
        (view as BaseRPGIVObj<*>).mResId = ids.first()
    }
}
