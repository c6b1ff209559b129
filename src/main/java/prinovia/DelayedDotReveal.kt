package prinovia

import android.view.View
import com.bravevik.app.ui.drill.HitTargetDrillActivity
import com.bravevik.app.ui.drill.PoseHoldDrill

/**
 * Merged Runnable (index, kind, target), posted once per target view or per board cell.
 * - kind 3 (HitTargetDrillActivity.onSceneShow, posted on target view [index]): builds that
 *   target's hit area once the view has been laid out.
 * - kind 5 (UiActionRunnable kind 4, PoseHoldDrill): hides cell [index] of a full row, one cell
 *   after another; the same step HideViewTask does for ChangeViewActivity (DrillPlacer).
 */
class DelayedDotReveal(private val index: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as HitTargetDrillActivity).updateShotPath(index)
            5 -> (target as PoseHoldDrill).cellViews[index].visibility = View.INVISIBLE
        }
    }
}
