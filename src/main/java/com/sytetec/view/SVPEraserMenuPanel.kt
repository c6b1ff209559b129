package com.sytetec.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.player.ui.EraserMenuClickListener

/**
 * Eraser size menu: one round button per eraser width (dp).
 */
class SVPEraserMenuPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface WidthListener {
        fun onWidthSelected(widthDp: Float)
    }

    var delegate: WidthListener? = null

    val widths = listOf(10f, 20f, 30f, 40f)

    private val optionViews = mutableListOf<View>()

    var selectedIndex = 1
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val density = resources.displayMetrics.density
        val pad = (8 * density).toInt()
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#B3000000"))
            cornerRadius = 12 * density
        }
        widths.forEachIndexed { index, width ->
            val slot = (44 * density).toInt()
            val option = View(context)
            val size = (width * density).toInt().coerceAtMost(slot)
            option.layoutParams = LayoutParams(size, size).apply {
                val margin = (slot - size) / 2 + (4 * density).toInt()
                setMargins(margin, margin, margin, margin)
            }
            option.setOnClickListener(EraserMenuClickListener(this, index))
            optionViews.add(option)
            addView(option)
        }
        updateOptions()
    }

    private fun updateOptions() {
        optionViews.forEachIndexed { index, view ->
            view.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (index == selectedIndex) Color.WHITE else Color.parseColor("#80FFFFFF"))
            }
        }
    }

    companion object {
        /** Selects the option at [index] and reports its width. */
        @JvmStatic
        fun handleOptionClick(panel: SVPEraserMenuPanel, index: Int) {
            if (index !in panel.widths.indices) return
            panel.selectedIndex = index
            panel.updateOptions()
            panel.delegate?.onWidthSelected(panel.widths[index])
        }
    }
}
