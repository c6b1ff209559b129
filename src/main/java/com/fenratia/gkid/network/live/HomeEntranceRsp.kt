/*
 * Response whose optional data holds three nullable home-screen flags.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class HomeEntranceRsp : BaseRsp() {
    /**
     * Resolves to the nested Data below, not the package-level ranking Data.
     */
    var data: Data? = null

    class Data(
        var banner_enabled: Boolean? = null,
        var hasLive: Boolean? = null,
        var hasGame: Boolean? = null
    )
}
