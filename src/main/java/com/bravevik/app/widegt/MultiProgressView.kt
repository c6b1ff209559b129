/*
 * Draws a 270-degree grey track from 135 degrees and layers one colored arc over it for each entry
 * of a fraction array, with a white dot at each arc's far end. setProgress raises tiny entries and
 * scales the array so it sums to at most 1. calcDrawParts turns the fractions into start and sweep
 * angles and stores them newest-first in drawPartList, and onDraw paints them. updateDrawRectF
 * sizes the square bounds on measure and places the dots. When animated, the ValueAnimator scales
 * every part's sweep from 0 to its target on each frame and moves the dots with it.
 */
package com.bravevik.app.widegt

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.bravevik.app.R
import java.util.LinkedList
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class MultiProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * totalSweepAngle is the target sweep, and drawStartAngle and drawSweepAngle are the current,
     * possibly mid-animation, values; startPointX and startPointY are the dot centre at the arc's
     * far end, with -1 meaning not yet placed.
     */
    data class DrawPart(
        val progress: Float,
        val index: Int = 0,
        val totalSweepAngle: Float = 0.0f,
    ) {
        var drawStartAngle: Float = 0.0f
        var drawSweepAngle: Float = 0.0f
        var startPointX: Float = -1.0f
        var startPointY: Float = -1.0f

        override fun toString(): String {
            return "\n{progress=${progress}, index=${index}, totalSweepAngle=${totalSweepAngle}, drawStartAngle=${drawStartAngle}, drawSweepAngle=${drawSweepAngle}, startPointX=${startPointX}, startPointY=${startPointY}}"
        }
    }

    /**
     * A part's color is chosen by its index modulo the array size, so a fifth part reuses the
     * first color.
     */
    private var frontColors = intArrayOf(
        Color.parseColor("#FF5D2F"),
        Color.parseColor("#3AA1FF"),
        Color.parseColor("#695FE1"),
        Color.parseColor("#3AE373"),
    )

    /**
     * Added on each side of the stroke for the dots and subtracted from the bounds so the dots
     * stay inside the view.
     */
    private var borderWidth = 0f //外轨道两端白色点边框宽度

    /**
     * Canvas angles run clockwise in degrees from the positive x-axis, so the track runs from
     * lower left over the top to 405 (lower right), leaving a 90-degree gap at the bottom.
     */
    private val startAngle = 135f
    private val endAngle = startAngle + 270f

    private val backPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    private val frontPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val drawRectF = RectF()
    /**
     * Each frame multiplies every part's target sweep by the current value between 0 and 1.
     */
    private val animator = ValueAnimator.ofFloat(0.0f, 1.0f)

    private var correctVisualSweep = 0.0f //校正视觉上的完整度，两边的头和尾是有弧度的，高于这个角度大于360的值才算完整
    private var minProgress = 0f //最小进步百分比，某项小于这个比例会强制往上提，过多的比重进行整体等比缩减

    /**
     * Stored in reverse input order, so the first entry is painted last and lies on top of the
     * parts after it.
     */
    private val drawPartList = LinkedList<DrawPart>()

    init {
        backPaint.style = Paint.Style.STROKE
        backPaint.strokeCap = Paint.Cap.ROUND
        backPaint.isAntiAlias = true

        frontPaint.style = Paint.Style.STROKE
        frontPaint.strokeCap = Paint.Cap.ROUND
        frontPaint.isAntiAlias = true

        val a = context.obtainStyledAttributes(attrs, R.styleable.MultiProgressView)
        correctVisualSweep = a.getFloat(R.styleable.MultiProgressView_compensateVisual, 0f)
        val backColor = a.getColor(R.styleable.MultiProgressView_progressBackColor, Color.LTGRAY)
        borderWidth = a.getDimension(R.styleable.MultiProgressView_progressBorderWidth, 0f)
        val progressWidth = a.getDimension(R.styleable.MultiProgressView_progressWidth, 0f)
        minProgress = a.getFloat(R.styleable.MultiProgressView_minProgress, 0f)
        a.recycle()

        backPaint.color = backColor
        if (progressWidth > 0) {
            backPaint.strokeWidth = progressWidth
            frontPaint.strokeWidth = progressWidth
        }
        // Negative compensation and border become 0, and minProgress is held within 0 to 0.4.
        if (correctVisualSweep < 0f) correctVisualSweep = 0f
        if (borderWidth < 0f) borderWidth = 0f
        minProgress = if (minProgress < 0f) {
            0f
        } else if (minProgress > 0.4f) {
            0.4f         //限制最大不超过40%
        } else {
            minProgress
        }

        animator.addUpdateListener { updateProgressAnimation(it) }
    }

    private fun calcDrawParts(
        progressArray: FloatArray,
        animated: Boolean
    ) {
        drawPartList.clear()

        // The bounds are square, so half the width is the radius; before the first measure the
        // rect is empty and the radius is 0.
        val radius = drawRectF.width() / 2    //更新半径
        val centerX = drawRectF.left + radius    //更新圆心x坐标
        val centerY = drawRectF.top + radius    //更新圆心y坐标

        var currSweepAngle = startAngle
        var sumProgress = 0.0f                    //所有进度之和
        val minSweepAngle = endAngle - startAngle    //轨道的弧度  270度
        // With compensation 10, an entry of 0.5 gets 280 * 0.5 = 140 degrees and the first
        // non-zero entry loses 10, so entries summing to 1.0 fill exactly 270 degrees.
        val compensatedSweepAngle = minSweepAngle + correctVisualSweep    //加上视觉补偿后的弧度

        var isPrepareToDraw = true
        progressArray.forEachIndexed { index, progress ->
            sumProgress += progress

            var sweepAngle = compensatedSweepAngle * progress    //每一段对应的应该绘制的实际弧度
            if (sweepAngle > 0f) {
                if (isPrepareToDraw) {                    //第一段有效的弧度减去视觉补偿
                    // The 0.1-degree floor keeps a first entry smaller than the compensation as a
                    // tiny arc instead of a zero or negative sweep.
                    sweepAngle = max(0.1f, sweepAngle - correctVisualSweep)
                    isPrepareToDraw = false
                }
            }

            val part = DrawPart(progress, index, sweepAngle)
            with(part) {
                drawStartAngle = currSweepAngle                //当前开始绘制的弧度通过之前绘制的弧度来累计
                drawSweepAngle = sweepAngle                    //当前一段实际扫过的弧度
                // When animated, the dots are left at -1 here and the animation frames place them.
                if (!animated && sweepAngle > 0) {
                    updateStartPosition(this, radius, centerX, centerY)
                }
            }

            //倒序插入，后面的段先绘制
            drawPartList.add(0, part)

            // Each part starts where the previous one ends; zero-sweep parts add nothing here and
            // are skipped in onDraw.
            currSweepAngle += with(part) {
                drawSweepAngle    //累加当前扫过的弧度
            }
        }

        // A fuller ring animates longer: a total above 0.7 takes 1200 ms, above 0.4 takes 800 ms,
        // otherwise 400 ms.
        if (sumProgress > 0.7f) {
            //这里设置动画的时间
            animator.duration = 1200L
        } else if (sumProgress > 0.4f) {
            animator.duration = 800L
        } else {
            animator.duration = 400L
        }
    }

    private fun updateDrawRectF() {
        if (measuredHeight > 0 && measuredWidth > 0) {
            // A 200x300 view with stroke 20 and border 4 gives 180 here, then 172, and a centred
            // square from (14, 64) to (186, 236).
            val w = measuredWidth.coerceAtMost(measuredHeight).toFloat() - backPaint.strokeWidth
            val cutLength = w - borderWidth * 2    //减去两边白色点的半径
            drawRectF.set(
                (measuredWidth - cutLength) * 0.5f,
                (measuredHeight - cutLength) * 0.5f,
                (measuredWidth + cutLength) * 0.5f,
                (measuredHeight + cutLength) * 0.5f
            )

            val radius = drawRectF.width() / 2
            val centerX = drawRectF.left + radius
            val centerY = drawRectF.top + radius
            // Dot positions depend on the radius and centre, so they are recomputed whenever the
            // bounds change.
            drawPartList.forEach { updateStartPosition(it, radius, centerX, centerY) }
        } else {
            drawRectF.set(0f, 0f, 0f, 0f)
        }
    }

    private fun updateStartPosition(part: DrawPart, radius: Float, centerX: Float, centerY: Float) {
        if (drawRectF.isEmpty) {
            part.startPointX = -1f
            part.startPointY = -1f
        } else {
            // For start 135 and sweep 135 the angle is 270 degrees, which gives (centerX, centerY
            // - radius), the top of the circle, because y grows downward.
            val radians = (part.drawStartAngle + part.drawSweepAngle).toDouble() / 180 * PI
            part.startPointX = (cos(radians) * radius + centerX).toFloat()
            part.startPointY = (sin(radians) * radius + centerY).toFloat()
        }
    }

    /**
     * Replays the fill from zero for the current parts; with no parts it only redraws the track.
     */
    fun invalidateWithAnim() {
        animator.cancel()
        if (drawPartList.isEmpty()) {
            invalidate()
        } else {
            animator.start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        //画外部的那个圆
        canvas.drawArc(drawRectF, startAngle, endAngle - startAngle, false, backPaint)
        if (drawPartList.isEmpty()) return

        val len = frontColors.size
        val strokeWidth = backPaint.strokeWidth
        drawPartList.forEach {
            //先在每段的末端画一个白色的实心圆
            frontPaint.strokeWidth = strokeWidth + borderWidth * 2
            frontPaint.shader = null
            frontPaint.color = Color.WHITE
            // The paint is reset before this check, so a skipped part leaves the next one with the
            // right dot settings.
            if (it.drawSweepAngle <= 0) return@forEach

            val color = frontColors[it.index % len]
            canvas.drawPoint(it.startPointX, it.startPointY, frontPaint)
            frontPaint.strokeWidth = strokeWidth
            frontPaint.color = color
            //画对应的线条
            canvas.drawArc(drawRectF, it.drawStartAngle, it.drawSweepAngle, false, frontPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Bounds come from the measured size here, so parts computed before the first measure get
        // their dots now.
        updateDrawRectF()
    }

    private fun updateProgressAnimation(value: ValueAnimator) {
        val animatedProgress = value.animatedValue as Float
        val radius = drawRectF.width() / 2    //更新半径
        val centerX = drawRectF.left + radius    //更新圆心x坐标
        val centerY = drawRectF.top + radius    //更新圆心y坐标

        var currSweepAngle = startAngle
        // The list is newest-first, so walking the indices backwards lays the parts out in input
        // order from 135 degrees.
        for (i in drawPartList.indices.reversed()) {
            val part = drawPartList[i]
            with(part) {
                drawStartAngle = currSweepAngle
                // At value 0.5 a part with a 120-degree target spans 60 degrees, and the next part
                // starts right after it.
                drawSweepAngle = totalSweepAngle * animatedProgress
                updateStartPosition(this, radius, centerX, centerY)
            }

            currSweepAngle += with(part) { drawSweepAngle }
        }

        invalidate()
    }

    fun setBorderWidth(value: Float) {
        borderWidth = value
        updateDrawRectF()
    }


    fun setProgress(progressArray: FloatArray, animated: Boolean) {
        // Off the main thread the call is posted to the main thread, so the list and the animator
        // are only changed there.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            post { setProgress(progressArray, animated) }
            return
        }

        animator.cancel()
        drawPartList.clear()    //重新计算需要画的线，所以要先清空之前的

        // An empty array leaves no parts, so only the track is drawn.
        if (progressArray.isEmpty()) return

        // With more than 99 entries the minimum is 0, so entries are only scaled and never raised.
        val fakeMinProgress = if (progressArray.size > 99) {
            0f                //只要item数量超过99，就不启用强制小值逻辑
        } else {
            minProgress
        }
        //进度条之和应当为100%或不足100%
        //值不可以为负数
        //0<=progress<=1

        var reSum = 0.0f
        var minSum = 0.0f
        //下面这步主要是强制提上最小值，以免部分十分小的值在圆上看不见
        progressArray.forEachIndexed { index, f ->
            if (f < fakeMinProgress * 0.1f) {
                progressArray[index] = 0f
            } else if (f <= fakeMinProgress) { //如果是最小值，给目标最低值
                progressArray[index] = fakeMinProgress
                minSum += fakeMinProgress
            } else {           //如果值为正常区间
                reSum += f
            }
        }

        //总和超过1时，按比例缩减正常值，直到总和不超过1
        var maxSum = reSum + minSum

        // Normal entries share what the minimums leave, in proportion, and any that shrink to the
        // minimum are held there. With minimum 0.1 and [0.05, 0.6, 0.6] the sum is 1.3 after
        // raising, and one pass gives 0.9 * 0.6 / 1.2 = 0.45 each, a total of 1.0. The loop also
        // stops once no normal entry is left.
        while (maxSum > 1.0f && reSum > 0f) {
            var newReSum = 0.0f
            var newMinSum = 0.0f
            progressArray.forEachIndexed { index, f ->
                if (f > fakeMinProgress) {
                    val value = ((1 - minSum) * (f / reSum))
                    if (value <= fakeMinProgress) {   //修改值如果会小于最小值，给最小值
                        progressArray[index] = fakeMinProgress
                        newMinSum += fakeMinProgress
                    } else {                        //如果不小于，修改进度值
                        progressArray[index] = value
                        newReSum += value
                    }
                } else {
                    newMinSum += f
                }
            }
            reSum = newReSum
            minSum = newMinSum
            maxSum = minSum + reSum
        }
        calcDrawParts(progressArray, animated)

        if (animated) {
            animator.start()
        } else {
            invalidate()
        }
    }

    fun setProgressBackColor(color: Int) {
        backPaint.color = color
    }

    fun setProgressFrontColor(colors: IntArray) {
        // An array with fewer than two colors is ignored and the current colors stay.
        if (colors.size > 1) {
            frontColors = colors
        }
    }

    /**
     * The value is the arc stroke width for both paints; a wider stroke also shrinks the bounds.
     */
    fun setProgressWidth(borderWidth: Float) {
        backPaint.strokeWidth = borderWidth
        frontPaint.strokeWidth = borderWidth
        updateDrawRectF()
    }
}
