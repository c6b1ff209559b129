/*
 * Draws a pose skeleton over a video frame in a transparent View and lets the user drag keypoints
 * by touch. It draws bones, keypoint rings, optional index tags and angle labels. showFrame scales
 * the frame's image-pixel points into view coordinates and adds that frame's stored offsets,
 * filling adjustedPoints, which onDraw, rebuildAngleConfigs and onTouchEvent all read. A drag
 * moves one entry of adjustedPoints and pointOffsets in view coordinates. On release the change is
 * pushed onto undoStack and saved into editsByFrame, divided back to image pixels. onDraw keeps
 * the rectangles of the labels it drew, and ACTION_DOWN hit-tests them to open a popup for
 * out-of-range angles. imageWidth, imageHeight, viewWidth and viewHeight must be set before
 * showFrame for the scale to mean anything.
 */
package com.sytetec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.navigation.GeneralUtils
import com.sytetec.R
import pose.skeleton.SVPAngleLabelConfig
import pose.skeleton.SkeletonConfig
import pose.skeleton.SkeletonFrame
import pose.skeleton.StandardInfo
import skeleton.DisplayRange
import skeleton.SkeletonBones
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * 骨架绑定到视频的图层
 */
class SVPSkeletonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * 拖动操作记录
     */
    data class OperationRecord(
        val frameNo: Int,
        val timeMs: Double,
        /** 操作前的点位偏移状态 */
        val stateBefore: Map<Int, PointF>,
        /** 操作后的点位偏移状态 */
        val stateAfter: Map<Int, PointF>,
    )
    
    // MARK: - 数据字段
    var currentFrame: SkeletonFrame? = null
    
    /**
     * Source image width in pixels. Together with the view size it gives the uniform scale
     * min(viewWidth/imageWidth, viewHeight/imageHeight) that every coordinate conversion here
     * uses. Example: a 1920x1080 image in a 960x720 view gives min(0.5, 0.667) = 0.5.
     */
    var imageWidth: Int = 0
    
    /**
     * Source image height in pixels, the second divisor in the shared scale.
     */
    var imageHeight: Int = 0
    
    /**
     * Set from outside, not read from the View's measured size by this code; zero here makes the
     * scale zero and collapses every point onto the origin.
     */
    var viewWidth: Float = 0f
    /**
     * Paired with viewWidth; the smaller of the two ratios wins, so the whole image fits the view
     * without distortion.
     */
    var viewHeight: Float = 0f
    
    /**
     * 骨架配置数据（视频专属配置）
     */
    var skeletonConfig: SkeletonConfig? = null
        set(value) {
            // The field is stored first so that later draws use the new standard ranges.
            // drawAngleLabel reads it on every draw.
            field = value
            // 如果已有帧数据，重新构建角度配置
            if (adjustedPoints.isNotEmpty()) {
                // Skipped before any frame is shown, because rebuildAngleConfigs would just
                // produce an empty list; the rebuild also calls invalidate.
                rebuildAngleConfigs()
            }
        }
    
    /**
     * 角度 label 配置列表
     */
    private var angleConfigs: List<SVPAngleLabelConfig> = emptyList()
    private val angleLabelRenderer = SVPAngleLabelRenderer()
    /** 箭头图标（懒加载） */
    private val angleArrowDrawable: Drawable? by lazy {
        // Loaded on first use. If the drawable is null, out-of-range labels draw their text
        // centred without an arrow.
        ContextCompat.getDrawable(context, R.drawable.svp_icon_arrow)
    }
    /** 标签点击区域结果 */
    private var angleLabelResults: List<SVPAngleLabelRenderer.AngleLabelDrawResult> = emptyList()
    
    /** label 选中状态 */
    private var angleLabelActive = false
    /**
     * Label config of the last tapped out-of-range label; onDraw draws it in the selected style
     * while angleLabelActive is true.
     */
    private var selectedAngle: SVPAngleLabelConfig? = null
    /** 角度标签总开关 */
    var showAngleLabels: Boolean = true
        set(value) { field = value; invalidate() }
    
    // 显示设置
    var showPointIndices = false
        set(value) {
            // Index tags are drawn only inside onDraw, so a redraw is enough to show or hide them.
            field = value
            invalidate()
        }
    
    // 交互设置
    /** 当前选中的关键点索引 */
    private var selectedPointIndex: Int? = null
    /** 是否正在拖动 */
    private var dragging = false

    /** 是否开启关键点编辑模式 */
    var keypointEditMode = false
        set(value) {
            // Leaving edit mode drops the selection, so the blue ring is not left on a point that
            // can no longer be dragged.
            field = value
            if (!value) selectedPointIndex = null
            invalidate()
        }

    /** 是否处于播放状态 */
    var playing = false

    /** 参考骨架点位（固定基准，用于计算偏移量） */
    var referencePoints: List<PointF> = emptyList()
    /** 当前帧内点位偏移量 [pointIndex -> PointF] */
    var pointOffsets: MutableMap<Int, PointF> = mutableMapOf()

    /** 操作栈 */
    val undoStack = mutableListOf<OperationRecord>()
    /** 重做栈 */
    val redoStack = mutableListOf<OperationRecord>()
    /** 当前拖动操作开始时的状态快照 */
    private var dragStartState: Map<Int, PointF>? = null

    /**
     * 编辑数据：按帧存储（frameNo -> [pointIndex -> PointF]）
     */
    val editsByFrame = mutableMapOf<Int, MutableMap<Int, PointF>>()

    /** 点位被修改后的回调 */
    var onPointMoveChanged: (() -> Unit)? = null
    /** 骨架点位发生变化时的回调 */
    var onPointPositionChanged: ((frameNo: Int, timeMs: Double, points: List<PointF>) -> Unit)? = null
    /** 角度告警点击回调 */
    var onAngleInfoPopupRequested: ((StandardInfo, RectF) -> Unit)? = null
    /** 请求跳转到指定帧号 */
    var onSeekToFrame: ((frameNo: Int, timeMs: Double) -> Unit)? = null
    
    /**
     * Reference point plus offset for each index, in view coordinates; this single list is drawn,
     * hit-tested and reported to callbacks. It is cleared and refilled in place rather than
     * replaced.
     */
    val adjustedPoints = ArrayList<PointF>()

    /** 外部设置的显示范围 */
    var displayRange: skeleton.DisplayRange = skeleton.DisplayRange.ALL
        set(value) {
            // The range only affects isPointShown, which drawing, label filtering and touch
            // selection all consult.
            field = value
            invalidate()
        }

    /** 当前选中的关键点索引集合（displayRange == SELECTED 时生效） */
    var selectedPointIndices: Set<Int> = emptySet()
        set(value) {
            // Used only when displayRange is SELECTED; indices absent from the set are neither
            // drawn nor draggable.
            field = value
            invalidate()
        }
    
    // MARK: - 绘制样式
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Default bone colour; the same green is the unselected ring colour and the in-range angle
        // text colour below.
        color = "#53D801".toColorInt()
        strokeWidth = 6f.dpToPx()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    
    /**
     * Shared ring paint. onDraw recolours it and switches its style for each point, then resets
     * it.
     */
    private val pointStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#53D801".toColorInt()
        style = Paint.Style.STROKE
        strokeWidth = 5f.dpToPx()
    }
    
    private val pointFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    
    private val indexTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Scaled by density only, so the index text ignores the user's font-size setting.
        textSize = 11f * resources.displayMetrics.density
        textAlign = Paint.Align.LEFT
    }
    
    private val indexBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#B3000000".toColorInt()
        style = Paint.Style.FILL
    }

    init {
        // Transparent so the video frame underneath stays visible.
        setBackgroundColor(Color.TRANSPARENT)
    }
    
    // MARK: - 数据更新
    
    /**
     * 应用帧编辑数据
     */
    fun applyFrameEdits(frameNo: Int, edits: Map<Int, PointF>) {
        // 传入的 edits 是偏移量，需要按缩放比例转换回图片原始坐标再存储
        val imageEdits = LinkedHashMap<Int, PointF>()
        // Incoming values are view-space offsets keyed by point index; each one is converted and
        // stored per frame.
        for ((idx, absPt) in edits) {
            // Indices past the reference list are not stored. They still reach pointOffsets below
            // when this frame is showing.
            if (idx < referencePoints.size) {
                // Dividing by the scale turns view offsets into image pixels, e.g. a 10 px view
                // offset at scale 0.5 is stored as 20 image pixels.
                val scale = minOf(viewWidth / imageWidth, viewHeight / imageHeight)
                imageEdits[idx] = PointF(absPt.x / scale, absPt.y / scale)
            }
        }
        // An empty result removes the frame's edits entirely, so a later showFrame of that frame
        // starts with no offsets.
        if (imageEdits.isEmpty()) {
            editsByFrame.remove(frameNo)
        } else {
            editsByFrame[frameNo] = imageEdits
        }
        // Stored edits for other frames only take effect when that frame is shown; the visible
        // frame is updated at once.
        if (currentFrame?.frameNo == frameNo) {
            // pointOffsets 直接使用传入的偏移量，与 referencePoints 同坐标系
            pointOffsets = edits.toMutableMap()
            // With no reference points yet, adjustedPoints is left untouched and only the offsets
            // change.
            if (referencePoints.isNotEmpty()) {
                adjustedPoints.clear()
                adjustedPoints.addAll(referencePoints.mapIndexed { idx, ref ->
                    pointOffsets[idx]?.let { PointF(ref.x + it.x, ref.y + it.y) } ?: ref
                })
            }
            // Angle label sides depend on point positions, so they are recomputed after the points
            // move.
            rebuildAngleConfigs()
            invalidate()
        }
    }

    /**
     * Shows [frame]: its points become the reference points in view coordinates, and the stored
     * edits of that frame (image pixels) are applied back as view offsets.
     */
    fun showFrame(frame: SkeletonFrame) {
        currentFrame = frame
        // Frame points are taken as image pixels and scaled into view space; they become the fixed
        // base for offsets.
        referencePoints = frame.points.map { toViewPoint(PointF(it.x, it.y)) }
        val scale = minOf(viewWidth / imageWidth, viewHeight / imageHeight)
        // Multiplying by the scale reverses the division used when storing: 20 image pixels at
        // scale 0.5 becomes a 10 px view offset.
        pointOffsets = editsByFrame[frame.frameNo]?.mapValues { (_, p) -> PointF(p.x * scale, p.y * scale) }?.toMutableMap() ?: mutableMapOf()
        adjustedPoints.clear()
        adjustedPoints.addAll(referencePoints.mapIndexed { idx, ref ->
            pointOffsets[idx]?.let { PointF(ref.x + it.x, ref.y + it.y) } ?: ref
        })
        // Rebuilt after adjustedPoints is refilled, because rebuildAngleConfigs reads it.
        rebuildAngleConfigs()
        invalidate()
    }

    /**
     * 将图片原始坐标点转换为当前显示坐标（保持宽高比缩放）
     */
    fun toViewPoint(point: PointF): PointF {
        // Only scales; no letterbox translation is added, so image pixel (0,0) maps to the view's
        // top-left corner.
        val scale = minOf(viewWidth / imageWidth, viewHeight / imageHeight)
        return PointF(point.x * scale, point.y * scale)
    }

    // MARK: - 绘制
    
    private fun Float.dpToPx(): Float {
        return this * 1f * resources.displayMetrics.density
    }

    /** 该下标的点是否在当前显示范围内 */
    private fun isPointShown(index: Int): Boolean {
        // Decides visibility for bones, keypoints, angle labels and touch selection alike.
        return when (displayRange) {
            DisplayRange.NONE -> false
            DisplayRange.ALL -> true
            // One side's joints plus indices 0 and 1, which are shown under both LEFT and RIGHT.
            DisplayRange.LEFT -> {
                val note = skeleton.SkeletonBones.sideOneJoints
                note.contains(index) || index == 0 || index == 1
            }
            DisplayRange.RIGHT -> {
                val note = skeleton.SkeletonBones.sideTwoJoints
                note.contains(index) || index == 0 || index == 1
            }
            // Membership in the externally supplied index set.
            DisplayRange.SELECTED -> index in selectedPointIndices
        }
    }

    /**
     * Null until showFrame has been called.
     */
    val currentFrameNo: Int?
        get() = currentFrame?.frameNo
    
    /**
     * 重建角度配置（响应 skeletonConfig 变化）
     */
    private fun rebuildAngleConfigs() {
        val pts = adjustedPoints
        // Fewer than 14 points yields no labels. With 14 or more, every size check below passes,
        // so all nine configs are always added.
        if (pts.size < 14) {
            angleConfigs = emptyList()
            return
        }
        // 默认：所有角度 label 全部显示
        val configs = mutableListOf<SVPAngleLabelConfig>()
        // ===== 肩膀角度（方向角） =====
        // 索引1的角度
        configs.add(SVPAngleLabelConfig(
            point1Index = 0, vertexIndex = 1, point2Index = 5,
            clockwise = false, isLeftSide = true, useDirectionalAngle = true
        ))
        // 索引11的角度
        configs.add(SVPAngleLabelConfig(
            point1Index = 11, vertexIndex = 5, point2Index = 6,
            clockwise = false, isLeftSide = false, useDirectionalAngle = true
        ))
        // 索引8的角度
        configs.add(SVPAngleLabelConfig(
            point1Index = 8, vertexIndex = 2, point2Index = 3,
            clockwise = true, isLeftSide = true, useDirectionalAngle = true
        ))
        // ===== 肘部角度（基于肩膀逆时针方向判断） =====
        if (pts.size > 7) {
            // Compares the true and false variants of the directed angle for the chain 7-6-5 and
            // uses the result as isLeftSide, which picks the label's side. The clockwise argument
            // passed to the config stays fixed.
            val clockwise = GeneralUtils.getDirectedAngle(pts[7], pts[6], pts[5], true) < GeneralUtils.getDirectedAngle(pts[7], pts[6], pts[5], false)
            configs.add(SVPAngleLabelConfig(
                point1Index = 7, vertexIndex = 6, point2Index = 5,
                clockwise = false, isLeftSide = clockwise, useDirectionalAngle = false
            ))
        }
        if (pts.size > 4) {
            // Same side test for the chain 4-3-2, with clockwise fixed to true for this chain.
            val clockwise = GeneralUtils.getDirectedAngle(pts[4], pts[3], pts[2], true) < GeneralUtils.getDirectedAngle(pts[4], pts[3], pts[2], false)
            configs.add(SVPAngleLabelConfig(
                point1Index = 4, vertexIndex = 3, point2Index = 2,
                clockwise = true, isLeftSide = clockwise, useDirectionalAngle = false
            ))
        }
        // ===== 腹角度（方向角） =====
        // 索引5的角度
        configs.add(SVPAngleLabelConfig(
            point1Index = 5, vertexIndex = 11, point2Index = 12,
            clockwise = false, isLeftSide = true, useDirectionalAngle = true
        ))
        // 索引2的角度
        configs.add(SVPAngleLabelConfig(
            point1Index = 2, vertexIndex = 8, point2Index = 9,
            clockwise = true, isLeftSide = false, useDirectionalAngle = true
        ))
        // ===== 腿角度 =====
        if (pts.size > 13) {
            // 索引11的角度
            val clockwise = GeneralUtils.getDirectedAngle(pts[11], pts[12], pts[13], true) < GeneralUtils.getDirectedAngle(pts[11], pts[12], pts[13], false)
            // Plain, non-directional angle at vertex 12, placed on the side chosen by the
            // comparison above.
            configs.add(SVPAngleLabelConfig(
                point1Index = 11, vertexIndex = 12, point2Index = 13,
                clockwise = false, isLeftSide = clockwise, useDirectionalAngle = false
            ))
        }
        if (pts.size > 10) {
            // 索引8的角度
            val clockwise = GeneralUtils.getDirectedAngle(pts[8], pts[9], pts[10], true) < GeneralUtils.getDirectedAngle(pts[8], pts[9], pts[10], false)
            // Plain angle at vertex 9, mirroring the previous leg config with clockwise set to
            // true.
            configs.add(SVPAngleLabelConfig(
                point1Index = 8, vertexIndex = 9, point2Index = 10,
                clockwise = true, isLeftSide = clockwise, useDirectionalAngle = false
            ))
        }
        // Replaces the list wholesale; onDraw reads it on the next pass.
        angleConfigs = configs
        invalidate()
    }
    
    /** 获取调整后的点（供外部坐标查询） */
    fun getAdjustedPoints(): List<PointF> = adjustedPoints.toList()
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val points = adjustedPoints
        // Nothing is drawn before the first frame, and angleLabelResults keeps its previous value.
        if (points.isEmpty()) return
        
        // 绘制骨骼线
        skeleton.SkeletonBones.edges.forEach { edge ->
            val startIndex = edge.first
            val endIndex = edge.second
            // Both ends must be visible and within the point list before a bone is drawn.
            if (isPointShown(startIndex) && isPointShown(endIndex) &&
                startIndex < points.size && endIndex < points.size) {
                val startPoint = points[startIndex]
                val endPoint = points[endIndex]
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, linePaint)
            }
        }
        
        // 绘制关键点
        points.forEachIndexed { index, point ->
            if (isPointShown(index)) {
                // The ring spans from 5dp to 10dp from the centre, and the white disc fills the
                // inner 5dp.
                val outerRadius = 10f.dpToPx()
                val ringWidth = 5f.dpToPx()
                val innerRadius = outerRadius - ringWidth
                
                // 选中时外环变蓝（编辑模式下）
                val isSelected = keypointEditMode && selectedPointIndex == index
                // Blue marks the point being dragged; only possible in edit mode.
                val outerRingColor = if (isSelected) "#05C0FE".toColorInt() else "#53D801".toColorInt()
                
                // apply mutates the shared paint rather than a copy, which is why its colour and
                // style are reset after drawing.
                val ringPaint = pointStrokePaint.apply {
                    color = outerRingColor
                }
                
                // 填充白色内圆
                canvas.drawCircle(point.x, point.y, innerRadius, pointFillPaint)
                
                // 用 Path 差集绘制环形
                val ringPath = Path().apply {
                    addCircle(point.x, point.y, outerRadius, Path.Direction.CW)
                    val hole = Path().apply {
                        addCircle(point.x, point.y, innerRadius, Path.Direction.CW)
                    }
                    // Subtracting the inner circle leaves only the ring, so the filled path does
                    // not cover the white centre.
                    op(hole, Path.Op.DIFFERENCE)
                }
                // FILL is needed because the ring is drawn as an area, not as a stroked circle.
                ringPaint.style = Paint.Style.FILL
                canvas.drawPath(ringPath, ringPaint)
                // 描边
                ringPaint.style = Paint.Style.STROKE
                // Resets the shared paint to STROKE and green so the next point starts from its
                // default state.
                ringPaint.color = "#53D801".toColorInt()
                
                // 绘制索引号
                if (showPointIndices) {
                    // The tag shows the raw list index, which is what SELECTED ranges and the
                    // label configs refer to.
                    val indexText = index.toString()
                    val textWidth = indexTextPaint.measureText(indexText)
                    val textBounds = indexTextPaint.fontMetrics
                    val textHeight = textBounds.descent - textBounds.ascent
                    
                    // The tag starts 5 raw pixels to the right of the ring, without density
                    // scaling.
                    val bgX = point.x + outerRadius + 5f
                    val halfHeight = textHeight / 2
                    // bgY is the text baseline, so the dark box spans from one text height above
                    // the point centre down to just below it.
                    val bgY = point.y - halfHeight
                    
                    canvas.drawRoundRect(
                        bgX - 4f,
                        bgY - halfHeight - 4f,
                        bgX + textWidth + 4f,
                        bgY + halfHeight + 4f,
                        4f, 4f,
                        indexBackgroundPaint
                    )
                    
                    canvas.drawText(indexText, bgX, bgY, indexTextPaint)
                }
            }
        }
        
        // 绘制角度 label，并收集结果用于点击检测
        if (showAngleLabels && angleConfigs.isNotEmpty() && points.isNotEmpty()) {
            // Rebuilt on every draw; ACTION_DOWN hit-tests against whatever the last draw
            // produced.
            angleLabelResults = buildList {
                val density = resources.displayMetrics.density
                for (config in angleConfigs) {
                    // A label is drawn only when all three of its points are visible, so labels on
                    // hidden parts cannot be tapped.
                    if (!isPointShown(config.point1Index) || !isPointShown(config.vertexIndex) || !isPointShown(config.point2Index)) continue
                    val frameNo = currentFrame?.frameNo
                    val skeletonConfig = skeletonConfig
                    val isSelected = this@SVPSkeletonView.angleLabelActive && this@SVPSkeletonView.selectedAngle == config
                    val result = this@SVPSkeletonView.drawAngleLabel(
                        canvas = canvas,
                        points = points,
                        config = config,
                        density = density,
                        angleArrowDrawable = this@SVPSkeletonView.angleArrowDrawable,
                        frameNo = frameNo,
                        skeletonConfig = skeletonConfig,
                        isSelected = isSelected,
                    )
                    // A null result means an index was out of range and nothing was drawn.
                    if (result != null) add(result)
                }
            }
        } else {
            // Cleared so hidden labels are no longer tappable.
            angleLabelResults = emptyList()
        }
    }

    /**
     * 绘制单个角度 label（虚线、背景、边框、角度文字及超标箭头），返回用于点击检测的结果
     */
    private fun drawAngleLabel(
        canvas: Canvas,
        points: List<PointF>,
        config: SVPAngleLabelConfig,
        density: Float,
        angleArrowDrawable: Drawable?,
        frameNo: Int?,
        skeletonConfig: SkeletonConfig?,
        isSelected: Boolean,
    ): SVPAngleLabelRenderer.AngleLabelDrawResult? {
        // Guards against a point list shorter than the indices the config expects.
        if (config.point1Index >= points.size || config.vertexIndex >= points.size || config.point2Index >= points.size) {
            return null
        }
        val point1 = points[config.point1Index]
        val vertex = points[config.vertexIndex]
        val point2 = points[config.point2Index]
        // Directional configs use the signed angle with a null clockwise treated as true; the
        // others use the plain angle.
        val angle = if (config.useDirectionalAngle) {
            GeneralUtils.getDirectedAngle(point1, vertex, point2, config.clockwise ?: true)
        } else {
            GeneralUtils.getAngle(point1, vertex, point2)
        }
        // Rounds to whole degrees, e.g. 123.6 shows as "124", which matches the roundToInt
        // comparison used for the range check.
        val angleText = "%.0f".format(angle)
        GeneralUtils.getAngle(point1, vertex, point2)

        val toPoint1 = PointF(point1.x - vertex.x, point1.y - vertex.y)
        val toPoint2 = PointF(point2.x - vertex.x, point2.y - vertex.y)
        // 叉积判断 label 所在一侧，配置了 isLeftSide 时以配置为准
        val isLeft = config.isLeftSide ?: (toPoint1.x * toPoint2.y - toPoint1.y * toPoint2.x > 0f)
        val length1 = sqrt(toPoint1.x * toPoint1.x + toPoint1.y * toPoint1.y)
        val length2 = sqrt(toPoint2.x * toPoint2.x + toPoint2.y * toPoint2.y)
        val offsetX = config.offsetX
        val offsetY = config.offsetY
        // offsetX and offsetY are given in dp and scaled by density.
        val extraY = if (offsetY != null) offsetY.toFloat() * density else 0f

        // 无法确定角平分线方向时，label 水平放在顶点一侧
        fun sideOrigin(): PointF {
            // Fallback placement: 70dp to the right, or 108dp to the left so the 38dp label ends
            // 70dp from the vertex. offsetX replaces dx entirely rather than adding to it.
            var dx = 70f * density
            if (isLeft) dx = -dx - 38f * density
            if (offsetX != null) dx = offsetX.toFloat() * density
            return PointF(vertex.x + dx, vertex.y + extraY)
        }

        // label 左上角：沿角平分线方向距顶点固定距离
        val labelOrigin = if (length1 <= 0f || length2 <= 0f) {
            sideOrigin()
        } else {
            val unit1 = PointF(toPoint1.x / length1, toPoint1.y / length1)
            val unit2 = PointF(toPoint2.x / length2, toPoint2.y / length2)
            // The average of the two unit vectors points along the angle's bisector. It is zero
            // when the arms point exactly opposite, which is handled next.
            val bisector = PointF((unit1.x + unit2.x) / 2, (unit1.y + unit2.y) / 2)
            val bisectorLength = sqrt(bisector.x * bisector.x + bisector.y * bisector.y)
            if (bisectorLength <= 0f) {
                sideOrigin()
            } else {
                var direction = PointF(bisector.x / bisectorLength, bisector.y / bisectorLength)
                // fixedDirection flips the bisector so the label lands on the configured side even
                // when the bisector points the other way.
                if (config.fixedDirection) {
                    if ((isLeft && direction.x > 0f) || (!isLeft && direction.x < 0f)) {
                        direction = PointF(-direction.x, -direction.y)
                    }
                }
                val distance = 70f * density
                val labelWidth = 38f * density
                val labelHeight = 22f * density
                // Centre is 70dp along the bisector, then shifted to the top-left corner. Example
                // at density 2 with vertex (300,400) and direction (0,-1): centre (300,260),
                // origin (262,238).
                val centerX = direction.x * distance + vertex.x
                val centerY = direction.y * distance + vertex.y
                PointF(
                    centerX - labelWidth / 2 + (if (offsetX != null) offsetX.toFloat() * density else 0f),
                    centerY - labelHeight / 2 + extraY
                )
            }
        }

        // 与该帧标准角度范围比较
        var textColor = "#53D801".toColorInt()
        var isOutOfRange = false
        var standardInfo: StandardInfo? = null
        if (frameNo != null && skeletonConfig != null) {
            // Standards are looked up by the shown frame number, then by vertex index matched
            // against angleIndex.
            val keyPoint = skeletonConfig.keyPoints.firstOrNull { it.frameNo == frameNo }
            val angleConfig = keyPoint?.angleList?.firstOrNull { it.angleIndex == config.vertexIndex }
            val info = angleConfig?.standardInfo
            if (info != null) {
                standardInfo = info
                val roundedAngle = angle.roundToInt()
                // The range is inclusive. With start 90 and end 120, an angle of 120.4 rounds to
                // 120 and stays green, while 120.6 rounds to 121 and turns red.
                if (roundedAngle < info.startAngle || roundedAngle > info.endAngle) {
                    textColor = "#FF5D52".toColorInt()
                    isOutOfRange = true
                }
            }
        }

        val labelWidth = 38f * density
        val labelHeight = 22f * density
        val cornerRadius = density * 16f
        // Label size is fixed at 38x22dp regardless of text length.
        val labelRect = RectF(labelOrigin.x, labelOrigin.y, labelWidth + labelOrigin.x, labelHeight + labelOrigin.y)

        // 虚线终点取顶点到 label 中心连线与 label 边框的最近交点
        var lineEnd = PointF(labelRect.centerX(), labelRect.centerY())
        val dx = lineEnd.x - vertex.x
        val dy = lineEnd.y - vertex.y
        val centerDistance = sqrt(dx * dx + dy * dy)
        if (centerDistance > 0f) {
            val dirX = dx / centerDistance
            val dirY = dy / centerDistance
            val left = labelRect.left
            val right = labelRect.right
            val top = labelRect.top
            val bottom = labelRect.bottom
            // Each t is the distance along the unit ray from the vertex to one edge's line; a ray
            // parallel to an edge gets MAX_VALUE so that edge is never hit.
            val tLeft = if (dirX != 0f) (left - vertex.x) / dirX else Float.MAX_VALUE
            val tRight = if (dirX != 0f) (right - vertex.x) / dirX else Float.MAX_VALUE
            val tTop = if (dirY != 0f) (top - vertex.y) / dirY else Float.MAX_VALUE
            val tBottom = if (dirY != 0f) (bottom - vertex.y) / dirY else Float.MAX_VALUE
            val hits = ArrayList<PointF>()
            // A hit counts only ahead of the vertex and within the edge's extent.
            if (tLeft > 0f) {
                val y = tLeft * dirY + vertex.y
                if (y >= top && y <= bottom) hits.add(PointF(left, y))
            }
            if (tRight > 0f) {
                val y = dirY * tRight + vertex.y
                if (y >= top && y <= bottom) hits.add(PointF(right, y))
            }
            if (tTop > 0f) {
                val x = tTop * dirX + vertex.x
                if (x >= left && x <= right) hits.add(PointF(x, top))
            }
            if (tBottom > 0f) {
                val x = dirX * tBottom + vertex.x
                if (x >= left && x <= right) hits.add(PointF(x, bottom))
            }
            // The closest valid hit is the border point facing the vertex; if none qualifies, the
            // line ends at the label centre.
            var nearest = Float.MAX_VALUE
            for (hit in hits) {
                val hx = hit.x - vertex.x
                val hy = hit.y - vertex.y
                val hitDistance = sqrt(hx * hx + hy * hy)
                if (hitDistance < nearest) {
                    lineEnd = hit
                    nearest = hitDistance
                }
            }
        }

        val lineWidth = density * 1f
        val dashLength = density * 4f
        // Paints are allocated for each label on each draw rather than kept as fields.
        val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = "#A6FFFFFF".toColorInt()
            strokeWidth = lineWidth
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
        }
        canvas.drawLine(vertex.x, vertex.y, lineEnd.x, lineEnd.y, dashPaint)

        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // The light background appears only for the tapped label, and only while it is out of
            // range.
            color = if (isSelected && isOutOfRange) "#CCF2F2F2".toColorInt() else "#80000000".toColorInt()
        }
        canvas.drawRoundRect(labelRect, cornerRadius, cornerRadius, backgroundPaint)

        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            color = "#A6FFFFFF".toColorInt()
        }
        canvas.drawRoundRect(labelRect, cornerRadius, cornerRadius, borderPaint)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = 12f * density
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        // Shifts the baseline so the glyphs' ascent-to-descent span is centred vertically in the
        // label.
        val textY = labelRect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2
        val textWidth = textPaint.measureText(angleText)
        if (isOutOfRange && angleArrowDrawable != null) {
            // 文字与箭头整体居中
            val arrowWidth = density * 4f
            val arrowHeight = 6f * density
            // Centres text plus a 4dp gap plus a 4dp arrow as one block inside the label.
            val textX = (labelRect.width() - (textWidth + arrowWidth + arrowWidth)) / 2 + labelRect.left
            val arrowLeft = textWidth + textX + arrowWidth
            val arrowTop = labelRect.centerY() - arrowHeight / 2
            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(angleText, textX, textY, textPaint)
            angleArrowDrawable.setBounds(
                arrowLeft.toInt(),
                arrowTop.toInt(),
                (arrowLeft + arrowWidth).toInt(),
                (arrowHeight + arrowTop).toInt()
            )
            // When not selected, the arrow is mirrored horizontally about its own centre; save and
            // restore keep the flip from affecting later drawing.
            if (!isSelected) {
                // 未选中时水平翻转箭头
                canvas.save()
                val pivotX = arrowWidth / 2 + arrowLeft
                val pivotY = arrowTop + arrowHeight / 2
                canvas.translate(pivotX, pivotY)
                canvas.scale(-1f, 1f)
                canvas.translate(-pivotX, -pivotY)
                angleArrowDrawable.draw(canvas)
                canvas.restore()
            } else {
                angleArrowDrawable.draw(canvas)
            }
        } else {
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(angleText, labelRect.centerX(), textY, textPaint)
        }
        // The rect and config returned here are what ACTION_DOWN tests and what marks the selected
        // label.
        return SVPAngleLabelRenderer.AngleLabelDrawResult(labelRect, angle, isOutOfRange, config, standardInfo)
    }
    
    /** Draws the tapped angle label in its normal style again, once its popup has closed. */
    fun clearAngleLabelSelection() {
        // Only redraws when a label was actually selected.
        if (angleLabelActive) {
            angleLabelActive = false
            selectedAngle = null
            invalidate()
        }
    }

    // MARK: - 触摸处理
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 多指操作时取消关键点拖动和选中
        if (event.pointerCount > 1 && !dragging) {
            // A second finger before any drag clears the selection and gives up the gesture.
            selectedPointIndex = null
            dragging = false
            invalidate()
            return false
        }

        val points = adjustedPoints
        // A second finger during a drag is treated as CANCEL, which finishes and records the drag
        // like a normal release.
        when (if (event.pointerCount > 1) MotionEvent.ACTION_CANCEL else event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchX = event.x
                val touchY = event.y

                // 角度 label 点击（始终响应，不受编辑模式影响）
                if (showAngleLabels && angleLabelResults.isNotEmpty()) {
                    // Only out-of-range labels that have standard info react to a tap; others fall
                    // through to keypoint selection.
                    for (result in angleLabelResults) {
                        if (result.labelRect.contains(touchX, touchY) && result.isOutOfRange) {
                            val info = result.standardInfo
                            if (info != null) {
                                // The popup first closes any open one, which clears the old label.
                                onAngleInfoPopupRequested?.invoke(info, result.labelRect)
                                // Set after the callback, so a selection clear triggered by the
                                // popup does not wipe this new selection.
                                this.angleLabelActive = true
                                this.selectedAngle = result.config
                                invalidate()
                                return true
                            }
                        }
                    }
                }

                // Any touch that misses an out-of-range label deselects the current label.
                clearAngleLabelSelection()

                // 仅在编辑模式下尝试选中关键点
                if (!keypointEditMode) return false
                // Points cannot be grabbed during playback.
                if (playing) return false
                // 30dp grab radius. The first matching index wins, not the nearest point.
                val touchRadius = 30.0f * resources.displayMetrics.density
                
                points.forEachIndexed { index, point ->
                    if (isPointShown(index) && skeletonConfig?.operableBoneIndexList?.contains(index) == true) {
                        val distance = Math.sqrt(((touchX - point.x) * (touchX - point.x) + (touchY - point.y) * (touchY - point.y)).toDouble()).toFloat()
                        if (distance < touchRadius) {
                            selectedPointIndex = index
                            dragging = true
                            // Snapshot of all offsets before the drag, used as the undo state.
                            dragStartState = pointOffsets.toMap()
                            invalidate()
                            return true
                        }
                    }
                }
                
                selectedPointIndex = null
                dragging = false
                invalidate()
                return false
            }
            
            MotionEvent.ACTION_MOVE -> {
                val idx = selectedPointIndex ?: return false
                if (idx >= points.size || idx >= referencePoints.size) return false
                
                val newX = event.x
                val newY = event.y
                // The point jumps to the finger position instead of keeping its offset from where
                // the touch began.
                adjustedPoints[idx] = PointF(newX, newY)
                // 存储相对于参考点的偏移量
                val ref = referencePoints[idx]
                // The offset is in view coordinates. It stays only in memory until release, and
                // the position callback below reports the whole point list on every move.
                pointOffsets[idx] = PointF(newX - ref.x, newY - ref.y)

                    // 通知回调骨架点位变化
                currentFrame?.let { frame ->
                    onPointPositionChanged?.invoke(frame.frameNo, frame.timeMills.toDouble(), adjustedPoints.toList())
                }
                invalidate()
                return true
            }
            
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 若拖动实际移动了点位，记录操作并持久化
                if (selectedPointIndex == null) return false
                val frame = currentFrame ?: return false
                val stateBefore = dragStartState ?: emptyMap()
                val stateAfter = pointOffsets.toMap()
                // PointF equality compares coordinates, so a tap without movement records nothing
                // and stores nothing.
                if (stateBefore != stateAfter) {
                    val record = OperationRecord(
                        frameNo = frame.frameNo,
                        timeMs = frame.timeMills.toDouble(),
                        stateBefore = stateBefore,
                        stateAfter = stateAfter,
                    )
                    undoStack.add(record)
                    // History is capped at 50 records, and the oldest is dropped first.
                    if (undoStack.size > 50) undoStack.removeAt(0)
                    // A new edit discards redo history.
                    redoStack.clear()
                    // 持久化到 editsByFrame
                    // 将各值转换回图片坐标后存储
                    val store = editsByFrame.getOrPut(frame.frameNo) { mutableMapOf() }
                    // Merges into the frame's existing map and converts view offsets to image
                    // pixels with the same division as applyFrameEdits; entries are only added or
                    // overwritten here, never removed.
                    for ((idx, absPt) in stateAfter) {
                        if (idx < referencePoints.size) {
                            val scale = minOf(viewWidth / imageWidth, viewHeight / imageHeight)
                            store[idx] = PointF(absPt.x / scale, absPt.y / scale)
                        }
                    }
                    onPointMoveChanged?.invoke()
                }
                // Clears drag state for the next gesture.
                dragStartState = null
                selectedPointIndex = null
                dragging = false
                invalidate()
                return true
            }
        }
        
        // Other actions, such as extra pointers going down or up, are left unconsumed.
        return false
    }
}
