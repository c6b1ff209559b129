/*
 * Sets the view's mBackgroundId to the first entry of ids; ids must not be empty, since first()
 * throws otherwise.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

class SetBackgroundAction(
    private val view: RPGObj<*>,
    private val ids: IntArray,
) : (Number) -> Unit {
    override operator fun invoke(f: Number) {
        view.mBackgroundId = ids.first()
    }
}
