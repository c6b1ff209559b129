/*
 * Response model whose nullable data holds a list of FavVideoBean entries, each carrying three
 * nullable strings.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class UserVideoFavRsp : BaseRsp() {
    var data: Data? = null


    class Data(var collections: ArrayList<FavVideoBean>? = null)

    class FavVideoBean(
        var collection_id: String? = null,
        var record_id: String? = null,
        var video_url: String? = null
    )

}
