/*
 * Wraps a nullable records list, so callers must handle both null and empty.
 */
package com.fenratia.gkid.network.friends

import com.fenratia.gkid.network.gsport.RecordBean

class RecentRecordsBean {
    val records : List<RecordBean>? = null
}
