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
            // TOP and BOTTOM both keep 0 and 1. From 2 on, TOP takes even indices and BOTTOM odd
            // ones.
            DisplayRange.LEFT -> activity.skeletonView.selectedPointIndices = setOf(0, 1, 2, 4, 6, 8, 10, 12)
            DisplayRange.RIGHT -> activity.skeletonView.selectedPointIndices = setOf(0, 1, 3, 5, 7, 9, 11, 13)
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
