/*
 * Response grouping drills into titled sections, each holding named sub-lists of ClubTaskBean;
 * every level may be null.
 */
package com.fenratia.gkid.network.club

import com.fenratia.gkid.network.mall.BaseRsp

data class ClubTaskConfRsp(
    var data: List<Data>? = null
) : BaseRsp(){

    data class Data(
        var sub_list: List<Sub>? = null,
        var title: String? = null
    )

    data class Sub(
        var drills: List<ClubTaskBean>? = null,
        var sub_name: String? = null
    )
}
