/*
 * Retrofit interface with two suspend GET calls, so each must run inside a coroutine; they return
 * BaseResponse wrapping HeroCompleteDate or HeroAndDrillGroup.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.base.BaseResponse

import retrofit2.http.GET

interface HeroService {

    @GET("/api/user/my_class/user_super_hero_grade_info")
    suspend fun getCompleteDate(): BaseResponse<HeroCompleteDate>

    @GET("/api/user/my_class/current_hero_info")
    suspend fun getCurrentHeroInfo(): BaseResponse<HeroAndDrillGroup>
}
