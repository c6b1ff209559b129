/*
 * Builds a rounded, padded vertical panel of four single-line white text rows; callers fill the
 * public label fields and show or hide the whole panel with setDebugEnabled.
 */
package com.bravevik.app.ui.drill

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class StaticGradingScoreDebugView(context: Context) : LinearLayout(context) {
    lateinit var currentActionScoreLabel: TextView
    lateinit var currentStabilityScoreLabel: TextView
    lateinit var avgActionScoreLabel: TextView
    lateinit var totalStabilityScoreLabel: TextView

    init {
        orientation = VERTICAL
        // Sizes are in dp times display density, e.g. 8 dp at density 2.0 is 16 px.
        val cornerDp = 8 * context.resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(0x99000000.toInt())
            cornerRadius = cornerDp
        }
        val padDp = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(padDp, padDp, padDp, padDp)

        // The order of creation and adding is the top-to-bottom order of the rows.
        currentActionScoreLabel = createLabel()
        currentStabilityScoreLabel = createLabel()
        avgActionScoreLabel = createLabel()
        totalStabilityScoreLabel = createLabel()

        addView(currentActionScoreLabel)
        addView(currentStabilityScoreLabel)
        addView(avgActionScoreLabel)
        addView(totalStabilityScoreLabel)

        val margin = (4 * context.resources.displayMetrics.density).toInt()
        // Every row but the first gets a 4 dp top margin, spacing rows without space above the
        // first; a row lacking LinearLayout params gets full-width, wrap-height ones.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = (child.layoutParams as? LayoutParams) ?: LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            if (i > 0) lp.topMargin = margin
            child.layoutParams = lp
        }
    }

    private fun createLabel(): TextView {
        return TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 12f
            gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            maxLines = 1
        }
    }

    /**
     * GONE also removes the panel from layout, unlike INVISIBLE.
     */
    fun setDebugEnabled(enabled: Boolean) {
        visibility = if (enabled) VISIBLE else GONE
    }
}
