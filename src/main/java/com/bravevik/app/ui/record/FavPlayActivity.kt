/*
 * Plays a favourited recorded video and offers to cancel the favourite, share or save the video,
 * or delete the report. initData reads the url, collectionId and recordId extras and, when a
 * collectionId is present, fetches its restore status. findViews then hands the processed url to
 * the VideoView, so initData must run first or reading the lateinit url throws. Playback state
 * lives in public fields, and the recordstats video listeners receive both the binding and this
 * activity. Downloads look for a cached copy first, then a local upload file, then the url.
 */
package com.bravevik.app.ui.record

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.SocietyVideoBinding
import app.listeners.MixedClickHandler
import org.greenrobot.eventbus.EventBus
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.user.FavCancelReq
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.launchCoroutine
import com.fenratia.gkid.utils.MimeTypes
import com.fenratia.gkid.utils.TextProcessor
import com.bravevik.app.R
import com.bravevik.app.widegt.PermissionDialog
import app.drill3.DialogConfirmListener
import events.FavEvent
import kotlinx.coroutines.launch
import recordstats.FavoriteClickListener
import recordstats.IgnoreThrowableHandler
import recordstats.RestoreStatusHandler
import recordstats.RetryClickListener
import recordstats.VideoCompletionListener
import recordstats.VideoErrorListener
import recordstats.VideoPreparedListener
import recordstats.VideoTouchListener
import app.ui.saveVideo
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.app.ShareCompat
import java.io.File
import androidx.lifecycle.lifecycleScope

class FavPlayActivity : BindingActivity<SocietyVideoBinding>() {

    lateinit var url: String
    var collectionId: String? = null
    var recordId: String? = null
    /**
     * Last known playback position in milliseconds, kept by onPause only when the position is
     * positive.
     */
    var playbackPosition = 0
    var isPlaying = false
    /**
     * Set when playback is paused by a touch or has completed; cleared when play resumes (read by the
     * recordstats video listeners and MixedClickHandler).
     */
    @JvmField
    var unusedFlag = false
    var wifiWarningShown = false
    /**
     * Starts true, so the favourite button reads as cancel until cancelFavorite succeeds and
     * updateFavIcon swaps it.
     */
    var favorited = true

    override fun findViews() {
        // The raw url is passed through TextProcessor before playback; the loading bar stays up
        // until a video listener hides it.
        binding.videoView.setVideoPath(TextProcessor.getInstance().process(url, false))
        binding.loadingBar.isVisible = true
    }

    override fun getLayoutId() = R.layout.activity_fav_play

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        url = intent.getStringExtra("url") ?: ""
        collectionId = intent.getStringExtra("collectionId")
        recordId = intent.getStringExtra("recordId")
        collectionId?.let {
            val disposable = NetworkApi.getInstance()
                .getRestoreStatus(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RestoreStatusHandler(this),
                    IgnoreThrowableHandler
                )
            addDisposable(disposable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows a one-time toast warning that playback uses mobile data when Wi-Fi is not
        // connected.
        if (!wifiWarningShown && !com.fenratia.gkid.utils.NetworkUtils.isWifiConnected(this)) {
            toastShort("当前非wifi环境，消耗流量播放")
            wifiWarningShown = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // suspend() is wrapped because it can throw during teardown; the failure is only
            // logged under the tag VideoActivity.
            binding.videoView.suspend()
        } catch (e: Exception) {
            LogUtils.exception("VideoActivity", e)
        }
    }

    override fun onPause() {
        super.onPause()
        val position = binding.videoView.currentPosition
        // Before the video is prepared currentPosition can be 0, so a saved position such as 12000
        // ms is not overwritten by 0.
        if (position > 0) playbackPosition = position
        binding.videoView.pause()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListeners() {
        binding.coverImage.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) = finish()
        })
        binding.videoView.run {
            setOnPreparedListener(VideoPreparedListener(binding, this@FavPlayActivity))
            setOnCompletionListener(VideoCompletionListener(binding, this@FavPlayActivity))
            setOnErrorListener(VideoErrorListener(binding, this@FavPlayActivity))
            setOnTouchListener(VideoTouchListener(binding, this@FavPlayActivity))
        }
        // playIcon fades the action layout in, and durationText fades it out.
        binding.thumbImage.setOnClickListener(MixedClickHandler(4, binding, this))
        binding.playIcon.setOnClickListener(FadeInClickListener(binding))
        binding.durationText.setOnClickListener(FadeOutClickListener(binding))

        // Initial favourite action cancels without finishing; updateFavIcon later replaces this
        // listener on itemThree.
        binding.itemThree.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) = cancelFavorite(false)
        })

        binding.itemFour.setOnClickListener(object : DebouncedClickListener() {
            // itemFour passes showShare true, which ends in a share chooser; itemTwo below passes
            // false, which saves the video instead.
            override fun onNoDoubleClick(view: View?) = downloadVideo(this@FavPlayActivity, recordId, true)
        })

        binding.itemTwo.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) = downloadVideo(this@FavPlayActivity, recordId, false)
        })

        binding.itemOne.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Deletion needs explicit confirmation; the positive button goes to
                // DialogConfirmListener, and the negative button just dismisses.
                AlertDialog.Builder(this@FavPlayActivity)
                    .setMessage("此报告将不计入排行榜，是否删除？")
                    .setPositiveButton("删除", DialogConfirmListener(this@FavPlayActivity, 2))
                    .setNegativeButton("返回", null)
                    .show()
            }
        })
    }

    private class FadeInClickListener(private val binding: SocietyVideoBinding) : DebouncedClickListener() {

        override fun onNoDoubleClick(view: View?) {
            with(binding.actionLayout) {
                // Alpha is reset to 0 first, so the fade always starts from transparent even if
                // the layout is already showing.
                alpha = 0F
                animate()
                    .alpha(1F)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(ShowOnStartListener(binding))
                    .setDuration(300L)
                    .start()
            }
        }

        private class ShowOnStartListener(private val binding: SocietyVideoBinding) : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                // Visibility is set when the animation starts, so the layout is drawn while its
                // alpha rises.
                binding.actionLayout.isVisible = true
            }
        }
    }

    private class FadeOutClickListener(private val binding: SocietyVideoBinding) : DebouncedClickListener() {

        override fun onNoDoubleClick(view: View?) {
            binding.actionLayout
                .animate()
                .alpha(0F)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(HideOnEndListener(binding))
                .setDuration(300L)
                .start()
        }

        private class HideOnEndListener(private val binding: SocietyVideoBinding) : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                // Gone only after the fade finishes, so the layout stays visible while fading and
                // stops taking space and touches afterwards.
                binding.actionLayout.isGone = true
            }
        }
    }

    fun cancelFavorite(finishActivity: Boolean) {
        // Return on a null or empty id, which is why collectionId!! below cannot throw.
        if (collectionId.isNullOrEmpty()) return
        val disposable = NetworkApi.getInstance()
            .favCancel(FavCancelReq(collectionId!!))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success the icon and listener are swapped, and FavEvent is posted on the
                    // default EventBus for other subscribers; otherwise the server's msg is shown.
                    if (it.isSuccess) {
                        favorited = false
                        updateFavIcon(this)
                        EventBus.getDefault().post(FavEvent())
                        toastShort("收藏已取消")
                    } else {
                        toastShort(it.msg)
                    }
                    // The screen finishes after either a response or an error when asked to, so a
                    // finishing caller is not left waiting.
                    if (finishActivity) finish()
                },
                {
                    LogUtils.error("VideoActivity", it.message)
                    if (finishActivity) finish()
                }
            )
        addDisposable(disposable)
    }

    fun shareFile(file: File, isUrl: Boolean) {
        if (isUrl) {
            try {
                // The authority packageName + ".provider" must match a FileProvider declared for
                // the app, and the MIME type is derived from the file path; any exception, such as
                // a file outside the provider's paths, is only printed.
                val builder = ShareCompat.IntentBuilder(this).apply {
                    setChooserTitle("分享到")
                    setType(MimeTypes.getFileType(file.absolutePath).mimeType)
                    setStream(
                        FileProvider.getUriForFile(
                            applicationContext,
                            packageName + ".provider",
                            file
                        )
                    )
                }
                builder.startChooser()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Saving runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            this.lifecycleScope.launch {
                saveVideo(this@FavPlayActivity, file)
            }
        }
    }

    companion object {

        /** Read by the route consumers' case for this screen (the same 0 as NicknameFragment.defaultCode). */
        const val defaultCode = 0

        /**
         * Keeps text, icon and click listener of itemThree consistent with favorited: favorited
         * offers cancel via RetryClickListener, otherwise add via FavoriteClickListener.
         */
        fun updateFavIcon(activity: FavPlayActivity) {
            if (activity.favorited) {
                activity.binding.itemThree.setText("取消收藏")
                activity.binding.itemThree.setIcon(R.drawable.share_faved)
                activity.binding.itemThree.setOnClickListener(RetryClickListener(activity))
            } else {
                activity.binding.itemThree.setText("加入收藏")
                activity.binding.itemThree.setIcon(R.drawable.share_fav)
                activity.binding.itemThree.setOnClickListener(FavoriteClickListener(activity))
            }
        }

        fun downloadVideo(activity: FavPlayActivity, videoId: String?, showShare: Boolean) {
            // Nothing happens for a null or empty id.
            if (TextUtils.isEmpty(videoId)) return
            // From API 29 on, an empty permission list is passed, while older releases request
            // WRITE_EXTERNAL_STORAGE.
            PermissionDialog.requestPermission(activity, if (Build.VERSION.SDK_INT >= 29) {
                arrayOf<String>()
            } else {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }, object : PermissionDialog.PermissionListener {
                override fun onPermission(z: Boolean, z2: Boolean, z3: Boolean) {
                    // Continues only when z or z3 is true.
                    if (!z && !z3) return
                    val videoPath = File(com.fenratia.gkid.utils.UploadInfoHelper.getVideoPath(com.fenratia.gsport.ui.base.ScreencapBaseActivity.getVideoUploadFolder(activity, videoId)))
                    val drillDir = File(activity.cacheDir, "drillReport")
                    if (!drillDir.exists()) {
                        drillDir.mkdirs()
                    }
                    // For videoId "abc" the cache target is cacheDir/drillReport/abc.mp4; an
                    // existing copy is shared or saved at once without another download.
                    val drillReportFile = File(drillDir, videoId + ".mp4")
                    if (drillReportFile.exists()) {
                        activity.shareFile(drillReportFile, showShare)
                        return
                    }
                    // A local upload file is preferred over the network, and either job writes
                    // into drillReportFile with the same showShare choice.
                    if (videoPath.exists()) {
                        activity.lifecycleScope.launchCoroutine(block = { recordstats.downloadVideoJob(videoPath, activity, showShare, drillReportFile) })
                        return
                    }
                    val url = activity.url
                    if (!TextUtils.isEmpty(url)) {
                        activity.lifecycleScope.launchCoroutine(block = { recordstats.downloadVideoWithLoadingJob(activity, drillReportFile, showShare) })
                        return
                    }
                    // With no cache, no local file and no url, a DownloadVideoFail result is
                    // recorded and the user is told the video cannot be downloaded.
                    activity.addResult("DownloadVideoFail", com.fenratia.gkid.eventtrack.DownloadVideoEvent(videoId, "videoUrl is empty"))
                    activity.toastLong("无法下载该视频")
                }
            })
        }
    }
}
