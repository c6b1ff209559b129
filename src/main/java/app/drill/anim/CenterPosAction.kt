/*
 * Runs as the animation's onStart. It calls the optional callback, then stores a copy() of
 * startPos, or the view's centerPos when none was given, as the shared start point. It sets the
 * end holder from the current index and places the view's center on the start point.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import kotlin.jvm.internal.Ref

class CenterPosAction(
    private val onStart: (() -> Unit)?,
    private val posHolder: Ref.ObjectRef<PropPos>,
    private val startPos: PropPos?,
    private val view: RPGObj<*>,
    private val endPos: Ref.ObjectRef<PropPos>,
    private val positions: List<PropPos>,
    private val indexHolder: Ref.IntRef,
) : (Number) -> Unit {
    override operator fun invoke(f: Number) {
        onStart?.invoke()
        posHolder.element = startPos?.copy() ?: view.centerPos
        endPos.element = positions[indexHolder.element]
        view.setPosByCenter(posHolder.element)
    }
}
