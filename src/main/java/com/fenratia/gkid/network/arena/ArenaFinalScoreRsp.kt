/*
 * Final-score response extending BaseRsp with an optional payload of two nullable counts.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaFinalScoreRsp: BaseRsp() {
    var data: Data? = null

    class Data {
        val exp: Int? = null
        val season_score: Int? = null
    }
}
