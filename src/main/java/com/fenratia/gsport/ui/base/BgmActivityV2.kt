/*
 * Loads background music for a drill and plays it. initDataLater asks the server for tracks that
 * match the drill's tag ids and saves them through the bgm manager. playBgMusic later reads those
 * saved entries and plays a downloaded file that shares a tag with the drill, or else a random
 * built-in track. If a matching track has no local file yet, it queues one WorkManager download
 * into bgmDir, so a later play can use that file. The shared state is bgmDir and the bgmDownloaded
 * flag.
 */
package com.fenratia.gsport.ui.base

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.audio.AudioPlayer
import com.fenratia.gkid.database.ManagerFactory
import com.fenratia.gkid.database.bean.BgmEntity
import com.fenratia.gkid.network.base.drillService
import com.fenratia.gkid.network.gsport.DrillBgmRequest
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.launchCoroutine
import java.io.File

open class BgmActivityV2 : BgmActivity() {
    companion object {
        private const val BGM_DIR = "bgm"
    }

    /**
     * This is set only when a download is actually queued, so each activity instance starts at
     * most one download. A play with nothing to fetch leaves it false, and the check runs again
     * next time.
     */
    private var bgmDownloaded = false
    /**
     * The folder sits under the app's private files directory. It is both the place lookups search
     * and the "dir" handed to the worker.
     */
    private val bgmDir: File by lazy {
        File(activity.filesDir, BGM_DIR)
    }

    /**
     * The local name is the last path segment of the url, so ".../music/a1.mp3" becomes "a1.mp3".
     * Two urls that end in the same name share one file.
     */
    private fun getFileName(bgmEntity: BgmEntity): String {
        return bgmEntity.url.substringAfterLast(File.separator)
    }

    override fun initDataLater() {
        super.initDataLater()
        val activity = activity
        activity.lifecycleScope.launchCoroutine {
            // A drill with no bgm or no tags sends an empty list.
            val tagIds = drillData.bgm?.btags?.map { tag -> tag.tid } ?: emptyList<String>()
            val response = drillService.getRecommendBgm(DrillBgmRequest(tagIds))
            // If the request fails or returns no data, nothing is saved and the stored entries
            // stay as they were.
            if (response.getSuccess()) {
                response.data?.let { bgmResponse ->
                    val bgmManager = ManagerFactory.getInstance().getBgmManager(activity)
                    val bgmEntities = bgmResponse.bgm.map { bgm ->
                        val tagIds = bgm.btags?.map {
                            it.tid
                        }
                        BgmEntity(bgm.bid, bgm.burl, tagIds)
                    }
                    bgmManager.saveOrUpdate(bgmEntities)
                }
            }
        }
    }

    override fun playBgMusic() {
        super.playBgMusic()
        activity.lifecycleScope.launchCoroutine {
            val videoTagIds = drillData.bgm?.btags?.map {
                it.tid
            } ?: emptyList<String>()
            val bgmEntities = ManagerFactory.getInstance()
                .getBgmManager(activity).queryAll()
            val matchedBgmFiles = bgmEntities.filter { bgmEntity ->
                val file = File(bgmDir, getFileName(bgmEntity))
                // An entry matches only if its file exists and it shares at least one tag id with
                // the drill. The "== true" turns null tagIds into false. For example, entry tags
                // [t1, t3] and drill tags [t3] give a match.
                file.exists() && bgmEntity.tagIds?.any { it in videoTagIds } == true
            }
            if (matchedBgmFiles.isEmpty()) {
                // With no matching file, playback falls back to a random entry of bgm.
                playBgMusicAssert(bgm.random())
            } else {
                playBgMusicFile(File(bgmDir, getFileName(matchedBgmFiles.random())).absolutePath)
            }
            if (!bgmDownloaded) {
                // This uses the same tag rule as above, but keeps only the entries whose file is
                // still missing.
                val needDownloadBgms = bgmEntities.filter { bgmEntity ->
                    val file = File(bgmDir, getFileName(bgmEntity))
                    !file.exists() && bgmEntity.tagIds?.any { it in videoTagIds } == true
                }
                if (needDownloadBgms.isNotEmpty()) {
                    bgmDownloaded = true
                    val bgmEntity = needDownloadBgms.random()
                    // The worker gets the track url under "url" and the target folder under "dir";
                    // the file name is derived from the url as in getFileName.
                    val workData = Data.Builder()
                        .putString("url", bgmEntity.url)
                        .putString("dir", bgmDir.absolutePath)
                        .build()
                    val downloadWorkRequest = OneTimeWorkRequest.Builder(BgmDownloadWorker::class.java)
                        .setInputData(workData)
                        .build()
                    WorkManager.getInstance(activity).enqueue(downloadWorkRequest)
                }
            }

        }
    }

    fun setBgMusicVolume(volume: Float) {
        try {
            // A null player makes this a no-op, and any error from the player is logged instead of
            // thrown.
            AudioPlayer.getInstance().player?.setVolume(volume, volume)
        } catch (e: Throwable) {
            LogUtils.exception("setBgMusicVolume", e)
        }

    }

    fun setBgMusicVolumeSmooth(from: Float, to: Float, duration: Long) {
        // Each animation frame sets both channels to the current value, for example 1f down to 0f
        // over 600 ms. A second call made while one is running does not cancel the first.
        with(ValueAnimator.ofFloat(from, to)) {
            this.duration = duration
            addUpdateListener {
                setBgMusicVolume(it.animatedValue as Float)
            }
            start()
        }
    }
}
