package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.base.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit suspend calls on relative paths: two GETs take user_id as a query parameter, and one
 * POST sends a WeChatSettingChange as its body; results come wrapped in BaseResponse.
 */
interface SettingService {


    @GET("api/wx_mp/wx_mp_user_info")
    suspend fun getWechatSetting(@Query("user_id") userId: String): BaseResponse<WeChatSetting.Data>

    /**
     * BaseResponse<Any> leaves this call's payload untyped.
     */
    @POST("api/wx_mp/message_flag")
    suspend fun setWechatNotification(@Body settingChange: WeChatSettingChange): BaseResponse<Any>


    @GET("api/wx_mp/user_qrcode")
    suspend fun getWechatQr(@Query("user_id") userId: String): BaseResponse<WechatQrRsp>

}
