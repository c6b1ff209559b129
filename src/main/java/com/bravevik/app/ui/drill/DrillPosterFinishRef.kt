/*
 * A function object that finishes the given drill poster activity when it is invoked.
 */
package com.bravevik.app.ui.drill

class DrillPosterFinishRef(private val activity: DrillPosterActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
