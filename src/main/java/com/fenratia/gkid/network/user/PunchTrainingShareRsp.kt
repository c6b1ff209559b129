/*
 * Extends BaseRsp with a nullable block of action count, calories, a date string, drills and week
 * text.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

import java.util.ArrayList

class PunchTrainingShareRsp : BaseRsp() {
    var data: Data? = null

    class Data {
        var action_count: Int? = null
        var calories: Int? = null
        var date: String? = null
        var drills_info: ArrayList<String>? = null
        var week_info: String? = null
    }
}
