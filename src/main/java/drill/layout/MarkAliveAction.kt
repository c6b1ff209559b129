/*
 * Function object that sets an object's status to Alive; `alignViews` calls it for each object it
 * places.
 */
package drill.layout

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

internal object MarkAliveAction : (RPGObj<*>) -> Unit {
    override fun invoke(view: RPGObj<*>) {
        view.mStatus = ObjStatus.Alive
    }
}
