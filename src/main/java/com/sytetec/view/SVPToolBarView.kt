package com.sytetec.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import skeleton.EditMode

/**
 * Vertical tool bar of the skeleton video player: one button per edit mode. Tapping the active
 * mode again returns to NORMAL.
 */
class SVPToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onModeChanged: ((EditMode) -> Unit)? = null

    var currentMode: EditMode = EditMode.NORMAL
        private set

    private val buttons = linkedMapOf(
        EditMode.MOVE to "移动",
        EditMode.SELECT to "骨骼",
        EditMode.BRUSH to "画笔",
        EditMode.ERASER to "橡皮",
    ).mapValues { (mode, title) ->
        TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setOnClickListener { handleModeClick(mode) }
        }
    }

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        val size = (48 * density).toInt()
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#B3000000"))
            cornerRadius = 12 * density
        }
        for (button in buttons.values) addView(button, LayoutParams(size, size))
        updateButtons()
    }

    /** Toggles [mode]: the active mode goes back to NORMAL, any other becomes active. */
    fun handleModeClick(mode: EditMode) {
        setEditMode(if (currentMode == mode) EditMode.NORMAL else mode)
    }

    fun setEditMode(mode: EditMode) {
        currentMode = mode
        updateButtons()
        onModeChanged?.invoke(mode)
    }

    private fun updateButtons() {
        for ((mode, button) in buttons) {
            val active = mode == currentMode || (mode == EditMode.SELECT && currentMode == EditMode.KEYPOINT)
            button.setBackgroundColor(if (active) Color.parseColor("#05C0FE") else Color.TRANSPARENT)
        }
    }
}
