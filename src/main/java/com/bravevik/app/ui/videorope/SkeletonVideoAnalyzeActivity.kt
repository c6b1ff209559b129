/*
 * Screen that replays a video analysis and lets the user save or share the result. findViews sizes
 * the layout from the source's encode settings and shows a blurred frame as a backdrop. After the
 * first layout pass it fits that backdrop to the video's aspect ratio inside the root view.
 * Progress callbacks fill the two bars, count changes update the title, and each result is queued
 * as a log upload whose URL comes from signBatch. The unsaved flag decides whether leaving needs
 * confirmation; saving and sharing reset it.
 */
package com.bravevik.app.ui.videorope

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Size
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.GeneralUtils
import com.bumptech.glide.Glide
import com.fenratia.gkid.network.presign.SignBatchRsp
import com.fenratia.gkid.utils.MimeTypes
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.homework.CallbackDispatcher
import com.bravevik.app.widegt.PermissionDialog
import app.databinding.DetailPanelBinding
import app.detect.HumanLogUploader
import app.detect.LogWriteTask
import app.drill3.DialogConfirmListener
import com.bumptech.glide.load.resource.gif.GifOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.codec.MediaTrackTranscoder
import com.bumptech.glide.request.RequestOptions
import com.fenratia.gkid.ui.base.EmptyDialogClickListener
import app.skeleton.HumanResultCallback
import app.skeleton.VideoAnalyzeActivity
import app.ui.setDebouncedClickListenerWithDelay

class SkeletonVideoAnalyzeActivity :
    VideoAnalyzeActivity<DetailPanelBinding, HumanResult>() {

    /**
     * Computed once in pixels; contentFrame uses it as its width, with the height scaled to match.
     */
    private val maxPreviewWidth = GeneralUtils.dpToPx(375f)

    /**
     * Stays 0x0 until the first global layout; it becomes -1x-1 when any dimension is
     * non-positive, which as a layout param equals MATCH_PARENT.
     */
    var previewSize = Size(0, 0)
    var videoSize: Size? = null
    /**
     * Read only by getSign; when null, results are uploaded with a null URL.
     */
    var signBatch: SignBatchRsp? = null
    /**
     * While true, onBackRequested asks before leaving; the album save and the share button both
     * reset it.
     */
    var unsaved: Boolean = false

    companion object {
        const val DEFAULT_STATE = 0

        /** Callers read it into an unused local before opening the screen; it carries no state. */
        const val INIT_FLAG = 0
    }

    data class SkeletonVideoEvent(
        val skeleton_file: String?,
        val video_file: String?,
        val canvas_width: Int?,
        val canvas_height: Int?
    )

    override fun findViews() {
        super.findViews()
        /**
         * Without a source, nothing below runs and the views keep what super.findViews set.
         */
        val src = source ?: return
        val frameBitmap: Bitmap? = secondaryRetriever.getFrameAtTime(500_000L)
        binding.apply {
            val lp = rootLayout.layoutParams
            val outputFormat = src.encodeSettings
            lp?.apply {
                width = outputFormat.width
                height = outputFormat.height
            }

            contentFrame.layoutParams?.apply {
                val w = maxPreviewWidth
                width = w.toInt()
                // Float math, e.g. 750px width with a 1280x720 encode gives 750*720/1280 =
                // 421.875, truncated to 421.
                height = (w * outputFormat.height / outputFormat.width).toInt()
            }

            timeText.text = sharedState
            subtitleText.text = "跳绳 0 个"
            statusText.text = "中断 0 次"
            actionIcon.apply {
                // Blur radius 20 and no animation, so the grabbed frame acts as a still backdrop.
                Glide.with(this)
                    .load(frameBitmap)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(20)))
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .into(actionIcon)
            }

            titleText.text = "0"
            loadingBar.apply {
                // Both bars start empty; onFrameProgress fills the primary for track 0 and the
                // secondary for the others.
                progress = DEFAULT_STATE
                secondaryProgress = DEFAULT_STATE
            }
            root.apply {
                // Measured sizes are only known after layout, so fitting waits for this callback.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the fit runs once; otherwise the layoutParams change
                        // below would trigger another layout and re-run it.
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val screenWidth = root.measuredWidth
                        val screenHeight = root.measuredHeight

                        val videoWidth = outputFormat.width
                        val videoHeight = outputFormat.height

                        videoSize = Size(videoWidth, videoHeight)

                        // Fit the video's aspect ratio inside the measured root view
                        previewSize = if (videoWidth > 0 && videoHeight > 0 && screenWidth > 0 && screenHeight > 0) {
                            val videoRatio = videoWidth.toFloat() / videoHeight
                            val screenRatio = screenWidth.toFloat() / screenHeight
                            // A 1280x720 video in a 1080x1920 root is wider (1.78 > 0.56), so it
                            // is width-bound: 1080 / 1.78 gives 1080x607.
                            if (videoRatio > screenRatio) {
                                val h = (screenWidth / videoRatio).toInt()
                                Size(screenWidth, h)
                            } else {
                                val w = (screenHeight * videoRatio).toInt()
                                Size(w, screenHeight)
                            }
                        } else {
                            Size(-1, -1)
                        }

                        actionIcon.apply {
                            val param = layoutParams
                            param.width = previewSize.width
                            param.height = previewSize.height
                            // Reassigning the params makes the view request a new layout with the
                            // fitted size.
                            layoutParams = param
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns null if signBatch, its data or its scenes are missing, or if no scene matches; the
     * first matching scene wins.
     */
    fun getSign(scene_type: String?): SignBatchRsp.Data.Scene? {
        return this.signBatch?.run {
            data?.run {
                scenes?.find { it?.scene == scene_type }
            }
        }
    }

    override fun getOverlayView(): HumanResultCallback {
        return HumanResultCallback(applicationContext)
    }

    override fun onAnalysisFinished() {
        val dialog = AlertDialog.Builder(this@SkeletonVideoAnalyzeActivity)
            .setMessage("解析意外失败，请稍后重试")
            .setNegativeButton("确定", DialogConfirmListener(this@SkeletonVideoAnalyzeActivity, 6))
        // The dialog is built here but shown on Main through lifecycleScope, so it never shows
        // once that scope is cancelled.
        this@SkeletonVideoAnalyzeActivity.lifecycleScope.launch(Dispatchers.Main) {
            dialog.show()
        }
    }

    override suspend fun awaitIdle() {

    }

    // Stage 0 (the first pass's end) starts the upload; see stageEndUpload.
    override suspend fun awaitStatus(value: Int): Int {
        app.skeleton.stageEndUpload(value, this)
        return value
    }

    override fun onFrameProgress(processed: Long, total: Long, track: Int, synth: MediaTrackTranscoder) {
        // Multiplying before dividing keeps whole percents, e.g. 450 of 900 gives 50, not 0; a
        // total of zero throws ArithmeticException.
        val progress = 100 * processed / total
        if (track == 0) {
            binding.loadingBar.progress = progress.toInt()
        } else {
            binding.loadingBar.secondaryProgress = progress.toInt()
        }
    }

    override fun onResult(result: HumanResult) {
        saveResult(result, false)
    }

    suspend fun onCountChanged(count: Int) {
        // Safe to call from any coroutine, since only the text update is switched to Main.
        withContext(Dispatchers.Main) {
            binding.titleText.text = count.toString()
        }
    }

    fun saveResult(result: HumanResult?, callback: Boolean) {
        // The result may be null; the entry still carries the record id and image count.
        val log = HumanLogUploader.newLogEntry(applicationContext, record.record_id, record.image_count, result)
        val uploader = HumanLogUploader.getInstance()
        // If there is no drill_skeleton scene, the task receives a null URL.
        val uploadUrl = getSign("drill_skeleton")?.upload_url
        // The write runs on the uploader's executor, so this returns without waiting for it.
        uploader.ioExecutor.submit(LogWriteTask(uploader, log, callback, applicationContext, null, null, uploadUrl))
    }

    override fun setListeners() {
        super.setListeners()
        // Enabled from the start, so a system back press always goes through onBackRequested and
        // never finishes the screen directly.
        onBackPressedDispatcher.addCallback(this@SkeletonVideoAnalyzeActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackRequested()
            }
        })
        binding.iconView.setDebouncedClickListenerWithDelay(1000) {
            onBackRequested()
        }
        binding.dividerTop.setDebouncedClickListenerWithDelay(1000) {
            // On Q and later the request passes an empty array; older versions ask for external
            // storage writing, and request code 22 goes to CallbackDispatcher.
            val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf()
            } else {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            PermissionDialog.requestPermission(this@SkeletonVideoAnalyzeActivity, requiredPermissions, CallbackDispatcher(this@SkeletonVideoAnalyzeActivity, 22))
        }
        binding.dividerBottom.setDebouncedClickListenerWithDelay(1000) {
            val outputFile = getOutputFile()
            val videoIntent = Intent(Intent.ACTION_SEND).apply {
                // The MIME type comes from the file extension, and the stream URI is granted
                // through this app's FileProvider authority.
                type = MimeTypes.byFileExt(outputFile.absolutePath).mimeType
                putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(applicationContext, "$packageName.provider", outputFile)
                )
            }.run {
                Intent.createChooser(this, "分享到")
            }
            startActivity(videoIntent)
            // This is reset once the chooser opens, even if the user then cancels sharing.
            unsaved = false
        }
    }

    fun onBackRequested() {
        // The dialog's buttons either dismiss it or hand code 5 to DialogConfirmListener; without
        // unsaved changes the screen finishes at once.
        if (unsaved) {
            AlertDialog.Builder(this@SkeletonVideoAnalyzeActivity)
                .setMessage("是否返回并放弃处理的视频")
                .setPositiveButton("等一等", EmptyDialogClickListener())
                .setNegativeButton("返回", DialogConfirmListener(this@SkeletonVideoAnalyzeActivity, 5))
                .show()
        } else {
            finish()
        }
    }
}
