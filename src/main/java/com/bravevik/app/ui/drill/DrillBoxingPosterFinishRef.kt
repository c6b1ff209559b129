/*
 * A function object that finishes the given boxing poster activity when it is invoked.
 */
package com.bravevik.app.ui.drill

class DrillBoxingPosterFinishRef(private val activity: DrillBoxingPosterActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
