package app.view.overlay

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One view laid over a drill scene. Sizes given to [attachAndSize] are design units: designHeight
 * of them span the shorter side of [anchor]. Positions are pixels in the container and name the
 * centre of the view; a null coordinate centres the view on that axis.
 */
open class OverlayView @JvmOverloads constructor(
    val anchor: ConstraintLayout,
    val designHeight: Int = 375,
) {

    /** The attached view, created by [createView] on the first attach; null once cleared. */
    var contentView: View? = null

    val view: View?
        get() = contentView

    val imageView: ImageView?
        get() = contentView as? ImageView

    open fun createView(container: ConstraintLayout): View = ImageView(container.context)

    /** Adds the view to container with params, moving it out of any other parent first. */
    open fun attach(container: ConstraintLayout, params: ViewGroup.LayoutParams) {
        val v = contentView ?: createView(container).also { contentView = it }
        val parent = v.parent as? ViewGroup
        if (parent === container) {
            v.layoutParams = params
            return
        }
        parent?.removeView(v)
        container.addView(v, params)
    }

    /** Adds the view at its own (wrap content) size, centred on (x, y). */
    open fun attachPositioned(container: ConstraintLayout, x: Float?, y: Float?) {
        attach(container, centeredParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y))
        updatePosition(x, y)
    }

    fun attachAt(container: ConstraintLayout, x: Float, y: Float) = attachPositioned(container, x, y)

    /** Adds the view sized width x height design units, centred on (x, y). */
    open fun attachAndSize(container: ConstraintLayout, width: Float, height: Float, x: Float?, y: Float?) {
        val w = scaled(width).toInt()
        val h = scaled(height).toInt()
        attach(container, centeredParams(w, h, x, y))
        updatePosition(x, y)
    }

    /** Moves the view so its centre is at (x, y); a null coordinate leaves that axis alone. */
    fun updatePosition(x: Float?, y: Float?) {
        val v = contentView ?: return
        // The size is known only after layout, so the move waits for it when the view is new.
        val move = Runnable {
            if (x != null) v.x = x - v.width / 2f
            if (y != null) v.y = y - v.height / 2f
        }
        if (v.width == 0 && v.height == 0) v.post(move) else move.run()
    }

    /** Removes the view; subclasses may animate first and call [clearView] when done. */
    open fun removeView() {
        clearView()
    }

    /** Detaches the view from its parent at once and forgets it. */
    open fun clearView() {
        contentView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        contentView = null
    }

    /** Design units to pixels: designHeight units span the shorter side of the anchor. */
    private fun scaled(value: Float): Float = minOf(anchor.width, anchor.height) * value / designHeight

    private fun centeredParams(width: Int, height: Int, x: Float?, y: Float?): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(width, height).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // Axes without a coordinate are centred by the constraints.
            if (x == null) endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            if (y == null) bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
}
