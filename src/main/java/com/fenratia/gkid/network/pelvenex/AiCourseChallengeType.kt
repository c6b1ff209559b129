/*
 * Lists four AI course challenge kinds, each carrying its own lowercase string in type.
 */
package com.fenratia.gkid.network.pelvenex

enum class AiCourseChallengeType(val type: String) {
    //单人PK
    AI_COURSE_PK("ai_course_pk"),
    //组队PK
    AI_COURSE_MULTI_PK("ai_course_multi_pk"),
    //邀请朋友PK
    AI_COURSE_PK_FRIEND("ai_course_pk_friend"),
    //挑战朋友
    AI_COURSE_CALL_FRIEND("ai_course_call_friend"),
}
