/*
 * Clears the app cache. Only if that succeeds does it reset the FileCheckUtil instance, set the
 * shown size to "0KB" and show a toast.
 */
package app.settings

import android.app.Application
import app.camera.ByteEncoding
import com.fenratia.gkid.utils.download.FileCheckUtil
import com.bravevik.app.utils.AppCommonUtils

internal suspend fun StorageViewModel.clearCache() {
    val result = ByteEncoding.clearCache(getApplication<Application>())
    if (result.isFailure) return
    FileCheckUtil.getInstance()?.clear()
    cacheSize.value = "0KB"
    AppCommonUtils.showToast("缓存清理成功")
}
