/*
 * Plots a line of (x, speed) points inside a world-coordinate window that can scroll sideways,
 * over a grid, with a marker on the newest point. The WorldRectF window holds the visible world
 * range. onLayout sizes it from the view's pixel size divided by scaleX/scaleY and keeps its
 * center. moveWindowTo and the xMove animator shift that center, and toScreenX/toScreenY turn
 * world values into pixels for onDraw. Callers set the vertical center with setSpeedRange, append
 * to points, and start or stop scrolling with startXMove and clearView.
 */
package com.fenratia.crazyrope.ui.drill.jumpropefixspeed

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.navigation.GeneralUtils
import app.collection.BoundedList
import kotlin.math.min

class SpeedView : View {
    // 坐标信息列表
    val points: BoundedList<PointF> = BoundedList(1000)

    // 象限步进，单位是米
    private val columnStep = 80f
    /**
     * Spaces the horizontal grid lines in world y; two of these steps above the center line form
     * the top of the grid and the ceiling for the curve.
     */
    private val rowStep = 40f

    // 屏幕px到米的换算比例
    private var scaleX = GeneralUtils.dpToPx(1f)
    /**
     * World-to-pixel factors; onLayout divides the view size by them, and when either is zero the
     * window size is left unchanged.
     */
    private var scaleY = GeneralUtils.dpToPx(1f)

    // 默认世界尺寸边界，单位为米
    val window = WorldRectF()

    /**
     * Stroke widths are read from scaleY when each paint is first used, so later scaleFactorY
     * changes do not resize them; paintPath is first touched in onLayout.
     */
    private val paintPath by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = scaleY * 10f
        }
    }
    private val paintLineV by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = scaleY * 1f
            color = Color.parseColor("#4CFFFFFF")
        }
    }
    private val paintLineH by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = scaleY * 2f
            color = Color.parseColor("#80FFFFFF")
        }
    }
    private val paintCenterHLine by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = scaleY * 6f
            color = Color.parseColor("#CCFFFFFF")
        }
    }
    private val paintWhiteCircle by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = scaleY * 4f
            color = Color.WHITE
        }
    }
    private val xMove by lazy {
        ValueAnimator().apply {
            interpolator = LinearInterpolator()
            // Each frame moves the window center to the animated x; y stays where it is.
            addUpdateListener { moveWindowTo(it.animatedValue as Float, null) }
        }
    }

    // Names JumpRopeFixSpeedDrill uses for the world scale and window.
    var scaleFactorX: Float
        get() = scaleX
        set(value) { scaleX = value }
    var scaleFactorY: Float
        get() = scaleY
        set(value) { scaleY = value }
    val viewport: WorldRectF get() = window

    /**
     * y is the speed itself (SpeedUpdateListener adds (x, speed) points): the centre line goes to
     * [max], the target speed, and [min] is kept as the lowest speed drawn. Written from callers.
     */
    var minSpeed = 0f
        private set

    fun setSpeedRange(min: Float, max: Float) {
        minSpeed = min
        // Only the vertical center moves, so the center line lands on max and the horizontal
        // position is kept.
        moveWindowTo(null, max)
    }

    /** Drops the curve and stops the x scroll (SpeedAnimator.removeView). */
    fun clearView() {
        // The window stays where scrolling left it; only the animation stops and the curve is
        // emptied before a redraw.
        cancelXMove()
        points.clear()
        postInvalidate()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    /**
     * 将窗口中心移动到指定位置，为空则保持当前中心
     * @param x 中心的x坐标
     * @param y 中心的y坐标
     */
    fun moveWindowTo(x:Float?, y:Float?) {
        val width = window.right-window.left
        // top is above bottom in this coordinate system, so the height is top minus bottom.
        val height = window.top-window.bottom
        // Example: left 0, right 400 and x = 1000 keep width 400, giving left 800 and right 1200;
        // the window size never changes here.
        val centerX = x ?: (window.left+window.right)*0.5f
        val centerY = y ?: (window.top+window.bottom)*0.5f
        val halfWidth = width / 2f
        val halfHeight = height / 2f
        window.left = centerX-halfWidth
        window.top = centerY+halfHeight
        window.right = centerX+halfWidth
        window.bottom = centerY-halfHeight
        postInvalidate()
    }

    fun cancelXMove() {
        // Cancelling only while running keeps repeated calls to clearView or startXMove harmless.
        if (xMove.isRunning) {
            xMove.cancel()
        }
    }

    // 运动轨迹同步并控制
    fun startXMove() {
        cancelXMove()
        // Int.MAX_VALUE milliseconds is about 24.8 days; the end value is columnStep per second
        // over that span, so the center advances 80 world units each second, linearly.
        val duration = Int.MAX_VALUE.toLong()
        xMove.duration = duration
        val centerX = (window.left + window.right) * 0.5f
        xMove.setFloatValues(
            centerX,
            centerX + columnStep * duration / 1000
        )
        xMove.start()
    }

    // 米到屏幕px的换算
    fun toScreenX(x: Float): Float {
        // Example: left 800, scaleX 3 and x 850 give 150 px from the view's left edge.
        return (x - window.left) * scaleX
    }

    // 米到屏幕px的换算
    fun toScreenY(y: Float): Float {
        // + 数据是向上的所以y并不向常规的是递增的
        return height - (y - window.bottom) * scaleY
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        val topTextHeight = rowStep * 2

        //画中心辅助线
        val centerY = (window.top + window.bottom) * 0.5f
        val centerLineY = centerY
        // Two rows above the center line; the vertical lines start here, and curve points are
        // clamped to it.
        val hLineY = centerLineY + topTextHeight
        canvas.drawLine(
            toScreenX(window.left),
            toScreenY(centerY),
            toScreenX(window.right),
            toScreenY(centerY),
            paintCenterHLine
        )

        // 画横线，跳过中心线
        var beyond = 0
        run {
            val numberH = ((window.top - window.bottom) / rowStep).toInt()
            // Example: a window 200 tall gives numberH 5, so i runs from -3 to 2, and skipping 0
            // leaves five lines, the highest at hLineY.
            for (i in (2 - numberH)..2) {
                if (i == beyond) continue
                val posY = centerY + i * rowStep
                val screenY = toScreenY(posY)
                canvas.drawLine(
                    toScreenX(window.left),
                    screenY,
                    toScreenX(window.right),
                    screenY,
                    paintLineH
                )
            }
        }

        // Example: left 170 and width 360 give widthStart 1 and numberV 6, so lines fall at 80,
        // 160 … 560, covering the window edges; they are fixed in world x, so they slide as the
        // window scrolls.
        val widthStart = (window.left / columnStep).toInt() - 1
        val numberV = ((window.right - window.left) / columnStep).toInt() + 2
        // 画竖线
        run {
            for (i in 0..numberV) {
                val posX = (widthStart + i) * columnStep
                val screenX = toScreenX(posX)
                canvas.drawLine(
                    screenX,
                    toScreenY(hLineY),
                    screenX,
                    toScreenY(window.bottom),
                    paintLineV
                )
            }
        }

        // 画进度
        val path = Path()
        points.forEachIndexed { index, pointF ->
            val screenX = toScreenX(pointF.x)
            // A y above hLineY is drawn at hLineY, and one below bottom + 15 is drawn at bottom +
            // 15, so the curve stays inside the grid band.
            val screenY = toScreenY(min(pointF.y, hLineY).coerceAtLeast(window.bottom + 15f))
            if (index == 0) {
                path.moveTo(screenX, screenY)
            } else {
                path.lineTo(screenX, screenY)
            }
        }
        canvas.drawPath(path, paintPath)
        //画最新的点
        val latest = points.lastOrNull()
        // A filled dot in the gradient paint sits inside a larger white ring, using the same
        // clamping as the path.
        latest?.run {
            val screenX = toScreenX(x)
            val screenY = toScreenY(min(y, hLineY).coerceAtLeast(window.bottom + 15f))
            canvas.drawCircle(
                screenX,
                screenY,
                scaleY * 4f,
                paintPath
            )
            canvas.drawCircle(
                screenX,
                screenY,
                scaleY * 10.5f,
                paintWhiteCircle
            )
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Example: 1080 px wide with scaleX 3 gives a window 360 units wide around the old center.
        if (scaleX != 0f && scaleY != 0f) {
            val width = width / scaleX
            val height = height / scaleY
            val centerX = (window.left + window.right) * 0.5f
            val centerY = (window.top + window.bottom) * 0.5f
            val halfWidth = width / 2f
            val halfHeight = height / 2f
            window.left = centerX - halfWidth
            window.top = centerY + halfHeight
            window.right = centerX + halfWidth
            window.bottom = centerY - halfHeight
            postInvalidate()
        }
        // The gradient runs down the view's pixel height with stops at 35%, 50% and 65%, so the
        // curve's color depends on its screen height, not its position in the list.
        paintPath.shader = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            intArrayOf(0xFF9EFF23.toInt(), 0xFFFFE604.toInt(), 0xFFFF4B23.toInt()),
            floatArrayOf(0.35f, 0.5f, 0.65f), Shader.TileMode.CLAMP
        )
    }


    // 默认原点在左下，这里“反”着建立坐标系
    // 方便映射，但是超出屏幕就要减了
    // x> left
    // y> bottom
    // top = bottom + height; top > bottom
    // right = left + width; right > left
    data class WorldRectF(
        var left: Float = 0f,       // x正是右边
        var top: Float = 0f,        // y正偏移上距离
        var right: Float = 0f,
        var bottom: Float = 0f      // y正偏移上距离
    )

    companion object {
        const val DEFAULT = 0

        /**
         * postInvalidate only queues a redraw, so this can be called from any thread.
         */
        fun refresh(view: SpeedView) = view.postInvalidate()
    }
}
