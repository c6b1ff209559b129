/*
 * Builds a text-view game object that keeps no RPGObj state of its own: every property and method
 * is forwarded to a private RpgObjectView. Forwarding uses either Kotlin property delegation or
 * one-line calls. Construction runs in a fixed order: the delegate field is created, then the init
 * block points the delegate's mSelf at this view and runs the given initializer. Only after that
 * does Factory.create assign world, canvas size, game object, group and category. So on the create
 * path the initializer runs before those five values are set.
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
import androidx.appcompat.widget.AppCompatTextView
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.GroupIndex
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize

@SuppressLint("ViewConstructor")
class BaseRPGTVObj<T>(activity: DelegatingActivity, initializer: (BaseRPGTVObj<T>) -> Unit) :
    AppCompatTextView(activity), RPGObj<T> {

    /**
     * create always passes RpgObjectView.LayoutHelper::setupLayout as the initializer, so it runs
     * inside the constructor, ahead of the apply block.
     */
    companion object Factory {

        fun <T> create(
            gameBaseDrill: GameKtBaseActivity,
            layout: FrameLayout,
            listener: T,
            category: GameCategory,
        ): BaseRPGTVObj<T> {
            return BaseRPGTVObj<T>(
                gameBaseDrill.activity,
                RpgObjectView.LayoutHelper::setupLayout
            ).apply {
                mWorld = layout
                // Canvas size is taken from the activity's canvasWidth and canvasHeight when the
                // object is created.
                mCanvasSize = PropSize(gameBaseDrill.canvasWidth, gameBaseDrill.canvasHeight)
                mGameObj = listener
                // Every object made by create on the same activity is given that activity's
                // rpgGroup as its parent group.
                mParentRPGIVGroup = gameBaseDrill.rpgGroup
                mGameCategory = category
            }
        }
    }

    /**
     * A separate plain var; reassigning it does not change the context the AppCompatTextView was
     * built with.
     */
    var mContext: Context = activity
    /**
     * Declared before every delegated property and the init block, because those all read it while
     * construction runs in source order.
     */
    private val delegate: RPGObj<T> = RpgObjectView()

    /**
     * Each "by delegate::name" forwards both get and set to the property of the same name on
     * delegate. The value lives only in the RpgObjectView, and this view always reports what the
     * delegate holds.
     */
    override var mHasInitAnim by delegate::mHasInitAnim

    override var mAttr:Any? by delegate::mAttr

    override var mGravity: Int by delegate::mGravity

    override var mWorld: ViewGroup by delegate::mWorld

    override var mParentRPGIVGroup: GroupIndex<RPGObj<*>>? by delegate::mParentRPGIVGroup
    override var mScale: Float by delegate::mScale

    override var mBackgroundDrawable: Drawable? by delegate::mBackgroundDrawable
    override var mBackgroundId: Int? by delegate::mBackgroundId

    override var mPos: PropPos by delegate::mPos
    override var mPropSize: PropSize by delegate::mPropSize
    override var mCanvasSize: PropSize by delegate::mCanvasSize
    override var mGameCategory: GameCategory by delegate::mGameCategory
    override var mInitAnimIsStart: Boolean by delegate::mInitAnimIsStart
    override var mAnimFlow: MutableMap<String, GameDrillFlow> by delegate::mAnimFlow
    override var mFlowListener: ((DrillAnimation.State) -> Unit)? by delegate::mFlowListener

    override var mStatus: ObjStatus by delegate::mStatus
    override var mStatusListener: ((ObjStatus) -> Unit)? by delegate::mStatusListener
    override var mElevation: Float by delegate::mElevation
    /**
     * Delegating a val to a property reference forwards only the getter.
     */
    override val defaultFlowName: String? by delegate::defaultFlowName
    override var mGameObj: T? by delegate::mGameObj


    override val rect: Rect by delegate::rect
    override val centerXY: Pair<Int, Int> by delegate::centerXY

    override fun setFitContent(isFit: Boolean) = delegate.setFitContent(isFit)


    override fun playAnim(isForward: Boolean,isRepeat:Boolean) = delegate.playAnim(isForward,isRepeat)

    override fun findChild(name: String): DrillAnimation? {
        return delegate.findChild(name)
    }

    override fun addChildren(vararg animations:DrillAnimation) = delegate.addChildren(*animations)

    override fun setFlowName(name: String) = delegate.setFlowName(name)

    /**
     * Explicit getters instead of delegation, with the same effect: each read asks the delegate
     * again.
     */
    override val centerPos: PropPos
        get() = delegate.centerPos

    override val worldSize: PropSize
        get() = delegate.worldSize

    override fun setPosXY(x: Int?, y: Int?) {
        delegate.setPosXY(x, y)
    }

    override fun getSizeInFrame(layout: FrameLayout): PointF = delegate.getSizeInFrame(layout)

    override fun getPosInFrame(layout: FrameLayout): PointF = delegate.getPosInFrame(layout)

    override fun getViewBounds(parentView: View): Array<PointF> {
        return delegate.getViewBounds(parentView)
    }

    override fun findChildByPath(path: String, name: String): DrillAnimation? {
      return   delegate.findChildByPath(path,name )
    }

    override fun setPosByCenter(centerPoint: PropPos) {

        delegate.setPosByCenter(centerPoint)
    }

    override fun setPosByRect(rect: Rect) = delegate.setPosByRect(rect)

    /**
     * Evaluating null!! throws NullPointerException before the primary constructor runs, so this
     * constructor never produces an instance.
     */
    constructor() : this(null!!, {})
    override var mSelf: View by delegate::mSelf

    // Runs after every delegated property above has been set up
    init {
        // Set before initializer(this), so the initializer already sees mSelf as this view.
        mSelf = this
        initializer(this)
    }

}
