package voice

import android.content.Context
import com.fenratia.gkid.utils.AppFileUtils
import java.io.File

/**
 * The downloaded resources of one drill, under "drill/<playing type>" in the data directory.
 * A resource is found by its file name without the extension (e.g. "start" finds "start.mp3"),
 * anywhere below that folder. Every lookup returns null when the file is missing.
 */
class DrillModel(context: Context, playingType: String?) {

    val dir: File = File(AppFileUtils.getDataDir(context), "drill/$playingType")

    /** The folder subPath under the drill folder; with create it is made if missing. */
    fun resolveDir(subPath: String, create: Boolean): File? {
        val sub = File(dir, subPath)
        if (create && !sub.exists()) sub.mkdirs()
        return if (sub.isDirectory) sub else null
    }

    fun getResFile(name: String): File? {
        if (!dir.isDirectory) return null
        return dir.walkTopDown().firstOrNull { it.isFile && it.nameWithoutExtension == name }
    }

    /** With ext (e.g. ".mp4") only "name + ext" directly in the drill folder matches. */
    @JvmOverloads
    fun getFile(name: String, ext: String? = null): File? {
        if (ext == null) return getResFile(name)
        val file = File(dir, name + ext)
        return if (file.isFile) file else null
    }

    fun getFileByNameExt(name: String, ext: String): File? = getFile(name, ext)

    fun getResourcePath(name: String): String? = getResFile(name)?.absolutePath

    /** Path of the image called name, for loading by URL. */
    fun getImage(name: String): String? = getResourcePath(name)

    fun findFile(name: String, ext: String): File? = getFile(name, ext)

    fun assetFile(name: String): File? = getResFile(name)

    // Images, sounds and other single files, looked up by name.
    fun getImageFile(name: String): File? = getResFile(name)
    fun getImagePath(name: String): File? = getResFile(name)
    fun imagePath(name: String): File? = getResFile(name)
    fun getSoundFile(name: String): File? = getResFile(name)
    fun getSound(name: String): File? = getResFile(name)
    fun soundFile(name: String): File? = getResFile(name)
    fun getAudioFile(name: String): File? = getResFile(name)
    fun getVoiceFile(name: String): File? = getResFile(name)
    fun getHumanFile(name: String): File? = getResFile(name)
    fun getHintFile(name: String): File? = getResFile(name)
    fun getEffectFile(name: String): File? = getResFile(name)
    fun getResourceFile(name: String): File? = getResFile(name)
    fun resourceFile(name: String): File? = getResFile(name)
    fun getResPath(name: String): File? = getResFile(name)
    fun getLocalResPath(name: String): File? = getResFile(name)
    fun getFilePath(name: String): File? = getResFile(name)
    fun getFileByName(name: String): File? = getResFile(name)

    /** The spoken drill name ("drill_name"). */
    fun getDrillNameFile(): File? = getResFile("drill_name")

    /** The hint played while the player gets ready ("prepare"). */
    fun getPrepareFile(): File? = getResFile("prepare")
    fun getPrepareSoundFile(): File? = getPrepareFile()
    fun getPrepareVoiceFile(): File? = getPrepareFile()
    fun prepareSoundFile(): File? = getPrepareFile()
    fun prepareHintSound(): File? = getPrepareFile()

    /**
     * A Lottie animation is either a folder "name" holding data.json and images/, or a file
     * "name.json" with an "images" folder beside it.
     */
    fun getLottieJson(name: String): File? {
        val folderJson = File(dir, "$name/data.json")
        if (folderJson.isFile) return folderJson
        val file = File(dir, "$name.json")
        return if (file.isFile) file else null
    }

    fun getLottieImageDir(name: String): File? {
        val folderImages = File(dir, "$name/images")
        if (folderImages.isDirectory) return folderImages
        val json = getLottieJson(name) ?: return null
        val images = File(json.parentFile, "images")
        return if (images.isDirectory) images else null
    }

    fun animationFile(name: String): File? = getLottieJson(name)
    fun imageFolder(name: String): File? = getLottieImageDir(name)
    fun imageAssetsFile(name: String): File? = getLottieImageDir(name)
}
