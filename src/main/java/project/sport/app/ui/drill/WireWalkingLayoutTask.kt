package project.sport.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.WireWalkingActivity

/**
 * Posted once after the scene's first layout (WireWalkingActivity.onLayoutChanged). Sets the two
 * prop lanes, mOrbitsArr, to the x centres of the left and right hand in rootFl's coordinates
 * (props are added to rootFl and centred on a lane; the left half is checked against the left
 * hand, the right half against the right hand). Written from callers.
 */
class WireWalkingLayoutTask(private val activity: WireWalkingActivity) : Runnable {
    override fun run() {
        val binding = activity.mBinding
        val rootLocation = IntArray(2)
        binding.rootFl.getLocationInWindow(rootLocation)
        fun laneOf(view: View): Int {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            return location[0] - rootLocation[0] + view.width / 2
        }
        activity.mOrbitsArr = intArrayOf(laneOf(binding.leftHand), laneOf(binding.rightHand))
    }
}
