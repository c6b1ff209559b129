/*
 * Fetches home-screen data through the home service. getCommonConfig publishes a successful config
 * to NetworkApi's commonConfig flow and returns null on any exception. The other two calls go
 * through homeServiceLazy and unwrap their responses.
 */
package app.home.handlers

import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.base.homeService
import com.fenratia.gkid.network.home.CommonConfig
import com.fenratia.gkid.network.home.HomeServiceV2
import com.fenratia.gkid.network.home.ToWXUrlBean
import com.fenratia.gkid.network.homework.OutSchoolSportRsp

object HomeRepo {
    /**
     * The service is looked up the first time value is read, not when HomeRepo loads.
     */
    internal val homeServiceLazy: Lazy<HomeServiceV2> = lazy {
        NetworkApi.getInstance().homeService
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getCommonConfig(): CommonConfig? {
        try {
            val requestResult = homeService.getCommonConfig()
            if (requestResult.getSuccess()) {
                NetworkApi.getInstance().commonConfig.emit(requestResult.data)
            }
            // The data is returned even when getSuccess is false, but in that case it is not
            // published.
            return requestResult.data as CommonConfig?
        } catch (ex: Exception) {
            return null
        }
    }

    suspend fun getOutSchoolSportDetail(): OutSchoolSportRsp? {
        return homeServiceLazy.value.getOutSchoolSportDetail().unwrap()
    }

    suspend fun getToWXUrl(): ToWXUrlBean? {
        return homeServiceLazy.value.getToWXUrl("tzy").unwrap()
    }
}
