/*
 * Posts an overlay update to the face overlay view's queue, carrying the rect and the box's s
 * value, or 0 when no box is given.
 */
package app.competition.ui

import ai.ll.detector.od.BBox
import android.graphics.RectF
import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity

internal class OverlayRectUpdate(
    private val activity: CompetitionFaceCaptureActivity,
    private val rect: RectF,
    private val box: BBox?,
) : () -> Unit {

    override fun invoke() {
        activity.binding.faceOverlay.let { it.post(OverlayUpdateRunnable(it, rect, box?.s ?: 0f)) }
    }
}
