/*
 * For a drill whose is_unity flag is set, it calls launchDrill on the activity and returns true;
 * otherwise it returns false untouched.
 */
package com.bravevik.app.ui.debug

import com.fenratia.gkid.network.home.BaseDrill

class UnityDrillLaunchCallback(private val activity: DebugUtilActivity): Function1<Any?, Any?> {
    override fun invoke(funcArg: Any?): Any? {
        val drill = funcArg as BaseDrill
        return if (drill.is_unity) {
            DebugUtilActivity.NONE
            activity.launchDrill(drill)
            true
        } else false
    }
}
