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

import lg.n_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {

	@GET("api/home_page/entrance")
	n_2<BaseResponse<List<HomeEntranceBean>>> getHomeEntrance(@Query("version") String version);

	@GET("api/home_page/recommend/lab_drills/list")
	n_2<DrillListRsp> getLabDrillList();

	@GET("api/home_page/recommend/lab_drills/config")
	n_2<LabConfigRsp> getLabDrillConfig();

	@GET("api/home_page/recommend/drills")
	n_2<DrillListRsp> getRecommendDrills(@Query("v") String v);

	@GET("api/home_page/recommend/drills_v2")
	n_2<DrillListRspV2> getRecommendDrillsV2();

	@POST("api/home_page/recommend/drill_courses")
	n_2<CourseListRsp> getRecommendCourses(@Body RecommendReq recommendReq);

	@GET("api/home_page/recommend/drill_course_plans_v2")
	n_2<CoursePlansRsp> getCoursePlans();

	@GET("api/tabs/course")
	n_2<CourseRecDrillRsp> getCourseRecDrills();
	/**
	 * （学员）课程：取得课程list
	 */
	@GET("api/course/course_list")
	n_2<CourseListRsp> getCourseList(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

	/**
	 * page_no and page_size are passed through unchecked, using the same paging pair as
	 * getCourseList.
	 */
	@GET("api/course/drill_list")
	n_2<DrillListRsp> getDrillList(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

	/**
	 * 课程：取得课程详情
	 */
	@GET("api/course/course_intro")
	n_2<CourseIntroRsp> getCourseIntro(@Query("course_id") String courseId);

	/**
	 * （学员）课程：取得播放中的动作
	 */
	@GET("/api/course/course_playing")
	n_2<CoursePlayingRsp> getCoursePlayInfo(@Query("course_id") String courseId);

	/**
	 * （学员）课程：取得体操项目（小套项目）详情
	 */
	@GET("api/course/gymnastic_intro")
	n_2<SmallSortGroupIntroRsp> gymIntro(@Query("drill_group_id") String drillGroupId);

	/**
	 * 动作：获取动作详情
	 * 
	 * @param simple
	 *            是否简化
	 */
	@GET("api/course/drill_details")
	n_2<DrillDetailRsp> getDrillDetailV2(@Query("drill_id") String drillId, @Query("simple") boolean simple);

	/**
	 * Same path as getDrillDetailV2, but the request carries no simple parameter at all.
	 */
	@GET("api/course/drill_details")
	n_2<DrillDetailRsp> getDrillDetail(@Query("drill_id") String drillId);

	/**
	 * 动作：获取动作详情
	 *
	 * @param simple
	 *            是否简化
	 */
	@Headers("Cache-Control: public, max-age=3600")
	@GET("api/course/drill_details_v2")
	n_2<DrillDetailRspV3> getDrillDetailV3(@Query("drill_id") String drillId, @Query("simple") boolean simple);
	/**
	 * 动作：动作详情
	 *
	 * @param drillName
	 *            动作名
	 */
	@Headers("Cache-Control: public, max-age=3600")
	@GET("api/course/drill_intro")
	n_2<DrillIntroRsp> getDrillIntro(@Query("drill_name") String drillName);

	/**
	 * （学员）课程：开始训练冠军课程
	 */
	@POST("api/course/champion/training_start")
	n_2<BaseRsp> startChampionTrain(@Body ChampionTrainRequest championTrainRequest);

	@GET("api/course/course_plan_intro")
	n_2<CoursePlanIntroRsp> getPlanIntro(@Query("course_plan_id") String coursePlanId);

	@GET("api/course/course_plan_intro_v2")
	n_2<CoursePlanInfoRsp> getPlanIntroV2(@Query("course_plan_id") String coursePlanId);

	@GET("api/course/course_plan_playing")
	n_2<PlanPlayRsp> getPlanPlayInfo(@Query("drill_group_id") String drillGroupId);

	@GET("api/course/champion_intro")
	n_2<ChampionIntroRsp> getChampionIntros(@Query("champion_id") String championId);


	/**
	 * 训练中
	 */
	@GET("api/course/drill_playing")
	n_2<PlayDrillRsp> getPlayDrill(@Query("drill_name") String drillName);

	/**
	 * 作业
	 */
	@GET("api/homework/details")
	n_2<HomeworkDetailRsp> getHomeworkDetail(@Query("start_date") String startDate, @Query("days") int days);
	/**
	 * 作业
	 */
	@GET("api/homework/details_v2")
	n_2<HwDetailRsp> getHomeworkDetailV2();
	/**
	 * 作业
	 */
	@GET("api/homework/details_v3")
	n_2<HwDetailRsp> getHomeworkDetailV3();
	/**
	 * 作业
	 */
	@GET("api/homework/details_v4")
	n_2<HwDetailRspV4> getHomeworkDetailV4();
	/**
	 * 作业
	 */
	@GET("api/homework/details_v7")
	n_2<HwDetailRspV4> getHomeworkDetail(@Query("delta_week") int deltaWeek);

	/**
	 * 本周作业量
	 */
	@GET("api/homework/week_details")
	n_2<HwWeekDetailRsp> getHomeworkWeekDetail();

	/**
	 * 作业完成列表
	 */
	@GET("api/homework/completion_students")
	n_2<HwFinishListRsp> getHomeworkFinishList(@Query("par_date") String parDate);

	/**
	 * 老师消息
	 */
	@GET("api/homework/teacher/message")
	n_2<BaseResponse<List<TeacherMessageRsp>>> getTeacherMessages();

	@GET("api/homework/status")
	n_2<HomeworkStatusRsp> getHomeworkStatus();

	/**
	 * The fixed version=1 is part of the path string and goes out on every call.
	 */
	@GET("api/homework/exercise_prescription?version=1")
	n_2<HomeworkPrescriptionRsp> getHomeworkPrescription();

	@GET("api/user/today_exercise_prescription_share")
	n_2<HomeworkPrescriptionShareRsp> getHomeworkPrescriptionShare(
			@Query("prescription_id") String prescriptionId);

	@POST("api/homework/reset_homework")
	n_2<HomeworkResetRsp> resetHomework(@Body HomeworkResetRequest req);

	/**
	 * Raw BaseResponse, so the body's payload type is not declared.
	 */
	@POST("api/homework/teacher/message/read")
	n_2<BaseResponse> readTeacherMessage(@Body TeacherMessageReadReq req);

	@POST("api/homework/teacher/message/all_read")
	n_2<BaseResponse> readAllTeacherMessages();

	@GET("api/homework/clock_info")
	n_2<BaseResponse<HwPunchMonth>> getHwClockInfo();

	@GET("api/homework/gymnastics")
	n_2<GymRsp> getGymnastics();

	@GET("api/tabs/home")
	n_2<HomeActivityRsp> getHomeActivities();

	@GET("api/tabs/me")
	n_2<MeActivityRsp> getMeActivities();

	@GET("api/user/course/share_info")
	n_2<CourseShareRsp> getCourseShareInfo(@Query("course_id") String courseId);

	/**
	 * Same endpoint as gymGroupsV4, but parsed into SmallSortDrillRspV4 and sent without tag_id.
	 */
	@GET("api/home_page/recommend/small_sort_drills_v5")
	n_2<SmallSortDrillRspV4> getSmallSortDrillsV4(@Query("tab_key") String tabKey);

	@GET("api/user/drill_record/share_info")
	n_2<BaseResponse<RecordShareInfo>> getRecordShareInfo(@Query("record_id") String recordId);

	/**
	 * v=v8 is fixed in the path and always sent.
	 */
	@GET("api/home_page/recommend/small_sort_headers_v3?v=v8")
	n_2<SmallSortHeaderRsp> getSmallSortHeadersV3();

	/**
	 * Shares the small_sort_drills_v5 path with getSmallSortDrillsV4. A null tagId leaves tag_id
	 * out of the request.
	 */
	@GET("api/home_page/recommend/small_sort_drills_v5")
	n_2<SmallSortGroupRsp> gymGroupsV4(@Query("tab_key") String tabKey, @Query("tag_id") String tagId);

	@GET("api/bravevik/homework/school_competition")
	n_2<HomeworkTasksRsp> getSchoolCompetition(@Query("status") String status);

	/**
	 * Uses the api2/ prefix, unlike the other paths here. It returns the same response type as
	 * getSchoolCompetition.
	 */
	@GET("api2/homework/sport_task")
	n_2<HomeworkTasksRsp> getSportTask(@Query("status") String status);

	@GET("api/user/home_page/mars_arena_entrance")
	n_2<BaseResponse<MarsEntrance>> getMarsEntrance();

	/**
	 * The request header allows cached responses up to 86400 s, i.e. 24 hours, compared with 3600
	 * s (1 hour) on the drill detail calls. It only takes effect where the HTTP client has a
	 * cache.
	 */
	@GET("api/home_page/recommend/tutorial_videos")
	@Headers("Cache-Control: public, max-age=86400")
	n_2<TutorialVideoRsp> getTutorialVideos();

	@GET("api/bravevik/homework/head")
	n_2<HomeworkHeadRsp> getHomeworkHead();

	/**
	 * showAll goes out as show_all=true or show_all=false.
	 */
	@GET("api/user/home_page/my_competitions")
	n_2<BaseResponse<MyCompetitions>> getMyCompetitions(@Query("show_all") boolean showAll);

	@GET("api/gymnastic_page/gymnastic_tags")
	n_2<GymnasticTagRsp> gymnasticTags();

	@GET("api/gymnastic_page/everyday_gymnastic")
	n_2<GymnasticsDailyRsp> gymnasticDaily();
}
