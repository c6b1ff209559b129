/*
 * Response model carrying a single nullable is_archived flag inside nullable data.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class UserVideoRestoreStatusRsp : BaseRsp() {
    var data: RestoreStatusBean? = null
    class RestoreStatusBean(
        var is_archived: Boolean? = null,
    )
}
