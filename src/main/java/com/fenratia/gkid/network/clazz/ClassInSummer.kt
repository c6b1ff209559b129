/*
 * Extends BaseRsp with a nullable data payload carrying an is_summer flag.
 */
package com.fenratia.gkid.network.clazz

import com.fenratia.gkid.network.mall.BaseRsp

class ClassInSummer : BaseRsp() {
    data class Data(
            val is_summer: Boolean = false
    )

    /**
     * Starts as null, so callers must check it before reading is_summer.
     */
    var data: Data? = null
}
