/*
 * Holds one page of class adventure records returned by ClazzService.classAdventureList. Every
 * field is nullable, so callers must null-check each one.
 */
package com.fenratia.gkid.network.clazz

data class ClazzAdventureList(
    var record_list: List<Record>? = null
) {
    /**
     * Each record joins user fields with drill and treasure fields.
     */
    data class Record(
        var area_id: String? = null,
        var drill_id: String? = null,
        var drill_name: String? = null,
        var head_img_url: String? = null,
        var nick_name: String? = null,
        var treasure_id: Int? = null,
        var treasure_name: String? = null,
        var treasure_type: String? = null,
        var user_id: String? = null
    )
}
