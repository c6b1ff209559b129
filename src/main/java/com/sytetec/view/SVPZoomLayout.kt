package com.sytetec.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * Container of the player layers that can be zoomed and panned in MOVE mode. The transform
 * (scaleFactor, offsetX, offsetY) is applied to every child by applyTransform.
 */
class SVPZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var scaleFactor = 1f
    var offsetX = 0f
    var offsetY = 0f

    private var moveGesturesEnabled = false
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor = (scaleFactor * detector.scaleFactor).coerceIn(1f, 5f)
            applyTransform()
            return true
        }
    })

    fun setMoveGesturesEnabled(enabled: Boolean) {
        moveGesturesEnabled = enabled
    }

    fun applyTransform() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor
            child.translationX = offsetX
            child.translationY = offsetY
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = moveGesturesEnabled

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!moveGesturesEnabled) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                offsetX += event.x - lastX
                offsetY += event.y - lastY
                lastX = event.x
                lastY = event.y
                applyTransform()
            }
            MotionEvent.ACTION_POINTER_UP -> { val kept = if (event.actionIndex == 0) 1 else 0; lastX = event.getX(kept); lastY = event.getY(kept) }
        }
        return true
    }
}
