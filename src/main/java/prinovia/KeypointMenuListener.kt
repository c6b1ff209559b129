package prinovia

import com.sytetec.SVPActivity
import com.sytetec.view.SVPKeypointMenuPanel
import skeleton.DisplayRange

/**
 * 关键点菜单变更监听器
 */
class KeypointMenuListener(private val activity: SVPActivity) : SVPKeypointMenuPanel.KeypointMenuListener {
    override fun onSelectionChanged(selectedIndices: Set<Int>) {
        activity.skeletonView.selectedPointIndices = selectedIndices
    }

    override fun onDisplayRangeChanged(range: DisplayRange) {
        // Changing the range also replaces the selection.
        activity.skeletonView.displayRange = range
        when (range) {
            DisplayRange.NONE -> activity.skeletonView.selectedPointIndices = emptySet()
            // ALL selects the 14 indices 0 to 13.
            DisplayRange.ALL -> activity.skeletonView.selectedPointIndices = (0..13).toSet()
            // LEFT and RIGHT both keep 0 and 1. LEFT adds the left arm and leg (5-7, 11-13), RIGHT
            // the right ones (2-4, 8-10).
            DisplayRange.LEFT -> activity.skeletonView.selectedPointIndices = setOf(0, 1, 5, 6, 7, 11, 12, 13)
            DisplayRange.RIGHT -> activity.skeletonView.selectedPointIndices = setOf(0, 1, 2, 3, 4, 8, 9, 10)
            // A custom selection keeps the points already chosen.
            DisplayRange.SELECTED -> Unit
        }
    }

    override fun onAngleMarkingChanged(enabled: Boolean) {
        activity.skeletonView.showAngleLabels = enabled
    }

    override fun onGravityAnalysisChanged() {
        // Reset only updates gravity visibility. The selection and range stay as they are.
        activity.updateGravityVisibility()
    }
}
