/*
 * Caches SoundPool samples by path, loads them on first request from assets or a file path, and
 * plays them once loaded. soundInfos maps a path to its sample id and load state, and idToPath
 * maps sample ids back so the load listener can find the entry. Every play is skipped unless
 * SettingsCache.musicMode is all or noBgm. The suspend variants wait for a load through a delay
 * job that the listener cancels on completion, then return the stream id. After reset every sound
 * must load again.
 */
package com.bravevik.app.utils

import android.media.SoundPool
import android.util.Log
import com.bravevik.app.App
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.detect.SettingsCache

object SoundUtils {
    /**
     * Set in init and replaced by reset, so callers should not keep the pool from getSoundPool
     * across a reset.
     */
    private lateinit var mSoundPool: SoundPool

    init {
        mSoundPool = SoundPool.Builder().setMaxStreams(200).build()
        mSoundPool.setOnLoadCompleteListener(SoundLoadListener())
    }

    /**
     * These fields go straight to SoundPool.play: loop 0 plays once and rate 1 is normal speed.
     */
    data class PlayAttr(
        val leftVolume: Float = 1F,
        val rightVolume: Float = 1F,
        val priority: Int = 1,
        val loop: Int = 0,
        val rate: Float = 1F
    )

    /**
     * A non-null finishPlayAttr makes the listener play the sound when loading finishes, and
     * streamIdJob is the delay job a waiter is joined on.
     */
    private data class SoundInfo(
        val soundId: Int,
        var isLoaded: Boolean = false,
        val finishPlayAttr: PlayAttr?,
        var streamIdJob: Job? = null
    )

    /**
     * Marks a finished load, plays it when a play was requested before loading (finishPlayAttr),
     * and ends the wait of waitGetStreamId. A failed load (status != 0) stays unloaded.
     */
    private class SoundLoadListener : SoundPool.OnLoadCompleteListener {
        override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
            // Sample ids with no recorded path or info are ignored.
            val path = idToPath[sampleId] ?: return
            val info = soundInfos[path] ?: return
            if (status == 0) {
                info.isLoaded = true
                info.finishPlayAttr?.let { playStream(soundPool, info.soundId, it) }
            }
            // Cancelling ends the waiter's delay early, and its join then returns normally whether
            // or not the load succeeded.
            info.streamIdJob?.cancel()
        }
    }

    private val soundInfos = mutableMapOf<String, SoundInfo>()

    private val idToPath = mutableMapOf<Int, String>()
    /**
     * Replaced in reset so that jobs launched before the reset are cancelled.
     */
    private var scope = CoroutineScope(EmptyCoroutineContext)

    fun playDefault(path: String) {
        play(path, PlayAttr())
    }

    /**
     * Returns true only when the sample is already loaded. An unknown path starts an asset load
     * that plays on completion, and a path that is still loading drops the request.
     */
    private fun play(path: String, playAttr: PlayAttr): Boolean {
        return soundInfos[path]?.run {
            if (isLoaded) {
                playStream(mSoundPool, this.soundId, playAttr)
                true
            } else {
                false
            }
        } ?: run {
            loadAssets(path, playAttr)
            false
        }
    }

    private fun loadSound(path: String, playAttr: PlayAttr?) {
        // A repeated load for the same path is ignored and keeps the first finishPlayAttr.
        if (soundInfos[path] != null) return
        val load = mSoundPool.load(path, 1)
        idToPath[load] = path
        soundInfos[path] = SoundInfo(load, finishPlayAttr = playAttr)
    }

    fun resumeStream(streamId: Int) {
        val musicMode = SettingsCache.musicMode
        if (musicMode == SettingsCache.MusicMode.all || musicMode == SettingsCache.MusicMode.noBgm) {
            mSoundPool.resume(streamId)
        }
    }

    fun getSoundPool(): SoundPool {
        return mSoundPool
    }

    fun loadAssets(path: String, playAttr: PlayAttr?) {
        if (soundInfos[path] != null) return
        try {
            // Any failure, such as a missing asset, is logged and leaves no entry, so a later call
            // retries the load.
            val assetFd = App.mInstance.assets.openFd(path)
            val load = getSoundPool().load(assetFd, 1)
            assetFd.close()
            idToPath[load] = path
            soundInfos[path] = SoundInfo(load, finishPlayAttr = playAttr)
        } catch (e: Exception) {
            Log.e("xhkdebug", "loadAssets:--:$e")
        }
    }

    suspend fun playURLReturnId(path: String, playAttr: PlayAttr): Int? {
        val soundInfo = soundInfos[path]
        return if (soundInfo == null) {
            run {
                // Null playAttr keeps the listener from playing, because waitGetStreamId does the
                // play and returns its stream id.
                loadSound(path, null)
                waitGetStreamId(1000, playAttr, path)
            }
        } else if (soundInfo.isLoaded) {
            playReturnId(soundInfo.soundId, mSoundPool, playAttr)
        } else {
            null
        }
    }

    suspend fun playAssetsReturnId(path: String, playAttr: PlayAttr): Int? {
        val soundInfo = soundInfos[path]
        return if (soundInfo == null) {
            run {
                loadAssets(path, null)
                waitGetStreamId(1000, playAttr, path)
            }
        } else if (soundInfo.isLoaded) {
            playReturnId(soundInfo.soundId, mSoundPool, playAttr)
        } else {
            null
        }
    }

    fun reset() {
        // Releasing the pool and cancelling the scope first stops pending plays and waiters before
        // the maps and the pool are rebuilt.
        mSoundPool.release()
        scope.cancel()
        scope = CoroutineScope(EmptyCoroutineContext)
        soundInfos.clear()
        idToPath.clear()
        mSoundPool = SoundPool.Builder().setMaxStreams(200).build()
        mSoundPool.setOnLoadCompleteListener(SoundLoadListener())

    }

    /**
     * The parameter named streamId holds the sample id. The result is the stream id from play, or
     * 0 when the music mode blocks playback.
     */
    private suspend fun playReturnId(streamId: Int, soundPool: SoundPool, playAttr: PlayAttr): Int {
        val musicMode = SettingsCache.musicMode
        if (musicMode == SettingsCache.MusicMode.all || musicMode == SettingsCache.MusicMode.noBgm) {
            return withContext(Dispatchers.IO) {
                soundPool.play(
                    streamId,
                    playAttr.leftVolume,
                    playAttr.rightVolume,
                    playAttr.priority,
                    playAttr.loop,
                    playAttr.rate
                )
            }
        }
        return 0
    }

    private fun playStream(soundPool: SoundPool, streamId: Int, playAttr: PlayAttr) {
        val musicMode = SettingsCache.musicMode
        if (musicMode == SettingsCache.MusicMode.all || musicMode == SettingsCache.MusicMode.noBgm) {
            // Fire-and-forget: no stream id is returned.
            scope.launch(Dispatchers.IO) {
                soundPool.play(
                    streamId,
                    playAttr.leftVolume,
                    playAttr.rightVolume,
                    playAttr.priority,
                    playAttr.loop,
                    playAttr.rate
                )
            }
        }
    }

    fun playOrLoad(path: String) {
        val playAttr = PlayAttr()
        // A sample that is still loading ignores the request, while an unknown path loads from a
        // file path and plays when the listener fires.
        soundInfos[path]?.run {
            if (isLoaded) playStream(mSoundPool, this.soundId, playAttr)
        } ?: run {
            loadSound(path, playAttr)
        }
    }

    // Waits for the delay job stored on the sound info to end, then plays the sound if it has loaded.
    suspend fun waitGetStreamId(timeout: Long, playAttr: PlayAttr, path: String): Int? {
        try {
            val launch = scope.launch {
                delay(timeout)
            }
            // Example: with a timeout of 1000 and a load done after 200 ms, the listener cancels
            // this job and the join returns at about 200 ms.
            soundInfos[path]?.streamIdJob = launch
            launch.join()
        } catch (e: Throwable) {
            // Reached when the calling coroutine is cancelled during the join.
            val soundInfo = soundInfos[path] ?: return null
            return if (soundInfo.isLoaded) {
                playReturnId(soundInfo.soundId, mSoundPool, playAttr)
            } else {
                throw e
            }
        }
        val soundInfo = soundInfos[path] ?: return null
        // Null when the timeout passed without a successful load.
        if (!soundInfo.isLoaded) return null
        val repeat =
            playReturnId(soundInfo.soundId, mSoundPool, playAttr)
        return repeat
    }
}
