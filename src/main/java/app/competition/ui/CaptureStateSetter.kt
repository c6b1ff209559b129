/*
 * Callback that passes its constructor-fixed flag to the activity's setFaceDetected, so each
 * instance always applies the same state.
 */
package app.competition.ui

import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity

internal class CaptureStateSetter(
    private val activity: CompetitionFaceCaptureActivity,
    private val enabled: Boolean,
) : () -> Unit {

    override fun invoke() {
        CompetitionFaceCaptureActivity.setFaceDetected(activity, enabled)
    }
}
