package com.bravevik.app.util

import android.media.AudioAttributes
import android.media.SoundPool
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CompletableDeferred

/**
 * Short game sound effects on one shared [SoundPool]. A path starting with "/" is a file on disk
 * (for example from AssetLoader.soundPath); any other path is read from the APK assets.
 */
object SoundPlayer {

    class Options(
        val leftVolume: Float = 1f,
        val rightVolume: Float = 1f,
        val loop: Int = 0
    )

    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(10)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /** Streams started here and not yet stopped. */
    val activeStreams: MutableSet<Int> = java.util.Collections.synchronizedSet(LinkedHashSet())

    private val sampleIds = HashMap<String, Int>()
    private val loaded = HashSet<Int>()
    /** Samples whose load failed; 0 is the sample of a sound that never starts loading. */
    private val failed = hashSetOf(0)
    private val waiting = HashMap<Int, MutableList<(Boolean) -> Unit>>()

    init {
        soundPool.setOnLoadCompleteListener { _, sampleId, status ->
            val waiters = synchronized(this) {
                if (status == 0) loaded.add(sampleId) else failed.add(sampleId)
                waiting.remove(sampleId)
            }
            waiters?.forEach { it(status == 0) }
        }
    }

    fun pool(): SoundPool = soundPool

    /** Sample id for [path], starting the load the first time. */
    @Synchronized
    private fun sampleId(path: String): Int {
        sampleIds[path]?.let { return it }
        val id = if (path.startsWith("/")) {
            soundPool.load(path, 1)
        } else {
            // A sound the assets do not hold (the game sounds are not in this checkout) is a failed
            // load, sample 0 as SoundPool gives: it never loads and plays nothing.
            runCatching { Utils.getApp().assets.openFd(path).use { soundPool.load(it, 1) } }.getOrDefault(0)
        }
        sampleIds[path] = id
        return id
    }

    @Synchronized
    private fun isLoaded(id: Int) = id in loaded

    private fun start(id: Int, options: Options?): Int? {
        val o = options ?: Options()
        val stream = soundPool.play(id, o.leftVolume, o.rightVolume, 1, o.loop, 1f)
        if (stream == 0) return null
        activeStreams.add(stream)
        return stream
    }

    /**
     * Loads the sound. With [options] and an already loaded sound it also starts it and returns the
     * stream id; otherwise null.
     */
    fun load(path: String, options: Options?): Int? {
        val id = sampleId(path)
        if (options == null || !isLoaded(id)) return null
        return start(id, options)
    }

    fun preload(path: String, options: Options?): Int? = load(path, options)

    fun preloadAsset(path: String, options: Options?): Int? = load(path, options)

    /**
     * Plays at once when loaded, or as soon as the load finishes. Returns the stream id only when
     * it started right away.
     */
    fun play(path: String, options: Options? = null): Int? {
        val id = sampleId(path)
        if (isLoaded(id)) return start(id, options)
        val queued = synchronized(this) {
            if (id in loaded) false else {
                waiting.getOrPut(id) { ArrayList() }.add { ok -> if (ok) start(id, options) }
                true
            }
        }
        return if (queued) null else start(id, options)
    }

    fun playAsset(path: String, options: Options? = null): Int? = play(path, options)

    fun playFile(path: String, options: Options? = null): Int? = play(path, options)

    fun playFx(path: String, options: Options? = null): Int? = play(path, options)

    /** Waits for the load, then plays; null when loading or starting fails. */
    suspend fun awaitPlay(path: String, options: Options? = null): Int? {
        val id = sampleId(path)
        val done = synchronized(this) {
            if (id in failed) return null
            if (id in loaded) null else CompletableDeferred<Boolean>().also { d ->
                waiting.getOrPut(id) { ArrayList() }.add { ok -> d.complete(ok) }
            }
        }
        if (done != null && !done.await()) return null
        return start(id, options)
    }

    suspend fun playSound(path: String, options: Options? = null): Int? = awaitPlay(path, options)

    fun resume(streamId: Int) {
        soundPool.resume(streamId)
    }

    fun stopAll() {
        val streams = synchronized(activeStreams) { activeStreams.toList().also { activeStreams.clear() } }
        streams.forEach { soundPool.stop(it) }
    }
}
