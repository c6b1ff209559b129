/*
 * Plays voice cues through a BgmActivity. Hint files play in turn after silence, and
 * onHitLimitReached plays cheer files in turn. A single delay job in the activity's lifecycle
 * scope waits delayMillis, counts a silent tick if nothing was active since lastActiveMills, then
 * plays a hint and reschedules itself. Both file lists load lazily on first use, and both
 * activities are held weakly so the controller does not keep them alive.
 */
package voice

import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import com.fenratia.gsport.ui.base.BgmActivity
import com.fenratia.gsport.ui.base.DelegatingActivity
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope

/**
 * --- 核心类：SmartVoiceController ---
 * 负责音频播放的业务逻辑控制器。
 * 包含了基于静默状态的计数逻辑和播放策略。
 */
class SmartVoiceController(
    activity: DelegatingActivity,
    bgmActivity: BgmActivity,
    localRes: DrillModel
) {
    private val cheerFiles: Lazy<ArrayList<File>> =
        lazy(
            CheerFilesLoader(this, localRes)
        )
    @JvmField val hintFiles: Lazy<ArrayList<File>> =
        lazy(
            HintFilesLoader(this, localRes)
        )

    // --- 核心逻辑：播放提示音 ---
    private fun playNextCue() {
        val files: ArrayList<File> = hintFiles.value
        if (files.isEmpty()) {
            return
        }

        val size: Int = files.size
        // hintIndex is a public field, so an out-of-range value plays nothing but is still
        // advanced.
        if (hintIndex >= 0 && hintIndex < size) {
            playHumanSound(files.get(hintIndex))
        }

        // With 3 files, index 2 plays the last file and wraps to 0, while an outside value of 5
        // becomes 6 % 3 = 0.
        hintIndex = (++hintIndex) % files.size
    }

    // 交给 BgmActivity 播放人声文件
    fun playHumanSound(file: File) {
        // Returns quietly when the activity is gone, when isPlayingHumanVoice is true or when the
        // file does not exist, so a new cue does not start over a playing voice.
        val bgmAct: BgmActivity = bgmActivityRef.get() ?: return
        if (bgmAct.isPlayingHumanVoice) {
            return
        }
        if (file.exists()) {
            bgmAct.playFileHumanSound(file.absolutePath)
        }
    }

    private val activityRef: WeakReference<AppCompatActivity> =
        WeakReference(activity)
    private val bgmActivityRef: WeakReference<BgmActivity> =
        WeakReference(bgmActivity)

    // --- 状态变量 ---
    private var silentTicks: Int = 0 // 当前连续静默计数
    @JvmField var hintIndex: Int = 0 // 提示音播放索引
    private var playCount: Int = 0

    // Hits since the last cheer, and the time of the last hit or hint (uptime ms)
    @JvmField var hitCount: Int = 0
    @JvmField var lastActiveMills: Long = 0

    // 参数
    @JvmField var tickLimit: Int = 16
    /**
     * 8000 ms is both the wait of each delay job and the silence threshold it checks.
     */
    @JvmField val delayMillis: Long = 8000L

    // 上次停止的时间
    private var lastStopTime: kotlin.Long = 0

    // 延时计时协程
    private var delayJob: Job? = null

    /**
     * Keeps at most one delay job: returns at once while one exists or once the activity is gone.
     */
    fun checkDelayJob() {
        if (delayJob != null) {
            return
        }

        val ctx = activityRef.get() ?: return

        // launchWhenResumed suspends the body while the activity is not resumed.
        delayJob = ctx.lifecycleScope.launchWhenResumed {
            delay(delayMillis)
            // Only a wait with no hit or hint since lastActiveMills counts as silent.
            if (SystemClock.uptimeMillis() - lastActiveMills >= delayMillis) {
                silentTicks++
            }

            // 时间到了，检查是否满足播放条件：静默计数大于 0 时播放一次
            if (silentTicks > 0) {
                playNextCue()
                // resetDelay cancels this same job, but cancellation is cooperative and no
                // suspension point follows, so the lines below still run and start a new
                // countdown.
                resetDelay()
            }

            // 重新开始倒计时检查
            delayJob = null
            checkDelayJob()
        }
    }

    /**
     * Called once hitCount reaches tickLimit: starts a new count and plays the next cheer file,
     * round-robin. Nothing plays when there are no cheer files.
     */
    fun onHitLimitReached() {
        hitCount = 0
        val files: ArrayList<File> = cheerFiles.value
        if (files.isEmpty()) {
            return
        }
        // For example, with 2 files, playCount 0, 1, 2 picks files 0, 1, 0. playCount advances
        // even when playHumanSound skips, so a skipped cheer is not retried.
        playHumanSound(files[playCount % files.size])
        playCount++
    }

    /**
     * Zeroes the silence count, records lastStopTime and cancels the pending wait; checkDelayJob
     * must run again to restart counting.
     */
    fun resetDelay() {
        silentTicks = 0
        lastStopTime = SystemClock.uptimeMillis()
        val job = delayJob
        if (job != null) {
            job.cancel(null)
        }
        delayJob = null
    }

    fun collectMp3Files(
        list: ArrayList<File>,
        localRes: DrillModel,
        subPath: String
    ) {
        // A null directory or listing leaves list unchanged. Only names ending in the lowercase
        // .mp3 suffix are added, in listFiles order, which Java does not specify.
        val dir: File? = localRes.resolveDir(subPath, false)
        if (dir != null) {
            val files: Array<File>? = dir.listFiles()
            val mp3Files: List<File>? =
                if (files != null) files.filter { it.name.endsWith(".mp3") }.toList() else null
            if (mp3Files != null) {
                list.addAll(mp3Files)
            }
        }
    }
}
