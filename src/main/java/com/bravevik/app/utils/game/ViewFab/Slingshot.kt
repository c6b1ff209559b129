package com.bravevik.app.utils.game.ViewFab

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.base.view.ItemSize
import com.bravevik.app.layout.LayoutMetrics
import kotlin.math.cos
import kotlin.math.sin

/**
 * The slingshot of GameCrazyVegetable, drawn over the scene: the two strings from the bow knots
 * ([mLeftKnotP], [mRightKnotP]) to the bed, and the bed image ([mBedBitmap]) turned by the aim
 * angle. [update] moves the bed: it sits [mSlingShotInfo] stretch pixels behind [mCenter] along
 * the aim (the vegetable flies the other way, arrow 0 = straight up). Written from callers.
 */
@SuppressLint("ViewConstructor")
class Slingshot(
    val mSize: LayoutMetrics,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : View(context, attrs, defStyleAttr) {

    /**
     * @param size size of one bow, @param center the slingshot's centre, @param gap distance
     * between the two bows, @param minStretch / maxStretch bed offset behind the centre when
     * shrunk / fully drawn (negative = in front).
     */
    class SlingShotInfo(
        val size: ItemSize,
        val center: Point,
        gap: Number,
        val minStretch: Float,
        val maxStretch: Float,
    ) {
        val gap: Int = gap.toInt()
    }

    lateinit var mSlingShotInfo: SlingShotInfo
    var mCenter = Point()
    var mBedBitmap: Bitmap? = null
    var mLeftSlingshotRect = Rect()
    var mRightSlingshotRect = Rect()
    var mLeftKnotP = PointF()
    var mRightKnotP = PointF()

    /** Aim angle in degrees (clockwise) and current stretch, set by [update]. */
    var mAngle = 0f
        private set
    var mStretch = 0f
        private set

    /** Centre of the bed, where the loaded vegetable sits. */
    val bedKnotCenterP = PointF()
    val vegeCenterP: PointF get() = PointF(bedKnotCenterP.x, bedKnotCenterP.y)

    // written from callers: string colour and width
    private val stringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(90, 50, 20)
        strokeWidth = mSize.scaleWidth(6)
        strokeCap = Paint.Cap.ROUND
    }

    /** Turns the bed to [angle] and pulls it [stretch] pixels back from the centre. */
    fun update(angle: Float, stretch: Float) {
        mAngle = angle
        mStretch = stretch
        val rad = Math.toRadians(angle.toDouble())
        bedKnotCenterP.set(
            (mCenter.x - sin(rad) * stretch).toFloat(),
            (mCenter.y + cos(rad) * stretch).toFloat()
        )
        invalidate()
    }

    /** Top-left of the left (0) or right (1) bow image. */
    fun bowPosition(index: Int): PointF {
        val r = if (index == 0) mLeftSlingshotRect else mRightSlingshotRect
        return PointF(r.left.toFloat(), r.top.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(mLeftKnotP.x, mLeftKnotP.y, bedKnotCenterP.x, bedKnotCenterP.y, stringPaint)
        canvas.drawLine(mRightKnotP.x, mRightKnotP.y, bedKnotCenterP.x, bedKnotCenterP.y, stringPaint)
        val bed = mBedBitmap ?: return
        canvas.save()
        canvas.rotate(mAngle, bedKnotCenterP.x, bedKnotCenterP.y)
        canvas.drawBitmap(bed, bedKnotCenterP.x - bed.width / 2f, bedKnotCenterP.y - bed.height / 2f, null)
        canvas.restore()
    }
}
