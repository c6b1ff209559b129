/*
 * Response model whose optional data carries one nullable matching host string.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class GameServerRsp : BaseRsp() {

    var data : Data? = null

    data class Data(var matching_host : String? = null)

}
