/*
 * Retrofit interface that suspends while fetching a course's introduction by course_id and returns
 * it as CourseIntroRsp.
 */
package com.fenratia.gkid.network.course

import com.fenratia.gkid.network.home.CourseIntroRsp
import retrofit2.http.GET
import retrofit2.http.Query

interface CourseService  {
    /**
     * 获取课程介绍
     */
    @GET("api/course/course_intro")
    suspend fun getCourseIntro(@Query("course_id") course_id: String): CourseIntroRsp
}
