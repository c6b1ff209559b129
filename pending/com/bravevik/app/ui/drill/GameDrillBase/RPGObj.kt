package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.drill.anim.GroupIndex
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameCategory

/**
 * A drill object drawn as a View inside a world ViewGroup; T is the type returned by getMGameObj.
 */
interface RPGObj<T> {

    fun getMWorld(): ViewGroup
    fun setMWorld(p: ViewGroup)

    fun getMGameObj(): T
    fun setMGameObj(p: T)

    fun getMAttr(): Any
    fun setMAttr(p: Any)

    fun getMParentRPGIVGroup(): GroupIndex<RPGObj<*>>?
    fun setMParentRPGIVGroup(p: GroupIndex<RPGObj<*>>?)

    fun getMGameCategory(): GameCategory
    fun setMGameCategory(p: GameCategory)

    fun getMStatus(): ObjStatus
    fun setMStatus(p: ObjStatus)

    fun getMStatusListener(): Function1<ObjStatus, Unit>?
    fun setMStatusListener(p: Function1<ObjStatus, Unit>?)

    fun getMElevation(): Float
    fun setMElevation(p: Float)

    fun getMGravity(): Int
    fun setMGravity(p: Int)

    fun getMCanvasSize(): PropSize
    fun setMCanvasSize(p: PropSize)

    fun getMScale(): Float
    fun setMScale(p: Float)

    fun getMPos(): PropPos
    fun setMPos(p: PropPos)

    fun getMPropSize(): PropSize
    fun setMPropSize(p: PropSize)

    fun getMBackgroundId(): Int?
    fun setMBackgroundId(p0: Int?)

    fun getMBackgroundDrawable(): Drawable?
    fun setMBackgroundDrawable(p0: Drawable?)

    fun getMSelf(): View

    fun setMSelf(p: View)

    fun getMAnimFlow(): Map<String, AnimFrames>

    fun setMAnimFlow(p0: Map<String, AnimFrames>)

    fun getMFlowListener(): Function1<DrillAnimation.FlowState, Unit>?

    fun setMFlowListener(p0: Function1<DrillAnimation.FlowState, Unit>?)

    fun getMInitAnimIsStart(): Boolean

    fun setMInitAnimIsStart(p0: Boolean)

    fun getMHasInitAnim(): Boolean

    fun setMHasInitAnim(p0: Boolean)

    fun getRect(): Rect

    fun setPosByRect(p0: Rect)

    fun setPosByCenter(p0: PropPos?)

    fun setPosXY(x: Int?, y: Int?)

    fun getCenterPos(): PropPos?

    fun getCenterXY(): Pair<Int?, Int?>?

    fun playAnim(start: Boolean, includeChildren: Boolean)

    fun getCanvasSize(): PropSize?

    fun setFitContent(p0: Boolean)

    fun getDefaultFlowName(): String

    fun setFlowName(p0: String): Unit

    fun findChild(flowName: String): DrillAnimation?

    fun findChildByPath(path: String, flowName: String): DrillAnimation?

    fun getViewBounds(v: View): Array<PointF>

    fun getSizeInFrame(frameLayout: FrameLayout): PointF?

    fun getPosInFrame(frameLayout: FrameLayout): PointF?

    fun addChildren(vararg list: DrillAnimation)

    /**
     * Static helpers that take the object explicitly, so Java callers can use them.
     */
    object RPGObjHelper {

        @JvmStatic
        fun startEntry(self: RPGObj<*>) {
            // Plays only this object's own animation; its children are left alone.
            self.playAnim(true, false)
        }

        // A single entry is returned without checking its name
        @JvmStatic
        fun findChildByName(name: String, list: ArrayList<out Pair<*, DrillAnimation>>): DrillAnimation? {
            // An empty list yields null rather than throwing.
            if (list.isEmpty()) return null
            if (list.size == 1) return list.first().second
            // With several entries, the first name match wins; no match gives null.
            return list.find {
                it.second.name == name
            }?.second
        }

        @JvmStatic
        fun getWorldBounds(self: RPGObj<*>): Array<PointF>? {
            // Bounds are taken from the world view, not from this object's own view.
            return self.getViewBounds(self.getMWorld())
        }

    }

}
