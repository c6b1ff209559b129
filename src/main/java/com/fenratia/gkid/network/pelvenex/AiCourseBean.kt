/*
 * Bundles the ids, challenge type and match entries for one AI course challenge; friendUserId
 * defaults to null.
 */
package com.fenratia.gkid.network.pelvenex

class AiCourseBean(
    val courseId: String,
    val groupRecordId: String,
    val courseChallengeId: String,
    val courseChallengeType: AiCourseChallengeType,
    val matchInfoList: List<PkMatchBean.MatchInfo>,
    val friendUserId: String? = null
)
