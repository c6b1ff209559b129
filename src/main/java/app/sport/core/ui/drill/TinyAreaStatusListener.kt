package app.sport.core.ui.drill

import android.view.View
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.TinyAreaMultiActivity

/**
 * Status listener of a TinyAreaMultiActivity prop: a real status change shows (Alive) or hides the
 * view and queues it in changedProps, which refreshStates() sorts into the active and idle sets.
 */
// written from callers, as PropStatusObserver does for SquatParkourActivity
class TinyAreaStatusListener(
    private val propView: TinyAreaMultiActivity.TinyAreaPropIV,
    private val manager: TinyAreaMultiActivity.PropManager
) : (ObjStatus) -> Unit {
    override fun invoke(status: ObjStatus) {
        if (status != propView.mStatus) {
            propView.visibility = if (status == ObjStatus.Alive) View.VISIBLE else View.GONE
            manager.changedProps.add(propView)
        }
    }
}
