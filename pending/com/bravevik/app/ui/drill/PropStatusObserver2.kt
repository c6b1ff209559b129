/*
 * Mirrors an object status onto a prop view's visibility and registers the view with its owner.
 */
package com.bravevik.app.ui.drill

import android.view.View
import app.drill.anim.ObjStatus

class PropStatusObserver2(
    val propView: TinyAreaMultiActivity.TinyAreaPropIV,
    val owner: TinyAreaMultiActivity.PropOwner,
) : (ObjStatus) -> Unit {

    override fun invoke(status: ObjStatus) {
        // Only a status that differs from the view's current mStatus acts; an equal status is
        // ignored.
        if (status != propView.mStatus) {
            if (status == ObjStatus.Alive) {
                propView.visibility = View.VISIBLE
            } else {
                propView.visibility = View.GONE
            }
            // Each differing status adds the view again, so whether repeats collapse depends on
            // the type of propViews.
            owner.propViews.add(propView)
        }
    }
}
