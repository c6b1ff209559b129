/*
 * Overlay view that draws pose-detection results. Each person box gets a rectangle with its score,
 * each keypoint gets a dot, and each person's overall score is placed at the view center.
 * drawPerson turns the results into cached lists of points, boxes and labels and requests a
 * redraw, and onDraw paints those lists. Both lock on the view, so onDraw never reads the lists
 * while drawPerson is filling them. drawPerson uses postInvalidate, which may be called off the UI
 * thread.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.navigation.GeneralUtils
import pose.PoseResult

class DrawFaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var hasDrawInfo = false

    private val circleRadius = GeneralUtils.dpToPx(2f)
    private val boxWidth = GeneralUtils.dpToPx(1f)
    private val scoreSize = GeneralUtils.dpToPx(12f)

    // 点，框画笔
    private val paintColor = Color.GREEN
    private val paintCircle = Paint().apply {
        style = Paint.Style.FILL
        color = paintColor
    }
    private val paintText = TextPaint().apply {
        textSize = scoreSize
        color = paintColor
    }




    private val paintLine = Paint().apply {
        // boex
        style = Paint.Style.STROKE
        strokeWidth = boxWidth
        color = paintColor
    }

    private val facePointList = arrayListOf<PointF>()
    private val faceBoxList = arrayListOf<RectF>()
    private val faceScoreList = arrayListOf<Pair<PointF, String>>()

    /**
     * 画人体识别结果
     * [dataList] 人体识别数据列表
     */
    @Synchronized
    fun drawPerson(dataList: List<PoseResult>?) {
        // Nothing is done when there is nothing to show and nothing is already on screen. An empty
        // list that follows a drawing still runs, so the overlay is cleared once.
        if ((dataList.isNullOrEmpty()) && !hasDrawInfo) return

        facePointList.clear()
        faceBoxList.clear()
        faceScoreList.clear()
        dataList?.forEach {

            //人体框
            it.box?.let { box ->
                val l: Float = box.x1
                val t: Float = box.y1
                val r: Float = box.x2
                val b: Float = box.y2
                // Box coordinates are drawn unscaled as view pixels.
                val rectF = RectF(l, t, r, b)
                faceBoxList.add(
                    rectF
                )
                val scoreString = box.s.toString()
                val width = paintText.measureText(scoreString)  // 获得当前画笔绘制文本的宽度
                val x = rectF.left + (rectF.width() - width) / 2 // 居中
                val y = rectF.bottom - boxWidth  // 这里简单处理，未计算baseLine，绘制时baseLine上移，可明显看到文字
                val scorePointF = PointF(x, y)
                faceScoreList.add(Pair(scorePointF, scoreString))
            }

            //关键点
            if (!it.keypoints.isNullOrEmpty()) {
                it.keypoints?.forEach { point ->
                    facePointList.add(PointF(point.position.x, point.position.y))
                }
                val scoreString = it.score.toString()
                val width = paintText.measureText(scoreString)  // 获得当前画笔绘制文本的宽度
                // The overall score uses the view's measured size, not the person's box, so every
                // person's score is placed at the same center point.
                val x = (measuredWidth - width) / 2  // 居中
                val y = measuredHeight / 2f
                val scorePointF = PointF(x, y)
                faceScoreList.add(Pair(scorePointF, scoreString))
            }



        }
        // hasDrawInfo records whether the last call left anything drawn. With new content it
        // becomes true. With no content it is reset once and the view still redraws to wipe the
        // old shapes. Otherwise the method returns without a redraw.
        if (facePointList.isNotEmpty() || faceBoxList.isNotEmpty() || faceScoreList.isNotEmpty()) {
            hasDrawInfo = true
        } else if (hasDrawInfo) {
            hasDrawInfo = false
        } else {
            return
        }


        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        synchronized(this) {
        facePointList.forEach {
            // 画点
            canvas.drawCircle(it.x, it.y, circleRadius, paintCircle)
        }

        faceBoxList.forEach {
            // 画框
            canvas.drawRect(it, paintLine)
        }

        faceScoreList.forEach {
            // 画分数
            val itText = it.second
            val itPoint = it.first
            canvas.drawText(itText, itPoint.x, itPoint.y, paintText)
        }
        }

    }
}
