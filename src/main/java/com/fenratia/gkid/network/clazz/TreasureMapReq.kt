/*
 * Holds a class id and an array of area ids.
 */
package com.fenratia.gkid.network.clazz

class TreasureMapReq(
        val class_id: Int,
        val areas: IntArray
)
