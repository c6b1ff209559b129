/*
 * Wraps the competition banner entries, which stay null unless set.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.gsport.ActivityListRsp

data class CompetitionBannerBean(
    var banner_info: List<ActivityListRsp.DataBean>? = null,
)
