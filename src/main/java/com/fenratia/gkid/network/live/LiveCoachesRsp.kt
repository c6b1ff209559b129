/*
 * Extends BaseRsp with a nullable Data whose coaches list reuses LiveInfoRsp.CoachBean.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveCoachesRsp : BaseRsp() {

    var data: Data? = null

    class Data(var coaches: List<LiveInfoRsp.CoachBean>? = null)
}
