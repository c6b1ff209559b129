/*
 * Starts the overlay animation at most once: the animating flag stops a second animation runnable
 * from being posted while the flag stays set.
 */
package app.competition.ui

import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity

internal class OverlayStartAction(private val activity: CompetitionFaceCaptureActivity) :
    () -> Unit {

    override fun invoke() {
        activity.binding.faceOverlay.apply {
            if (!animating) {
                animating = true
                post(OverlayAnimationRunnable(this))
            }
        }
    }
}
