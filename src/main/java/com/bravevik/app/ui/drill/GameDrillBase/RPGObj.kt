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

    var mWorld: ViewGroup

    var mGameObj: T?

    var mAttr: Any?

    var mParentRPGIVGroup: GroupIndex<RPGObj<*>>?

    var mGameCategory: GameCategory

    var mStatus: ObjStatus

    var mStatusListener: ((ObjStatus) -> Unit)?

    var mElevation: Float

    var mGravity: Int

    var mCanvasSize: PropSize

    var mScale: Float

    var mPos: PropPos

    var mPropSize: PropSize

    var mBackgroundId: Int?

    var mBackgroundDrawable: Drawable?

    var mSelf: View

    var mAnimFlow: MutableMap<String, GameDrillFlow>

    var mFlowListener: ((DrillAnimation.State) -> Unit)?

    var mInitAnimIsStart: Boolean

    var mHasInitAnim: Boolean

    val rect: Rect

    fun setPosByRect(rect: Rect)

    fun setPosByCenter(centerPoint: PropPos)

    fun setPosXY(x: Int?, y: Int?)

    val centerPos: PropPos

    val centerXY: Pair<Int, Int>

    fun playAnim(start: Boolean, includeChildren: Boolean)

    /** Adds [anim] under [name] (its name is set), like DrillSprite.addAnim; play it with playAnim(name). */
    fun addAnim(name: String, anim: DrillAnimation) {
        anim.name = name
        addChildren(anim)
    }

    /** (Re)starts the animation named [name] (see findChild); nothing happens for an unknown name. */
    fun playAnim(name: String) {
        findChild(name)?.start()
    }

    /** Hides the object's view (GONE); it stays in its group with its animations (e.g. a hit balloon before its disappear anim). */
    fun hide() {
        mSelf.visibility = View.GONE
    }

    val worldSize: PropSize

    fun setFitContent(fitContent: Boolean)

    val defaultFlowName: String?

    fun setFlowName(name: String)

    fun findChild(flowName: String): DrillAnimation?

    fun findChildByPath(path: String, flowName: String): DrillAnimation?

    fun getViewBounds(v: View): Array<PointF>

    fun getSizeInFrame(frameLayout: FrameLayout): PointF

    fun getPosInFrame(frameLayout: FrameLayout): PointF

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
            return self.getViewBounds(self.mWorld)
        }

    }

}
