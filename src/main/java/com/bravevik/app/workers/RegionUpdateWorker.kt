/*
 * Keeps files/region/region.json matched to the server's copy. On first run it seeds the file from
 * the bundled asset. It then fetches the location config, compares the local file's MD5 with the
 * reported one, and downloads a replacement only when the two differ. The work fails if the config
 * call fails or returns no location data.
 */
package com.bravevik.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.downloadIntoDir
import app.home.handlers.HomeRepo
import java.io.File

class RegionUpdateWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context.applicationContext, params) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        val regionDirFile = File(context.filesDir, "region")
        // Creating the directory first gives both the asset copy and the download a place to
        // write.
        if (!regionDirFile.exists()) {
            regionDirFile.mkdirs()
        }
        val toFile = File(regionDirFile, "region.json")
        // Seed the local copy from the bundled asset on first run
        if (!toFile.exists()) {
            context.assets.open("region.json").use { assetsIn ->
                toFile.outputStream().use { abc ->
                    assetsIn.copyTo(abc)
                }
            }
        }
        val response = HomeRepo.homeServiceLazy.value.getLocationConfig()
        if (!response.getSuccess()) {
            return Result.failure()
        }
        // A null data or location_config ends the run as a failure, the same as an unsuccessful
        // response.
        val locationConfig = response.data?.location_config ?: return Result.failure()

        val md5 = AppFileUtils.md5OfFile(toFile)
        // When the hashes match, the local file is already current, so no download takes place.
        if (md5 == locationConfig.md5) {
            return Result.success()
        }
        // A failed download throws here, which ends the work as a failure.
        val temp = downloadIntoDir(
            locationConfig.url,
            regionDirFile.absolutePath
        ).getOrThrow()
        // This replaces region.json with the downloaded file, which is in the same directory.
        temp.renameTo(toFile)
        return Result.success()
    }

}
