/*
 * Lists series courses, reusing LiveInfoRsp's SeriesCourse type inside a BaseRsp response.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveSeriesCourseRsp : BaseRsp() {
    var data: Data? = null

    class Data(
        var series_courses: List<LiveInfoRsp.SeriesCourse>? = null
    )
}
