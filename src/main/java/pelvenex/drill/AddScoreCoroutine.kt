/*
 * Suspending extension that reports a score for the current course. It reads the course, challenge
 * and group-record ids from courseBean, picks user ids by side, and sends them through
 * PelveNexRepo.courseAddScore, so it must run inside a coroutine.
 */
package pelvenex.drill

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.PelveNexAddScoreReq

suspend fun PelveNexDrillCourseActivity.addScore(side: Int) {
    // A null courseBean sends empty strings instead of failing. For example, side 3 with no
    // matched player sends the current user id plus an empty one.
    val courseId = courseBean?.courseId ?: ""
    val courseChallengeId = courseBean?.courseChallengeId ?: ""
    val groupRecordId = courseBean?.groupRecordId ?: ""
    // 3 scores both players, any other positive side the current user, otherwise the first matched player
    val userIds = when {
        side == 3 -> {
            listOf(NetworkApi.getInstance().loginRsp.user.user_info.user_id ?: "",
                    courseBean?.matchInfoList?.firstOrNull()?.user_id ?: "")
        }
        side > 0 -> {
            listOf(NetworkApi.getInstance().loginRsp.user.user_info.user_id ?: "")
        }
        else -> {
            listOf(courseBean?.matchInfoList?.firstOrNull()?.user_id ?: "")
        }
    }

    val req = PelveNexAddScoreReq(courseChallengeId, courseId, groupRecordId, userIds)

    val response = PelveNexRepo.courseAddScore(req)
}
