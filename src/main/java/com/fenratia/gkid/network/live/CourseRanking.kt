package com.fenratia.gkid.network.live

/**
 * One entry of LiveRankRsp.Data.course_rankings. No caller reads its fields, so none are
 * declared; Gson skips the entry's JSON members.
 */
class CourseRanking
