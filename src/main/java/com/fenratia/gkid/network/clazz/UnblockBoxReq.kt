/*
 * Carries the area, class, drill, position and record identifiers of an unlock request.
 */
package com.fenratia.gkid.network.clazz

data class UnblockBoxReq(var area_id: Int,
                         var class_id: Int,
                         var drill_id: String,
                         var position: Int,
                         var record_id: String)
