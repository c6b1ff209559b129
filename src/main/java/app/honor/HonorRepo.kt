/*
 * Wraps the honor list network call so failures reach callers as null, after being passed to
 * ErrorHandler.
 */
package app.honor

import app.ui.ErrorHandler
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.honor.HonorListRsp
import com.fenratia.gkid.network.honor.HonorService

object HonorRepo {
    
    private val honorService: HonorService = NetworkApi.getInstance().honorService
    
    suspend fun fetchHonorList(page: Int, pageSize: Int, userId: String): HonorListRsp? {
        return try {
            honorService.honorList(page, pageSize, userId)
        } catch (e: Throwable) {
            ErrorHandler.handleError(e)
            null
        }
    }
}
