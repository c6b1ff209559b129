/*
 * Response carrying a task list, a completion flag and counts on top of inherited BaseClub fields;
 * the counts default to zero.
 */
package com.fenratia.gkid.network.club

import com.fenratia.gkid.network.mall.BaseRsp

class ClubTodayTaskRsp : BaseRsp() {

    var data: DataBean? = null

    class DataBean : BaseClub() {

        var all_is_completed: Boolean = false
        var tasks: List<ClubTaskBean>? = null
        var tasks_count: Int = 0
        var completed_item_counts: Int = 0
    }
}
