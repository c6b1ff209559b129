/*
 * Drives a video control bar: it inflates the layout, caches its views, draws a custom fill and
 * thumb over the SeekBar, places keyframe dots along the bar and moves a time bubble. Clicks and
 * seek events go to listener objects built with this panel, and callers react through the public
 * lambda properties. Keyframe markers need keyFrameNos, customKeyFrameNos and frameNoToTimeMap,
 * which may arrive in any order, plus durationMs and a measured container. rebuildKeyFrameMarkers
 * recreates the dots, layoutKeyFrameMarkers positions them and onLayout repositions them after
 * size changes; a marker stays invisible until it is positioned.
 */
package com.sytetec.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.GeneralUtils
import app.player.ui.BubblePositionTask
import app.player.ui.ControlPanelDelayedTask
import app.player.ui.ControlPanelTimeListener
import app.player.ui.SeekBarListener
import app.video3.TaskRunnable
import com.sytetec.R
import kotlin.math.abs
import app.animation.ActivityClickRouter
import app.animation.ClickDispatcher
import app.animation.ClickListener
import app.animation.PanelClickRouter
import pose.skeleton.SkeletonConfig

/**
 * 控制面板浮页
 * 处理播放/暂停、进度条、倍速、关键帧标记等功能
 */
class SVPControlPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // ==================== 窗口控制监听 ====================
    var onPlayPauseClickListener: (() -> Unit)? = null
    var onSeekBarChangeListener: ((Long) -> Unit)? = null
    var onSeekStartListener: (() -> Unit)? = null
    var onSeekStopListener: (() -> Unit)? = null
    var onSpeedClickListener: (() -> Unit)? = null
    var onExitClickListener: (() -> Unit)? = null

    // ==================== 关键帧标记监听 ====================
    var onKeyFrameTap: ((frameNo: Long) -> Unit)? = null
    var onToggleCustomKeyFrame: ((frameNo: Int, added: Boolean) -> Unit)? = null
    var getCurrentFrameNo: (() -> Int?)? = null
    var showToast: ((String) -> Unit)? = null

    // ==================== 状态变量 ====================
    var isSeeking: Boolean = false  // 用户是否正在拖动SeekBar
    /**
     * durationMs must be above 0 before layoutKeyFrameMarkers positions anything or updateTimeText
     * writes a time; at 0 both do nothing.
     */
    var durationMs: Long = 0
    var positionMs: Long = 0
    val tapThresholdMs = 50L  // 轻点判定阈值

    // ==================== 关键帧数据 ====================
    var keyFrameNos: List<Int> = emptyList()
    /**
     * Public and mutable, but changing it redraws nothing by itself; rebuildKeyFrameMarkers and
     * updateMarkButton must be called afterward so the markers and the mark icon match.
     */
    val customKeyFrameNos = mutableListOf<Int>()
    /**
     * A frame number with no entry here gets no marker, even when it is listed as a keyframe.
     */
    private var frameNoToTimeMap: Map<Int, Long> = emptyMap()

    /** The time of [frameNo], or null when it has no entry (the mark-keyframe click reads it). */
    fun frameTimeOf(frameNo: Int): Long? = frameNoToTimeMap[frameNo]

    // ==================== UI控件 ====================
    var playPauseButton: ImageButton? = null
    var seekBar: SeekBar? = null
    var progressBarContainer: FrameLayout? = null
    var progressBarBackground: View? = null
    var progressBarFill: View? = null
    var progressBarThumb: View? = null
    var keyFrameContainer: FrameLayout? = null
    var markKeyFrameButton: ImageButton? = null
    var timeLabelBubble: FrameLayout? = null
    var timeText: TextView? = null
    var speedButton: Button? = null
    var exitButton: Button? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_control_panel, this, true)

        playPauseButton = findViewById(R.id.btnPlayPause)
        seekBar = findViewById(R.id.seekBarProgress)
        progressBarContainer = findViewById(R.id.progressBarContainer)
        progressBarBackground = findViewById(R.id.progressBarBackground)
        progressBarFill = findViewById(R.id.progressBarFill)
        progressBarThumb = findViewById(R.id.progressBarThumb)
        keyFrameContainer = findViewById(R.id.keyFrameContainer)
        markKeyFrameButton = findViewById(R.id.btnMarkKeyFrame)
        // Starts unchecked, the same icon updateMarkButton(null) sets.
        markKeyFrameButton?.setImageResource(R.drawable.svp_checkbox_0)
        timeLabelBubble = findViewById(R.id.timeLabelBubble)
        val timeLabelBackground = findViewById<ImageView>(R.id.timeLabelBackground)
        timeText = findViewById(R.id.tvTime)
        speedButton = findViewById(R.id.btnSpeed)
        exitButton = findViewById(R.id.btnExit)

        speedButton?.let { btn ->
            val drawable = GradientDrawable().apply {
                setColor(0x00000000)  // 透明背景
                val density = resources.displayMetrics.density
                setStroke((1 * density).toInt(), 0xFFFFFFFF.toInt())  // 1dp 白色边框
                val cornerRadius = 5 * density  // 5dp 圆角
                this.cornerRadius = cornerRadius
            }

            btn.background = drawable
        }
        exitButton?.let { btn ->
            val drawable = GradientDrawable().apply {
                setColor(Color.parseColor("#80FFFFFF")) // 半透明白色背景
                 val density = resources.displayMetrics.density
                // 圆角：5dp
                this.cornerRadius = 5 * density
            }
            btn.background = drawable

        }
        playPauseButton?.setOnClickListener(ClickListener(this, 3))
        speedButton?.setOnClickListener(PanelClickRouter(this, 3))
        exitButton?.setOnClickListener(ClickDispatcher(this, 5))

        // SeekBar 进度监听
        seekBar?.setOnSeekBarChangeListener(SeekBarListener(this))

        // 时间标签气泡初始显示
        timeLabelBubble?.visibility = VISIBLE

        markKeyFrameButton?.setOnClickListener(ActivityClickRouter(this, 3))

        // 投递到消息队列延迟执行
        post(ControlPanelDelayedTask(this, 1))
    }

    /**
     * 创建关键帧标记：外层为点击区域，内部为圆点（自定义关键帧颜色不同）
     */
    fun createKeyFrameMarker(frameNo: Int, timeMs: Long, isCustom: Boolean): FrameLayout {
        // Each marker is a 44 dp touch square centered on a 12 dp dot, so the small dot stays easy
        // to tap; at density 2.0 the square is 88 px and the dot 24 px.
        val marker = FrameLayout(context)
        val touchSize = 44
        marker.layoutParams = LayoutParams((dpToPx(1) * touchSize).toInt(), (dpToPx(1) * touchSize).toInt())
        // layoutKeyFrameMarkers uses this tag to find the marker's time, so it must stay an Int
        // frame number.
        marker.tag = frameNo
        // Stays invisible until layoutKeyFrameMarkers gives it a position, so it never shows at
        // the container's origin.
        marker.visibility = INVISIBLE
        // The listener captures timeMs now, so after the frame map changes the markers must be
        // rebuilt to carry the new times.
        marker.setOnClickListener(ControlPanelTimeListener(this, timeMs))

        val dot = View(context)
        val dotSize = 12
        val params = LayoutParams((dpToPx(1) * dotSize).toInt(), (dpToPx(1) * dotSize).toInt())
        params.gravity = Gravity.CENTER
        dot.layoutParams = params
        dot.setBackgroundResource(android.R.color.transparent)
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(if (isCustom) "#FFAE52" else "#F7C22B"))
            setStroke((dpToPx(1) * 1).toInt(), Color.WHITE)
        }
        dot.background = drawable
        marker.addView(dot)
        return marker
    }

    /**
     * Returns fractional pixels that callers truncate with toInt(); 12 dp at density 2.625 is
     * 31.5, used as 31 px.
     */
    fun dpToPx(value: Int): Float {
        return resources.displayMetrics.density * value
    }

    /**
     * 根据进度更新自定义进度条的填充宽度和滑块位置
     */
    fun updateProgressBar(progress: Int, max: Int) {
        // Returns until all three views exist, and does nothing while the container is unmeasured
        // or max is 0, which also avoids dividing by zero.
        val container = progressBarContainer ?: return
        val fill = progressBarFill ?: return
        val thumb = progressBarThumb ?: return
        if (container.width > 0 && max > 0) {
            // Example: width 1000 with 20 px padding on each side and progress 250 of 1000 gives a
            // fill of 960 x 0.25 = 240 px; with a 30 px thumb, x = 20 + 240 - 15 = 245, clamped to
            // 20..950.
            val fillWidth = (container.width - container.paddingLeft - container.paddingRight) *
                    (progress.toFloat() / max)
            val layoutParams = fill.layoutParams
            val newWidth = fillWidth.toInt()
            // Writes only when the width changed, because assigning layoutParams would otherwise
            // request a layout pass on every progress update.
            if (layoutParams.width != newWidth) {
                layoutParams.width = newWidth
                fill.layoutParams = layoutParams
            }
            val thumbX = GeneralUtils.coerceInFloat(
                container.paddingLeft + fillWidth - thumb.width / 2f,
                container.paddingLeft.toFloat(),
                (container.width - container.paddingRight - thumb.width).toFloat()
            )
            // Skips moves of half a pixel or less to avoid needless redraws.
            if (abs(thumb.x - thumbX) > 0.5f) {
                thumb.x = thumbX
            }
        }
    }

    /**
     * 重新创建全部关键帧标记（普通关键帧和自定义关键帧）
     */
    fun rebuildKeyFrameMarkers() {
        // Old markers are cleared first, even when the rebuild is then deferred.
        keyFrameContainer?.removeAllViews()
        val container = keyFrameContainer ?: return
        if (container.width <= 0) {
            // 尚未完成布局，稍后重试
            post(ControlPanelDelayedTask(this, 0))
            return
        }
        for (frameNo in keyFrameNos) {
            val timeMs = frameNoToTimeMap[frameNo]
            if (timeMs != null) {
                container.addView(createKeyFrameMarker(frameNo, timeMs, false))
            }
        }
        // Custom markers are added after standard ones, so a frame in both lists gets two markers,
        // with the custom one drawn on top.
        for (frameNo in customKeyFrameNos) {
            val timeMs = frameNoToTimeMap[frameNo]
            if (timeMs != null) {
                container.addView(createKeyFrameMarker(frameNo, timeMs, true))
            }
        }
        layoutKeyFrameMarkers()
    }

    /**
     * 按时间比例摆放关键帧标记
     */
    fun layoutKeyFrameMarkers() {
        val container = keyFrameContainer ?: return
        if (container.width > 0 && durationMs > 0L) {
            val width = container.width.toFloat()
            val centerY = container.height / 2f
            val childCount = container.childCount
            for (i in 0 until childCount) {
                val child = container.getChildAt(i)
                // Children without an Int tag are left where they are.
                val frameNo = child.tag as? Int
                if (frameNo != null) {
                    val timeMs = frameNoToTimeMap[frameNo]
                    if (timeMs != null) {
                        // Example: 3000 ms of 12000 ms on an 800 px container puts a 121 px marker
                        // at 200 - 60.5 = 139.5 px, clamped to 0..679; a marker not yet measured
                        // has width 0, and onLayout lays it out again.
                        child.x = GeneralUtils.coerceInFloat(timeMs.toFloat() / durationMs * width - child.width / 2f, 0f, width - child.width)
                        child.y = centerY - child.height / 2f
                        if (child.visibility == INVISIBLE) {
                            child.visibility = VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据当前帧是否为自定义关键帧更新标记按钮图标
     */
    fun updateMarkButton(frameNo: Int?) {
        // A null frame number counts as not custom and gives the unchecked icon.
        val isCustom = frameNo != null && customKeyFrameNos.contains(frameNo)
        markKeyFrameButton?.setImageResource(
            if (isCustom) R.drawable.svp_checkbox_1 else R.drawable.svp_checkbox_0
        )
    }

    /**
     * 让时间气泡跟随 SeekBar 进度位置
     */
    fun updateTimeBubblePosition(progress: Int) {
        val bar = seekBar ?: return
        val bubble = timeLabelBubble ?: return
        val max = bar.max
        if (max > 0 && bar.width > 0) {
            // x is in the SeekBar's parent coordinates: the track fraction plus the bar's own x
            // and left padding; a bar at x 40, 600 wide with 16 px padding on each side, at
            // progress 50 of 100, gives 568 x 0.5 + 56 = 340.
            val x = (bar.width - bar.paddingLeft - bar.paddingRight) * (progress.toFloat() / max) +
                    (bar.x + bar.paddingLeft)
            // The bubble is moved by the posted task after this method returns, not here.
            bubble.post(BubblePositionTask(bubble, this, x))
        }
    }

    /**
     * 以 分:秒.百分秒 格式显示时间
     */
    fun updateTimeText(timeMs: Int) {
        // Writes nothing while durationMs is 0. Example: 75430 ms is 75.43 s, so 1 minute, 15
        // seconds and 43 hundredths, shown as 01:15.43; more than 99 minutes widens the first
        // field.
        if (durationMs > 0L) {
            val ms = timeMs.toLong()
            val textView = timeText
            if (textView != null) {
                val seconds = ms / 1000.0
                val secondsPerMinute = 60
                val centiseconds = (ms % 1000 / 10).toInt()
                val text = String.format(
                    "%02d:%02d.%02d",
                    (seconds / secondsPerMinute).toInt(),
                    (seconds % secondsPerMinute).toInt(),
                    centiseconds
                )
                textView.text = text
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only on size or position changes: a posted task gets the bubble and the SeekBar,
        // and the markers are repositioned for the new container width.
        if (changed) {
            val bar = seekBar
            if (bar != null) {
                val bubble = timeLabelBubble
                if (bubble != null) {
                    bubble.post(TaskRunnable(this, 2, bubble, bar))
                }
            }
            layoutKeyFrameMarkers()
        }
    }

    /**
     * 设置状态为播放或者暂停
     */
    fun setPlaying(isPlaying: Boolean) {
        playPauseButton?.setImageResource(
            if (isPlaying) R.drawable.svp_player_control_pause
            else R.drawable.svp_player_control_play
        )
        // 播放中隐藏标记按钮，暂停时显示
        markKeyFrameButton?.visibility = if (isPlaying) GONE else VISIBLE
    }

    /**
     * 设置速度显示
     */
    fun setSpeedText(speed: Float) {
        // The Float is printed as Kotlin formats it, so 1f shows as 1.0x and 1.5f as 1.5x.
        speedButton?.text = "${speed}x"
    }

    /**
     * 设置关键帧：取 keyPoints 的帧号，排序去重后重建标记
     */
    fun setKeyFrames(skeletonConfig: SkeletonConfig?) {
        // Sorting before distinct gives an ascending list without repeats, so 30, 10, 30 becomes
        // 10, 30; a null config or null keyPoints clears the standard markers.
        keyFrameNos = skeletonConfig?.keyPoints?.map { it.frameNo }?.sorted()?.distinct() ?: emptyList()
        rebuildKeyFrameMarkers()
    }

    /**
     * 设置帧号到时间的映射表，并重建关键帧标记
     */
    fun setFrameNoToTimeMap(map: Map<Int, Long>) {
        // Until the map has entries for the keyframes, the rebuild adds no markers for them.
        frameNoToTimeMap = map
        rebuildKeyFrameMarkers()
    }

    companion object {
        /** Read by app.video3.TaskRunnable; carries no state. */
        const val DEFAULT_INDEX = 0
    }
}
