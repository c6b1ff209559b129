/*
 * Extends BaseRsp with a nullable data block holding the drills list, homework duration, and nice
 * and perfect counts.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class PunchGymnasticShareRsp : BaseRsp() {
    var data: Data? = null

    class Data(
        var drills_info: List<String>? = null,
        var homework_duration: Int? = null,
        var homework_nice_count: Int? = null,
        var homework_perfect_count: Int? = null
    )
}
