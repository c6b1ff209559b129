/*
 * Recenters the map on each location fix, as a function object that can be passed wherever an
 * (AMapLocation) -> Unit callback is expected.
 */
package com.bravevik.app.ui.run

import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng

class OnLocationReceived(private val activity: RunOutsideActivity) :
    (AMapLocation) -> Unit {
    override fun invoke(location: AMapLocation) {
        // launchWhenResumed holds the camera move until the activity is resumed, so a fix that
        // arrives while it is paused is applied later.
        activity.lifecycleScope.launchWhenResumed {
            val aMap = activity.binding.mapView.map
            aMap.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        location.latitude, location.longitude
                    )
                )
            )
        }
    }
}
