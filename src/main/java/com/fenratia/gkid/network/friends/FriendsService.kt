/*
 * Declares the friend system's HTTP API as a Retrofit interface: Retrofit generates the
 * implementation, and each suspend method makes one request and returns the payload wrapped in
 * BaseResponse. Friend actions such as apply, approve, remove apply, delete and remind clock post
 * a FriendId body and expect BaseResponse<Unit>. Reads pass ids and paging as query parameters.
 * getNewFriends and getMyFriends page with page_no and page_size, while getFriendsChallengeTalk
 * pages by sending the last message's time and id. Paths without a leading slash resolve under the
 * base URL's path, and paths with one resolve from the host root.
 */
package com.fenratia.gkid.network.friends

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 好友系统, 网络请求服务 */
interface FriendsService {

    /** 好友首页信息 */
    @GET("/api/user/friend/index")
    suspend fun getFriendsIndex(): BaseResponse<FriendsIndex>
    
    /** 好友首页消息数量信息 */
    @GET("/api/user/friend/status")
    suspend fun getFriendsStatus(): BaseResponse<FriendsStatus>
    
    /** 好友首页消息是否是未读状态信息 */
    @GET("/api/user/friend/has_unread_msg")
    suspend fun getFriendsMsgUnread(): BaseResponse<FriendsMsgUnreadStatus>

    /** 获取新的好友列表 */
    @GET("/api/user/friend/new_list")
    suspend fun getNewFriends(@Query("page_no") pageNo: Int, @Query("page_size") pageSize: Int): BaseResponse<NewFriends>

    /** 删除好友申请 */
    @POST("/api/user/friend/remove_apply")
    suspend fun removeApply(@Body friendId: FriendId): BaseResponse<Unit>

    /** 同意添加新的好友 */
    @POST("/api/user/friend/approve_apply")
    suspend fun approveApply(@Body friendId: FriendId): BaseResponse<Unit>

    /** 删除好友 */
    @POST("/api/user/friend/delete")
    suspend fun deleteFriend(@Body friendId: FriendId): BaseResponse<Unit>

    /** 搜索好友 */
    @GET("/api/user/friend/search")
    suspend fun searchFriend(@Query("search_id") searchId: String): BaseResponse<SearchFriendResult>

    /** 加好友 */
    @POST("/api/user/friend/apply")
    suspend fun addFriend(@Body friendId: FriendId): BaseResponse<Unit>

    /** 开始PK，创建挑战 */
    @POST("api/user/friend/launch_new_challenge")
    suspend fun newChallenge(@Body challengeNew: ChallengeNew): BaseResponse<ChallengeNew>

    /** 获取挑战对话消息列表 */
    @GET("/api/user/friend/msg_list")
    suspend fun getFriendsChallengeTalk(@Query("friend_id") friendId: String,
                                        @Query("last_msg_time") msgTime: String,
                                        @Query("last_msg_id") msgId: String): BaseResponse<List<TalkDetailInfo>>

    /** 准备阶段发点消息 */
    @POST("/api/user/friend/remind_clock")
    suspend fun remindClock(@Body friendId: FriendId): BaseResponse<Unit>

    /** 获取准备阶段信息，包括是否提醒打卡 */
    @GET("/api/user/friend/chat_meta")
    suspend fun getRemindClockInStatus(@Query("friend_id") friendId: String): BaseResponse<FriendRemidClockInStatus>

    /** 获取挑战结果 */
    @GET("api/user/friend/msg_info")
    suspend fun getFriendChallengeDetail(@Query("msg_id")id: String): BaseResponse<TalkDetailInfo>


    /** 获取我的好友 */
    @GET("/api/user/friend/my_friends")
    suspend fun getMyFriends(@Query("page_no") pageNo: Int, @Query("page_size") pageSize: Int
    ): BaseResponse<MyFriends>

    /**
     * Fetches the challenge drill list; it takes no parameters.
     */
    @GET("/api/challenge/drill_list")
    suspend fun getChallengeDrill(): BaseResponse<FriendsChallenge>

    /**
     * Fetches friends for challenges from the my_friends/contract path as a ChallengeFriendsBean.
     */
    @GET("api/user/friend/my_friends/contract")
    suspend fun getChallengeFriends(): BaseResponse<ChallengeFriendsBean>

    /** 分享给好友时，打开h5活动后，需要同步服务器 */
    @POST("api/user/friend/share_h5_activity")
    suspend fun shareActivity(@Body shareActivityInfo: ShareActivityInfo): BaseResponse<Unit>

    /**
     * Fetches friends' best records for one drill, sending its id as drill_id.
     */
    @GET("/api/challenge/friends/best_records")
    suspend fun getDrilledFriends(@Query("drill_id") id: String): BaseResponse<DrilledFriends>

    /**
     * Reads the friend settings; setFriendAuthority posts the same FriendAuthority type back.
     */
    @GET("api/user/friend/authority")
    suspend fun getFriendAuthority(): BaseResponse<FriendAuthority>

    /**
     * Posts the whole FriendAuthority object as the body, so unchanged fields must be sent too.
     */
    @POST("api/user/friend/setting")
    suspend fun setFriendAuthority(@Body friendAuthority: FriendAuthority): BaseResponse<Unit>

    /**
     * Fetches the current user's ShareUid; it takes no parameters.
     */
    @GET("/api/user/friend/uid_info")
    suspend fun getShareUid(): BaseResponse<ShareUid>

    /**
     * Fetches drills grouped as a list of TagChallengeInfo.
     */
    @GET("api/challenge/drill_category")
    suspend fun getChallengeDrillWithTag(): BaseResponse<List<TagChallengeInfo>>

    /**
     * Kotlin callers that omit version send version=v1.
     */
    @GET("api/user/latest_challenge_records")
    suspend fun getRecentRecords(@Query("version") version: String = "v1") : BaseResponse<RecentRecordsBean>
}
