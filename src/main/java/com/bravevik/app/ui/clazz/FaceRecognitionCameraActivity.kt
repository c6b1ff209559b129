/*
 * Shows a camera screen for face recognition. initData builds a PreviewCameraController with a
 * 1280x720 SurfaceView preview, a 1280x720 ImageReader output that feeds a FaceFrameProcessor, and
 * a JPEG capture output, and it creates the FaceDetector on an IO coroutine. updateTransform
 * recomputes the scale and offsets that map each image onto the screen. These fields, like the
 * timing fields, are @JvmField so other classes can read and write them directly. Lifecycle
 * callbacks move the controller through numbered states, ask for camera permission on first
 * resume, later starts and configuration changes, and release the controller on destroy.
 */
package com.bravevik.app.ui.clazz

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.Image
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.dispatch2.NavResultCallbackDispatcher
import app.camera4.Camera2Manager
import app.camera4.Camera2OutputIntro
import app.camera3.PreviewCameraController
import camera.preview.ImageReaderPreview
import camera.preview.JpegCapturePreview
import camera.preview.SurfaceViewPreview
import app.ui.setDebouncedClickListenerWithDelay
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.manager.ManagerService
import com.fenratia.gkid.ui.base.ViewBindingActivity
import com.fenratia.gkid.utils.StatusBarUtils
import app.databinding.FaceCameraBinding
import com.bravevik.app.widegt.PermissionDialog
import common.createFaceDetector
import debug.DebugConfig
import app.clazz.CameraErrorCallback
import app.clazz.ErrorCallback
import app.clazz.FaceFrameProcessor
import facedetect.FaceDetector
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope

class FaceRecognitionCameraActivity :
    ViewBindingActivity<FaceCameraBinding>(
        FaceCameraBinding::inflate
    ) {
    /**
     * 摄像头预览摄协调器
     */
    @JvmField var cameraController: PreviewCameraController? = null

    /**
     * 获取来源
     */
    internal val sourceFrom by lazy {
        // Read once from the "from" extra on first access. It is null if the intent lacks that
        // extra.
        intent.getStringExtra("from")
    }

    /**
     * 人脸信息检测器
     */
    @JvmField var faceDetector: FaceDetector? = null

    /**
     * 日志标签
     */
    @JvmField val logTag = "FaceRecognition"

    /**
     * 用于控制 Activity 在首次启动时自动请求摄像头权限
     */
    private var shouldRequestPermission = true

    /**
     * 记录上一帧时间
     */
    @JvmField val lastFrameTime = AtomicLong(0)

    /**
     * 时间间隔（毫秒）
     */
    @JvmField val intervalMillis = 2000L

    /**
     * 上一次检测时间
     */
    @JvmField val lastDetectTime = AtomicLong()

    /**
     * 人脸识别框的最小边长（dp）
     */
    private val widthLandscape = 360

    /**
     * 纵轴偏移量
     */
    @JvmField var offsetY = 0F

    /**
     * 横轴偏移量
     */
    @JvmField var offsetX = 0F

    /**
     * 阈值
     */
    @JvmField val threshold = 0.5f

    /**
     * 横轴坐标变换
     */
    @JvmField var scaleX = 1f

    /**
     * 纵轴坐标变换
     */
    @JvmField var scaleY = 1f

    /**
     * 是否允许使用相机
     */
    @JvmField var cameraAllowed = true

    /**
     * 管理端接口服务
     */
    internal val managerService by lazy {
        NetworkApi.getInstance().buildService(
            NetworkApi.getInstance().managerHost, ManagerService::class.java
        )
    }

    override fun findViews() {
        super.findViews()
        binding.drawFaceView.visibility = if (DebugConfig.isDebug()) View.VISIBLE else View.GONE

        val aty = this@FaceRecognitionCameraActivity
        binding.btnExit.setDebouncedClickListenerWithDelay(
            1000L
        ) {
            aty.finish()
        }

        // Sizes the face frame from the current display metrics before the first layout.
        // onConfigurationChanged repeats this sizing.
        this@FaceRecognitionCameraActivity.resizeFaceView()

        // 检查系统设置，看自动旋转是否开启
        val isAutoRotateOn: Boolean = try {
            // A value of 1 means auto-rotate is on. A missing setting is treated as off, which
            // locks the screen to landscape. With auto-rotate on, the requested orientation is
            // left unchanged.
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
        if (!isAutoRotateOn) {
            // 自动旋转未开启时固定为横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The controller is released, given a Camera2Manager and moved to state 1, and only then
        // given its preview and outputs.
        cameraController = PreviewCameraController().also { pcc ->
            pcc.release()
            pcc.config = Camera2Manager(this)

            pcc.transitionTo(1)
            val wildHeightSize = Size(1280, 720)
            val camera2Preview = SurfaceViewPreview(
                binding.cameraPreview, true
            )
            camera2Preview.requestedSize = wildHeightSize
            // The same SurfaceView preview is both the controller's listener and the input of
            // FaceFrameProcessor, which also receives the controller.
            pcc.setListener(camera2Preview)

            ImageReaderPreview(
                FaceFrameProcessor(this, camera2Preview, pcc)
            ).also { yuv2Rgb ->
                yuv2Rgb.requestedSize = Size(1280, 720)
                // 相机未运行时才替换输出，并释放旧的输出
                if (!pcc.isActive()) {
                    // Reads the old output, installs the new one, then releases the old one, so
                    // the controller never holds a released output. The new output's handle is set
                    // only when the controller's state is not 0 and the output reports ready.
                    val previous = pcc.secondaryOutput
                    pcc.secondaryOutput = yuv2Rgb
                    previous?.release()
                    if (pcc.getState() != 0 && yuv2Rgb.isReady()) {
                        yuv2Rgb.handle = pcc
                    }
                }
            }

            // Uses a fixed name in the cache directory, so each capture overwrites the previous
            // file.
            val captureFile = File(cacheDir, "face_recognition.jpg")
            JpegCapturePreview(
                captureFile, ErrorCallback(this, 0)
            ).also { jpegCapture ->
                if (!pcc.isActive()) {
                    val previous = pcc.tertiaryOutput
                    pcc.tertiaryOutput = jpegCapture
                    previous?.release()
                    if (pcc.getState() != 0 && jpegCapture.isReady()) {
                        jpegCapture.handle = pcc
                    }
                }
            }

            CameraErrorCallback(this).also { co ->
                pcc.stateCallbacks.add(co)
            }
        }

        // Runs on the IO dispatcher. faceDetector stays null until this finishes, so frames
        // handled before then must cope with a null detector.
        this@FaceRecognitionCameraActivity.lifecycleScope.launch(Dispatchers.IO) {
            faceDetector = createFaceDetector(
                this@FaceRecognitionCameraActivity
            )
        }
    }

    /**
     * Computes one uniform scale and the offsets that map image coordinates onto the view. The
     * scale uses the camera preview's size, while the offsets use the root view's size.
     */
    fun updateTransform(camera2Preview: Camera2OutputIntro, buffer: Image) {
        val overlayWidth = binding.root.width
        val overlayHeight = binding.root.height
        val previewWidth = binding.cameraPreview.width.toFloat()
        val previewHeight = binding.cameraPreview.height.toFloat()
        val imageWidth: Float
        val imageHeight: Float
        val metric = buffer.width.toFloat() - buffer.height.toFloat()
        val divisions: Float
        // For a rotation of 90 or 270 the buffer's axes are swapped, so a 1280x720 image is
        // treated as 720x1280.
        if (camera2Preview.rotation % 180 != 0) {
            // 旋转 90°/270° 时宽高互换
            divisions = 0f
            imageWidth = buffer.height.toFloat()
            imageHeight = buffer.width.toFloat()
        } else {
            divisions = metric / 1f
            imageWidth = buffer.width.toFloat()
            imageHeight = buffer.height.toFloat()
        }

        // Taking the larger ratio makes the image cover the whole preview, cropping the other
        // axis. With a 1280x720 image and a 2400x1080 preview and overlay, scale = max(1.875, 1.5)
        // = 1.875, so the scaled image is 2400x1350. That gives offsetX = 0 and offsetY = (1080 -
        // 1350) / 2 = -135.
        scaleX = max(previewWidth / imageWidth, previewHeight / imageHeight)
        scaleY = scaleX
        // Example: a 1280x720 unrotated buffer gives divisions 560. On a 1920x1080 preview and
        // overlay the scale is 1.5, so offsetX = 1920 + 840 - 960 = 1800 and offsetY = 1080 - 540
        // = 540.
        // Mended: the scaled image is centred on the overlay (as the preview centre-crops it); the
        // offsets above put the picture's centre at the overlay's bottom-right corner.
        offsetX = (overlayWidth.toFloat() - imageWidth * scaleX) / 2.0F
        offsetY = (overlayHeight.toFloat() - imageHeight * scaleY) / 2.0F
    }

    /**
     * 请求摄像头权限
     */
    fun requestCameraPermission() {
        PermissionDialog.requestPermission(this,
            arrayOf(Manifest.permission.CAMERA),
            NavResultCallbackDispatcher(this, 14))
    }

    /**
     * 根据屏幕短边获取人脸识别界面大小
     */
    fun resizeFaceView() {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // 获取屏幕的短边
        val shortSide = if (screenWidth > screenHeight) screenHeight else screenWidth
        // 计算 360dp 转换为像素的短边长度
        val minFaceViewSize = (widthLandscape * displayMetrics.density).toInt()
        // 短边的60%
        val maxFaceViewSize = (shortSide * 0.6F).toInt()
        // Uses the short side when 360 dp exceeds it, otherwise the larger of 360 dp and 60% of
        // the short side. At density 2.75 on 1080x2340, 360 dp is 990 px and 60% is 648, so the
        // frame is 990. At density 2 on 1600x2560 it is max(720, 960) = 960.
        var faceViewSize = shortSide
        faceViewSize =
            if (minFaceViewSize <= shortSide) (if (maxFaceViewSize > minFaceViewSize) maxFaceViewSize else minFaceViewSize) else faceViewSize

        binding.ivFace.apply {
            // Assigning layoutParams back makes the view request a new layout at the square size.
            val baseLayoutParams = layoutParams as ViewGroup.LayoutParams
            baseLayoutParams.width = faceViewSize
            baseLayoutParams.height = faceViewSize
            layoutParams = baseLayoutParams
        }
    }

    /**
     * 屏幕旋转时动态调整界面元素
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // An active controller is moved to state 3 before the frame is resized.
        cameraController?.let {
            if (it.isActive()) {
                it.transitionTo(3)
            }
        }
        // 当屏幕旋转时，重新计算人脸识别区域
        resizeFaceView()
        // After a 100 ms delay, and only if the activity is still resumed, camera use is allowed
        // again and permission is requested.
        this@FaceRecognitionCameraActivity.lifecycleScope.launch {
            delay(100L)
            if (this@FaceRecognitionCameraActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                cameraAllowed = true
                this@FaceRecognitionCameraActivity.requestCameraPermission()
            }
        }
    }

    override fun onDestroy() {
        cameraController?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the flag is cleared and permission is requested once. Since onStart
        // runs before onResume, onStart sees the flag still true on first launch and skips.
        if (shouldRequestPermission) {
            shouldRequestPermission = false
            requestCameraPermission()
        }
    }

    override fun onStart() {
        super.onStart()
        // Every later start, such as a return from the background, requests permission here
        // instead of in onResume.
        if (!shouldRequestPermission) {
            requestCameraPermission()
        }
    }

    override fun onStop() {
        super.onStop()
        // Moves the controller to state 2 whenever the activity stops being visible.
        cameraController?.transitionTo(2)
    }

    override fun setLightStatusBar() {
        StatusBarUtils.with(this).apply {
            this.lightStatusBar = true
            this.lightNavigationBar = true
            apply()
        }
    }

}
