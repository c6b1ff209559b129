/*
 * Exposes the cache size and the recorded-video size as text, each computed on the IO dispatcher
 * inside a liveData builder. Both are cast to MutableLiveData so the clear and delete tasks can
 * overwrite them directly after removing files.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.detect.getCacheSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 缓存大小
     */
    val cacheSize: MutableLiveData<String> = liveData(timeoutInMs = 5000) {
        val cacheSize = withContext(Dispatchers.IO) {
            getCacheSize(getApplication<Application>())
        }
        emit(cacheSize)
    } as MutableLiveData<String>

    /**
     * With no active observer for 5000 ms, an unfinished computation is cancelled and runs again
     * when observed.
     */
    val drillRecordVideoSize: MutableLiveData<String> = liveData(timeoutInMs = 5000) {
        val localPath = withContext(Dispatchers.IO) {
            val cacheSizeBytes = recordVideoSize(getApplication<Application>())
            val cacheSize1 = formatSize(cacheSizeBytes)
            cacheSize1
        }
        emit(localPath)
    } as MutableLiveData<String>

}
