/*
 * Turns each AMap location fix into run statistics: duplicates are ignored, fixes arriving while
 * signalLevel is positive go to OnLocationReceived, and the rest extend the last track segment,
 * the total distance and the windowed speed. Every fix, duplicates included, then schedules a
 * track redraw and recomputes the calorie figure into the view model's speed field.
 */
package com.bravevik.app.ui.run

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.LogUtils
import app.run.SpeedRecord
import app.run.TimeLocation
import androidx.lifecycle.lifecycleScope

internal class LocationUpdateHandler(private val activity: RunOutsideActivity) : (AMapLocation) -> Unit {
    override fun invoke(location: AMapLocation) {
        LogUtils.info("cx", "get location:" + location.latitude + "   " + location.longitude)
        val viewModel = activity.viewModel
        val skippedLocationCallback = OnLocationReceived(activity)
        viewModel.mode.value = location.gpsAccuracyStatus
        val lastLoc = viewModel.lastLocation
        // Exact coordinate equality marks a duplicate; it changes no track data but still falls
        // through to the redraw and calorie steps.
        if (lastLoc != null && lastLoc.latitude == location.latitude && lastLoc.longitude == location.longitude) {
            // Skip duplicate location update
        } else {
            viewModel.lastLocation = location
            // signalLevel counts fixes still to be skipped; RunStateUpdater sets it to 2 on pause.
            if (viewModel.signalLevel > 0) {
                viewModel.signalLevel--
                skippedLocationCallback(location)
            } else {
                val currentTimeSec = System.currentTimeMillis() / 1000
                // With no segment, nothing is recorded for this fix.
                val segment = viewModel.segments.lastOrNull() as MutableList<TimeLocation>?
                if (segment != null) run recordPoint@{
                    if (viewModel.speedRecord == null) {
                        viewModel.speedRecord = SpeedRecord(currentTimeSec)
                    }
                    val lastLoc = segment.lastOrNull()
                    if (lastLoc != null) {
                        val distance = AMapUtils.calculateLineDistance(
                            LatLng(location.latitude, location.longitude),
                            LatLng(lastLoc.location.latitude, lastLoc.location.longitude)
                        )
                        // The distance is divided by the whole-second gap as a Float, so a nonzero
                        // distance within the same second gives Infinity, which is dropped below.
                        val speed = distance / (currentTimeSec - lastLoc.time)
                        // Above 10 m/s the fix is discarded entirely; for example, 25 m in 2 s
                        // gives 12.5, and neither distance nor point is added.
                        if (speed > 10.0f) {
                            // Speed too high, skip this point
                            return@recordPoint
                        }
                        viewModel.speedRecord?.let { record ->
                            record.distance += distance
                            val elapsed = currentTimeSec - record.time
                            // Speed is averaged over a window that closes after 15 s or 30 m; for
                            // example, 32 m over 8 s sets lastSpeed to 4 m/s and opens a new
                            // window.
                            if (elapsed >= 15 || record.distance >= 30.0f) {
                                viewModel.lastSpeed.value = record.distance / elapsed
                                viewModel.speedRecord = SpeedRecord(currentTimeSec)
                            }
                        }
                        viewModel.distance.value += distance
                    }
                    if (location.city.isNotEmpty() && location.district.isNotEmpty()) {
                        viewModel.statusText.value = location.city + "·" + location.district
                    }
                    // A new segment gets a leading point at resumeTime in seconds, so it starts
                    // where the run resumed; no distance is counted for that first fix.
                    if (segment.isEmpty()) {
                        // First point in segment, add start point
                        segment.add(TimeLocation(viewModel.resumeTime / 1000, LatLng(location.latitude, location.longitude)))
                    }
                    segment.add(TimeLocation(currentTimeSec, LatLng(location.latitude, location.longitude)))
                }
            }
        }
        // Runs after every location update, duplicates included
        activity.lifecycleScope.launchWhenResumed { DrawTrackPolylinesCoroutine(activity).draw() }
        val statsViewModel = activity.viewModel
        // Calculate calories based on distance, duration and body weight
        val userInfo = NetworkApi.getInstance().loginRsp?.user?.user_info ?: return
        // A missing or non-positive weight falls back to 40.
        val weight = if (userInfo.weight > 0) userInfo.weight else 40
        statsViewModel.let { vm ->
            val distance = vm.distance
            val calorie = vm.speed
            val time = vm.elapsedSeconds
            // Zero distance or zero elapsed time gives 0 instead of dividing.
            if (distance.value == 0.0f || time.value.toInt() == 0) {
                calorie.value = 0.0f
            } else {
                val hour = time.value.toFloat() / 60.0f / 60.0f
                val paoFenWeight = (hour * weight).toFloat()
                val minutesPerMeter = time.value.toFloat() / 60.0f / distance.value
                // For example, 3600 s over 6000 m at 60 kg gives hour 1, minutesPerMeter 0.01, met
                // 7.5 and a value of 450.
                val met = 30.0f / (minutesPerMeter * 400.0f).toFloat()
                val value = paoFenWeight * met
                if (value.isNaN() || value.isInfinite()) {
                    calorie.value = 0.0f
                } else {
                    calorie.value = value
                }
            }
        }
    }
}
