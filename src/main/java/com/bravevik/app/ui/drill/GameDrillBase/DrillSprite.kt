package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.view.ItemRegistry
import app.base.view.ItemSize
import app.drill.anim.ObjStatus
import com.bravevik.app.R

/**
 * Engine sprite of the game drills: one view placed on the scene layout, with a top-left point,
 * a size in px and a life state. Recycled sprites go back to a per-scene pool and are reused by
 * the next create/obtain on the same scene.
 */
class DrillSprite private constructor(val viewType: ViewType, parent: ViewGroup, customView: View? = null) {

    /** Custom: the view was made by the caller (see createCustom); such sprites are not pooled. */
    enum class ViewType { ImageView, View, Custom }

    var parent: ViewGroup = parent
        private set
    var registry: ItemRegistry? = null
        private set

    /** The caller's tag for this sprite (e.g. an object kind); set on every create/obtain. */
    var kind: Enum<*>? = null
    var state: ObjStatus = ObjStatus.Available
    var data: Any? = null

    /** Named per-sprite flags and values (e.g. "isShield"); cleared when the sprite is recycled. */
    val properties: MutableMap<String, Any?> = HashMap()

    /** False keeps the sprite out of the pool when it is recycled, so it is never handed out again. */
    var recyclable = true

    /** Top-left corner in the scene, in px. */
    val point = PointF()
    val size = ItemSize()

    /**
     * Shift added to [point] when the view is placed (e.g. a scrolling world moved by a
     * SpriteGroup); [rect] is the drawn bounds and includes it. Cleared on recycle.
     */
    var offset: PointF = PointF()
        set(value) {
            field = PointF(value.x, value.y)
            view.x = point.x + field.x
            view.y = point.y + field.y
        }

    val view: View = (customView ?: when (viewType) {
        ViewType.ImageView -> ImageView(parent.context)
        else -> View(parent.context)
    }).also { initConfig(it) }

    /** The view as an ImageView; only for sprites whose view is one (ViewType.ImageView). */
    val imageView: ImageView get() = view as ImageView

    fun view(): View = view

    fun imageView(): ImageView = view as ImageView

    private var aux: View? = null

    /**
     * A second view of the sprite (e.g. its shadow), separate from [view]: effects such as
     * ApplyScaleAlphaAction change it and leave the main view untouched. Made on first use in the
     * parent's context; it is not added to the parent here.
     */
    fun auxView(): View = aux ?: View(parent.context).also { aux = it }

    fun setSize(size: ItemSize) {
        this.size.width = size.width
        this.size.height = size.height
        refresh()
    }

    fun setPosition(p: PointF) = moveTo(p)

    /** Centre of the sprite in the scene, from its point and size. */
    fun center(): PointF = PointF(point.x + size.width / 2f, point.y + size.height / 2f)

    /** Moves the sprite so that its centre is at [p]. */
    fun setCenter(p: PointF) = moveTo(PointF(p.x - size.width / 2f, p.y - size.height / 2f))

    /**
     * Centre of the sprite as drawn: like center(), but following the view's scale about its
     * pivot (a sprite scaled about its bottom centre keeps its bottom and shrinks upwards).
     */
    fun anchorPoint(): PointF {
        val px = view.pivotX
        val py = view.pivotY
        return PointF(
            point.x + px + (size.width / 2f - px) * view.scaleX,
            point.y + py + (size.height / 2f - py) * view.scaleY
        )
    }

    /** Bounds of the sprite in the scene, in px, as drawn (point shifted by [offset]). */
    fun rect(): RectF = RectF(point.x + offset.x, point.y + offset.y,
        point.x + offset.x + size.width, point.y + offset.y + size.height)

    /**
     * The view's transform into the scene as drawn: its layout position, translation (point and
     * offset), rotation and scale about the pivot.
     */
    fun matrix(): Matrix = Matrix(view.matrix).apply { postTranslate(view.left.toFloat(), view.top.toFloat()) }

    /** x,y pairs of [points] (left as they are) mapped through [matrix], as points. */
    fun mapPoints(matrix: Matrix, points: FloatArray): Array<PointF> {
        val mapped = points.copyOf()
        matrix.mapPoints(mapped)
        return Array(mapped.size / 2) { i -> PointF(mapped[i * 2], mapped[i * 2 + 1]) }
    }

    /** The view's four corners in the scene as drawn (rotation included), clockwise from top-left. */
    fun cornerPoints(): Array<PointF> {
        val w = size.width.toFloat()
        val h = size.height.toFloat()
        return mapPoints(matrix(), floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h))
    }

    /** The sprite's animations by name; see addAnim / playAnim. */
    val anims = LinkedHashMap<String, DrillAnimation>()

    /** Keeps [anim] under [name] (replacing an earlier one); it runs once played. */
    fun addAnim(name: String, anim: DrillAnimation) {
        anim.name = name
        anims[name] = anim
    }

    fun findAnim(name: String): DrillAnimation? = anims[name]

    /** (Re)starts the animation kept under [name]; nothing happens for an unknown name. */
    fun playAnim(name: String) {
        anims[name]?.start()
    }

    /** Stops the named animations, or all of them when [names] is null, without end callbacks. */
    fun stopAnims(names: Array<String>? = null) {
        if (names == null) anims.values.forEach { it.stop() }
        else names.forEach { anims[it]?.stop() }
    }

    fun moveTo(p: PointF) {
        point.set(p.x, p.y)
        view.x = point.x + offset.x
        view.y = point.y + offset.y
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

    /**
     * Puts the sprite on the scene (attach). A view left GONE becomes VISIBLE; one hidden through
     * [visible] = false (INVISIBLE) stays hidden until [visible] is set again.
     */
    fun show() {
        attach()
        if (view.visibility == View.GONE) view.visibility = View.VISIBLE
    }

    /** Hides the view (GONE) but keeps the sprite on the scene; show() brings it back. */
    fun hide() {
        view.visibility = View.GONE
    }

    /** Whether the view is shown; false hides it (INVISIBLE) but keeps it on the scene. */
    var visible: Boolean
        get() = view.visibility == View.VISIBLE
        set(value) {
            view.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    /** Re-applies size and point to the view. */
    fun refresh() {
        val lp = view.layoutParams
        if (lp != null && (lp.width != size.width || lp.height != size.height)) {
            lp.width = size.width
            lp.height = size.height
            view.layoutParams = lp
        }
        view.x = point.x + offset.x
        view.y = point.y + offset.y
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
        properties.clear()
        offset = PointF()
        if (viewType != ViewType.Custom && recyclable) poolOf(parent).addLast(this)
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
        stopAnims()
        view.animate().cancel()
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        /** The scene layout keeps its own pool, so both go together when the scene is closed. */
        @Suppress("UNCHECKED_CAST")
        private fun poolOf(parent: ViewGroup) = parent.getTag(R.id.tag_sprite_pool) as? ArrayDeque<DrillSprite>
            ?: ArrayDeque<DrillSprite>().also { parent.setTag(R.id.tag_sprite_pool, it) }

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
            val reused = if (type == ViewType.Custom) null else pool.firstOrNull { it.viewType == type }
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

        /**
         * A sprite around a view the caller made (e.g. a progress bar); it is attached, recycled and
         * released like the others but never taken from or put into the pool.
         */
        @JvmStatic
        fun createCustom(view: View, parent: ViewGroup, registry: ItemRegistry?, kind: Enum<*>?): DrillSprite {
            val sprite = DrillSprite(ViewType.Custom, parent, view)
            sprite.registry = registry
            sprite.kind = kind
            sprite.state = ObjStatus.Available
            return sprite
        }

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
