/*
 * Runs as the animation's onStart. It calls the optional callback, then stores a copy() of
 * startPos, or of the view's current mPos, as the shared start position. It sets the end holder
 * from the current index and assigns a further copy of the start position to view.mPos.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import kotlin.jvm.internal.Ref

class PosUpdateAction(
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
        posHolder.element = (startPos ?: view.mPos).copy()
        endPos.element = positions[indexHolder.element]
        view.mPos = posHolder.element.copy()
    }
}
