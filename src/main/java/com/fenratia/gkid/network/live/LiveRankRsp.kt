/*
 * Models a ranking response with a status code, a message and a package-level Data payload.
 */
package com.fenratia.gkid.network.live

data class LiveRankRsp(
    var code: Int? = null,
    var data: com.fenratia.gkid.network.live.Data? = null,
    var msg: String? = null
) {

    class Data(
        var course_rankings: ArrayList<CourseRanking>? = null
    )
}
