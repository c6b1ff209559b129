/*
 * Draws a rounded-rect border stroked with a sweep gradient whose color stops are spaced evenly
 * along the outline, plus an optional fill and a blurred shadow outside the border, inside it, or
 * on both sides. onBoundsChange builds clip paths in bounds coordinates, and draw reads those
 * paths together with insets derived from shadowWidth and the clip mode, so anything that changes
 * those insets must rebuild the paths. Each draw recomputes the gradient positions from the
 * current rotation, shadowRatio and shadowAlpha. Three ValueAnimators update those values once a
 * start method binds a view. Binding also attaches the drawable to the lifecycle owner found in
 * the view's context, and ON_DESTROY cancels the animators and drops the view.
 */
package com.bravevik.app.widegt.drawable

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.math.PI
import kotlin.math.atan

fun Int.getDp(): Float = toFloat().getDp();

/**
 * Converts dp to pixels with the system display metrics, not a view's context; at density 2, 3f
 * becomes 6f.
 */
fun Float.getDp(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
}


/**
 * Averages the values that [block] extracts from two colors.
 *
 * @param block extracts one color channel
 */
fun mix(this1: Int, that: Int, block: (Int) -> Int): Int {
    // Integer average of the two extracted values, truncated toward zero: 255 and 0 give 127.
    return (block(this1) + block(that)) / 2
}


/**
 * Returns a new array with the mix of each adjacent pair inserted between them, so n colors become
 * 2n - 1: [A, B, C] gives [A, AB, B, BC, C]. Only the last pair also emits its second color, which
 * keeps each original color exactly once. Arrays shorter than 2 are copied unchanged.
 */
fun IntArray.sprit(): IntArray {
    if (this.size < 2) return copyOf()
    return this.take(size - 1)
        .zip(takeLast(size - 1))
        .mapIndexed { index, that ->
            if (index == this.size - 2) {
                listOf(that.first, mix(that.first, that.second), that.second)
            } else {
                listOf(that.first, mix(that.first, that.second))
            }
        }.flatten().toIntArray()
}

/**
 * Channel-by-channel average of two ARGB colors, alpha included, using the averaging overload
 * above for each channel.
 */
fun mix(this_: Int, that: Int): Int = Color.argb(
    mix(this_, that) { Color.alpha(it) },
    mix(this_, that) { Color.red(it) },
    mix(this_, that) { Color.green(it) },
    mix(this_, that) { Color.blue(it) }
)


/**
 * Walks the ContextWrapper chain through baseContext and returns the first context that is a
 * LifecycleOwner. The check after the loop only matters for a context that is not a wrapper. Null
 * means no lifecycle is tracked.
 */
private fun Context.findLifecycleOwner(): LifecycleOwner? {
    var context = this
    while (context is ContextWrapper) {
        if (context is LifecycleOwner) {
            return context
        }
        context = context.baseContext
    }
    return if (this is LifecycleOwner) this else null
}

/**
 * Values from this constructor go through init(), which clamps negative sizes to 0 and turns a
 * one-color array into two.
 */
class AnimatedBorderDrawable constructor(
    innerColor: Int? = null,
    cornerRadius: Float = 0f.getDp(),
    borderWidth: Float = 0f.getDp(),
    borderColors: IntArray? = null,
    shadowWidth: Float = 0f.getDp(),
    shadowColors: IntArray? = null,
    rotation: Float? = null,
    shadowClipMode: ShadowClipMode = ShadowClipMode.CLIP_INNER
) : Drawable() {

    /**
     * Fill color inside the border; null skips the fill.
     */
    private var innerColor: Int? = null

    /**
     * View that animation frames invalidate. bindLifecycle sets it and release clears it; while it
     * is null, animator updates post no view invalidation.
     */
    private var view: View? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Releases the animators and references when the bound lifecycle reaches ON_DESTROY.
     */
    private val observer = LifecycleEventObserver { _, event ->
        if (Lifecycle.Event.ON_DESTROY == event) {
            release()
        }
    }

    /**
     * These defaults are always replaced by init(), which the primary constructor runs and the
     * secondary constructor reaches by delegation.
     */
    private var borderWidth = 3f.getDp()
    private var cornerRadius = 50f.getDp()

    private var borderColors: IntArray? = null

    private var shadowWidth = 5f.getDp()
    private var shadowColors: IntArray? = null

    /**
     * 角度（度），用于整体旋转渐变
     */
    var rotation: Float = 0f
        set(value) {
            // Value in degrees. getPositions wraps it with % 360, so 450 and 90 place the colors
            // alike. invalidateSelf schedules a redraw that recomputes the gradient.
            field = value
            invalidateSelf()
        }

    private var _shadowClipMode: ShadowClipMode = ShadowClipMode.CLIP_INNER

    var shadowClipMode: ShadowClipMode
        get() = _shadowClipMode
        set(value) {
            // An unchanged mode returns early. A new mode changes outerShadowInset and the clip
            // paths, so onBoundsChange reruns with the current bounds before the redraw.
            if (_shadowClipMode == value) return
            _shadowClipMode = value
            onBoundsChange(bounds)
            invalidateSelf()
        }

    /**
     * Single-color overload: each color is doubled into a two-stop array, which gives a uniform
     * sweep gradient.
     */
    constructor(
        innerColor: Int? = null,
        cornerRadius: Float = 0f.getDp(),
        borderWidth: Float = 0f.getDp(),
        borderColor: Int? = null,
        shadowWidth: Float = 0f.getDp(),
        shadowColor: Int? = null,
        rotation: Float? = null,
        shadowClipMode: ShadowClipMode = ShadowClipMode.CLIP_INNER
    ) : this(
        innerColor,
        cornerRadius,
        borderWidth,
        borderColor?.let { intArrayOf(it, it) },
        shadowWidth,
        shadowColor?.let { intArrayOf(it, it) },
        rotation,
        shadowClipMode
    )

    /**
     * Defaults to one full turn every 6 s at constant speed, repeating forever; startRotate can
     * replace the duration and the values.
     */
    private val rotateAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f)
                .apply {
                    duration = 6000L
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    addUpdateListener { this@AnimatedBorderDrawable.rotation = it.animatedValue as Float; view?.postInvalidateOnAnimation() }
                }

    /**
     * Multiplier on shadowWidth for the blur radius, driven by shadowWidthAnimator; negative
     * values are clamped to 0 where they are used.
     */
    var shadowRatio: Float = 1f
    /**
     * Both shadow animators default to 1 -> 0 -> 1 over 3 s with the default interpolator, so the
     * shadow shrinks and returns each cycle.
     */
    private val shadowWidthAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f, 1f)
                .apply {
                    duration = 3000L
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener { shadowRatio = it.animatedValue as Float; view?.postInvalidateOnAnimation() }
                }
    /**
     * Shadow opacity in [0, 1]; draw scales it to the alpha of the black shadow color, so 0.5
     * gives 127.
     */
    var shadowAlpha: Float = 1f
    private val shadowAlphaAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f, 1f)
                .apply {
                    duration = 3000L
                    repeatCount = ValueAnimator.INFINITE
                    // Clamped because custom values passed to startShadowAlphaAnim may fall
                    // outside [0, 1].
                    addUpdateListener { shadowAlpha = (it.animatedValue as Float).coerceIn(0f, 1f); view?.postInvalidateOnAnimation() }
                }

    companion object {
        /** One frame of the rotate animation: stores the angle and redraws the bound view. */
        @JvmStatic
        fun onRotateUpdate(drawable: AnimatedBorderDrawable, anim: ValueAnimator) {
            drawable.rotation = anim.animatedValue as Float
            drawable.view?.postInvalidateOnAnimation()
        }

        /** One frame of the shadow-width animation: stores the ratio and redraws the bound view. */
        @JvmStatic
        fun onShadowWidthUpdate(drawable: AnimatedBorderDrawable, anim: ValueAnimator) {
            drawable.shadowRatio = anim.animatedValue as Float
            drawable.view?.postInvalidateOnAnimation()
        }

        /** One frame of the shadow-alpha animation: stores the clamped alpha and redraws the bound view. */
        @JvmStatic
        fun onShadowAlphaUpdate(drawable: AnimatedBorderDrawable, anim: ValueAnimator) {
            drawable.shadowAlpha = (anim.animatedValue as Float).coerceIn(0f, 1f)
            drawable.view?.postInvalidateOnAnimation()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order. This block runs after the
     * fields above have their defaults and before the paints and paths declared below exist;
     * init() touches only members declared above it.
     */
    init {
        init(
            innerColor,
            cornerRadius,
            borderWidth,
            borderColors,
            shadowWidth,
            shadowColors,
            rotation,
            shadowClipMode
        )
    }

    fun startRotate(
        view: View,
        duration: Long? = null,
        values: FloatArray = floatArrayOf(0f, 360f)
    ) {
        // A ValueAnimator needs at least two values, so shorter arrays are ignored before anything
        // is bound.
        if (values.size < 2) return
        bindLifecycle(view)
        // A given duration stays on the animator, so later starts that pass null keep it.
        duration?.let { rotateAnimator.duration = it }
        // Cancelling before replacing the values makes a running animation restart from the new
        // first value.
        rotateAnimator.cancel()
        rotateAnimator.setFloatValues(*values)
        rotateAnimator.start()
    }

    fun stopRotate(){
        rotateAnimator.cancel()
    }

    fun startShadowWidthAnim(
        view: View,
        duration: Long? = null,
        values: FloatArray = floatArrayOf(1f, 0f, 1f)
    ) {
        // Same sequence as startRotate: validate, bind, keep the duration, then restart with the
        // new values.
        if (values.size < 2) return
        bindLifecycle(view)
        duration?.let { shadowWidthAnimator.duration = it }
        shadowWidthAnimator.cancel()
        shadowWidthAnimator.setFloatValues(*values)
        shadowWidthAnimator.start()
    }

    fun stopShadowWidthAnim(){
        shadowWidthAnimator.cancel()
    }

    fun startShadowAlphaAnim(
        view: View,
        duration: Long? = null,
        values: FloatArray = floatArrayOf(1f, 0f, 1f)
    ) {
        // Same sequence as startRotate, applied to the alpha animator.
        if (values.size < 2) return
        bindLifecycle(view)
        duration?.let { shadowAlphaAnimator.duration = it }
        shadowAlphaAnimator.cancel()
        shadowAlphaAnimator.setFloatValues(*values)
        shadowAlphaAnimator.start()
    }

    fun stopShadowAlphaAnim(){
        shadowAlphaAnimator.cancel()
    }

    /**
     * Stores the view for invalidation and moves the destroy observer to the lifecycle owner of
     * the view's context. When the owner is unchanged the observer stays put, so it is never added
     * twice.
     */
    private fun bindLifecycle(view: View) {
        this.view = view
        val context = view.context
        val oldOwner = lifecycleOwner
        val newOwner = context.findLifecycleOwner()
        if (newOwner === oldOwner) return
        oldOwner?.lifecycle?.removeObserver(observer)
        lifecycleOwner = newOwner
        lifecycleOwner?.lifecycle?.addObserver(observer)
    }

    /**
     * Cancels all three animators and drops the view and the owner; a later start call binds
     * again.
     */
    private fun release() {
        rotateAnimator.cancel()
        shadowWidthAnimator.cancel()
        shadowAlphaAnimator.cancel()
        lifecycleOwner?.lifecycle?.removeObserver(observer)
        lifecycleOwner = null
        view = null
    }

    private fun init(
        innerColor: Int?,
        cornerRadius: Float,
        borderWidth: Float,
        borderColors: IntArray?,
        shadowWidth: Float,
        shadowColors: IntArray?,
        rotation: Float?,
        shadowClipMode: ShadowClipMode
    ) {
        this.innerColor = innerColor
        // Negative sizes clamp to 0, and a size of 0 disables the border or the shadow in draw and
        // onBoundsChange.
        this.cornerRadius = if (cornerRadius < 0f) 0f else cornerRadius

        this.borderWidth = if (borderWidth < 0f) 0f else borderWidth
        // A null or empty array becomes null, so nothing is drawn; one color becomes two, which
        // gives SweepGradient a usable stop count.
        this.borderColors = ensureAtLeastTwoColors(borderColors)

        this.shadowWidth = if (shadowWidth < 0f) 0f else shadowWidth
        this.shadowColors = ensureAtLeastTwoColors(shadowColors)

        this.rotation = rotation ?: 0f
        _shadowClipMode = shadowClipMode
    }

    /**
     * In CLIP_OUTER the shadow lies inside the border, so no outer room is reserved. In the other
     * modes the border and fill are inset by shadowWidth to leave space for the shadow.
     */
    private fun outerShadowInset(): Float {
        return if (_shadowClipMode == ShadowClipMode.CLIP_OUTER) 0f else shadowWidth
    }

    /**
     * Inset to the stroke's center line, so the stroke's outer edge lands at outerShadowInset. For
     * example, borderWidth 4 and shadowWidth 6 in CLIP_INNER give 2 + 6 = 8, and the stroke covers
     * 6..10 from each edge.
     */
    private fun borderPadding(): Float {
        return borderWidth / 2f + outerShadowInset()
    }

    private val paintInner: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            // Lazy paints read the fields on first use. drawInnerFill sets the color again on each
            // draw, and strokeWidth keeps the borderWidth set by init.
            color = this@AnimatedBorderDrawable.innerColor ?: 0
        }
    }

    private val paintBorder: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = this@AnimatedBorderDrawable.borderWidth
            isAntiAlias = true
        }
    }

    private val paintShadow: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Sets a sweep shader and a shadow layer of radius shadowWidth * shadowRatio in the given
     * color. Returns false and leaves the paint untouched when no positions can be computed for
     * the current bounds.
     */
    private fun prepareShadowPaint(shadowColors: IntArray, shadowColor: Int): Boolean {
        val (positions, gradientOffset) = safeGradientPositions(shadowColors) ?: return false
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val gradient = SweepGradient(cx, cy, shadowColors, positions)
        val m = Matrix()
        // The positions are shifted to start at 0, so the shader is rotated by the first color's
        // angle to put the colors back in place.
        m.setRotate(gradientOffset, cx, cy)
        gradient.setLocalMatrix(m)
        paintShadow.setShadowLayer(shadowWidth * shadowRatio.coerceAtLeast(0f), 0f, 0f, shadowColor)
        paintShadow.shader = gradient
        return true
    }

    private var pathBorder: Path? = null
    private var pathShadowRing: Path? = null
    private var pathShadowInner: Path? = null

    override fun draw(canvas: Canvas) {
        if (bounds.width() <= 0 || bounds.height() <= 0) return

        val shadowAlphaInt = (shadowAlpha.coerceIn(0f, 1f) * 255).toInt()
        val shadowColor = ColorUtils.setAlphaComponent(Color.BLACK, shadowAlphaInt.coerceIn(0, 255))
        // The shadow needs two or more colors, a positive width and a successful
        // prepareShadowPaint, which also configures paintShadow as a side effect.
        val shouldDrawShadow = shadowColors.let {
            it != null && it.size >= 2 && shadowWidth > 0f
        } && shadowColors?.let {
            prepareShadowPaint(it, shadowColor)
        } ?: false

        // The outer shadow is drawn first so that the fill and border cover it.
        if (shouldDrawShadow && (_shadowClipMode == ShadowClipMode.CLIP_INNER || _shadowClipMode == ShadowClipMode.NONE)) {
            drawOuterShadow(canvas)
        }

        // A radius of 0 removes the border's own shadow layer while the gradient shadow is drawn.
        // Otherwise the border itself casts a blurred black shadow at the current animated width.
        if (shouldDrawShadow) {
            paintBorder.setShadowLayer(0f, 0f, 0f, shadowColor)
        } else {
            paintBorder.setShadowLayer(
                shadowWidth * shadowRatio.coerceAtLeast(0f),
                0f,
                0f,
                shadowColor
            )
        }

        val padding = borderPadding()
        drawInnerFill(canvas, padding)

        // The border needs at least two colors and a positive width.
        borderColors?.let {
            if (it.size >= 2 && borderWidth > 0f) {
                drawBorder(canvas, padding, it)
            }
        }

        // The inner shadow is drawn last so that it lies over the fill and border.
        if (shouldDrawShadow && (_shadowClipMode == ShadowClipMode.CLIP_OUTER || _shadowClipMode == ShadowClipMode.NONE)) {
            drawInnerShadow(canvas)
        }
    }

    private fun drawInnerFill(canvas: Canvas, padding: Float) {
        innerColor?.let {
            paintInner.color = it
            // The fill starts at the stroke's inner edge: padding 8 and borderWidth 4 give an
            // inset of 10. Its radius shrinks by half the stroke, 12 to 10, so the fill follows
            // the stroke's inner curve.
            val inset = padding + borderWidth / 2f
            val left = bounds.left + inset
            val top = bounds.top + inset
            val right = bounds.right - inset
            val bottom = bounds.bottom - inset
            // Returns without drawing when the inset leaves no area.
            if (right <= left || bottom <= top) {
                return
            }
            val rFill = (cornerRadius - borderWidth / 2f).coerceAtLeast(0f)
            canvas.drawRoundRect(left, top, right, bottom, rFill, rFill, paintInner)
        }
    }

    private fun drawBorder(canvas: Canvas, padding: Float, borderColors: IntArray) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val (positions, gradientOffset) = safeGradientPositions(borderColors) ?: return
        val gradient = SweepGradient(cx, cy, borderColors, positions)
        val m = Matrix()
        m.setRotate(gradientOffset, cx, cy)
        gradient.setLocalMatrix(m)
        paintBorder.shader = gradient

        val strokeRadius = cornerRadius.coerceAtLeast(0f)
        // save and restoreToCount in finally undo the clip even if drawing throws.
        val saved = canvas.save()
        try {
            // The clip depends on the mode. In CLIP_INNER, pathBorder excludes the area inside the
            // stroke's inner edge; in CLIP_OUTER it keeps only the area within the outer edge; in
            // NONE it is null and nothing is clipped. The draw filter turns on anti-aliasing and
            // bitmap filtering for paints drawn under it.
            pathBorder?.let {
                canvas.clipPath(it)
                canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            }
            canvas.drawRoundRect(
                bounds.left + padding,
                bounds.top + padding,
                bounds.right - padding,
                bounds.bottom - padding,
                strokeRadius,
                strokeRadius,
                paintBorder
            )
        } finally {
            canvas.restoreToCount(saved)
        }
    }

    private fun drawOuterShadow(canvas: Canvas) {
        // Fills the rounded rect at the shadow inset while clipped to pathShadowRing, which
        // excludes that same rect. The fill is hidden, and only the shadow layer's blur spreading
        // outward shows.
        val pathShadow = pathShadowRing ?: return
        val inset = outerShadowInset()
        // The radius is clamped to half the inset width and height, matching the hole in
        // pathShadowRing.
        var r = cornerRadius
        val halfWidth = (bounds.width() / 2f - inset).coerceAtLeast(0f)
        if (r > halfWidth) r = halfWidth
        val halfHeight = (bounds.height() / 2f - inset).coerceAtLeast(0f)
        if (r > halfHeight) r = halfHeight
        if (r < 0f) r = 0f

        val saved = canvas.save()
        try {
            canvas.clipPath(pathShadow)
            canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            paintShadow.style = Paint.Style.FILL
            canvas.drawRoundRect(
                bounds.left + inset,
                bounds.top + inset,
                bounds.right - inset,
                bounds.bottom - inset,
                r,
                r,
                paintShadow
            )
        } finally {
            canvas.restoreToCount(saved)
        }
    }

    private fun drawInnerShadow(canvas: Canvas) {
        val pathInner = pathShadowInner ?: return
        val pathRing = pathShadowRing ?: return
        val saved = canvas.save()
        try {
            // Clipped to the inner rounded rect, the ring's own fill is hidden, and only its blur
            // spreading inward shows as a shadow along the inside edge.
            canvas.clipPath(pathInner)
            canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            paintShadow.style = Paint.Style.FILL
            canvas.drawPath(pathRing, paintShadow)
        } finally {
            canvas.restoreToCount(saved)
        }
    }

    override fun setAlpha(alpha: Int) {
        paintBorder.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paintBorder.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Paths are cleared first, so a size too small for a path leaves it null. draw treats a
        // null path as no clip or no shadow.
        pathBorder = null
        pathShadowRing = null
        pathShadowInner = null

        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        if (w <= 0f || h <= 0f) return

        val boundsRect = RectF(0f, 0f, w, h)

        borderColors?.let { c ->
            if (c.isNotEmpty() && borderWidth > 0f) {
                val padding = borderPadding()
                // The border path needs room for the padding on both sides. The radius is clamped
                // to the half size left inside it: w=100, h=40, padding 8 and cornerRadius 50 give
                // r=12.
                if (w > padding * 2 && h > padding * 2) {
                    var r = cornerRadius
                    val halfW = w / 2f - padding
                    if (r > halfW) r = halfW
                    val halfH = h / 2f - padding
                    if (r > halfH) r = halfH
                    if (r < 0f) r = 0f

                    // Paths are built from (0, 0), then moved to the bounds' origin, and use
                    // winding fill. A CW outer contour plus
                    // a CCW inner one leaves a hole.
                    pathBorder = when (_shadowClipMode) {
                        // Covers the full bounds minus the rounded rect at the stroke's inner
                        // edge, with radius r - borderWidth/2.
                        ShadowClipMode.CLIP_INNER -> {
                            val inset = padding + borderWidth / 2f
                            val innerRect = RectF(inset, inset, w - inset, h - inset)
                            val r0 = (r - borderWidth / 2f).coerceAtLeast(0f)
                            val radii0 = floatArrayOf(r0, r0, r0, r0, r0, r0, r0, r0)
                            Path().apply {
                                addRect(boundsRect, Path.Direction.CW)
                                addRoundRect(innerRect, radii0, Path.Direction.CCW)
                            }
                        }
                        // In this mode outerShadowInset is 0, so padding is borderWidth/2 and
                        // inset becomes 0. The clip is the whole bounds with corners rounded to r
                        // + borderWidth/2, the stroke's outer curve: 12 + 2 = 14 for borderWidth
                        // 4.
                        ShadowClipMode.CLIP_OUTER -> {
                            val inset = (padding - borderWidth / 2f).coerceAtLeast(0f)
                            val outerRect = RectF(inset, inset, w - inset, h - inset)
                            val r0 = (r + borderWidth / 2f).coerceAtLeast(0f)
                            val radii0 = floatArrayOf(r0, r0, r0, r0, r0, r0, r0, r0)
                            Path().apply {
                                addRoundRect(outerRect, radii0, Path.Direction.CW)
                            }
                        }
                        ShadowClipMode.NONE -> {
                            null
                        }
                    }
                }
            }
        }

        shadowColors?.let { c ->
            if (c.isNotEmpty() && shadowWidth > 0f) {
                // Both shadow paths share one rounded rect at the shadow inset. pathShadowInner is
                // that rect. pathShadowRing is a rect grown at least 1 px past the bounds minus
                // that rect, so it covers everything outside the rect.
                val inset = outerShadowInset()
                if (w >= inset * 2 && h >= inset * 2) {
                    val innerRect = RectF(inset, inset, w - inset, h - inset)
                    var r = cornerRadius
                    val halfW = (w / 2f - inset).coerceAtLeast(0f)
                    if (r > halfW) r = halfW
                    val halfH = (h / 2f - inset).coerceAtLeast(0f)
                    if (r > halfH) r = halfH
                    if (r < 0f) r = 0f

                    val radii = floatArrayOf(r, r, r, r, r, r, r, r)
                    pathShadowInner = Path().apply {
                        addRoundRect(innerRect, radii, Path.Direction.CW)
                    }
                    val shadowOutset = shadowWidth.coerceAtLeast(1f)
                    pathShadowRing = Path().apply {
                        addRect(
                            RectF(
                                -shadowOutset,
                                -shadowOutset,
                                w + shadowOutset,
                                h + shadowOutset
                            ), Path.Direction.CW
                        )
                        addRoundRect(innerRect, radii, Path.Direction.CCW)
                    }
                }
            }
        }

        // The paths were built at (0, 0); shifting them by the bounds' origin places them in the
        // bounds coordinates that draw uses.
        val dx = bounds.left.toFloat()
        val dy = bounds.top.toFloat()
        pathBorder?.offset(dx, dy)
        pathShadowRing?.offset(dx, dy)
        pathShadowInner?.offset(dx, dy)
    }

    private fun ensureAtLeastTwoColors(colors: IntArray?): IntArray? {
        return when {
            colors == null || colors.isEmpty() -> null
            colors.size == 1 -> intArrayOf(colors[0], colors[0])
            else -> colors
        }
    }

    /**
     * Forces the first stop to 0 and the last to 1. Each inner stop is kept at least 0.0001 above
     * the previous one and capped so the remaining stops still fit below 1; non-finite values take
     * the previous stop. Example: [0, 0.5, 0.3, 1] becomes [0, 0.5, 0.5001, 1].
     */
    private fun normalizePositions(positions: FloatArray): FloatArray {
        if (positions.size < 2) return positions
        val normalized = FloatArray(positions.size)
        normalized[0] = 0f
        var previous = 0f
        for (index in 1 until positions.lastIndex) {
            var candidate = positions[index]
            if (candidate.isInfinite() || candidate.isNaN()) {
                candidate = previous
            }
            val minPos = previous + 0.0001f
            val maxPos = 1f - (positions.size - 1 - index) * 0.0001f
            val fixed = candidate.coerceIn(minPos, if (maxPos >= minPos) maxPos else minPos)
            normalized[index] = fixed
            previous = fixed
        }
        normalized[normalized.lastIndex] = 1f
        return normalized
    }

    /**
     * Positions are measured over the rect inside borderPadding, the same rect the border is
     * stroked on. Index 0 and the last index lie one full perimeter apart, so the last raw value
     * is one turn past the first. Shifting by the first value keeps the stops in 0..1, and first *
     * 360 degrees comes back as the shader rotation. Example: raw [0.1, 0.3, 0.6, 0.8, 1.1] gives
     * [0, 0.2, 0.5, 0.7, 1] and 36 degrees.
     */
    private fun safeGradientPositions(colors: IntArray): Pair<FloatArray, Float>? {
        if (colors.size < 2) return null
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        if (w <= 0f || h <= 0f) return null
        val drawW = w - borderPadding() * 2f
        val drawH = h - borderPadding() * 2f
        if (drawW <= 0f || drawH <= 0f) return null
        val rawPositions = getPositions(colors, drawW, drawH)
        if (rawPositions.isEmpty()) return null
        val first = rawPositions[0]
        val adjusted = FloatArray(rawPositions.size)
        for (i in rawPositions.indices) {
            val value = rawPositions[i] - first
            val safeValue = if (value.isInfinite() || value.isNaN()) 0f else value
            adjusted[i] = if (i == rawPositions.lastIndex) 1f else safeValue.coerceIn(0f, 1f)
        }
        adjusted[0] = 0f
        val normalized = normalizePositions(adjusted)
        return normalized to (first * 360)
    }

    /**
     * Clamps the corner radius to the area, then measures the outline: two vertical straights
     * llen, two horizontal straights hlen and four quarter arcs of pi*r/2. Example: w=100, h=40,
     * r=12 give llen 16, hlen 76, arcs of 18.85 and a margin of about 259.4. rotateLen0 turns the
     * rotation into a start distance, wrapped into [0, margin) because % keeps the sign; rotation
     * 90 starts at about 64.85. Each angle is divided by 2*pi to give turns.
     */
    private fun getPositions(colors: IntArray, w: Float, h: Float): FloatArray {
        var r = cornerRadius
        if (r > w / 2f) r = w / 2f
        if (r > h / 2f) r = h / 2f
        if (r < 0f) r = 0f

        val rotateLen = (PI * r / 2).toFloat()
        val llen = (h - 2 * r).coerceAtLeast(0f)
        val hlen = (w - 2 * r).coerceAtLeast(0f)
        val margin = 2 * llen + 2 * hlen + 4 * rotateLen
        val safeMargin = if (margin < 0.001f) 0.001f else margin
        val size = colors.size
        val rotateLen0 = ((rotation % 360f) / 360f * safeMargin).let {
            if (it < 0f) it + safeMargin else it
        }
        val positions = FloatArray(size)

        for (i in 0 until size) {
            val angle =
                getAngle(w, h, hlen, llen, rotateLen, safeMargin, size, rotateLen0, i) / (PI * 2)
            positions[i] = angle.toFloat()
        }

        return positions
    }

    /**
     * Sweep angle (radians, up to 4 * pi over two laps of the perimeter) for the color at [index],
     * evenly spaced along the rounded-rect outline and shifted by [rotateLen0].
     **/
    private fun getAngle(
        w: Float,
        h: Float,
        hlen: Float,
        llen: Float,
        rotateLen: Float,
        margin: Float,
        size: Int,
        rotateLen0: Float,
        index: Int
    ): Float {
        if (w <= 0f || h <= 0f) return 0f

        var result: Float = 0f

        if (size > 1) {
            // Distance along the perimeter for this color: the colors split one lap evenly, offset
            // by the start distance, so the value lies in [0, 2 * margin). This local rotation is
            // a distance, not the degrees property.
            var rotation = index.toFloat() / (size - 1).toFloat() * margin + rotateLen0
            // Each quarter of the perimeter maps to a quarter turn. By symmetry, the other
            // quarters reuse the first quarter by mirroring (k*pi minus f of the distance to the
            // next mark) or by shifting (k*pi plus f of the distance past a mark). A distance of
            // exactly margin / 2 gives pi - f(0) = pi, the middle of the opposite side edge.
            if (rotation in 0f..(margin / 4)) {
                result = getAngle(rotation, hlen, llen, rotateLen, w, h, margin)
            } else {
                rotation = when {
                    rotation in (margin / 4)..(margin / 2) -> {
                        PI.toFloat() - getAngle(
                            margin / 2 - rotation,
                            hlen,
                            llen,
                            rotateLen,
                            w,
                            h,
                            margin
                        )
                    }

                    rotation in (margin / 2)..(margin * 3 / 4) -> {
                        PI.toFloat() + getAngle(
                            rotation - margin / 2,
                            hlen,
                            llen,
                            rotateLen,
                            w,
                            h,
                            margin
                        )
                    }

                    rotation in (margin * 3 / 4)..margin -> {
                        2 * PI.toFloat() - getAngle(
                            margin - rotation,
                            hlen,
                            llen,
                            rotateLen,
                            w,
                            h,
                            margin
                        )
                    }

                    rotation in margin..(margin + margin / 4) -> {
                        2 * PI.toFloat() + getAngle(
                            rotation - margin,
                            hlen,
                            llen,
                            rotateLen,
                            w,
                            h,
                            margin
                        )
                    }

                    rotation in (margin + margin / 4)..(margin + margin / 2) -> {
                        3 * PI.toFloat() - getAngle(
                            margin + margin / 2 - rotation,
                            hlen,
                            llen,
                            rotateLen,
                            w,
                            h,
                            margin
                        )
                    }

                    rotation in (margin + margin / 2)..(margin + margin * 3 / 4) -> {
                        3 * PI.toFloat() + getAngle(
                            rotation - margin / 2 - margin,
                            hlen,
                            llen,
                            rotateLen,
                            w,
                            h,
                            margin
                        )
                    }

                    rotation in (margin + margin * 3 / 4)..(2 * margin) -> {
                        4 * PI.toFloat() - getAngle(
                            2 * margin - rotation,
                            hlen,
                            llen,
                            rotateLen,
                            w,
                            h,
                            margin
                        )
                    }

                    else -> {
                        // A distance outside [0, 2 * margin] maps to angle 0.
                        0f
                    }
                }
                result = rotation
            }
        }
        return result
    }

    /**
     * Angle seen from the center for a point at distance [r] along the outline, measured from the
     * middle of a side edge: half the side edge, then the corner arc, then up to a quarter of [margin].
     **/
    private fun getAngle(
        r: Float,
        hlen: Float,
        llen: Float,
        rotateLen: Float,
        w: Float,
        h: Float,
        margin: Float
    ): Float {
        // The floors keep the divisions below finite for near-zero sizes.
        val safeW = if (w < 0.001f) 0.001f else w
        val safeH = if (h < 0.001f) 0.001f else h
        val halfSide = llen / 2
        // On the straight half of the side edge the point lies w/2 from the center horizontally,
        // so the angle is atan(r / (w/2)). With w=100, h=40, r=12 (llen 16), a distance of 8 gives
        // about 0.159 rad.
        if (r <= halfSide) {
            return atan(r / (safeW / 2))
        }
        // On the corner, the angle is interpolated linearly by arc length between the start angle
        // atan(llen/w) and the end angle pi/2 - atan(hlen/h). For the same sizes that runs from
        // about 0.159 to about 0.485 rad.
        if (r <= halfSide + rotateLen) {
            val start = atan(llen / safeW)
            val end = PI.toFloat() / 2 - atan(hlen / safeH)
            val fraction = if (rotateLen > 0.001f) (r - halfSide) / rotateLen else 0f
            return (end - start) * fraction + start
        }
        // On the half of the next straight edge, the distance left to that edge's middle sets the
        // angle below pi/2, which is reached exactly at quarter. The 0.01 slack absorbs float
        // rounding at the quarter mark; past it, 0 is returned.
        val quarter = margin / 4
        if (r <= 0.01f + quarter) {
            return PI.toFloat() / 2 - atan((quarter - r) / (safeH / 2))
        }
        return 0f
    }

}
