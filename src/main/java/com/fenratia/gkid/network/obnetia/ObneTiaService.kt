/*
 * Declares one suspending Retrofit GET that returns the detail wrapped in BaseResponse.
 */
package com.fenratia.gkid.network.obnetia

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.GET

interface ObneTiaService {

    @GET("/api/activity/body_exam_21_autumn/details")
    suspend fun getObneTiaDetail(): BaseResponse<ObneTiaDetail>

}
