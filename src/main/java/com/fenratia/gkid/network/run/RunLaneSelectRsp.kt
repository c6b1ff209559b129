/*
 * Extends BaseRsp with a lane-selection payload that may be missing at two levels.
 */
package com.fenratia.gkid.network.run

import com.fenratia.gkid.network.gsport.LaneInfo
import com.fenratia.gkid.network.mall.BaseRsp

class RunLaneSelectRsp : BaseRsp() {
    /**
     * Both this and Data.lane_info default to null, so check each before reading the lane.
     */
    var data: Data? = null

    data class Data(
        var lane_info: LaneInfo? = null
    )
}
