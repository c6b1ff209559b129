/*
 * Draws a filled bar from the left edge to a fraction of the width, then thin node markers at
 * fractional positions on top of it. The default colours and node width can be overridden by XML
 * attributes. Setting progress or replacing the nodes triggers a redraw.
 */
package com.fenratia.gsport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gsportuibase.R

class NodeProgressBar : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Defaults to 2 dp before the XML attribute is read.
        nodeWidth = DensityUtils.dp(context, 2f).toFloat()

        // The paints must exist before the attributes are read below, because the colour setters
        // write straight into them. The lateinit fields would throw otherwise.
        nodePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = nodeColor
        }
        progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = progressColor
        }

        context.obtainStyledAttributes(attrs, R.styleable.NodeProgressBar).apply {
            nodeColor = getColor(R.styleable.NodeProgressBar_nodeColor, nodeColor)
            nodeWidth = getDimension(R.styleable.NodeProgressBar_nodeWidth, nodeWidth)
            progress = getFloat(R.styleable.NodeProgressBar_progress, progress)
            progressColor = getColor(R.styleable.NodeProgressBar_progressColor, progressColor)
            recycle()
        }
    }

    private var nodeColor = -0x7f000001
        set(nodeColor) {
            field = nodeColor
            nodePaint.color = nodeColor
        }


    private var progressColor = -41681
        private set(color) {
            field = color
            progressPaint.color = color
        }

    private lateinit var nodePaint: Paint
    private lateinit var progressPaint: Paint

    private var nodeWidth: Float = 0.toFloat()

    private val nodes = mutableListOf<Float>()

    var progress: Float = 0.toFloat()
        set(progress) {
            field = progress
            invalidate()
        }

    /**
     * Replaces the whole marker list rather than appending to it.
     */
    fun addNodes(list: List<Float>) {
        this.nodes.clear()
        this.nodes.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress scales the width: at 300 px wide, 0.4 fills 120 px.
        val progressWidth = width * progress
        canvas.drawRect(0f, 0f, progressWidth, height.toFloat(), progressPaint)
    }

    /**
     * Nodes are drawn in the foreground pass, so they always sit above the progress fill drawn in
     * onDraw.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        val width = this.width
        val height = this.height
        // Each node is a fraction of the width. At 300 px, node 0.5 draws from 150 to 150 +
        // nodeWidth.
        for (node in this.nodes) {
            canvas.drawRect(
                    node * width,
                    0f,
                    node * width + nodeWidth,
                    height.toFloat(),
                    nodePaint
            )
        }
    }
}
