/*
 * Gives a RelativeLayout the full RPGObj interface but no working behavior: every method, and
 * every getter and setter of every property, throws NullPointerException when called. The final
 * members keep that behavior in every subclass. These are addChildren, playAnim, findChild,
 * findChildByPath, getViewBounds, setFlowName, getSizeInFrame, getPosInFrame and setPosXY. The
 * properties, setFitContent, setPosByCenter and setPosByRect stay open, so a subclass can replace
 * them. The type parameter T is used only by mGameObj.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.GroupIndex
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize

/**
 * Lint is silenced because the only constructor takes no Context. It is protected, so only
 * subclasses can create instances, and it builds the RelativeLayout with a null context.
 */
@SuppressLint("ViewConstructor")
open class BaseRPGRLObj<T> protected constructor() : RelativeLayout(null), RPGObj<T> {
    /**
     * This class never assigns it, so reading it before a subclass or caller does throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    /**
     * Final, so no subclass can give addChildren a body; each call, even with zero animations,
     * ends in NullPointerException.
     */
    final override fun addChildren(vararg animations: DrillAnimation) {
        throw NullPointerException()
    }

    final override fun playAnim(isForward: Boolean, isRepeat: Boolean) {
        throw NullPointerException()
    }

    final override fun findChild(name: String): DrillAnimation? {
        throw NullPointerException()
    }

    final override fun findChildByPath(path: String, name: String): DrillAnimation? {
        throw NullPointerException()
    }

    /**
     * Final like the child lookups above it, so bounds can never be computed through this class.
     */
    final override fun getViewBounds(parentView: View): Array<PointF> {
        throw NullPointerException()
    }

    /**
     * From here down to mGameObj, both accessors throw, so even a read for logging fails. A
     * subclass must override each property it touches.
     */
    override var mSelf: View
        get() = throw NullPointerException()
        set(mSelf) {
            throw NullPointerException()
        }
    override var mHasInitAnim: Boolean
        get() = throw NullPointerException()
        set(mHasInitAnim) {
            throw NullPointerException()
        }
    override var mAttr: Any?
        get() = throw NullPointerException()
        set(mAttr) {
            throw NullPointerException()
        }
    override var mGravity: Int
        get() = throw NullPointerException()
        set(mGravity) {
            throw NullPointerException()
        }
    /**
     * Read-only properties such as rect, centerXY, centerPos, worldSize and defaultFlowName have
     * only a getter, and it throws.
     */
    override val rect: Rect
        get() = throw NullPointerException()
    override val centerXY: Pair<Int, Int>
        get() = throw NullPointerException()
    override var mWorld: ViewGroup
        get() = throw NullPointerException()
        set(mWorld) {
            throw NullPointerException()
        }
    override var mParentRPGIVGroup: GroupIndex<RPGObj<*>>?
        get() = throw NullPointerException()
        set(mParentRPGIVGroup) {
            throw NullPointerException()
        }
    override var mScale: Float
        get() = throw NullPointerException()
        set(mScale) {
            throw NullPointerException()
        }
    override var mBackgroundDrawable: Drawable?
        get() = throw NullPointerException()
        set(mBackgroundDrawable) {
            throw NullPointerException()
        }
    override var mBackgroundId: Int?
        get() = throw NullPointerException()
        set(mBackgroundId) {
            throw NullPointerException()
        }
    override val centerPos: PropPos
        get() = throw NullPointerException()
    override var mPos: PropPos
        get() = throw NullPointerException()
        set(mPos) {
            throw NullPointerException()
        }
    override var mPropSize: PropSize
        get() = throw NullPointerException()
        set(mPropSize) {
            throw NullPointerException()
        }
    override val worldSize: PropSize
        get() = throw NullPointerException()
    override var mCanvasSize: PropSize
        get() = throw NullPointerException()
        set(mCanvasSize) {
            throw NullPointerException()
        }
    override var mGameCategory: GameCategory
        get() = throw NullPointerException()
        set(mGameCategory) {
            throw NullPointerException()
        }
    override var mInitAnimIsStart: Boolean
        get() = throw NullPointerException()
        set(mInitAnimIsStart) {
            throw NullPointerException()
        }
    override var mAnimFlow: MutableMap<String, GameDrillFlow>
        get() = throw NullPointerException()
        set(mAnimFlow) {
            throw NullPointerException()
        }
    override var mFlowListener: ((DrillAnimation.State) -> Unit)?
        get() = throw NullPointerException()
        set(mFlowListener) {
            throw NullPointerException()
        }
    override var mStatus: ObjStatus
        get() = throw NullPointerException()
        set(mStatus) {
            throw NullPointerException()
        }
    override var mStatusListener: ((ObjStatus) -> Unit)?
        get() = throw NullPointerException()
        set(mStatusListener) {
            throw NullPointerException()
        }
    override var mElevation: Float
        get() = throw NullPointerException()
        set(mElevation) {
            throw NullPointerException()
        }
    override val defaultFlowName: String?
        get() = throw NullPointerException()
    /**
     * Nullable and typed by T, yet here it cannot even return null.
     */
    override var mGameObj: T?
        get() = throw NullPointerException()
        set(mGameObj) {
            throw NullPointerException()
        }

    /**
     * Unlike the frame and position methods below, setFitContent is open to overriding.
     */
    override fun setFitContent(isFit: Boolean) {
        throw NullPointerException()
    }

    final override fun setFlowName(name: String) {
        throw NullPointerException()
    }

    final override fun getSizeInFrame(layout: FrameLayout): PointF {
        throw NullPointerException()
    }

    final override fun getPosInFrame(layout: FrameLayout): PointF {
        throw NullPointerException()
    }

    /**
     * Final even though it takes nullable coordinates, whereas setPosByCenter and setPosByRect
     * below remain open.
     */
    final override fun setPosXY(x: Int?, y: Int?) {
        throw NullPointerException()
    }

    override fun setPosByCenter(centerPoint: PropPos) {
        throw NullPointerException()
    }

    override fun setPosByRect(rect: Rect) {
        throw NullPointerException()
    }
}
