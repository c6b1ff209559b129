/*
 * Fetches sticker configuration from drillService, reducing each outcome to the response data or
 * null.
 */
package galtaren

import com.fenratia.gkid.network.base.drillService
import com.fenratia.gkid.network.gsport.GaltaRenConfigResponse

object GaltaRenRepo {

    /**
     * Returns data only when the response reports success; a failed response or any thrown error,
     * which is printed, yields null, so callers cannot tell them apart.
     */
    suspend fun getLaneGaltaRenConfig(): GaltaRenConfigResponse? {
        return try {
            val baseResponse =
                drillService.getLaneGaltaRenConfig()
            if (baseResponse.getSuccess()) baseResponse.data else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same contract as getLaneGaltaRenConfig, for the given idTag.
     */
    suspend fun getGaltaRenConfig(idTag: String): GaltaRenConfigResponse? {
        return try {
            val baseResponse =
                drillService.getGaltaRenConfig(idTag)
            if (baseResponse.getSuccess()) baseResponse.data else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
