/*
 * Draws each recorded track segment from the activity's view model as its own map polyline, then
 * animates the camera so every point fits.
 */
package com.bravevik.app.ui.run

import android.graphics.Color
import androidx.navigation.GeneralUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.PolylineOptions
import com.fenratia.gkid.utils.DensityUtils

class DrawTrackPolylinesCoroutine(private val activity: RunOutsideActivity) {
    fun draw() {
        val trackBoundsBuilder = LatLngBounds.builder()
        // Separate polylines leave the gaps between segments unjoined, and each point of each
        // segment also widens the bounds used for the camera.
        activity.viewModel.segments.forEach { trackPolyline ->
            trackPolyline.forEach {
                trackBoundsBuilder.include(it.location)
            }
            activity.binding.mapView.map.addPolyline(
                PolylineOptions().addAll(trackPolyline.map { it.location })
                    .width(GeneralUtils.dpToPx(8))
                    .color(Color.parseColor("#4643EC"))
            )
        }
        // Fit the camera to every recorded track.
        activity.binding.mapView.map.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                trackBoundsBuilder.build(), 50, 50, DensityUtils.getScreenHeight(activity) / 5,
                DensityUtils.getScreenHeight(activity)
            )
        )
    }
}
