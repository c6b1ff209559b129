/*
 * Holds treasure counts for the current area.
 */
package com.fenratia.gkid.network.clazz

class TreasureInfo(
    var area_treasure_count: Int? = null,
    var cur_area_id: Int? = null,
    var unlocked_count: Int? = null
)
