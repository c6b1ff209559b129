/*
 * Draws its base image clipped to the fraction given by mProgress, filling in one of four
 * directions, and can mark the leading edge with a dot bitmap. onDraw works out the edge position
 * and clip rectangle, draws the base content inside the clip and restores the canvas. If the edge
 * moved, it tells mProgressDotListener, then draws the dot unclipped and centred on the edge.
 * create builds one wired to an activity's world, canvas size and rpgGroup.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.ViewGroup
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameCategory
import com.fenratia.gsport.ui.base.DelegatingActivity

@SuppressLint("ViewConstructor")
class ProgressObj<T: Any> constructor(
    context: DelegatingActivity,
    objImpl: RpgObjectView<T> = RpgObjectView(),
    initBlock: ((RPGObj<*>) -> Unit) = BaseRPGIVObj.FACTORY::applyDefaultLayout
): BaseRPGIVObj<T>(context, objImpl, initBlock)  {

    // 进度点的bmp
    var mProgressDotBmp: Bitmap? = null
    // 进度点对应的位置，由progress计算得到
    val progressDotXY: Point
        get() = mDotPos.run {
            // Offsets the dot position from the last onDraw by the rect origin, so before the
            // first draw it is (-1,-1) plus that offset.
            Point(
                rect.left + x, rect.top + y)
        }
    var mProgressDotListener: ((Point) -> Unit)? = null
    /**
     * Setting clamps to 0..1 and requests a redraw: 1.3 becomes 1.0 and -0.2 becomes 0.
     */
    var mProgress = 0f
        set(value) {
            field = value.coerceAtLeast(0.0f).coerceAtMost(1.0f)
            invalidate()
        }
    /**
     * XR fills left to right, XL right to left, YT bottom up and YB top down, matching the clip
     * edges chosen in onDraw.
     */
    enum class Orientation { XR, XL, YT, YB }

    var mPaint = Paint()

    /**
     * Starts at (-1,-1), so the first draw normally counts as a move and notifies the listener.
     * The listener gets this same Point, which later draws overwrite.
     */
    var mDotPos = Point(-1, -1)

    var mOrientation = Orientation.XR

    override fun onDraw(canvas: Canvas?) {
        val canvas = canvas ?: return
        var dotPosX = - 1
        var dotPosY = - 1
        canvas.save()
        when (mOrientation) {
            Orientation.XR -> {
                // With width 200, 10 px padding on each side and progress 0.25, the content width
                // is 180, so the dot sits at x 55 and the clip spans 10 to 55; XL would give 145
                // to 190.
                dotPosX = ((width - paddingLeft - paddingRight) * mProgress + paddingLeft).toInt()
                dotPosY = paddingTop + (height - paddingTop - paddingBottom) / 2
                canvas.clipRect(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (width - paddingLeft - paddingRight) * mProgress + paddingLeft,
                    height.toFloat() - paddingBottom)
            }
            Orientation.XL -> {
                dotPosX = ((width - paddingLeft - paddingRight) * (1f - mProgress) + paddingLeft).toInt()
                dotPosY = paddingTop + (height - paddingTop - paddingBottom) / 2
                canvas.clipRect((width - paddingLeft - paddingRight) * (1f - mProgress) + paddingLeft,
                    paddingTop.toFloat(),
                    width.toFloat() - paddingRight,
                    height.toFloat() - paddingBottom)
            }
            Orientation.YT -> {
                dotPosX = (width - paddingLeft - paddingRight) / 2 + paddingLeft
                dotPosY = ((height - paddingTop - paddingBottom) * (1f - mProgress) + paddingTop).toInt()
                canvas.clipRect(paddingLeft.toFloat(),
                    (height - paddingTop - paddingBottom) * (1f - mProgress) + paddingTop,
                    width.toFloat() - paddingRight,
                    height.toFloat() - paddingBottom)
            }
            Orientation.YB -> {
                dotPosX = (width - paddingLeft - paddingRight) / 2 + paddingLeft
                dotPosY = ((height - paddingTop - paddingBottom) * mProgress + paddingTop).toInt()
                canvas.clipRect(paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    width.toFloat() - paddingRight,
                    (height - paddingTop - paddingBottom) * mProgress + paddingTop)
            }
        }

        // Only the base content is clipped; the dot is drawn after restore, so it is not cut off
        // at the fill edge.
        super.onDraw(canvas)

        canvas.restore()
        if (dotPosX != mDotPos.x || dotPosY != mDotPos.y) {
            mDotPos.apply { x = dotPosX ; y = dotPosY }
            mProgressDotListener?.invoke(mDotPos)
        }

        mProgressDotBmp?.also { bmp ->
            canvas.drawBitmap(bmp, dotPosX - bmp.width / 2f, dotPosY - bmp.height / 2f, mPaint)
        }
    }

    companion object {

        fun create(gameBaseDrill: GameKtBaseActivity,
                   world: ViewGroup, gameObj: Any,
                   orientation: Orientation = Orientation.XR,
                   initBlock: ((RPGObj<*>) -> Unit) = BaseRPGIVObj.FACTORY::applyDefaultLayout,
                   gameCategory: GameCategory = GameCategory.Bg ): ProgressObj<Any> =
            with(gameBaseDrill) { ProgressObj<Any>(context = this.activity, initBlock = initBlock).apply {
                // The parent group is the activity's shared rpgGroup, and the canvas size is taken
                // from the activity at creation time.
                this.mWorld = world
                this.mCanvasSize = PropSize( canvasWidth, canvasHeight )
                this.mGameObj = gameObj

                this.mParentRPGIVGroup = rpgGroup
                this.mGameCategory = gameCategory

                this.mOrientation = orientation
            } }

    }

}
