package app.drill3

import android.graphics.Bitmap
import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.fenratia.gkid.utils.AppFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class ShareImageTask(
    private val activity: FragmentActivity,
    private val bitmap: Bitmap
) {
    /**
     * 保存分享图片到本地，并启动弹窗
     */
    suspend fun run() {
        // Compressing and writing run on the IO dispatcher; the dialog is shown only after the
        // file is fully written.
        val targetPath = withContext(Dispatchers.IO) {
            val cacheDirPath = AppFileUtils.getOrCreateCacheDir(activity, "share")
            // The fixed name means each share overwrites the previous file. The path is joined
            // without a separator, so the cache dir path must end with one.
            val targetFile = File(cacheDirPath + "target_share.jpg")
            FileOutputStream(targetFile).use {
                @Suppress("DEPRECATION")
                bitmap.compress(
                    if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.PNG,
                    80,
                    it
                )
            }
            targetFile.absolutePath
        }
        ShareImageFragment().apply {
            arguments = bundleOf("path" to targetPath)
        }.show(activity.supportFragmentManager, "sport_target_share")
    }

    /**
     * Runs [run] in [scope] once the screen is started, so the dialog is never shown on a stopped
     * activity. For Java callers, which cannot call the suspend function. // written from callers
     */
    fun launchIn(scope: LifecycleCoroutineScope): Job = scope.launchWhenStarted { run() }
}
