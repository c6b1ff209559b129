package app.main.core.ui.drill.arrange

import android.view.Gravity
import app.drill.anim.PropPos
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

/** Lines drill objects up in a row or column. */
object SpriteArranger {

    /**
     * Places [objs] one after another: the first at [startPos] (offsets for [gravity], e.g. left
     * and top for TOP|LEFT), each next one the previous one's size plus [step] further along
     * [orientation] (YB down, YT up, XR right, XL left).
     */
    @JvmStatic
    fun arrange(
        vararg objs: RPGObj<*>,
        gravity: Int,
        orientation: ProgressObj.Orientation,
        startPos: PropPos,
        step: Int
    ) {
        var left = startPos.left
        var top = startPos.top
        var right = startPos.right
        var bottom = startPos.bottom
        // With BOTTOM (or RIGHT) gravity the offset counts from that edge, so moving up (or
        // left) makes it larger.
        val fromBottom = (gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
        val fromRight = (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
        for (obj in objs) {
            obj.mGravity = gravity
            obj.mPos = PropPos(left, top, right, bottom)
            val dy = obj.mPropSize.height + step
            val dx = obj.mPropSize.width + step
            when (orientation) {
                ProgressObj.Orientation.YB -> if (fromBottom) bottom -= dy else top += dy
                ProgressObj.Orientation.YT -> if (fromBottom) bottom += dy else top -= dy
                ProgressObj.Orientation.XR -> if (fromRight) right -= dx else left += dx
                ProgressObj.Orientation.XL -> if (fromRight) right += dx else left -= dx
            }
        }
    }
}
