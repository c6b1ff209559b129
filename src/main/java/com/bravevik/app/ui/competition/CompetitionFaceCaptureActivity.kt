package com.bravevik.app.ui.competition

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ai.ll.detector.od.BBox
import app.animation.DispatchingClickListener
import app.camera4.CameraUtils
import app.competition.ui.CaptureCancelAction
import app.competition.ui.CaptureStateSetter
import app.competition.ui.CompetitionFaceUploader
import app.competition.ui.ImageCaptureCallback
import app.competition.ui.OverlayRectUpdate
import app.competition.ui.OverlayResetAction
import app.competition.ui.OverlayStartAction
import app.databinding.ActivityCompetitionFaceCaptureBinding
import app.dispatch2.NavResultCallbackDispatcher
import app.drill3.DialogConfirmListener
import app.init.TaskRunner
import app.listeners.ClickDispatcher
import com.fenratia.gkid.utils.LogUtils
import com.google.common.util.concurrent.ListenableFuture
import common.createFaceDetector
import facedetect.FaceDetector
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Identifies a competition participant for the web page that started it: by a face photo held
 * inside the guide frame (cropped and uploaded), by a QR code shown to the camera, or by manual
 * entry of the participant number. The result goes back as extras under "competition_result_mode"
 * ("face", "qrcode", "manual" or "exit").
 */
class CompetitionFaceCaptureActivity : AppCompatActivity() {

    lateinit var binding: ActivityCompetitionFaceCaptureBinding

    /** Guards every move between scanning, manual entry, photo processing and the final result. */
    @JvmField
    val stateMachine = ScanStateMachine()

    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    @JvmField
    var cameraProvider: ProcessCameraProvider? = null

    /** The cropped face photo awaiting upload; kept so a failed upload can be retried. */
    var captureFile: File? = null

    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Created off the main thread; frames are skipped for faces until it is ready. */
    @Volatile
    private var faceDetector: FaceDetector? = null
    private val qrDecoder = QrImageDecoder()

    /** True while a face is held inside the guide frame and the sweep runs. */
    @Volatile
    private var faceDetected = false

    /** When the current face hold began, in elapsed milliseconds; 0 when no hold. */
    @Volatile
    private var faceHeldSince = 0L

    private val minFaceScore: Float by lazy {
        intent.getFloatExtra(EXTRA_FACE_CONFIDENCE, DEFAULT_FACE_CONFIDENCE)
    }
    private val qrcodeEnabled: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ENABLE_QRCODE, true)
    }

    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            @Suppress("UNCHECKED_CAST") (NavResultCallbackDispatcher(this, 18) as ActivityResultCallback<Boolean>)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompetitionFaceCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.getStringExtra(EXTRA_BACK_TEXT)?.let { binding.exitButton.text = it }
        binding.exitButton.setOnClickListener(ClickDispatcher(this, 3))
        // Manual entry needs the search parameters of the page; without them the button stays hidden.
        binding.manualEntryButton.visibility =
            if (intent.getStringExtra(EXTRA_SEARCH_PARAMS).isNullOrBlank()) View.GONE else View.VISIBLE
        binding.manualEntryButton.setOnClickListener(DispatchingClickListener(this, 4))

        supportFragmentManager.setFragmentResultListener(RESULT_KEY_MANUAL_SUBMIT, this) { _, bundle ->
            val number = bundle.getString(RESULT_PARTICIPANT_NUMBER)
            if (!number.isNullOrBlank() &&
                stateMachine.transition(ScanStateMachine.State.MANUAL_ENTRY, ScanStateMachine.State.FINISHED)
            ) {
                deliverResult(MODE_MANUAL) { putExtra(EXTRA_PARTICIPANT_NUMBER, number) }
            }
        }
        supportFragmentManager.setFragmentResultListener(RESULT_KEY_MANUAL_DISMISS, this) { _, _ ->
            // A dismissed dialog returns to scanning; a repeated result while scanning does nothing.
            if (stateMachine.transition(ScanStateMachine.State.MANUAL_ENTRY, ScanStateMachine.State.SCANNING)) {
                binding.manualEntryButton.isEnabled = true
                resumeScanning()
            }
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            initializeDetectorAndCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /** Creates the face detector in the background and asks for the camera provider. */
    fun initializeDetectorAndCamera() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                faceDetector = createFaceDetector(this@CompetitionFaceCaptureActivity)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtils.exception(TAG, e)
            }
        }
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(TaskRunner(this, 1), ContextCompat.getMainExecutor(this))
    }

    /** Binds preview, still capture and frame analysis of the front camera to this activity. */
    fun startCamera() {
        val provider = cameraProvider ?: return
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        val capture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        provider.unbindAll()
        provider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, capture, analysis)
        imageCapture = capture
        imageAnalysis = analysis
        if (stateMachine.state == ScanStateMachine.State.SCANNING) {
            resumeScanning()
        }
    }

    /** Starts delivering camera frames to the face and QR analysis. */
    fun resumeScanning() {
        faceHeldSince = 0L
        imageAnalysis?.setAnalyzer(analysisExecutor) { proxy -> analyzeFrame(proxy) }
    }

    /** Stops frame analysis and clears the face hold and the overlay. */
    fun stopScanning() {
        imageAnalysis?.clearAnalyzer()
        faceHeldSince = 0L
        CaptureCancelAction(this).invoke()
        OverlayRectUpdate(this, RectF(), null).invoke()
    }

    fun isProcessingFace(): Boolean = stateMachine.state == ScanStateMachine.State.PROCESSING_FACE

    /** Drops the current photo and goes back from processing to scanning. */
    fun resetToScanning() {
        if (stateMachine.transition(ScanStateMachine.State.PROCESSING_FACE, ScanStateMachine.State.SCANNING)) {
            captureFile?.delete()
            captureFile = null
            setFaceDetected(this, false)
            OverlayResetAction(this).invoke()
            binding.manualEntryButton.isEnabled = true
            resumeScanning()
        }
    }

    /** Uploads the cropped photo; on success the face result goes back, on failure a retry dialog opens. */
    fun uploadCroppedPhoto(file: File) {
        lifecycleScope.launch {
            try {
                val imageUrl = CompetitionFaceUploader.upload(file)
                if (stateMachine.transition(ScanStateMachine.State.PROCESSING_FACE, ScanStateMachine.State.FINISHED)) {
                    file.delete()
                    captureFile = null
                    deliverResult(MODE_FACE) { putExtra(EXTRA_IMAGE_URL, imageUrl) }
                }
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (error: Throwable) {
                LogUtils.exception(TAG, error)
                if (isProcessingFace() && !isFinishing && !isDestroyed) {
                    AlertDialog.Builder(this@CompetitionFaceCaptureActivity)
                        .setMessage("照片上传失败，是否重试？")
                        .setCancelable(false)
                        .setPositiveButton("重试", DialogConfirmListener(this@CompetitionFaceCaptureActivity, 1))
                        .setNegativeButton("重新拍摄") { _, _ -> resetToScanning() }
                        .show()
                }
            }
        }
    }

    /** Confirm of the upload failure dialog: uploads the kept photo again, or rescans without one. */
    fun onCaptureDialogConfirm() {
        val file = captureFile
        if (isProcessingFace() && file != null && file.exists()) {
            uploadCroppedPhoto(file)
        } else {
            resetToScanning()
        }
    }

    /** Leaves the screen with the "exit" result, so the page knows no participant was identified. */
    fun exitBindingMode() {
        stopScanning()
        stateMachine.transition(stateMachine.state, ScanStateMachine.State.FINISHED)
        deliverResult(MODE_EXIT) {}
    }

    override fun onDestroy() {
        imageAnalysis?.clearAnalyzer()
        cameraProvider?.unbindAll()
        analysisExecutor.shutdown()
        super.onDestroy()
    }

    private fun deliverResult(mode: String, extras: Intent.() -> Unit) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_MODE, mode).apply(extras))
        finish()
    }

    /** Takes the still photo once a face was held long enough; the callback crops and uploads it. */
    private fun takeFacePhoto() {
        val capture = imageCapture ?: return
        if (!stateMachine.transition(ScanStateMachine.State.SCANNING, ScanStateMachine.State.PROCESSING_FACE)) return
        imageAnalysis?.clearAnalyzer()
        binding.manualEntryButton.isEnabled = false
        val file = File(cacheDir, RAW_IMAGE_NAME)
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(this),
            ImageCaptureCallback(this, file),
        )
    }

    @androidx.annotation.OptIn(markerClass = [ExperimentalGetImage::class])
    private fun analyzeFrame(proxy: ImageProxy) {
        try {
            if (stateMachine.state != ScanStateMachine.State.SCANNING) return
            val image = proxy.image ?: return
            val bytes = CameraUtils.imageToBytes(image) ?: return
            val width = proxy.width
            val height = proxy.height
            val rotation = proxy.imageInfo.rotationDegrees
            val previewWidth = binding.cameraPreview.width
            val previewHeight = binding.cameraPreview.height
            val guideRect = RectF(binding.faceOverlay.getGuideRect())
            if (previewWidth <= 0 || previewHeight <= 0 || guideRect.isEmpty) return

            if (qrcodeEnabled) {
                // The luminance plane (the first width * height bytes of NV21) is enough for QR codes.
                val region = QrImageDecoder.mapRegion(
                    width, height, rotation,
                    QrImageDecoder.PreviewRegion(
                        previewWidth, previewHeight,
                        guideRect.left, guideRect.top, guideRect.right, guideRect.bottom
                    )
                )
                val qrContent = region?.let { qrDecoder.decodeRegion(bytes, width, height, it) }
                if (qrContent != null) {
                    runOnUiThread {
                        if (stateMachine.transition(ScanStateMachine.State.SCANNING, ScanStateMachine.State.FINISHED)) {
                            imageAnalysis?.clearAnalyzer()
                            deliverResult(MODE_QRCODE) { putExtra(EXTRA_QR_CONTENT, qrContent) }
                        }
                    }
                    return
                }
            }

            val detector = faceDetector ?: return
            val results = detector.detect(bytes, width, height, -rotation.toFloat(), true)
            // Boxes come in the upright image; the preview centre-crops that image to fill itself.
            val uprightWidth = if (rotation % 180 == 0) width else height
            val uprightHeight = if (rotation % 180 == 0) height else width
            val scale = max(previewWidth.toFloat() / uprightWidth, previewHeight.toFloat() / uprightHeight)
            val dx = (previewWidth - uprightWidth * scale) / 2f
            val dy = (previewHeight - uprightHeight * scale) / 2f
            var bestBox: BBox? = null
            val bestRect = RectF()
            for (result in results) {
                val box = result.box ?: continue
                if (box.s < minFaceScore || (bestBox != null && box.s <= bestBox.s)) continue
                val rect = RectF(box.x1 * scale + dx, box.y1 * scale + dy, box.x2 * scale + dx, box.y2 * scale + dy)
                // Only a face whose centre lies inside the guide frame counts.
                if (!guideRect.contains(rect.centerX(), rect.centerY())) continue
                bestBox = box
                bestRect.set(rect)
            }
            val overlayUpdate = OverlayRectUpdate(this, bestRect, bestBox)
            runOnUiThread { overlayUpdate.invoke() }

            val now = android.os.SystemClock.elapsedRealtime()
            if (bestBox != null) {
                if (faceHeldSince == 0L) {
                    faceHeldSince = now
                    val setDetected = CaptureStateSetter(this, true)
                    val startSweep = OverlayStartAction(this)
                    runOnUiThread {
                        setDetected.invoke()
                        startSweep.invoke()
                    }
                } else if (now - faceHeldSince >= FACE_HOLD_MS) {
                    faceHeldSince = 0L
                    runOnUiThread { takeFacePhoto() }
                }
            } else if (faceHeldSince != 0L || faceDetected) {
                faceHeldSince = 0L
                val cancel = CaptureCancelAction(this)
                runOnUiThread { cancel.invoke() }
            }
        } catch (e: Throwable) {
            LogUtils.exception(TAG, e)
        } finally {
            proxy.close()
        }
    }

    companion object {
        private const val TAG = "CompetitionFaceCapture"

        /** How long a face must stay in the guide frame before the photo; matches the overlay sweep. */
        private const val FACE_HOLD_MS = 2000L
        private const val DEFAULT_FACE_CONFIDENCE = 0.5f
        private const val RAW_IMAGE_NAME = "competition_face_raw.jpg"

        private const val EXTRA_FACE_CONFIDENCE = "competition_face_confidence"
        private const val EXTRA_BACK_TEXT = "competition_back_text"
        private const val EXTRA_ENABLE_QRCODE = "competition_enable_qrcode"
        private const val EXTRA_SEARCH_PARAMS = "competition_participant_search_params"

        private const val EXTRA_RESULT_MODE = "competition_result_mode"
        private const val EXTRA_PARTICIPANT_NUMBER = "competition_participant_number"
        private const val EXTRA_QR_CONTENT = "competition_qr_content"
        private const val EXTRA_IMAGE_URL = "competition_image_url"
        private const val MODE_FACE = "face"
        private const val MODE_QRCODE = "qrcode"
        private const val MODE_MANUAL = "manual"
        private const val MODE_EXIT = "exit"

        private const val RESULT_KEY_MANUAL_SUBMIT = "competition_manual_entry_result"
        private const val RESULT_KEY_MANUAL_DISMISS = "competition_manual_dismiss_result"
        private const val RESULT_PARTICIPANT_NUMBER = "participant_number"

        @JvmStatic
        fun setFaceDetected(activity: CompetitionFaceCaptureActivity, detected: Boolean) {
            activity.faceDetected = detected
        }
    }
}
