package com.fenratia.gkid.network.basketball

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.club.MyClubData
import com.fenratia.gkid.network.home.SmallSortDrillRspV4
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 篮球页协议
 */
interface BasketballService {

    /**  Tags列表 */
    @GET("api/basketball_page/tags")
    suspend fun basketballTags(): BaseResponse<BasketballTags>
    /** 推荐练习 */
    @GET("api/basketball_page/recommend_drills")
    @Headers("Cache-Control: public, max-age=180")
    suspend fun basketballRecommendDrills(): BaseResponse<BasketballRecommendDrills>
    /**  最近练习 */
    @GET("api/basketball_page/last_excises")
    suspend fun basketballLastExcises(): BaseResponse<BasketballLastExcises>
    /**  球员信息 */
    @GET("api/basketball_page/player_info")
    suspend fun basketballPlayerInfo(): BaseResponse<BasketballPlayerInfo>
    /**  推荐课程列表 */
    @GET("api/basketball_page/recommend/drill_courses")
    suspend fun basketballCompositeCourses(): BaseResponse<List<BasketballCompositeCourse>>
    /**  按标签获取练习列表 */
    @GET("api/basketball_page/drills")
    suspend fun basketballDrillsByTag(@Query("tag_name") tag_name: String?): BaseResponse<BasketballDrillList>
    /**  更新球员信息 */
    @POST("api/basketball_page/player")
    suspend fun basketballPlayerUpdate(@Body info: BasketballPlayerInfo): BaseResponse<BasketballPlayerInfo>
    /**  球员场位 */
    @GET("api/basketball_page/player_location")
    suspend fun basketballPlayerLocations(): BaseResponse<List<String>>

    /** 获取我的队伍(通过爱好) */
    @GET("api/user/team/my_teams_by_hobby")
    suspend fun getMyTeamByHobby(@Query("hobby_tag") hobby_tag: String?): BaseResponse<List<MyClubData.TeamDetail>>

    /** 获取篮球的小分类 */
    @GET("api/home_page/recommend/small_sort_drills_v5")
    suspend fun getBallDrills(@Query("tab_key") tab_key: String?, @Query("tag_id") tag_id: String?): BaseResponse<SmallSortDrillRspV4.DataBean?>?
}
