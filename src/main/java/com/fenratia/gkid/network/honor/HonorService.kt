/*
 * Declares the honor endpoints as suspending Retrofit calls, and every parameter goes out as a
 * query-string value.
 */
package com.fenratia.gkid.network.honor

import com.fenratia.gkid.network.base.BaseResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Only the medal-detail path begins with a slash, so Retrofit resolves it from the host root
 * rather than under the base URL's path; that call alone returns a BaseResponse wrapper.
 */
interface HonorService {

    /**
     * Returns an HonorListRsp whose data block holds the total count and the medals of the
     * requested page.
     */
    @GET("api/user/user_honour_list")
    suspend fun honorList(@Query("page_num") page_num: Int,
                          @Query("page_size") page_size: Int,
                          @Query("user_id") user_id: String): HonorListRsp

    /**
     *            category    奖牌分类
     *            view_user_id  查看用户userid
     */
    @GET("api/user/my_honor/medal_list")
    suspend fun medalList(@Query("category") category: String,
                          @Query("view_user_id") user_id: String): MedalListRsp

    /*
    *              unit         奖牌所需里程碑单位
    *            view_user_id  查看用户userid
    */
    @GET("api/user/my_honor/medal_detail_list")
    suspend fun medalDetailList(@Query("category") category: String,
                          @Query("honor_type")honor_type: String,
                          @Query("unit")unit: String,
                          @Query("view_user_id") user_id: String): MedalDetailListRsp

    /*
   *        medal_id  奖牌id
   *            view_user_id  查看用户userid
   */
    @GET("/api/user/my_honor/medal_detail")
    suspend fun medalDetail(@Query("medal_id") medalId: String,
                    @Query("view_user_id") userId: String): BaseResponse<MedalInfo>

}
