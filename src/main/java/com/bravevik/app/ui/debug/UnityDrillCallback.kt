/*
 * Starts a Unity drill through DebugUtilActivity.launchDrill and returns true; for any other drill
 * it does nothing and returns false.
 */
package com.bravevik.app.ui.debug

import com.fenratia.gkid.network.home.BaseDrill

class UnityDrillCallback(private val activity: DebugUtilActivity): Function1<Any?, Any?> {
    override fun invoke(funcArg: Any?): Any? {
        val drill = funcArg as BaseDrill
        return if (drill.is_unity) {
            DebugUtilActivity.NONE
            activity.launchDrill(drill)
            true
        } else false
    }
}
