/*
 * Marks the capture activity as having no detected face and stops the face overlay animation
 * whenever it is invoked.
 */
package app.competition.ui

import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity

internal class CaptureCancelAction(private val activity: CompetitionFaceCaptureActivity) :
    () -> Unit {

    override fun invoke() {
        CompetitionFaceCaptureActivity.setFaceDetected(activity, false)
        activity.binding.faceOverlay.stopAnimation()
    }
}
