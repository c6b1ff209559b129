/*
 * When a reported status differs from the view's mStatus, this shows the prop view for Alive and
 * hides it with GONE otherwise, then adds it to host.changedProps.
 */
package com.bravevik.app.ui.drill

import android.view.View
import app.drill.anim.ObjStatus

class PropStatusObserver(
    private val propView: SquatParkourActivity.SquatPPropIV,
    private val host: SquatParkourActivity.PropTracker
) : (ObjStatus) -> Unit {
    override fun invoke(propStatus: ObjStatus) {
        if (propStatus != propView.mStatus) {
            if (propStatus == ObjStatus.Alive) {
                propView.setVisibility(View.VISIBLE)
            } else {
                propView.setVisibility(View.GONE)
            }
            host.changedProps.add(propView)
        }
    }

}
