/*
 * Response whose nullable data holds a list of FameBean records.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class FameHistoryRsp:BaseRsp() {

    var data: List<FameBean>? = null

}
