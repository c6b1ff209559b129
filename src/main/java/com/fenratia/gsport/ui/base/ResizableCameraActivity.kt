package com.fenratia.gsport.ui.base

import android.content.res.Resources
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.detect.OrientationState
import com.fenratia.gsportuibase.R
import debug.DebugConfig
import app.detect.ViewScaler

open class ResizableCameraActivity : HumanActionCameraActivity() {
    private var resizeRatio = 1f

    class ResizeLayoutListener(private val layout: ConstraintLayout, private val activity: ResizableCameraActivity) : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Waits for a real height, then removes itself so the scale is applied only once.
            // Example: a height of 1334 px at density 2 is 667 dp, which gives a ratio of 1.
            if (layout.height > 0) {
                view.removeOnLayoutChangeListener(this)
                val newRatio = layout.height / activity.getDp(667)
                Log.d("resize", "rate = $newRatio")
                activity.resizeRatio = newRatio
                ViewScaler.scaleViewByDensity(newRatio, layout)
            }
        }
    }

    open fun isConfigLandscape() = true

    fun getDp(n: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, n, Resources.getSystem().displayMetrics)
    fun getDp(n: Int) = getDp(n.toFloat())

    fun getSp(n: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, n, Resources.getSystem().displayMetrics)
    fun getSp(n: Int) = getSp(n.toFloat())

    open fun resizeCanvas() {
        val clRoot = findViewById<ConstraintLayout>(R.id.cl_root)
        val forceLand = if (DebugConfig.followsDrillOrientation()) {
            getDrillData()?.orientation == "landscape"
        } else OrientationState.landscape
        // ConstraintLayout reads the ratio as width:height.
        val ratio = if (forceLand) "16:9" else "9:16"
        clRoot?.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
            layoutParams = params
        }
        cv_camera.visibility = View.VISIBLE
        if (isLive()) {
            if (cv_camera != null) {
                val params = cv_camera.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = ratio
                cv_camera.layoutParams = params
            }
        }
        // The deferred scaling happens only in portrait, when the layout follows the drill
        // orientation.
        if (DebugConfig.followsDrillOrientation() && getDrillData()?.orientation != "landscape") {
            // cl_root 高度可能为0，需要等待布局完成之后再计算适应比例
            clRoot?.addOnLayoutChangeListener(ResizeLayoutListener(clRoot, this))
        }
    }

    fun View.contains(point: PointF?): Boolean {
        // Bounds are inclusive and measured in the view's x/y, so the point must use its parent's
        // coordinates. A null point is never contained.
        return point != null && point.x >= x && point.x <= (x + width) && point.y >= y && point.y <= (y + height)
    }

    fun getFitHeight(height: Int): Float {
        // Maps design units on a 375 x 667 base to canvas pixels. Example: 100 of 667 on a 1334 px
        // canvas gives 200.
        return (height / if (OrientationState.landscape) 375f else 667f) * getCanvasHeight()
    }

    fun getFitWidth(width: Int): Float {
        return (width / if (OrientationState.landscape) 667f else 375f) * getCanvasWidth()
    }

    /** The drill's root layout (R.id.cl_root), looked up on each use. */
    val cl_root: ConstraintLayout
        get() = findViewById(R.id.cl_root)

    /**
     * The drill canvas is the drill's root layout, sized by resizeCanvas (DrillApi's base has none).
     * A drill not yet on a screen (createDrillInstance's, whose field initialisers read the canvas
     * size) has none either.
     */
    override fun getCanvasRootView(): ConstraintLayout? = if (activity == null) null else findViewById(R.id.cl_root)

    /**
     * written from callers: the drill's control layer (DrillApi's base has none). Score rings and the
     * end-on-hit delay post on it, the screen capture draws it and the watermark takes its size; on
     * this screen that is the drill's root layout.
     */
    override fun getDrillCtrlView(): ConstraintLayout = findViewById(R.id.cl_root)

    /** The activity content layout (R.id.cl_activity), looked up on each use. */
    val cl_activity: ConstraintLayout
        get() = findViewById(R.id.cl_activity)

    /** The AR sticker preview container shown during alignment (R.id.cl_sticker_preview). */
    val clStickerPreview: ConstraintLayout
        get() = findViewById(R.id.cl_sticker_preview)

    override fun inflateViewStub(viewStubId: Int): View? {
        val view = super.inflateViewStub(viewStubId)
        if (view == null) {
            return null
        }
        // Views inflated after the layout was scaled miss that pass, so the same ratio is applied
        // to them here. The ratio stays 1 until the listener has run.
        if (resizeRatio != 1f) {
            ViewScaler.scaleViewByDensity(resizeRatio, view)
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resizeCanvas()
    }
}
