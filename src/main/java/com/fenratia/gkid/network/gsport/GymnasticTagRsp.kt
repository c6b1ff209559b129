/*
 * Response model holding an optional list of tags, each pairing display name and id.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class GymnasticTagRsp: BaseRsp() {

    var data: Data? = null

    class Data(var tag: MutableList<Tag>? = null)

    class Tag(var display_name: String? = null, var tag_id: String? = null)
}
