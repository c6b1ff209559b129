package rhythm

import app.audio.SoundPoolHelper
import app.detect.SettingsCache
import com.blankj.utilcode.util.Utils

/**
 * One metronome tick of JumpRopeFixSpeedDrill, run on bgmService: the file effect sound path
 * (BgmActivity.playFileEffectSound's body). [pauseOthers] != 0 pauses the pool's streams first
 * (SoundPoolHelper.playOrLoad's second argument); the drill passes 0. Written from callers.
 */
class SoundTask(private val path: String, private val pauseOthers: Int) : Runnable {
    override fun run() {
        if (SettingsCache.getMusicMode(Utils.getApp()) == SettingsCache.MusicMode.onlyVoice) return
        SoundPoolHelper.getInstance().playOrLoad(path, pauseOthers != 0)
    }
}
