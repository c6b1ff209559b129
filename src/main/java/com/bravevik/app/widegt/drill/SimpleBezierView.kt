/*
 * Draws one quadratic Bezier curve as a stroked line from the first key point to the third, bent
 * toward the second. setKeyPoints copies coordinates into three reused points and requests a
 * redraw, and onDraw rebuilds the path from them on every pass.
 */
package com.bravevik.app.widegt.drill

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class SimpleBezierView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null
) : View(context, attr) {

  private val paint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      // Stroke only, so fillColor in fact sets the line colour; the default width of 0 draws a
      // hairline.
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      color = Color.MAGENTA
    }
  }

  private val path by lazy { Path() }
  /**
   * All three points start at (0,0), so the curve collapses to a point until setKeyPoints sets
   * them.
   */
  private val keyPointArray by lazy {
    Array(3) {
      PointF()
    }
  }

  var fillColor: Int
    get() = paint.color
    set(color) {
      paint.color = color
      invalidate()
    }

  var strokeWidth: Float
    get() = paint.strokeWidth
    set(width) {
      // This setter does not invalidate, so a new width appears at the next redraw, for example
      // after setKeyPoints.
      paint.strokeWidth = width
    }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    path.reset()
    path.moveTo(keyPointArray[0].x, keyPointArray[0].y)
    path.quadTo(keyPointArray[1].x, keyPointArray[1].y, keyPointArray[2].x, keyPointArray[2].y)
    canvas.drawPath(path, paint)
  }

  fun setKeyPoints(vararg points: PointF) {
    if (points.isEmpty()) {
      return
    }
    // Points are copied by value; points past the third are ignored, and a call with fewer than
    // three updates only the leading ones and keeps the rest.
    for (i in points.indices) {
      if (i in 0 until keyPointArray.size) {
        keyPointArray[i].set(points[i])
      }
    }
    invalidate()
  }
}
