/*
 * Caches drawables decoded from image files in a named folder under the app cache root.
 * getDrawable returns a cached image or decodes it on the calling thread, and falls back to a
 * default picture. loadAllPics preloads every png in the background. A file missing from disk is
 * skipped, and a name already in the cache is not decoded again.
 */
package com.bravevik.app.utils

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import com.fenratia.gkid.utils.AppFileUtils
import com.bravevik.app.App
import com.bravevik.app.R
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetResRepo(dirName: String) {
    private val picDir = File(AppFileUtils.getCacheRoot(App.instance), dirName)
    /**
     * Keyed by file name; the background path writes entries on the main thread.
     */
    private val drawables = mutableMapOf<String, Drawable>()
    private val picFiles = mutableMapOf<String, File>()


    private val scope = CoroutineScope(EmptyCoroutineContext)

    fun getDrawable(name: String): Drawable {
        drawables[name]?.let { return it }
        loadSinglePic(name, false)
        // A missing or undecodable file returns the default picture without caching it, so the
        // next call tries again.
        return drawables[name] ?: ContextCompat.getDrawable(App.mInstance, R.drawable.video_default_pic)!!
    }

    fun getFile(name: String, putToList: Boolean): File? {
        val file = File(picDir, name)
        if (!file.exists()) return null
        if (putToList) {
            picFiles[name] = file
        }
        return file
    }

    fun getFilePath(name: String): String {
        return File(picDir, name).absolutePath
    }

    fun loadAllPics() {

        picDir.listFiles()?.forEach {
            if (it.name.endsWith("." + "png")) {
                loadSinglePic(it.name, true)
            }
        }

    }

    fun loadSinglePic(name: String, async: Boolean) {
        val file = getFile(name, false) ?: return
        val path = file.absolutePath

        // This check runs only after the file has been found on disk.
        if (drawables[name] != null) return

        if (async) {
            scope.launch(Dispatchers.IO) {
                try {
                    val drawable = Drawable.createFromPath(path) ?: return@launch
                    // The decoded drawable is stored on the main thread, so the map is filled from
                    // there.
                    withContext(Dispatchers.Main) {
                        drawables[name] = drawable
                    }
                } catch (e: Error) {
                    Log.e("devdebug", "loadPic:--:${e}")
                }
            }
        } else {
            try {
                val drawable = Drawable.createFromPath(path) ?: return
                drawables[name] = drawable
            } catch (e: Error) {
                Log.e("devdebug", "loadPic:--:${e}")
            }
        }
    }

}
