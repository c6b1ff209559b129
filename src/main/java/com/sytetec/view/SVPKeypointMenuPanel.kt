/*
 * Shows a panel for choosing which skeleton keypoints are displayed, with range buttons, a
 * tappable skeleton thumbnail, an angle-marking checkbox and a gravity-analysis switch, and
 * reports each change to a single listener. The displayRange setter is the hub: buttons, thumbnail
 * taps and selection-derived ranges all assign to it, and it pushes the range to the thumbnail,
 * restyles the buttons, and then notifies the listener of the range and of the thumbnail's current
 * selection. On phones the panel also scales itself down to fit the landscape height, pinned to
 * its right edge, and recomputes this after attach, configuration changes and resizes.
 */
package com.sytetec.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.Switch

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.sytetec.R

import skeleton.DisplayRange

/**
 * Keypoint menu panel view
 * Contains: display range buttons, keypoint selector, angle marking checkbox, gravity analysis switch
 */
class SVPKeypointMenuPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Assigned in init right after inflation; the displayRange setter and button styling read
     * these, so neither may run before init finishes.
     */
    private lateinit var btnNone: Button
    private lateinit var btnAll: Button
    private lateinit var btnLeft: Button
    private lateinit var btnRight: Button
    private lateinit var skeletonModelView: SVPSkeletonThumbnailView
    private lateinit var angleCheckbox: CheckBox
    private lateinit var gravitySwitch: Switch
    
    /**
     * The initial ALL goes straight to the backing field without running the setter, so no
     * listener call happens during construction. Assigning the current value again is a no-op: no
     * sync, restyle or callbacks.
     */
    var displayRange: DisplayRange = DisplayRange.ALL
        set(value) {
            if (field != value) {
                field = value
                // When range changes, update selected point indices (avoid feedback loop: only sync to view if not currently syncing)
                if (!skeletonUpdateSuppressed) {
                    skeletonModelView.displayRange = value
                }
                // Order matters: the thumbnail gets the new range first, so the selection read
                // afterwards and sent to onSelectionChanged reflects the range just applied.
                updateButtonBackgrounds()
                
                // Notify delegate of range change (to update display-related state like gravityAnalysisVisible)
                delegate?.onDisplayRangeChanged(value)
                
                // Notify delegate of selection change, re-reading the current selection from the view
                val finalIndices = skeletonModelView.selectedPointIndices
                delegate?.onSelectionChanged(finalIndices)
            }
        }

    /** When true, skip syncing displayRange to SkeletonModelView (avoid updateDisplayRangeFromSelection -> displayRange feedback loop) */
    private var skeletonUpdateSuppressed: Boolean = false
    
    // 缩放相关
    private var scaleFactor: Float = 1.0f
        set(value) {
            if (field != value) {
                field = value
                applyScale()
            }
        }
    
    interface KeypointMenuListener {
        fun onSelectionChanged(selectedIndices: Set<Int>)
        fun onDisplayRangeChanged(displayRange: DisplayRange)
        fun onAngleMarkingChanged(enabled: Boolean)
        fun onGravityAnalysisChanged()
    }
    
    /**
     * Receives every change from this panel; while null, changes only update the views.
     */
    var delegate: KeypointMenuListener? = null
    
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_keypoint_menu_panel, this, true)
        
        // Initialize views
        val contentView = findViewById<ConstraintLayout>(R.id.contentView)
        btnNone = findViewById(R.id.btnNone)
        btnAll = findViewById(R.id.btnAll)
        btnLeft = findViewById(R.id.btnLeft)
        btnRight = findViewById(R.id.btnRight)
        skeletonModelView = findViewById(R.id.skeletonModelView)
        angleCheckbox = findViewById(R.id.angleCheckbox)
        gravitySwitch = findViewById(R.id.gravitySwitch)
        
        // Initialize skeleton view
        skeletonModelView.displayRange = DisplayRange.ALL
        // The backing field already holds ALL, so the buttons are styled here by hand.
        updateButtonBackgrounds()
        
        // Set point tap listener
        skeletonModelView.onPointTapped = { index ->
            // When tapping point, switch to custom range
            if (displayRange != DisplayRange.SELECTED) {
                // This goes through the setter, which already reports the selection, so only the
                // else branch must notify explicitly; the setter does nothing when the range is
                // already SELECTED.
                displayRange = DisplayRange.SELECTED
            } else {
                // Notify listener
                delegate?.onSelectionChanged(skeletonModelView.selectedPointIndices)
            }
        }

        // Set up button click listeners
        btnNone.setOnClickListener {
            // Each button only assigns the range; a repeat tap on the active range triggers
            // nothing because the setter ignores equal values.
            displayRange = DisplayRange.NONE
        }
        btnAll.setOnClickListener {
            displayRange = DisplayRange.ALL
        }
        btnLeft.setOnClickListener {
            displayRange = DisplayRange.LEFT
        }
        btnRight.setOnClickListener {
            displayRange = DisplayRange.RIGHT
        }
        
        // Set up angle checkbox with custom icon
        angleCheckbox.setOnCheckedChangeListener { _, isChecked ->
            delegate?.onAngleMarkingChanged(isChecked)
            // Update checkbox appearance based on state
            angleCheckbox.setButtonDrawable(if (isChecked) R.drawable.svp_checkbox_1 else R.drawable.svp_checkbox_0)
        }
        // Set initial checkbox icon
        angleCheckbox.setButtonDrawable(if (angleCheckbox.isChecked) R.drawable.svp_checkbox_1 else R.drawable.svp_checkbox_0)
        
        // Set up gravity switch colors
        val blueColor = Color.parseColor("#007AFF") // Blue for checked
        val grayColor = Color.parseColor("#CCCCCC") // Gray for unchecked
        gravitySwitch.thumbTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(blueColor, grayColor)
        )
        // Track color: semi-transparent blue when checked, dark gray when unchecked
        val trackBlueTranslucent = Color.argb(77, 0, 122, 255) // 30% opacity blue
        val trackGrayTranslucent = Color.parseColor("#4D4D4D") // Dark gray
        gravitySwitch.trackTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(trackBlueTranslucent, trackGrayTranslucent)
        )
        // The listener gets no state; it must read isGravityAnalysisEnabled to learn the new
        // value.
        gravitySwitch.setOnCheckedChangeListener { _, _ ->
            delegate?.onGravityAnalysisChanged()
        }
    }
    
    /**
     * 应用缩放
     */
    private fun applyScale() {
        // Until the first layout, width and height are 0, so this resets to an unscaled transform;
        // onSizeChanged posts another call once real bounds exist.
        if (width <= 0 || height <= 0) {
            Log.d("SVPKeypointMenuPanel", "applyScale: bounds not ready, width=$width, height=$height")
            scaleX = 1.0f
            scaleY = 1.0f
            translationX = 0f
            translationY = 0f
            pivotX = 0f
            pivotY = 0f
            return
        }
        
        if (scaleFactor == 1.0f) {
            Log.d("SVPKeypointMenuPanel", "applyScale: scaleFactor is 1.0, no scaling needed")
            scaleX = 1.0f
            scaleY = 1.0f
            translationX = 0f
            translationY = 0f
            pivotX = 0f
            pivotY = 0f
            return
        }
        
        // 屏幕向左收起：缩放和位移都以视图右侧边缘中心为基准
        pivotX = width.toFloat()
        pivotY = height / 2f
        scaleX = scaleFactor
        scaleY = scaleFactor
        translationX = 0f // 固定在右侧，不需要平移
        translationY = 0f
        
        Log.d("SVPKeypointMenuPanel", "applyScale: scaleFactor=$scaleFactor, width=$width, height=$height, pivotX=$pivotX, pivotY=$pivotY")
    }
    
    /**
     * Each button gets its own drawable from newDrawable rather than sharing one instance. When
     * the range is SELECTED, no button matches, so all four show the normal background.
     */
    private fun updateButtonBackgrounds() {
        val selectedBg = context.getDrawable(R.drawable.bg_segmented_button_selected)
        val normalBg = context.getDrawable(R.drawable.bg_segmented_button_normal)
        
        btnNone.background = (if (displayRange == DisplayRange.NONE) selectedBg else normalBg)?.constantState?.newDrawable(resources)
        btnAll.background = (if (displayRange == DisplayRange.ALL) selectedBg else normalBg)?.constantState?.newDrawable(resources)
        btnLeft.background = (if (displayRange == DisplayRange.LEFT) selectedBg else normalBg)?.constantState?.newDrawable(resources)
        btnRight.background = (if (displayRange == DisplayRange.RIGHT) selectedBg else normalBg)?.constantState?.newDrawable(resources)
    }
    
    /**
     * 根据屏幕尺寸更新缩放因子
     */
    private fun updateScaleForScreen() {
        val configuration = resources.configuration
        // Using the smallest width makes the phone-or-tablet choice the same in both orientations.
        val screenWidthDp = configuration.smallestScreenWidthDp
        
        // 检查是否为手机（小于600dp）
        val isPhone = screenWidthDp < 600
        
        if (isPhone) {
            // 手机上应用缩放，考虑状态栏和导航栏占用空间
            // 使用getWindowManager().getCurrentWindowMetrics()获取完整窗口的尺寸（Android 11+）
            val activity = context as? Activity
            val window = activity?.window
            
            // 获取原始尺寸（无论横屏还是竖屏都可以用）
            val displayMetrics = resources.displayMetrics
            val basePhysicalWidth: Float
            val basePhysicalHeight: Float
            // Every branch takes the full window or display size, so the shorter side stands for
            // the landscape height whatever the current orientation is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && window != null) {
                val currentWindowMetrics = window.windowManager.currentWindowMetrics
                val bounds = currentWindowMetrics.bounds
                basePhysicalWidth = bounds.width().toFloat()
                basePhysicalHeight = bounds.height().toFloat()
            } else if (window != null) {
                val display = window.windowManager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                basePhysicalWidth = point.x.toFloat()
                basePhysicalHeight = point.y.toFloat()
            } else {
                basePhysicalWidth = displayMetrics.widthPixels.toFloat()
                basePhysicalHeight = displayMetrics.heightPixels.toFloat()
            }
            
            val landscapeWidth = maxOf(basePhysicalWidth, basePhysicalHeight)
            val landscapeHeight = minOf(basePhysicalWidth, basePhysicalHeight)
            
            // 尝试获取系统栏的高度（使用ViewCompat）
            // 考虑状态栏和导航栏占用的空间，实际可用高度更小
            val density = displayMetrics.density
            val defaultSystemBarHeight = 20f * density
            val rootInsets = ViewCompat.getRootWindowInsets(this)
            // Only the top and bottom system-bar insets are subtracted; side insets, such as a
            // navigation bar at the side in landscape, are not. Before insets are available, 20dp
            // is assumed for each.
            val statusBarHeight = rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top?.toFloat() ?: defaultSystemBarHeight
            val navigationBarHeight = rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom?.toFloat() ?: defaultSystemBarHeight
            
            // 计算实际可用高度（横屏高度减去系统栏）
            val availableHeight = landscapeHeight - statusBarHeight - navigationBarHeight
            
            // 基准高度：370dp
            val baseHeightDp = 370f
            // 计算需要的缩放因子，使得缩放后的高度 = availableHeight
            // scaledHeight = baseHeightDp * scaleFactor = availableHeight
            // scaleFactor = availableHeight / baseHeightDp
            val targetScale = availableHeight / (baseHeightDp * density)
            // 确保缩放因子在合理范围内（0.7到1.0），避免过于缩小影响可读性
            var minScale = 0.7f
            var maxScale = 1.0f
            // For example, with a 1080px short side, density 2.75 and no insets yet: 1080 - 55 -
            // 55 = 970; 970 / (370 × 2.75 = 1017.5) ≈ 0.95, which is kept. A result below 0.7 is
            // raised to 0.7, and one above 1.0 is lowered to 1.0.
            val finalScale = maxOf(minScale, minOf(maxScale, targetScale))
            Log.d("SVPKeypointMenuPanel", "手机缩放计算: landscapeHeight=$landscapeHeight, availableHeight=$availableHeight, originalHeight=${baseHeightDp * density}, calculatedScale=$targetScale, finalScale=$finalScale")
            // The setter calls applyScale only when the value changes; the posted call also covers
            // an unchanged factor.
            scaleFactor = finalScale
            
            // 应用缩放参数立即以及在约束更新后再次应用
            post {
                applyScale()
            }
        } else {
            // 平板上不应用缩放
            scaleFactor = 1.0f
        }
    }
    
    /**
     * 根据选中的点索引集合更新显示范围
     */
    fun updateDisplayRangeFromSelection(indices: Set<Int>) {
        // There are 14 points, 0..13. Points 0 and 1 belong to both sides; the left side adds the
        // left arm and leg 5-7, 11-13 and the right side 2-4, 8-10. Only exact matches map to a
        // named range, so any subset or superset becomes CUSTOM.
        val allIndices = (0..13).toSet() // 所有点
        // For example, {0, 1, 5, 6, 7, 11, 12, 13} maps to LEFT, but the same set plus 2 maps to
        // SELECTED.
        val leftIndices = setOf(0, 1, 5, 6, 7, 11, 12, 13) // 左侧点
        val rightIndices = setOf(0, 1, 2, 3, 4, 8, 9, 10) // 右侧点
        
        val newRange = when {
            indices == emptySet<Int>() -> DisplayRange.NONE
            indices == allIndices -> DisplayRange.ALL
            indices == leftIndices -> DisplayRange.LEFT
            indices == rightIndices -> DisplayRange.RIGHT
            else -> DisplayRange.SELECTED
        }
        
        // 只在范围真正变化时才设置，避免误触发反馈循环
        if (displayRange != newRange) {
            // Goes through the setter, so the range is also pushed back to the thumbnail and the
            // listener is notified of both the range and the selection.
            displayRange = newRange
        }
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 延迟检测屏幕尺寸，确保布局已完成
        viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call so the scale is computed once per attach, not on every
                // later layout pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                post { 
                    // Called explicitly after updateScaleForScreen because the scaleFactor setter
                    // skips applyScale when the factor is unchanged, for example on a tablet where
                    // it stays 1.0.
                    updateScaleForScreen()
                    applyScale()
                }
            }
        })
    }
    
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration?) {
        super.onConfigurationChanged(newConfig)
        // 屏幕旋转时重新计算缩放
        post { 
            // Posted so the recalculation reads resources and insets after the configuration
            // change has been applied.
            updateScaleForScreen()
            applyScale()
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化后重新应用缩放（等待约束更新）
        if (w > 0 && h > 0) {
            Log.d("SVPKeypointMenuPanel", "onSizeChanged: width=$w, height=$h")
            post {
                // Posted so the pivot is recomputed from the new width and height after the
                // current layout pass; zero sizes are skipped because applyScale would only reset
                // the transform.
                applyScale()
            }
        }
    }
    
    fun setAngleMarkingEnabled(enabled: Boolean) {
        // When the state changes, the checkbox listener fires and also notifies
        // onAngleMarkingChanged. The icon is set here as well for the case where the state is
        // unchanged and the listener does not run.
        angleCheckbox.isChecked = enabled
        angleCheckbox.setButtonDrawable(if (enabled) R.drawable.svp_checkbox_1 else R.drawable.svp_checkbox_0)
    }
    
    val isGravityAnalysisEnabled: Boolean
        get() = gravitySwitch.isChecked

    fun setGravityAnalysisEnabled(enabled: Boolean) {
        // When the state changes, the switch listener fires and calls onGravityAnalysisChanged, so
        // callers restoring state will also trigger the listener.
        gravitySwitch.isChecked = enabled
    }
    
    fun setInitialSelectedPoints(indices: Set<Int>) {
        // 设置初始选中的点索引
        skeletonModelView.selectedPointIndices = indices
        // 同步更新displayRange
        updateDisplayRangeFromSelection(indices)
    }
}
