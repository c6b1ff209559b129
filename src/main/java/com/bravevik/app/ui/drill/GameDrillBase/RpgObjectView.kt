/*
 * Backs one game object with an Android View placed inside a world ViewGroup. Position is kept as
 * margins in mPos, read according to the gravity: for LEFT or TOP a margin is measured from the
 * left or top edge, for RIGHT or BOTTOM from the right or bottom edge. The centre and rect getters
 * and setters convert between those margins and world coordinates using mPropSize and worldSize.
 * Setting mStatus attaches or detaches the view, registers it in the parent group and shows or
 * hides it. Animations live in named GameDrillFlow objects in mAnimFlow, in practice the one keyed
 * by defaultFlowName.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.GroupIndex
import app.drill.anim.ObjStatus
import app.drill.anim.PoseUtils
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.RectUtil

class RpgObjectView<T> : RPGObj<T> {
    override lateinit var mSelf: View
    override lateinit var mWorld: ViewGroup
    override lateinit var mCanvasSize: PropSize

    override var mGameObj: T? = null

    override var mAttr: Any? = null

    override var mHasInitAnim = false
    override var mInitAnimIsStart = false //mHasInitAnim 为 true 时, 需此项为 true 才在 Alive 时显示

    /**
     * Assigning the drawable already held does nothing; any other value becomes the view's
     * background as is.
     */
    override var mBackgroundDrawable: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            mSelf.background = value
        }

    /**
     * A null id clears the background. Any other id is loaded through AppCompatResources and set
     * on the view directly, without updating mBackgroundDrawable, and an AnimationDrawable is
     * started at once. Repeating the current id does nothing.
     */
    override var mBackgroundId: Int? = 0
        set(value) {
            if (field == value) return
            field = value
            value ?: run {
                mSelf.background = null
                return
            }
            mSelf.context.let { a ->
                AppCompatResources.getDrawable(a, value!!).let { d ->
                    mSelf.background = d
                    if (d is AnimationDrawable) {
                        d.start()
                    }
                }
            }
        }

    override var mParentRPGIVGroup: GroupIndex<RPGObj<*>>? = null
    /**
     * Mirrored onto the view's elevation on every assignment, which decides drawing order among
     * overlapping siblings.
     */
    override var mElevation = 0f
        set(value) {
            field = value
            mSelf.elevation = value
        }

    /**
     * Maps a flow name to its GameDrillFlow; addChildren creates only the entry keyed by
     * defaultFlowName.
     */
    override var mAnimFlow = mutableMapOf<String, GameDrillFlow>()

    override var mFlowListener: ((DrillAnimation.State) -> Unit)? = null
    override var mGameCategory = GameCategory.Prop

    @SuppressLint("RtlHardcoded")
    override var mGravity = Gravity.LEFT or Gravity.TOP
        set(value) {
            // 只替换传入方向上的分量, 保留另一方向原有的 gravity
            val g = field
            // Example: with LEFT|TOP stored, setting RIGHT gives RIGHT|TOP. Any value that is not
            // one of the four single edges, such as CENTER or a combined value, replaces the whole
            // gravity.
            field = when (value) {
                Gravity.LEFT, Gravity.RIGHT -> g and Gravity.VERTICAL_GRAVITY_MASK or value
                Gravity.TOP, Gravity.BOTTOM -> g and Gravity.HORIZONTAL_GRAVITY_MASK or value
                else -> value
            }
            // The new gravity reaches the layout only when the view already holds FrameLayout
            // params; otherwise only the field changes.
            mSelf.layoutParams.let { l ->
                if (l is FrameLayout.LayoutParams) {
                    l.gravity = mGravity
                    mSelf.requestLayout()
                }
            }
        }

    override var mPos = PropPos() //最终框的位置
        set(value) {
            // Requires MarginLayoutParams, which the FrameLayout params from setupLayout are. All
            // four margins are written, but FrameLayout uses only the ones on the sides named by
            // the gravity.
            val lpMargin = mSelf.layoutParams as ViewGroup.MarginLayoutParams
            lpMargin.leftMargin = value.left
            lpMargin.topMargin = value.top
            lpMargin.rightMargin = value.right
            lpMargin.bottomMargin = value.bottom

            mSelf.requestLayout()
            field = value
        }
    override var mPropSize = PropSize(0, 0)
        set(value) {
            // With no layout params yet, new MarginLayoutParams of the given size are created;
            // otherwise width and height are changed in place. Either way the params are assigned
            // back to the view, which requests a new layout.
            var lpSize: ViewGroup.LayoutParams? = mSelf.layoutParams
            mSelf.also {
                if (lpSize == null) {
                    lpSize = ViewGroup.MarginLayoutParams(value.width, value.height)
                } else {
                    lpSize!!.width = value.width
                    lpSize!!.height = value.height
                }
                it.layoutParams = lpSize
            }
            field = value
        }

    override var mScale = 1f
        set(value) {
            field = value
            val i = mSelf as View
            // Only the view is scaled; mPropSize and mPos keep their unscaled values.
            PoseUtils.setUniformScale(field, i)
        }

    override fun findChild(name: String): DrillAnimation? {
        return findChildByPath(defaultFlowName, name)
    }

    override fun addChildren(vararg anims: DrillAnimation) {
        // The default flow is created lazily on first use and bound to the lifecycleScope of the
        // view's context, so that context must be a LifecycleOwner or the cast throws.
        if (mAnimFlow[defaultFlowName] == null)
            mAnimFlow[defaultFlowName] =
                GameDrillFlow(
                    (mSelf.context as LifecycleOwner).lifecycleScope,
                    defaultFlowName
                )
        mAnimFlow[defaultFlowName]?.also { item ->
            anims.forEach { objAnimPair ->
                item.addAnim(objAnimPair)
            }
        }
    }

    override fun findChildByPath(flowName: String, name: String): DrillAnimation? {
        if (mAnimFlow.isEmpty()) return null
        mAnimFlow.values.also { value ->
            val anims = if (mAnimFlow.size == 1) {
                value.single()
            } else {
                mAnimFlow[flowName]
            } ?: return null

            return RPGObj.RPGObjHelper.findChildByName(name, anims.anims)
        }//如果只有一个直接取 否则需要找id
    }

    override fun playAnim(play: Boolean, clearAnims: Boolean) {
        // Stops every animation in every flow and, when clearAnims is set, empties each flow.
        // mFlowListener then gets End, but only when at least one flow exists.
        if (mAnimFlow.isEmpty()) return
        mAnimFlow.values.forEach { gf ->
            gf.anims.apply {
                forEach { (_, anim) -> anim.stop() }
                if (clearAnims)
                    clear()
            }
        }
        mFlowListener?.invoke(DrillAnimation.State.End)
    }

    override val worldSize: PropSize
        get() = when {
            this::mCanvasSize.isInitialized -> mCanvasSize
            else -> PropSize(mWorld.width, mWorld.height)
        }

    override fun getViewBounds(parentView: View): Array<PointF> {/*原画 到 另外一个parentView 坐标系对应点*/
        /*原画 到 另外一个parentView 坐标系对应点*/
        val fs = RectUtil.toCorners(RectF(0f, 0f, mPropSize.width * 1f, mPropSize.height * 1f))
        PoseUtils.mapPointsToRoot(mSelf, fs, parentView)

        // The mapped array holds x, y pairs, one per corner.
        return Array(fs.size / 2) { PointF(fs[it * 2], fs[it * 2 + 1]) }
    }

    override fun getSizeInFrame(layout: FrameLayout): PointF {
        // Maps the view's local origin, so the result is where its top-left corner lands in
        // layout's coordinates, not a width and height.
        val p = floatArrayOf(0f, 0f)
        PoseUtils.mapPointsToRoot(mSelf, p, layout)
        return PointF(p[0], p[1])
    }

    override fun getPosInFrame(layout: FrameLayout): PointF {
        // The local centre point, e.g. (20, 30) for a 40 by 60 prop, which is then mapped into
        // layout's coordinates.
        val p = floatArrayOf(
            mPropSize.width / 2f,
            mPropSize.height / 2f
        )
        PoseUtils.mapPointsToRoot(mSelf, p, layout)

        return PointF(p[0], p[1])
    }

    override val defaultFlowName = "defaultFlow"

    override fun setFlowName(name: String) {
        // Switches the object to the default-flow animation named `name`: it is (re)started, as
        // every caller expects (e.g. "crashAnim", "disappearAnim", the delayed "moveAnim"). If no
        // animation has that name, this does nothing.
        findChildByPath(defaultFlowName, name)?.apply {
            this.start()
        }
    }

    companion object LayoutHelper {
        /**
         * Gives the object WRAP_CONTENT FrameLayout params carrying its current gravity, which
         * also meets the margin cast in the mPos setter. It hides the view until mStatus becomes
         * Alive.
         */
        fun setupLayout(rpgObj: RPGObj<*>) {
            // Create a new instance of FrameLayout.LayoutParams
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = rpgObj.mGravity
            (rpgObj.mSelf).layoutParams = params
            (rpgObj.mSelf).visibility = View.GONE
        }
    }

    override var mStatus: ObjStatus = ObjStatus.Dead
        set(value) {
            // The attach and detach work runs only when the status actually changes, yet the field
            // is written and mStatusListener is notified on every assignment, repeats included.
            if (field != value) {
                when {
                    value == ObjStatus.Alive -> {
                        // The view is added only if it is not already a child of the world,
                        // reusing the layout params it already holds.
                        if (this@RpgObjectView.mWorld.indexOfChild(this@RpgObjectView.mSelf) == -1) {
                            this@RpgObjectView.mWorld.addView(
                                this@RpgObjectView.mSelf,
                                this@RpgObjectView.mSelf.layoutParams
                            )
                        }
                        this@RpgObjectView.mParentRPGIVGroup?.apply {
                            when (this@RpgObjectView.mGameCategory) {
                                // Prop objects are registered in rpgGroups and every other
                                // category in pendingRpgGroups. Removal below picks the list by
                                // the current mGameCategory, so changing the category while Alive
                                // leaves the entry in the old list.
                                GameCategory.Prop -> rpgGroups.add(this@RpgObjectView.mSelf as RPGObj<*>)
                                else -> {
                                    pendingRpgGroups.add(this@RpgObjectView.mSelf as RPGObj<*>)
                                }
                            }
                        }

                        // With an init animation, the view becomes visible here only if
                        // mInitAnimIsStart is already true; otherwise it stays hidden.
                        when (this@RpgObjectView.mHasInitAnim) {
                            true -> {
                                if (this@RpgObjectView.mInitAnimIsStart) this@RpgObjectView.mSelf.visibility =
                                    View.VISIBLE
                            }

                            else -> {
                                this@RpgObjectView.mSelf.visibility = View.VISIBLE
                            }
                        }
                    }

                    else -> {
                        if (this@RpgObjectView.mWorld.indexOfChild(this@RpgObjectView.mSelf) != -1) {
                            // removeViewInLayout detaches the view without requesting a new layout
                            // of the world.
                            this@RpgObjectView.mWorld.removeViewInLayout(this@RpgObjectView.mSelf)
                        }
                        this@RpgObjectView.mParentRPGIVGroup?.apply {
                            when (this@RpgObjectView.mGameCategory) {
                                GameCategory.Prop -> {
                                    rpgGroups.remove(this@RpgObjectView.mSelf as RPGObj<*>)
                                }

                                else -> {
                                    pendingRpgGroups.remove(this@RpgObjectView.mSelf as RPGObj<*>)
                                }
                            }
                        }

                        (this@RpgObjectView.mSelf as? ViewGroup)?.apply {
                            // Child views that are RPGObj are set Dead too, which runs this same
                            // teardown for their own children. The list is copied first so
                            // children can be removed while it is walked.
                            children.toList()
                                .forEach { v ->
                                    (v as? RPGObj<*>)?.apply { mStatus = ObjStatus.Dead }
                                }
                        }
                        // Stops all animations but keeps them registered, so they can be started
                        // again later. This also sends End to mFlowListener.
                        this@RpgObjectView.playAnim(true, false)
                        this@RpgObjectView.mSelf.visibility = View.GONE
                    }
                }
            }
            field = value
            mStatusListener?.invoke(value)
        }

    override var mStatusListener: ((ObjStatus) -> Unit)? = null

    override val centerPos: PropPos
        get() {
            // Only the fields on the gravity's sides are filled, as a centre measured from the
            // same edge as the margin. Example: LEFT|TOP with left 10, top 20 and a 40 by 60 prop
            // gives left 30 and top 50, while right and bottom keep PropPos() defaults. A centred
            // or missing gravity fills nothing.
            val v = PropPos()

            when (mGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> run { v.left = mPos.left + mPropSize.width / 2 }
                Gravity.RIGHT -> run {
                    v.right = mPos.right + mPropSize.width / 2
                }
            } //可能没有 horizontal

            when (mGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> run { v.top = mPos.top + mPropSize.height / 2 }
                Gravity.BOTTOM -> run {
                    v.bottom = mPos.bottom + mPropSize.height / 2
                }
            }
            return v
        }

    override val centerXY: Pair<Int, Int> //centerPoint
        get() {
            // Absolute centre in world coordinates. Example: RIGHT|BOTTOM in a 1000 by 800 world
            // with right 100, bottom 50 and a 40 by 60 prop gives (880, 720). A centred or missing
            // axis stays 0.
            var x = 0
            var y = 0
            when (mGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> run {
                    x = mPos.left + mPropSize.width / 2
                }

                Gravity.RIGHT -> run {
                    x = worldSize.width - mPos.right - mPropSize.width / 2
                }
            } //可能没有 horizontal

            when (mGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> run { y = mPos.top + mPropSize.height / 2 }
                Gravity.BOTTOM -> run {
                    y = worldSize.height - mPos.bottom - mPropSize.height / 2
                }
            }
            return Pair(x, y)
        }

    override fun setPosXY(x: Int?, y: Int?) {
        val v = let { l ->
            var left = mPos.left
            var right = mPos.right
            var top = mPos.top
            var bottom = mPos.bottom
            if (x != null) {
                val x1 = x
                when (mGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                    Gravity.LEFT -> run { left = x1 - mPropSize.width / 2 }
                    Gravity.RIGHT -> run {
                        // Inverse of centerXY: x 880 in a 1000-wide world with a 40-wide prop
                        // gives a right margin of 100. Halving uses integer division, so odd sizes
                        // round toward zero.
                        right = worldSize.width - x1 - mPropSize.width / 2
                    }
                } //可能没有 horizontal
            }
            if (y != null) {
                val y1 = y
                when (mGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                    Gravity.TOP -> run { top = y1 - mPropSize.height / 2 }
                    Gravity.BOTTOM -> run {
                        bottom = worldSize.height - y1 - mPropSize.height / 2
                    }
                }
            }
            PropPos(left, top, right, bottom)
        }
        this.mPos = v
    }

    override fun setPosByCenter(centerPoint: PropPos) {
        //centerPos
        val v = centerPoint.let { c ->

            var left = 0
            // Inverse of centerPos, except that every margin not on the gravity's sides is reset
            // to 0 rather than kept.
            var right = 0
            var top = 0
            var bottom = 0
            when (mGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> run { left = c.left - mPropSize.width / 2 }
                Gravity.RIGHT -> run {
                    right = c.right - mPropSize.width / 2
                }
            } //可能没有 horizontal

            when (mGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> run { top = c.top - mPropSize.height / 2 }
                Gravity.BOTTOM -> run {
                    bottom = c.bottom - mPropSize.height / 2
                }
            }
            PropPos(left, top, right, bottom)
        }

        this.mPos = v
    }

    override fun setPosByRect(rect: Rect) {
        val c = rect
        // rect is in world coordinates. Only the edges on the gravity's sides become margins, and
        // mPropSize is not touched, so a rect of another size moves the object without resizing
        // it.
        val v = rect.let { r ->

            var left = 0
            var right = 0
            var top = 0
            var bottom = 0
            when (mGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> run { left = r.left }
                Gravity.RIGHT -> run {
                    right = worldSize.width - c.right
                }
            } //可能没有 horizontal

            when (mGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> run { top = r.top }
                Gravity.BOTTOM -> run {
                    bottom = worldSize.height - c.bottom
                }
            }
            PropPos(left, top, right, bottom)
        }

        this.mPos = v
    }

    override fun setFitContent(fitContent: Boolean) {
        // Only switches to wrap-content; passing false leaves the current size untouched.
        if (fitContent) {
            mSelf.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mSelf.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mSelf.requestLayout()
        }
    }

    override val rect: Rect
        get() {
            // World-space bounds. A centred axis ignores mPos and sits in the middle of the world:
            // a 40-wide prop in a 1000-wide world spans 480 to 520. An axis with no gravity stays
            // 0 to 0.
            val v = Rect()
            when (mGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> {
                    v.left = worldSize.width / 2 - mPropSize.width / 2
                    v.right = v.left + mPropSize.width
                }

                Gravity.LEFT -> {
                    v.left = mPos.left
                    v.right = v.left + mPropSize.width
                }

                Gravity.RIGHT -> {
                    v.right = worldSize.width - mPos.right
                    v.left = v.right - mPropSize.width
                }
            } //可能没有 horizontal

            when (mGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> {
                    v.top = worldSize.height / 2 - mPropSize.height / 2
                    v.bottom = v.top + mPropSize.height
                }

                Gravity.TOP -> {
                    v.top = mPos.top
                    v.bottom = v.top + mPropSize.height
                }

                Gravity.BOTTOM -> {
                    v.bottom = worldSize.height - mPos.bottom
                    v.top = v.bottom - mPropSize.height
                }
            }
            return v
        }
}
