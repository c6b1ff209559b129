package com.bravevik.app.ui.drill

/**
 * A no-argument function object that finishes the given activity when invoked.
 */
class FinishAction(val activity: BasicBodyBoneDrill) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
