/*
 * Decides how the debug screen starts a drill. If alignDrillIfNeeded returns an alignment drill,
 * that drill is launched with the activity's requestCode. The original drill is kept in
 * pendingDrill for onActivityResult, and true is returned. Otherwise the drill is only prepared
 * with orientation, face config and needPlayerInfo, and false is returned.
 */
package com.bravevik.app.ui.debug

import com.fenratia.gkid.network.home.BaseDrill
import com.bravevik.app.utils.DrillActivityHelper
import app.school.exerciseroom.ExerciseRoomHelper
import app.ui.isLandscape

class DrillLaunchCallback(private val activity: DebugUtilActivity): Function1<Any?, Any?> {
    override fun invoke(funcArg: Any?): Any? {
        // An argument that is not a BaseDrill makes this cast throw ClassCastException.
        val h = funcArg as BaseDrill
        val drill = ExerciseRoomHelper.alignDrillIfNeeded(h)
        return if (drill != null) {
            if (isLandscape) drill.orientation = "landscape"
            activity.pendingDrill = h
            DrillActivityHelper.launchDrill(activity, drill, activity.requestCode)
            true
        } else {
            if (isLandscape) h.orientation = "landscape"
            ExerciseRoomHelper.applyFaceConfig(h)

            h.extraInfo?.needPlayerInfo = true
            false
        }
    }
}
