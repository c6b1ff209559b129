/*
 * Builds a brush menu of round color buttons and line-width icon buttons inside the inflated
 * contentView, placing each row as evenly spaced horizontal offsets from the center. A button
 * click stores its index, restyles its row through updateColorButtons or updateWidthButtons, then
 * reports the value to delegate. The setters setSelectedColor and setSelectedWidth change the
 * selection by value without calling delegate, and ignore values not in the lists. colors and
 * widths must stay index-aligned with colorButtons, widthButtons and the two icon lists, because
 * each lookup uses one shared index.
 */
package com.sytetec.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.sytetec.R

/**
 * 画笔菜单浮层
 * 显示颜色选择和线宽选择，封装所有选择逻辑和 UI 控制
 */
class SVPBrushMenuPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives only user clicks, since the public setters below never call it.
     */
    interface BrushMenuListener {
        fun onColorSelected(color: Int)
        fun onWidthSelected(width: Float)
    }

    // ==================== 菜单面板View ====================
    private lateinit var contentView: FrameLayout
    var delegate: BrushMenuListener? = null

    /**
     * Returns the inner layout that holds the buttons, not this FrameLayout itself.
     */
    fun getContentView(): View {
        return contentView
    }

    // ==================== 颜色选择 ====================
    /**
     * 菜单颜色列表
     */
    val colors = listOf(
        Color.parseColor("#000000"), // 黑色
        Color.parseColor("#FFFFFF"), // 白色
        Color.parseColor("#FF0000"), // 红色
        Color.parseColor("#FFBF00"), // 黄色
        Color.parseColor("#007DFF"), // 蓝色
        Color.parseColor("#6DF624")  // 绿色
    )

    /**
     * Filled by setupColorMenu in the same order as colors, so index i in both refers to the same
     * swatch; it is declared above init so it already exists when init runs.
     */
    val colorButtons = mutableListOf<Button>()

    /**
     * 获取当前选中的颜色
     */
    fun getSelectedColor(): Int {
        // Reads the index directly; it stays in range because it is only set to the index of a
        // created button or of a color found in colors.
        return colors[selectedColorIndex]
    }

    /**
     * 设置选中的颜色
     */
    fun setSelectedColor(color: Int) {
        // indexOf matches exact ARGB ints and returns the first hit; an unknown color gives -1 and
        // leaves the selection unchanged.
        val index = colors.indexOf(color)
        if (index >= 0) {
            setSelectedColorIndex(index)
        }
    }

    /**
     * Must stay above the init block: Kotlin runs initializers in text order, so setupColorMenu's
     * updateColorButtons reads 2 here, whereas a declaration below init would still read 0 during
     * init.
     */
    private var selectedColorIndex = 2  // 默认选中红色（索引从0开始）

    // ==================== 线宽选择 ====================
    /**
     * 菜单线宽列表
     */
    val widths = listOf(4f, 6f, 8f, 10f)

    val widthButtons = mutableListOf<Button>()
    /**
     * Both icon lists are indexed by width index and need one entry for each item in widths, or
     * updateWidthButtons and setupWidthMenu index past their end.
     */
    val normalWidthIcons = listOf(
        R.drawable.line_adjust_01_1,
        R.drawable.line_adjust_02_1,
        R.drawable.line_adjust_03_1,
        R.drawable.line_adjust_04_1
    )
    val selectedWidthIcons = listOf(
        R.drawable.line_adjust_01,
        R.drawable.line_adjust_02,
        R.drawable.line_adjust_03,
        R.drawable.line_adjust_04
    )

    /**
     * 获取当前选中的线宽
     */
    fun getSelectedWidth(): Float {
        return widths[selectedWidthIndex]
    }

    /**
     * 设置选中的线宽
     */
    fun setSelectedWidth(width: Float) {
        val index = widths.indexOf(width)
        if (index >= 0) {
            setSelectedWidthIndex(index)
        }
    }

    /**
     * Like selectedColorIndex, it has to be initialized before init calls updateWidthButtons.
     */
    private var selectedWidthIndex = 1  // 默认选中第二个

    // ==================== 初始化 ====================
    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot true, so the returned root is this view and contentView is
        // found among its children.
        val root = inflater.inflate(R.layout.view_brush_menu_panel, this, true)
        contentView = root.findViewById(R.id.contentView)

        setupColorMenu()
        setupWidthMenu()
    }

    private fun setupColorMenu() {
        // Splits a 240 dp span into equal slots and centers each button in its slot; with 6 colors
        // each slot is 40 dp, so index 0 sits at 0 + 20 - 120 = -100 dp and index 5 at 200 + 20 -
        // 120 = 100 dp from center (240 / 2 is integer 120).
        val attachAngle = 240f / colors.size
        val density = resources.displayMetrics.density
        colors.forEachIndexed { index, color ->
            val button = Button(context)
            val size = (20 * density).toInt()
            val params = LayoutParams(size, size).apply {
                gravity = Gravity.CENTER
                leftMargin = (((index * attachAngle) + (attachAngle / 2) - 240 / 2) * density).toInt()
                // The negative top margin lifts the centered color row upward.
                topMargin = (-26 * density).toInt()
            }
            button.layoutParams = params
            // Restyles before notifying, so a delegate that calls getSelectedColor already gets
            // the new value.
            button.setOnClickListener {
                setSelectedColorIndex(index)
                delegate?.onColorSelected(colors[index])
            }

            // 设置初始状态（非选中也有白色边框）
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
                setStroke((1 * density).toInt(), Color.WHITE)
            }
            button.background = drawable

            colorButtons.add(button)
            contentView.addView(button)
        }
        updateColorButtons()
    }

    private fun setupWidthMenu() {
        // Same slot layout with 4 widths: 60 dp slots give offsets of -90, -30, 30 and 90 dp.
        val attachAngle = 240f / widths.size
        val density = resources.displayMetrics.density
        widths.forEachIndexed { index, _ ->
            val button = Button(context)
            val size = (34 * density).toInt()
            val params = LayoutParams(size, size).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                leftMargin = (((index * attachAngle) + (attachAngle / 2) - 240 / 2) * density).toInt()
                // With TOP gravity this row is placed by offset from the top edge, unlike the
                // centered color row.
                topMargin = (56 * density).toInt()
            }
            button.layoutParams = params
            // 设置非选中状态
            button.setBackgroundResource(normalWidthIcons[index])
            button.setOnClickListener {
                setSelectedWidthIndex(index)
                delegate?.onWidthSelected(widths[index])
            }
            widthButtons.add(button)
            contentView.addView(button)
        }
        updateWidthButtons()
    }

    // ==================== 内部方法 ====================
    /**
     * 设置选中的颜色索引
     */
    private fun setSelectedColorIndex(index: Int) {
        selectedColorIndex = index
        updateColorButtons()
    }

    /**
     * 设置选中的线宽索引
     */
    private fun setSelectedWidthIndex(index: Int) {
        selectedWidthIndex = index
        updateWidthButtons()
    }

    /**
     * Rebuilds the background and size of each color button: the selected one becomes 24 dp with a
     * 3 dp white ring and the others 20 dp with a 1 dp ring; margins are recomputed with the same
     * slot formula as setupColorMenu so positions don't drift.
     */
    private fun updateColorButtons() {
        val attachAngle = 240f / colors.size
        val density = resources.displayMetrics.density
        colorButtons.forEachIndexed { index, button ->
            val color = colors[index]
            val params = button.layoutParams as LayoutParams
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                this.setColor(color)
            }
            val angle = ((index * attachAngle) + (attachAngle / 2) - 240 / 2)
            if (index == selectedColorIndex) {
                val size = (24 * density).toInt()
                params.width = size
                params.height = size
                drawable.setStroke((3 * density).toInt(), Color.WHITE)
            } else {
                val size = (20 * density).toInt()
                params.width = size
                params.height = size
                drawable.setStroke((1 * density).toInt(), Color.WHITE)
            }
            params.leftMargin = (angle * density).toInt()
            params.topMargin = (-26 * density).toInt()
            params.gravity = Gravity.CENTER
            button.background = drawable
            // Reassigning layoutParams makes the new size take effect, since setLayoutParams
            // requests a layout while mutating params alone does not.
            button.layoutParams = params
        }
    }

    /**
     * Swaps each button between its normal and selected icon at the same index; sizes and
     * positions stay as set up.
     */
    private fun updateWidthButtons() {
        widthButtons.forEachIndexed { index, button ->
            if (index == selectedWidthIndex) {
                button.setBackgroundResource(selectedWidthIcons[index])
            } else {
                button.setBackgroundResource(normalWidthIcons[index])
            }
        }
    }

}
