package app.main.core.ui.drill.sprite

import android.graphics.Rect
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper

/** Grid and placement helpers for boxes of a fixed size inside an area. */
object RectHelper {

    /**
     * Splits [rect] into as many equal cells as whole boxes of [size] fit across and down, row by
     * row from the top-left (each cell at least [size]); null when not even one box fits.
     */
    @JvmStatic
    fun splitRect(rect: Rect, size: PropSize): List<Rect>? {
        if (size.width <= 0 || size.height <= 0) return null
        val cols = rect.width() / size.width
        val rows = rect.height() / size.height
        if (cols <= 0 || rows <= 0) return null
        val cells = ArrayList<Rect>(cols * rows)
        for (r in 0 until rows) {
            for (c in 0 until cols) {
                cells.add(
                    Rect(
                        rect.left + rect.width() * c / cols,
                        rect.top + rect.height() * r / rows,
                        rect.left + rect.width() * (c + 1) / cols,
                        rect.top + rect.height() * (r + 1) / rows
                    )
                )
            }
        }
        return cells
    }

    /** A random top-left for a box of [size] that keeps it inside [rect]; null if it does not fit. */
    @JvmStatic
    fun positionIn(rect: Rect, size: PropSize): PropPos? = SceneHelper.randomPosIn(rect, size)
}
