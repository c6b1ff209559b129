/*
 * Downloads the session video and hands its local path to the player. A coroutine then fetches and
 * parses the skeleton data, while the skeleton configuration is applied to the views and the
 * control-panel callbacks are wired. If the video download fails, loading is hidden, a toast is
 * shown and the function returns before any config or callbacks are set.
 */
package prinovia

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.sytetec.SVPActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pose.skeleton.SkeletonConfig
import skeleton.loadSkeletonData

/**
 * videoUrl is force-unwrapped, so a null URL throws. A null sessionHelper gives a null path and
 * takes the failure branch.
 */
suspend fun downloadAndPlay(activity: SVPActivity) {
    // The reported download progress values are ignored
    val videoPath = activity.sessionHelper?.downloadFile(activity.videoUrl!!) { _, _ ->
        activity.runOnUiThread { }
    }
    if (videoPath == null) {
        activity.hideLoading()
        Toast.makeText(activity, "视频下载失败", Toast.LENGTH_SHORT).show()
        return
    }
    activity.runOnUiThread { activity.initPlayer(videoPath) }

    activity.skeletonUrl?.let {
        // This runs in its own coroutine, so the skeleton download does not hold up the config and
        // callback setup below. Loading is hidden only once poseSequence is non-null.
        activity.lifecycleScope.launch {
            val skeletonPath = activity.sessionHelper?.downloadFile(it) { _, _ -> }
            if (skeletonPath != null) {
                val gson = skeleton.gson
                val sequence = withContext(Dispatchers.IO) {
                    loadSkeletonData(skeletonPath)
                }
                activity.poseSequence = sequence
                if (activity.poseSequence != null) {
                    activity.runOnUiThread {
                        activity.btnDownload.text = "骨架 加载完成"
                        activity.hideLoading()
                    }
                }
            }
        }
    }

    activity.skeletonConfig?.let {
        try {
            val gson = Gson()
            // The config is parsed from its string form. Any parse failure is printed and leaves
            // all three views without the new config.
            val config = gson.fromJson(it.toString(), SkeletonConfig::class.java)
            activity.skeletonView.skeletonConfig = config
            activity.gravityAnalysisView.setSkeletonConfig(config)
            activity.controlPanel.setKeyFrames(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A key-frame tap seeks the polled player to that position and pauses it, so playback stays on
    // the chosen frame.
    activity.controlPanel.onKeyFrameTap = { positionMs ->
        activity.positionPoller?.player?.seekTo(positionMs)
        activity.positionPoller?.player?.pause()
    }

    activity.controlPanel.getCurrentFrameNo = {
        activity.skeletonView.currentFrameNo
    }

    activity.controlPanel.showToast = { msg ->
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

}
