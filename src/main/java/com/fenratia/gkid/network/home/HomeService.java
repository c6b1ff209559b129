/*
 * Declares the home, course, drill, homework and gymnastics HTTP endpoints for Retrofit, which
 * builds the implementation from the annotations. Each method's path is resolved against the
 * Retrofit base URL, and its @Query and @Body arguments become the query string or the request
 * body. Every method returns an RxJava Observable, so the request runs when it is subscribed to
 * and emits the parsed response type named in its signature. Some URLs appear in more than one
 * method with different parameters or response types, so the method chosen decides how the reply
 * is parsed.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.gsport.GymnasticTagRsp;
import com.fenratia.gkid.network.gsport.GymnasticsDailyRsp;
import com.fenratia.gkid.network.homework.HomeworkHeadRsp;
import com.fenratia.gkid.network.homework.HomeworkPrescriptionRsp;
import com.fenratia.gkid.network.homework.HomeworkPrescriptionShareRsp;
import com.fenratia.gkid.network.homework.HomeworkTasksRsp;
import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * An interface only; instances come from Retrofit, and the annotations alone define each request.
 */
public interface HomeService {

	/**
	 * The version argument is sent as ?version=...; the reply is parsed as a list inside the
	 * generic BaseResponse.
	 */
	@GET("api/home_page/entrance")
	Observable<BaseResponse<List<HomeEntranceBean>>> getHomeEntrance(@Query("version") String version);

	@GET("api/home_page/recommend/lab_drills/list")
	Observable<DrillListRsp> getLabDrillList();

	@GET("api/home_page/recommend/lab_drills/config")
	Observable<LabConfigRsp> getLabDrillConfig();

	/**
	 * The query key is the single letter v, taken as written.
	 */
	@GET("api/home_page/recommend/drills")
	Observable<DrillListRsp> getRecommendDrills(@Query("v") String v);

	@GET("api/home_page/recommend/drills_v2")
	Observable<DrillListRspV2> getRecommendDrillsV2();

	/**
	 * POST whose RecommendReq argument is serialized as the request body by the converter
	 * configured on Retrofit.
	 */
	@POST("api/home_page/recommend/drill_courses")
	Observable<CourseListRsp> getRecommendCourses(@Body RecommendReq recommendReq);

	@GET("api/home_page/recommend/drill_course_plans_v2")
	Observable<CoursePlansRsp> getCoursePlans();

	@GET("api/tabs/course")
	Observable<CourseRecDrillRsp> getCourseRecDrills();
	/**
	 * （学员）课程：取得课程list
	 */
	@GET("api/course/course_list")
	Observable<CourseListRsp> getCourseList(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

	/**
	 * Paging arguments go to the query string, e.g. getDrillList(2, 20) requests
	 * api/course/drill_list?page_no=2&page_size=20.
	 */
	@GET("api/course/drill_list")
	Observable<DrillListRsp> getDrillList(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

	/**
	 * 课程：取得课程详情
	 */
	@GET("api/course/course_intro")
	Observable<CourseIntroRsp> getCourseIntro(@Query("course_id") String courseId);

	/**
	 * （学员）课程：取得播放中的动作
	 */
	@GET("/api/course/course_playing")
	Observable<CoursePlayingRsp> getCoursePlayInfo(@Query("course_id") String courseId);

	/**
	 * （学员）课程：取得体操项目（小套项目）详情
	 */
	@GET("api/course/gymnastic_intro")
	Observable<SmallSortGroupIntroRsp> gymIntro(@Query("drill_group_id") String drillGroupId);

	/**
	 * 动作：获取动作详情
	 * 
	 * @param simple
	 *            是否简化
	 */
	@GET("api/course/drill_details")
	Observable<DrillDetailRsp> getDrillDetailV2(@Query("drill_id") String drillId, @Query("simple") boolean simple);

	/**
	 * Same URL as getDrillDetailV2 but sends no simple parameter, so the server sees only
	 * drill_id.
	 */
	@GET("api/course/drill_details")
	Observable<DrillDetailRsp> getDrillDetail(@Query("drill_id") String drillId);

	/**
	 * 动作：获取动作详情
	 *
	 * @param simple
	 *            是否简化
	 */
	@Headers("Cache-Control: public, max-age=3600")
	@GET("api/course/drill_details_v2")
	Observable<DrillDetailRspV3> getDrillDetailV3(@Query("drill_id") String drillId, @Query("simple") boolean simple);
	/**
	 * 动作：动作详情
	 *
	 * @param drillName
	 *            动作名
	 */
	@Headers("Cache-Control: public, max-age=3600")
	@GET("api/course/drill_intro")
	Observable<DrillIntroRsp> getDrillIntro(@Query("drill_name") String drillName);

	/**
	 * （学员）课程：开始训练冠军课程
	 */
	@POST("api/course/champion/training_start")
	Observable<BaseRsp> startChampionTrain(@Body ChampionTrainRequest championTrainRequest);

	@GET("api/course/course_plan_intro")
	Observable<CoursePlanIntroRsp> getPlanIntro(@Query("course_plan_id") String coursePlanId);

	@GET("api/course/course_plan_intro_v2")
	Observable<CoursePlanInfoRsp> getPlanIntroV2(@Query("course_plan_id") String coursePlanId);

	@GET("api/course/course_plan_playing")
	Observable<PlanPlayRsp> getPlanPlayInfo(@Query("drill_group_id") String drillGroupId);

	@GET("api/course/champion_intro")
	Observable<ChampionIntroRsp> getChampionIntros(@Query("champion_id") String championId);


	/**
	 * 训练中
	 */
	@GET("api/course/drill_playing")
	Observable<PlayDrillRsp> getPlayDrill(@Query("drill_name") String drillName);

	/**
	 * 作业
	 */
	@GET("api/homework/details")
	Observable<HomeworkDetailRsp> getHomeworkDetail(@Query("start_date") String startDate, @Query("days") int days);
	/**
	 * 作业
	 */
	@GET("api/homework/details_v2")
	Observable<HwDetailRsp> getHomeworkDetailV2();
	/**
	 * 作业
	 */
	@GET("api/homework/details_v3")
	Observable<HwDetailRsp> getHomeworkDetailV3();
	/**
	 * 作业
	 */
	@GET("api/homework/details_v4")
	Observable<HwDetailRspV4> getHomeworkDetailV4();
	/**
	 * 作业
	 */
	@GET("api/homework/details_v7")
	Observable<HwDetailRspV4> getHomeworkDetail(@Query("delta_week") int deltaWeek);

	/**
	 * 本周作业量
	 */
	@GET("api/homework/week_details")
	Observable<HwWeekDetailRsp> getHomeworkWeekDetail();

	/**
	 * 作业完成列表
	 */
	@GET("api/homework/completion_students")
	Observable<HwFinishListRsp> getHomeworkFinishList(@Query("par_date") String parDate);

	/**
	 * 老师消息
	 */
	@GET("api/homework/teacher/message")
	Observable<BaseResponse<List<TeacherMessageRsp>>> getTeacherMessages();

	@GET("api/homework/status")
	Observable<HomeworkStatusRsp> getHomeworkStatus();

	/**
	 * The query version=1 is fixed in the path, so every call sends it with no argument.
	 */
	@GET("api/homework/exercise_prescription?version=1")
	Observable<HomeworkPrescriptionRsp> getHomeworkPrescription();

	/**
	 * A null prescriptionId makes Retrofit leave the prescription_id parameter out.
	 */
	@GET("api/user/today_exercise_prescription_share")
	Observable<HomeworkPrescriptionShareRsp> getHomeworkPrescriptionShare(
			@Query("prescription_id") String prescriptionId);

	@POST("api/homework/reset_homework")
	Observable<HomeworkResetRsp> resetHomework(@Body HomeworkResetRequest req);

	/**
	 * Parsed as a raw BaseResponse with no typed payload, as is the all_read call below.
	 */
	@POST("api/homework/teacher/message/read")
	Observable<BaseResponse> readTeacherMessage(@Body TeacherMessageReadReq req);

	@POST("api/homework/teacher/message/all_read")
	Observable<BaseResponse> readAllTeacherMessages();

	@GET("api/homework/clock_info")
	Observable<BaseResponse<HwPunchMonth>> getHwClockInfo();

	@GET("api/homework/gymnastics")
	Observable<GymRsp> getGymnastics();

	@GET("api/tabs/home")
	Observable<HomeActivityRsp> getHomeActivities();

	@GET("api/tabs/me")
	Observable<MeActivityRsp> getMeActivities();

	@GET("api/user/course/share_info")
	Observable<CourseShareRsp> getCourseShareInfo(@Query("course_id") String courseId);

	/**
	 * Same URL as gymGroupsV4 but parsed as SmallSortDrillRspV4 and sent without tag_id.
	 */
	@GET("api/home_page/recommend/small_sort_drills_v5")
	Observable<SmallSortDrillRspV4> getSmallSortDrillsV4(@Query("tab_key") String tabKey);

	@GET("api/user/drill_record/share_info")
	Observable<BaseResponse<RecordShareInfo>> getRecordShareInfo(@Query("record_id") String recordId);

	/**
	 * The query v=v8 is fixed in the path.
	 */
	@GET("api/home_page/recommend/small_sort_headers_v3?v=v8")
	Observable<SmallSortHeaderRsp> getSmallSortHeadersV3();

	/**
	 * Adds tag_id to the small_sort_drills_v5 request; Retrofit omits a null tagId from the query.
	 */
	@GET("api/home_page/recommend/small_sort_drills_v5")
	Observable<SmallSortGroupRsp> gymGroupsV4(@Query("tab_key") String tabKey, @Query("tag_id") String tagId);

	@GET("api/bravevik/homework/school_competition")
	Observable<HomeworkTasksRsp> getSchoolCompetition(@Query("status") String status);

	/**
	 * Uses the api2/ prefix instead of api/, unlike the other endpoints here.
	 */
	@GET("api2/homework/sport_task")
	Observable<HomeworkTasksRsp> getSportTask(@Query("status") String status);

	@GET("api/user/home_page/mars_arena_entrance")
	Observable<BaseResponse<MarsEntrance>> getMarsEntrance();

	/**
	 * Adds a request Cache-Control header allowing a response up to 86400 seconds (one day) old,
	 * longer than the 3600 seconds on the drill detail calls; it only has an effect if the HTTP
	 * client has a cache.
	 */
	@GET("api/home_page/recommend/tutorial_videos")
	@Headers("Cache-Control: public, max-age=86400")
	Observable<TutorialVideoRsp> getTutorialVideos();

	@GET("api/bravevik/homework/head")
	Observable<HomeworkHeadRsp> getHomeworkHead();

	/**
	 * The boolean is sent as the text true or false, e.g. show_all=true.
	 */
	@GET("api/user/home_page/my_competitions")
	Observable<BaseResponse<MyCompetitions>> getMyCompetitions(@Query("show_all") boolean showAll);

	@GET("api/gymnastic_page/gymnastic_tags")
	Observable<GymnasticTagRsp> gymnasticTags();

	@GET("api/gymnastic_page/everyday_gymnastic")
	Observable<GymnasticsDailyRsp> gymnasticDaily();
}
