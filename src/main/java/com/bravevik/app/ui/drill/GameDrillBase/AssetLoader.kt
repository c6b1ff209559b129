package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.bravevik.app.App
import com.fenratia.gkid.utils.AppFileUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * Loads the downloaded files of one drill from [path] (e.g. "drill/crazy_vegetable") under the
 * cache root, where DrillResourceActivity unpacks them. A name is matched with or without its
 * extension, directly in the folder or below it.
 */
class AssetLoader(root: File, path: String) {

    constructor(path: String) : this(AppFileUtils.getCacheRoot(App.getContext()), path)

    val dir = File(root, path)

    // The playing_type of the drill these files belong to, as set by the drill
    var playingType: String? = null

    // Decoded images by name; each drawable(name) hands out its own copy. Concurrent, because
    // preload fills it from background coroutines.
    val drawableCache: MutableMap<String, Drawable> = ConcurrentHashMap()

    /** Scope for background loading (preload); release() cancels what is still running. */
    val scope = CoroutineScope(SupervisorJob())

    private val files = mutableMapOf<String, File?>()

    fun getFile(name: String): File? = files.getOrPut(name) {
        val direct = File(dir, name)
        if (direct.isFile) direct
        else if (!dir.isDirectory) null
        else dir.walkTopDown().firstOrNull { it.isFile && (it.name == name || it.nameWithoutExtension == name) }
    }

    /** Absolute path of the sound called [name], for SoundPlayer. */
    fun soundPath(name: String): String = (getFile(name) ?: File(dir, name)).absolutePath

    /** The image called [name]; a missing or undecodable file gives an empty drawable. */
    fun drawable(name: String): Drawable {
        val cached = drawableCache[name] ?: decode(name)?.also { drawableCache[name] = it }
        if (cached == null) {
            Log.w(TAG, "missing drill image $name in $dir")
            return ColorDrawable(Color.TRANSPARENT)
        }
        return cached.constantState?.newDrawable(App.getContext().resources)?.mutate() ?: cached
    }

    /** Decodes every image of the folder into the cache. */
    fun prepare() {
        if (!dir.isDirectory) return
        dir.walkTopDown().filter { it.isFile && it.extension.lowercase() in IMAGE_EXTENSIONS }.forEach { f ->
            if (!drawableCache.containsKey(f.name)) decode(f.name)?.let { drawableCache[f.name] = it }
        }
    }

    /**
     * Decodes the image file at [absolutePath], turned by [degrees] (clockwise), and keeps it
     * under [name], replacing what drawable(name) returns. Blocking: call it off the main thread
     * (e.g. scope.launch(Dispatchers.IO)). An undecodable file leaves the cache unchanged.
     */
    fun preload(absolutePath: String, degrees: Float, name: String) {
        val bitmap = BitmapFactory.decodeFile(absolutePath) ?: return
        val turned = if (degrees % 360f == 0f) bitmap else BitmapUtil.rotate(bitmap, degrees)
        drawableCache[name] = BitmapDrawable(App.getContext().resources, turned)
    }

    fun release() {
        scope.coroutineContext.cancelChildren()
        drawableCache.clear()
        files.clear()
    }

    private fun decode(name: String): Drawable? {
        val file = getFile(name) ?: return null
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        return BitmapDrawable(App.getContext().resources, bitmap)
    }

    private companion object {
        const val TAG = "AssetLoader"
        val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "webp")
    }
}
