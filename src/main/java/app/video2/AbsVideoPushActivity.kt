/*
 * Abstract base screen for camera streaming. initDataLater takes a PreviewCameraController from
 * the overridable createPipeline, adds an ErrorCallback and a state logger, and keeps the screen
 * on until onDestroy. onStop moves the pipeline to state 2 and starts a 60-second timer that calls
 * mainViewModel.disconnect(), and onResume cancels that timer. Back presses and titleText taps
 * open ConfirmExitDialog, whose confirmation reaches the CallbackDispatcher registered in
 * setListeners. MqttCallback delivers parsed messages to onMqttMessage, which subclasses override.
 */
package app.video2

import android.Manifest
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.network.manager.VideoLiveMqttMessage
import com.fenratia.gkid.ui.base.ViewBindingActivity
import com.fenratia.gkid.utils.StatusBarUtils
import app.databinding.VideoBaseBinding
import app.camera4.Camera2Manager
import app.camera3.PreviewCameraController
import camera.preview.SurfaceViewPreview
import app.ui.setDebouncedClickListenerWithDelay
import com.bravevik.app.utils.SlidePageTransformer
import app.clazz.ErrorCallback
import app.camera3.CameraController
import com.fenratia.gkid.utils.LogUtils
import com.google.gson.Gson
import com.bravevik.app.ui.homework.CallbackDispatcher
import com.bravevik.app.widegt.PermissionDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 视频推流页面
 *
 * 主要功能：
 * 1. 推流管道：创建、切换状态及释放。
 * 2. Camera权限：按需申请相机权限。
 * 3. Mqtt消息：解析后交给 [onMqttMessage] 处理。
 * 4. 生命周期：退到后台时切换推流管道状态，60 秒后断开连接。
 */
abstract class AbsVideoPushActivity :
    ViewBindingActivity<VideoBaseBinding>(VideoPushInflater) {

    /**
     * Also the log tag used by MqttCallback and RoomEventHandler.
     */
    val logTag = "LiveVideoPush"

    /**
     * UI 切换器。
     */
    private val videoSwitcher = SlidePageTransformer()

    /**
     * 首次可见标记。
     * 用于区分是首次进入页面还是从后台切换回来。
     */
    private var firstResume = true

    /**
     * Shared with MqttCallback, which parses each arriving payload with it.
     */
    val gson = Gson()
    /**
     * Subclasses set this to true before onStart to get the camera permission prompt; if it stays
     * false, nothing is requested.
     */
    var needCameraPermission = false
    /**
     * Null until initDataLater; every use goes through ?., so an onStop or onDestroy before that
     * skips the pipeline.
     */
    var pushPipeline: PreviewCameraController? = null
    val enabled = true

    val mainViewModel by viewModels<VideoRtcViewModel>()
    internal val mqttViewModel by viewModels<VideoMqttViewModel>()

    /**
     * 延时任务。
     * 应用退到后台后，60 秒内未恢复则调用 [VideoRtcViewModel.disconnect]。
     */
    private var stopJob: Job? = null

    private val extraFrom: String? by lazy(initializer = { intent.getStringExtra("from") })

    val rtcEventHandler by lazy { RoomEventHandler(this) }

    /**
     * MQTT 消息回调。
     */
    internal val mqttCallback by lazy {
        MqttCallback(this)
    }

    /**
     * 自定义 APP 返回键行为
     */
    override fun findViews() {
        super.findViews()
        // Back no longer finishes the screen; it opens the confirm dialog instead.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    ConfirmExitDialog().show(
                        supportFragmentManager,
                        "ConfirmExitDialog"
                    )
                }
            })
        binding.run {
            synchronized(videoSwitcher.targetStates) {
                videoSwitcher.targetStates[titleText] = 1
            }
            videoSwitcher.addTargetView(divider)
            // When currentFrame is 0 or above, a tap slides to -1; otherwise it slides to 1 and
            // onClickScreen slides back 3 s later. Cancelling clickJob first leaves only the
            // latest tap's timer running.
            root.setDebouncedClickListenerWithDelay(1000L) {
                clickJob?.cancel()
                if (videoSwitcher.currentFrame >= 0) {
                    videoSwitcher.slideTo(-1)
                } else {
                    videoSwitcher.slideTo(1)
                    clickJob = lifecycleScope.launch {
                        onClickScreen()
                    }
                }
            }
            titleText.setDebouncedClickListenerWithDelay(1000L) {
                ConfirmExitDialog().show(
                    supportFragmentManager,
                    "ConfirmExitDialog"
                )
            }
        }
        videoSwitcher.slideTo(-1)
    }

    final override fun initDataLater() {
        super.initDataLater()
        pushPipeline = createPipeline()
        pushPipeline?.stateCallbacks?.add(ErrorCallback(this, 1))
        pushPipeline?.previewView = CameraController.StateListener { oldCode, newCode ->
            LogUtils.info(logTag, "oldCode: $oldCode ; newCode: $newCode")
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 创建视频推流管道。
     *
     * 先重置 [PreviewCameraController]，再设置 [Camera2Manager] 配置、切换到状态 1，
     * 并把 [SurfaceViewPreview] 绑定到页面的 surfaceView 上。
     *
     * @return 配置完成的 [PreviewCameraController] 实例
     */
    open fun createPipeline(): PreviewCameraController {
        // Whatever this returns still gets the ErrorCallback and state logger added in
        // initDataLater.
        val machine = PreviewCameraController()
        machine.run {
            release()
            this.config = Camera2Manager(this@AbsVideoPushActivity)
            transitionTo(1)
            setListener(SurfaceViewPreview(binding.surfaceView, true))
            this
        }
        return machine
    }

    //自定义处理MQTT消息
    open fun onMqttMessage(message: VideoLiveMqttMessage) = Unit

    private var clickJob: Job? = null

    /**
     * 点击屏幕 3 秒后，若切换器当前帧不小于 0，则切回 -1。
     */
    private suspend fun onClickScreen() {
        delay(3000)
        if (videoSwitcher.currentFrame >= 0) {
            videoSwitcher.slideTo(-1)
        }
    }

    override fun onDestroy() {
        pushPipeline?.release()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Drops a pending disconnect timer so it does not fire once the screen is gone.
        stopJob?.cancel()
        super.onDestroy()
    }

    /**
     * 取消后台断开任务；首次可见时按需申请相机权限。
     */
    override fun onResume() {
        super.onResume()
        // Stop at t=0 and resume at t=30 s, and nothing happens; stay stopped past 60 s, and
        // disconnect() runs.
        stopJob?.cancel()
        // onStart runs before onResume, so on first launch onStart skips the request and it is
        // made here with false. Every later onStart makes it with true while needCameraPermission
        // holds.
        if (firstResume) {
            firstResume = false
            if (needCameraPermission) {
                PermissionDialog.requestPermission(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    CameraPermissionListener(this, false)
                )
            }
        }
    }

    /**
     * 非首次启动时按需重新申请相机权限。
     */
    final override fun onStart() {
        super.onStart()
        if (!firstResume) {
            if (needCameraPermission) {
                PermissionDialog.requestPermission(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    CameraPermissionListener(this, true)
                )
            }
        }
    }


    final override fun onStop() {
        super.onStop()
        pushPipeline?.transitionTo(2)
        // lifecycleScope keeps running while the screen is stopped, so the timer fires in the
        // background unless onResume or onDestroy cancels it.
        stopJob = lifecycleScope.launch {
            delay(60_000)
            mainViewModel.disconnect()
        }
    }

    final override fun setLightStatusBar() {
        StatusBarUtils.builder(this).apply {
            lightStatusBar = true
            lightNavigationBar = true
        }.apply()
    }

    override fun setListeners() {
        super.setListeners()
        // Same key that ConfirmExitDialog's confirm button posts.
        supportFragmentManager.setFragmentResultListener(
            "REQ_EXIT_MATCH",
            this, CallbackDispatcher(this, 20)
        )
    }
}

object VideoPushInflater : (LayoutInflater) -> VideoBaseBinding {
    override fun invoke(
        inflater: LayoutInflater
    ): VideoBaseBinding = VideoBaseBinding.inflate(inflater)
}
