package com.bravevik.app.ui.base

import android.content.Context
import com.fenratia.gkid.network.other.ModelConfig
import com.fenratia.gkid.utils.AppFileUtils
import java.io.File

/**
 * Lookup of the shared drill resources that the resource download stores as
 * "drill/<name>.<suffix>" in the cache root, plus the model config loaded by loadModelConfig().
 */
class DrillResourceActivity private constructor() {

    /** File type of a resource; a lottie resource is a folder "name" or a file "name.json". */
    enum class ResourceType(val suffix: String) {
        mp3("mp3"),
        png("png"),
        lottie("json")
    }

    class ResourceFile(@JvmField val file: File, @JvmField val type: ResourceType)

    companion object {
        /** Set by loadModelConfig(); shared by all drills. */
        var modelConfig: ModelConfig? = null

        /** The downloaded resource, or null when it is not on disk. */
        @JvmStatic
        fun findResource(context: Context, name: String, type: ResourceType): ResourceFile? {
            val dir = File(AppFileUtils.getCacheRoot(context), "drill")
            if (type == ResourceType.lottie) {
                val folder = File(dir, name)
                if (folder.isDirectory) return ResourceFile(folder, type)
            }
            val file = File(dir, "$name.${type.suffix}")
            return if (file.isFile) ResourceFile(file, type) else null
        }
    }
}
