/*
 * Callback that stops the face overlay animation and leaves the face-detected state untouched.
 */
package app.competition.ui

import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity

internal class OverlayResetAction(private val activity: CompetitionFaceCaptureActivity) :
    () -> Unit {

    override fun invoke() {
        activity.binding.faceOverlay.stopAnimation()
    }
}
