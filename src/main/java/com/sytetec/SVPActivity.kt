package com.sytetec

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.sytetec.view.SVPBrushMenuPanel
import com.sytetec.view.SVPControlPanel
import com.sytetec.view.SVPEraserMenuPanel
import com.sytetec.view.SVPGravityAnalysisView
import com.sytetec.view.SVPKeypointMenuPanel
import com.sytetec.view.SVPOperationPanel
import com.sytetec.view.SVPSkeletonView
import com.sytetec.view.SVPToolBarView
import com.sytetec.view.SVPWhiteboardView
import com.sytetec.view.SVPZoomLayout
import kotlinx.coroutines.launch
import player.PlayerHolder
import pose.skeleton.SkeletonData
import pose.skeleton.SkeletonFrame
import prinovia.ApplyEditMode
import prinovia.BrushMenuListener
import prinovia.CloseActivity
import prinovia.ControlPanelHideListener
import prinovia.EraserMenuListener
import prinovia.GravityPointsAdjuster
import prinovia.KeypointMenuListener
import prinovia.OperationPanelActions
import prinovia.PauseAndRememberPlayback
import prinovia.PlaybackProgressListener
import prinovia.PlayerEventListener
import prinovia.PlayerSeekAction
import prinovia.PlayerStateListener
import prinovia.PointTapAction
import prinovia.RefreshOperationPanel
import prinovia.ResumeRememberedPlayback
import prinovia.SeekPlayback
import prinovia.ShowAngleInfoPopup
import prinovia.ShowSpeedMenu
import prinovia.TogglePlayback
import prinovia.downloadAndPlay
import skeleton.EditMode

/**
 * Skeleton video player: plays a training video with its skeleton overlay, key frames, angle
 * labels, centre-of-gravity track and a whiteboard. The views are built in code; the prinovia
 * classes hold the callbacks.
 */
class SVPActivity : AppCompatActivity() {

    // Views
    lateinit var scrollView: SVPZoomLayout
    lateinit var playerView: PlayerView
    lateinit var gravityAnalysisView: SVPGravityAnalysisView
    lateinit var skeletonView: SVPSkeletonView
    lateinit var whiteboardView: SVPWhiteboardView
    lateinit var controlPanel: SVPControlPanel
    lateinit var toolBarView: SVPToolBarView
    lateinit var operationPanel: SVPOperationPanel
    lateinit var keypointMenuPanel: SVPKeypointMenuPanel
    lateinit var brushMenuPanel: SVPBrushMenuPanel
    lateinit var eraserMenuPanel: SVPEraserMenuPanel
    lateinit var btnDownload: TextView
    private lateinit var loadingView: ProgressBar
    lateinit var rtcCastButton: TextView
    lateinit var btnRtcCast: View
    var popupWindow: PopupWindow? = null

    // Session input
    var videoUrl: String? = null
    var skeletonUrl: String? = null
    var skeletonConfig: String? = null
    var videoWidth = 0
    var videoHeight = 0
    var sessionHelper: SVPSessionHelper? = null
    var poseSequence: SkeletonData? = null

    // Player
    @JvmField
    var positionPoller: PlayerHolder? = null
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var playbackSpeed = 1f
    /** Index of the current speed item in the speed menu (0: 1.0x, 1: 0.5x, 2: 0.25x). */
    var pendingRequestCode = 0
    /** Whether playback was running when a seek drag started. */
    var isRtcConnected = false
    @JvmField
    val positionUpdater: Runnable = object : Runnable {
        override fun run() {
            positionPoller?.pollProgress()
            mainHandler.postDelayed(this, POSITION_INTERVAL_MS)
        }
    }

    // Video geometry
    var videoFrameWidth = 0
    var videoFrameHeight = 0
    var viewWidth = 0f
    var viewHeight = 0f

    // Screen cast state
    @JvmField
    var rtcConnected = false
    @JvmField
    var screenSharing = false
    @JvmField
    var isPlaybackReady = false
    var channelBound = false

    // UI state
    var currentMode = EditMode.NORMAL
    var controlsVisible = true
    private var shownFrameNo: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)
        skeletonUrl = intent.getStringExtra(EXTRA_SKELETON_URL)
        skeletonConfig = intent.getStringExtra(EXTRA_SKELETON_CONFIG)
        videoWidth = intent.getIntExtra(EXTRA_VIDEO_WIDTH, 0)
        videoHeight = intent.getIntExtra(EXTRA_VIDEO_HEIGHT, 0)
        sessionHelper = SVPSessionHelper(this)

        setContentView(buildContentView())
        bindCallbacks()
        ApplyEditMode(this).invoke(EditMode.NORMAL)

        if (videoUrl == null) {
            Toast.makeText(this, "视频地址为空", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        showLoading()
        lifecycleScope.launch { downloadAndPlay(this@SVPActivity) }
    }

    private fun buildContentView(): View {
        val density = resources.displayMetrics.density
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }

        scrollView = SVPZoomLayout(this)
        playerView = PlayerView(this).apply { useController = false }
        gravityAnalysisView = SVPGravityAnalysisView(this).apply { visibility = View.GONE }
        skeletonView = SVPSkeletonView(this)
        whiteboardView = SVPWhiteboardView(this)
        scrollView.addView(playerView, FrameLayout.LayoutParams(match, match))
        scrollView.addView(gravityAnalysisView, FrameLayout.LayoutParams(match, match))
        scrollView.addView(skeletonView, FrameLayout.LayoutParams(match, match, Gravity.CENTER))
        scrollView.addView(whiteboardView, FrameLayout.LayoutParams(match, match, Gravity.CENTER))
        root.addView(scrollView, FrameLayout.LayoutParams(match, match))

        val margin = (12 * density).toInt()
        toolBarView = SVPToolBarView(this)
        root.addView(toolBarView, FrameLayout.LayoutParams(wrap, wrap, Gravity.START or Gravity.CENTER_VERTICAL).apply { marginStart = margin })
        operationPanel = SVPOperationPanel(this)
        root.addView(operationPanel, FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = margin })
        keypointMenuPanel = SVPKeypointMenuPanel(this)
        root.addView(keypointMenuPanel, FrameLayout.LayoutParams(wrap, wrap, Gravity.END or Gravity.CENTER_VERTICAL).apply { marginEnd = margin })
        brushMenuPanel = SVPBrushMenuPanel(this)
        root.addView(brushMenuPanel, FrameLayout.LayoutParams(wrap, wrap, Gravity.START or Gravity.CENTER_VERTICAL).apply { marginStart = (72 * density).toInt() })
        eraserMenuPanel = SVPEraserMenuPanel(this)
        root.addView(eraserMenuPanel, FrameLayout.LayoutParams(wrap, wrap, Gravity.START or Gravity.CENTER_VERTICAL).apply { marginStart = (72 * density).toInt() })

        btnDownload = TextView(this).apply {
            setTextColor(Color.WHITE)
            text = if (skeletonUrl != null) "骨架 加载中" else "无骨架数据"
        }
        root.addView(btnDownload, FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP or Gravity.END).apply { setMargins(margin, margin, margin, margin) })
        val castButton = TextView(this).apply {
            setTextColor(Color.WHITE)
            text = "投屏"
            visibility = View.GONE
        }
        rtcCastButton = castButton
        btnRtcCast = castButton
        root.addView(castButton, FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP or Gravity.START).apply { setMargins(margin, margin, margin, margin) })

        controlPanel = SVPControlPanel(this)
        root.addView(controlPanel, FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM))

        loadingView = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(loadingView, FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER))
        return root
    }

    private fun bindCallbacks() {
        val panel = controlPanel
        panel.onPlayPauseClickListener = TogglePlayback(this)
        panel.onSeekBarChangeListener = SeekPlayback(this)
        panel.onSeekStartListener = PauseAndRememberPlayback(this)
        panel.onSeekStopListener = ResumeRememberedPlayback(this)
        panel.onSpeedClickListener = ShowSpeedMenu(this)
        panel.onExitClickListener = CloseActivity(this)
        panel.setSpeedText(playbackSpeed)

        val seekAction = PlayerSeekAction(this)
        skeletonView.onSeekToFrame = { frameNo, timeMs -> seekAction(frameNo, timeMs.toLong()) }
        skeletonView.onPointMoveChanged = RefreshOperationPanel(this)
        skeletonView.onPointPositionChanged = GravityPointsAdjuster(this)
        skeletonView.onAngleInfoPopupRequested = ShowAngleInfoPopup(this)
        whiteboardView.onDrawingChanged = RefreshOperationPanel(this)
        val tapAction = PointTapAction(this)
        playerView.setOnClickListener { tapAction(android.graphics.PointF()) }

        toolBarView.onModeChanged = ApplyEditMode(this)
        operationPanel.delegate = OperationPanelActions(this)
        keypointMenuPanel.delegate = KeypointMenuListener(this)
        brushMenuPanel.delegate = BrushMenuListener(this)
        eraserMenuPanel.delegate = EraserMenuListener(this)
        whiteboardView.setColor(brushMenuPanel.getSelectedColor())
        whiteboardView.setLineWidth(brushMenuPanel.getSelectedWidth())
    }

    /** Creates the player for the downloaded video, wires its listeners and starts polling. */
    fun initPlayer(path: String) {
        positionPoller?.release()
        val holder = PlayerHolder(this)
        holder.stateListener = PlayerStateListener(this)
        holder.progressListener = PlaybackProgressListener(this)
        positionPoller = holder
        player = holder.player
        playerView.player = holder.player
        val uri = if (path.startsWith("http://") || path.startsWith("https://")) Uri.parse(path) else Uri.fromFile(java.io.File(path))
        holder.player.setMediaItem(MediaItem.fromUri(uri))
        holder.player.prepare()
        holder.player.playbackParameters = PlaybackParameters(playbackSpeed)
        holder.player.addListener(PlayerEventListener(this))
        holder.player.playWhenReady = true
        mainHandler.removeCallbacks(positionUpdater)
        mainHandler.post(positionUpdater)
    }

    /** Shows the skeleton frame for [positionMs] (the last frame at or before it). */
    fun syncSkeletonToPosition(positionMs: Long) {
        val frames = poseSequence?.frames ?: return
        if (frames.isEmpty()) return
        layoutOverlays()
        var lo = 0
        var hi = frames.size - 1
        while (lo < hi) {
            val mid = (lo + hi + 1) / 2
            if (frames[mid].timeMills <= positionMs) lo = mid else hi = mid - 1
        }
        val frame: SkeletonFrame = frames[lo]
        skeletonView.imageWidth = videoFrameWidth
        skeletonView.imageHeight = videoFrameHeight
        skeletonView.viewWidth = viewWidth
        skeletonView.viewHeight = viewHeight
        if (shownFrameNo != frame.frameNo && videoFrameWidth > 0 && videoFrameHeight > 0 && viewWidth > 0f) {
            shownFrameNo = frame.frameNo
            skeletonView.showFrame(frame)
        }
    }

    /** Sizes the skeleton and whiteboard layers to the fitted video rectangle. */
    private fun layoutOverlays() {
        val w = viewWidth.toInt()
        val h = viewHeight.toInt()
        if (w <= 0 || h <= 0) return
        for (view in listOf<View>(skeletonView, whiteboardView)) {
            val lp = view.layoutParams as FrameLayout.LayoutParams
            if (lp.width != w || lp.height != h) {
                lp.width = w
                lp.height = h
                view.layoutParams = lp
                shownFrameNo = null
            }
        }
    }

    /** The gravity track is shown while the keypoint menu's gravity switch is on. */
    fun updateGravityVisibility() {
        val show = keypointMenuPanel.isGravityAnalysisEnabled
        gravityAnalysisView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun refreshOperationPanel() {
        if (operationPanel.visibility == View.VISIBLE) updateOperationButtons()
    }

    /** Enables undo/redo/reset according to the history of the current mode. */
    fun updateOperationButtons() {
        val canUndo: Boolean
        val canRedo: Boolean
        val canReset: Boolean
        when (currentMode) {
            EditMode.SELECT, EditMode.KEYPOINT -> {
                canUndo = skeletonView.undoStack.isNotEmpty()
                canRedo = skeletonView.undoStack.isNotEmpty() || skeletonView.editsByFrame.isNotEmpty() || skeletonView.pointOffsets.isNotEmpty()
                canReset = skeletonView.redoStack.isNotEmpty()
            }
            EditMode.BRUSH, EditMode.ERASER -> {
                canUndo = whiteboardView.completedPaths.isNotEmpty() || whiteboardView.undoStack.isNotEmpty()
                canRedo = canUndo || whiteboardView.redoStack.isNotEmpty()
                canReset = whiteboardView.redoStack.isNotEmpty()
            }
            else -> {
                canUndo = false
                canRedo = false
                canReset = false
            }
        }
        setButtonEnabled(R.id.btnUndo, canUndo)
        setButtonEnabled(R.id.btnRedo, canRedo)
        setButtonEnabled(R.id.btnReset, canReset)
    }

    private fun setButtonEnabled(id: Int, enabled: Boolean) {
        operationPanel.findViewById<View>(id)?.apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.4f
        }
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    fun showControlPanel() {
        val panel = controlPanel
        controlsVisible = true
        panel.animate().cancel()
        panel.visibility = View.VISIBLE
        panel.animate().alpha(1f).setDuration(CONTROL_ANIM_MS).setListener(null).start()
    }

    fun toggleControlPanel() {
        val panel = controlPanel
        if (controlsVisible) {
            controlsVisible = false
            panel.animate().cancel()
            panel.animate().alpha(0f).setDuration(CONTROL_ANIM_MS).setListener(ControlPanelHideListener(this)).start()
        } else {
            showControlPanel()
        }
    }

    fun handleRtcError(code: Int) {
        rtcConnected = false
        isPlaybackReady = false
        Toast.makeText(this, "RTC 错误: $code", Toast.LENGTH_SHORT).show()
        checkAllReady()
    }

    fun onChannelConnected(code: Int) {
        rtcConnected = code == 0
        if (code != 0) {
            Toast.makeText(this, "RTC 加入房间失败: $code", Toast.LENGTH_SHORT).show()
        }
        checkAllReady()
    }

    /** The cast button appears once the room is joined and the channel is bound. */
    fun checkAllReady() {
        val button = rtcCastButton
        button.visibility = if (rtcConnected && channelBound) View.VISIBLE else View.GONE
        button.text = if (isPlaybackReady) "停止投屏" else "投屏"
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(positionUpdater)
        popupWindow?.dismiss()
        popupWindow = null
        positionPoller?.release()
        positionPoller = null
        player = null
        super.onDestroy()
    }

    companion object {
        const val ZERO = 0
        const val EXTRA_VIDEO_URL = "video_url"
        const val EXTRA_SKELETON_URL = "skeleton_url"
        const val EXTRA_SKELETON_CONFIG = "skeleton_config"
        const val EXTRA_VIDEO_WIDTH = "video_width"
        const val EXTRA_VIDEO_HEIGHT = "video_height"
        private const val POSITION_INTERVAL_MS = 33L
        private const val CONTROL_ANIM_MS = 250L

        @JvmStatic
        fun hideLoading(activity: SVPActivity) {
            activity.hideLoading()
        }
    }
}
