/*
 * Groups treasure counts by start_date, with each history entry listing its treasures. All fields
 * are nullable.
 */
package com.fenratia.gkid.network.clazz

data class MyAdventureHistory(
    var history: List<History>? = null
) {
    data class History(
        var start_date: String? = null,
        var treasure_list: List<Treasure>? = null
    )

    data class Treasure(
        var count: Int? = null,
        var treasure_id: Int? = null,
        var treasure_picture: String? = null
    )
}
