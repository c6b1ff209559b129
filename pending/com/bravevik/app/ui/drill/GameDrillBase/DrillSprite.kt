package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.view.ItemRegistry
import app.base.view.ItemSize
import app.drill.anim.ObjStatus
import java.util.WeakHashMap

/**
 * Engine sprite of the game drills: one view placed on the scene layout, with a top-left point,
 * a size in px and a life state. Recycled sprites go back to a per-scene pool and are reused by
 * the next create/obtain on the same scene.
 */
class DrillSprite private constructor(val viewType: ViewType, parent: ViewGroup) {

    enum class ViewType { ImageView, View }

    var parent: ViewGroup = parent
        private set
    var registry: ItemRegistry? = null
        private set

    /** The caller's tag for this sprite (e.g. an object kind); set on every create/obtain. */
    var kind: Enum<*>? = null
    var state: ObjStatus = ObjStatus.Available
    var data: Any? = null

    /** Top-left corner in the scene, in px. */
    val point = PointF()
    val size = ItemSize()

    val view: View = when (viewType) {
        ViewType.ImageView -> ImageView(parent.context)
        ViewType.View -> View(parent.context)
    }.also { initConfig(it) }

    /** Null unless the sprite was created as ViewType.ImageView. */
    val imageView: ImageView? get() = view as? ImageView

    fun view(): View = view

    fun imageView(): ImageView = view as ImageView

    fun setSize(size: ItemSize) {
        this.size.width = size.width
        this.size.height = size.height
        refresh()
    }

    fun setPosition(p: PointF) = moveTo(p)

    fun moveTo(p: PointF) {
        point.set(p.x, p.y)
        view.x = point.x
        view.y = point.y
    }

    /** Puts the view on the scene layout (once) and marks the sprite Alive in its registry. */
    fun attach() {
        if (view.parent == null) {
            parent.addView(view, ViewGroup.LayoutParams(size.width, size.height))
        }
        refresh()
        state = ObjStatus.Alive
        registry?.onAttach(this)
    }

    /** Re-applies size and point to the view. */
    fun refresh() {
        val lp = view.layoutParams
        if (lp != null && (lp.width != size.width || lp.height != size.height)) {
            lp.width = size.width
            lp.height = size.height
            view.layoutParams = lp
        }
        view.x = point.x
        view.y = point.y
    }

    /** Clears transforms, visibility and image left by earlier use. */
    fun reset() {
        view.animate().cancel()
        view.clearAnimation()
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.rotation = 0f
        view.translationX = 0f
        view.translationY = 0f
        view.visibility = View.VISIBLE
        (view as? ImageView)?.setImageDrawable(null)
    }

    /** Takes the view off the scene and returns the sprite to the pool of its scene. */
    fun recycle() {
        if (state == ObjStatus.Available && view.parent == null) return
        detach()
        state = ObjStatus.Available
        registry?.onRecycle(this)
        reset()
        data = null
        poolOf(parent).addLast(this)
    }

    /** Takes the view off the scene for good; the sprite is not reused. */
    fun release() {
        detach()
        state = ObjStatus.Dead
        registry?.onRelease(this)
        registry = null
        poolOf(parent).remove(this)
    }

    private fun detach() {
        view.animate().cancel()
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        private val pools = WeakHashMap<ViewGroup, ArrayDeque<DrillSprite>>()

        private fun poolOf(parent: ViewGroup) = pools.getOrPut(parent) { ArrayDeque() }

        /** Settings every sprite view gets when it is made. */
        @JvmStatic
        fun initConfig(view: View) {
            if (view is ImageView) {
                view.scaleType = ImageView.ScaleType.FIT_XY
            }
            view.isClickable = false
            view.isFocusable = false
        }

        /**
         * Takes a pooled sprite of this view type for the scene, or makes a new one. The sprite is
         * not on screen until attach().
         */
        @JvmStatic
        fun obtain(type: ViewType, parent: ViewGroup, registry: ItemRegistry?, kind: Enum<*>?): DrillSprite {
            val pool = poolOf(parent)
            val reused = pool.firstOrNull { it.viewType == type }
            val sprite = reused?.also { pool.remove(it) } ?: DrillSprite(type, parent)
            sprite.parent = parent
            sprite.registry = registry
            sprite.kind = kind
            sprite.state = ObjStatus.Available
            sprite.point.set(0f, 0f)
            return sprite
        }

        @JvmStatic
        fun obtain(parent: ViewGroup, registry: ItemRegistry?): DrillSprite =
            obtain(ViewType.ImageView, parent, registry, null)

        @JvmStatic
        fun create(type: ViewType, parent: ViewGroup, registry: ItemRegistry?, kind: Enum<*>?): DrillSprite =
            obtain(type, parent, registry, kind)

        @JvmStatic
        fun create(parent: ViewGroup, registry: ItemRegistry?): DrillSprite =
            obtain(ViewType.ImageView, parent, registry, null)

        @JvmStatic
        fun attach(sprite: DrillSprite) = sprite.attach()

        @JvmStatic
        fun recycle(sprite: DrillSprite) = sprite.recycle()

        @JvmStatic
        fun release(sprite: DrillSprite) = sprite.release()

        @JvmStatic
        fun reset(sprite: DrillSprite) = sprite.reset()
    }
}
