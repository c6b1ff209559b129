/*
 * Bridges synthesis callbacks to the host. Progress goes straight to onFrameProgress with a fixed
 * stage of 1, and each status change launches stageStatus in the host's lifecycle scope.
 */
package app.skeleton

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import media.codec.PaddingWriter
import media.synth.SynthListener

/**
 * 进度 & 合成状态监听
 */
internal class ProgressStatusListener(
    private val host: VideoAnalyzeActivity<*, *>,
    private val synthesizer: PaddingWriter,
) : SynthListener {

    private val stage = 1

    override fun onProgress(current: Long, total: Long) {
        host.onFrameProgress(current, total, stage, synthesizer)
    }

    override fun onStatusChanged(status: Int) {
        // By position, status fills stageStatus's stage parameter and the fixed 1 fills its
        // totalFrames parameter.
        host.lifecycleScope.launch { stageStatus(host, status, stage, synthesizer) }
    }
}
