/*
 * Pairs a timestamp with a map coordinate to form one track point.
 */
package app.run

import com.amap.api.maps.model.LatLng

data class TimeLocation(
    val time: Long,
    val location: LatLng
)
