/*
 * Finishes the outdoor run screen. It draws each recorded segment as a map polyline, derives
 * per-kilometre pace entries, fills the view model's run record and starts its upload. The upload
 * callback stores the returned URL on the fragment and updates the energy text on the main thread.
 * The camera is then animated to fit every point, and when that animation finishes a cropped map
 * screenshot is uploaded for the same record. The record must be filled before either upload is
 * launched.
 */
package app.run

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.GeneralUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.PolylineOptions
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.utils.DensityUtils
import com.bravevik.app.ui.run.RunSpeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class UploadRecordCoroutine(private val fragment : RunOutSideFinalFragment){
     operator fun invoke() {
         val binding = fragment.binding
        // Collects every point of every segment so that the camera can later fit the whole route.
        val latLngBuilder = LatLngBounds.builder()
         val viewModel = fragment.viewModel
        viewModel.segments.forEach { seg ->
            seg.forEach {
                latLngBuilder.include(it.location)
            }
            binding.mapView.map.addPolyline(
                PolylineOptions()
                    .addAll(seg.map { it.location })
                    .width(GeneralUtils.dpToPx(8))
                    .color(Color.parseColor("#4643EC"))
            )
        }
        var paces = ArrayList<RunSpeed>()
        val segments = viewModel.segments
        var lastDis = 0L
        val lastTime = 0L
        // 时长 毫秒
        var time = lastTime
        // 距离 毫米
        var distance = 0F
        // Distance is summed in millimetres and time in milliseconds. Segments with fewer than two
        // points add nothing, and steps are measured only within a segment, so gaps between
        // segments are not counted.
        segments.forEachIndexed { segIndex, it ->
            if (it.size > 1) {
                for (index in 1 until it.size) {
                    val currentDistance =  AMapUtils.calculateLineDistance(
                        LatLng(it[index].location.latitude, it[index].location.longitude),
                        LatLng(it[index - 1].location.latitude, it[index - 1].location.longitude)
                    ) * 1000
                    distance += currentDistance
                    time += (it[index].time - it[index - 1].time) * 1000
                    // At the last point of the last segment, the summed time is replaced by the
                    // elapsed seconds in milliseconds and a closing entry with the total distance
                    // is added. If the last segment has fewer than two points, no closing entry is
                    // made.
                    if (index == it.size - 1 && segIndex == segments.size - 1) {
                        // 最后一个坐标点
                        time = viewModel.elapsedSeconds.value.toLong() * 1000L
                        paces.add(RunSpeed(distance.toLong(), time))
                    } else if (distance >= lastDis + 1000 * 1000) {
                        // 将距离每1km 保存一次配速数据
                        lastDis += 1000 * 1000
                        // 1000 * 1000 mm is one kilometre. When distance first reaches 1,003,200
                        // with lastDis 0, lastDis becomes 1,000,000 and the entry (1,000,000,
                        // time) is added.
                        paces.add(RunSpeed(lastDis, time))
                    }
                }
            }
        }

        val baseDrill = BaseDrill()
        val runRecord = viewModel.runRecord
        runRecord.init(baseDrill)
        // Event type and id are copied only when eventData is present.
        viewModel.eventData?.apply {
            runRecord.event_type = event_type
            runRecord.event_id = event_id
        }
        // 总能耗
        runRecord.burned_calories = (viewModel.speed.value * 1000).toInt()
        // 完成地点，状态
        runRecord.last_place = viewModel.statusText.value
        runRecord.paces = paces
        runRecord.drill_id =
            if (viewModel.isWalking) "walking_outdoor_2207" else "running_outdoor_2207"
        // 玩法类型
        runRecord.playing_type =
            if (viewModel.isWalking) "walking" else "running"
        // 得分
        runRecord.score = (viewModel.distance.value * 1000).roundToInt().toDouble()
        // 上传开始时间
        runRecord.begin_time = viewModel.startTime
        // 上传结束时间
        runRecord.end_time = viewModel.pauseTime
        // 是否完成锻炼
        runRecord.is_complete = 1
        runRecord.isHas_report = true
        // 总实际耗时，毫秒
        runRecord.take_time = viewModel.elapsedSeconds.value * 1000L


         // Runs when uploadRecord reports back. The energy text update is launched on the main
         // dispatcher in the fragment's lifecycle scope, so it does not run once that scope is
         // cancelled.
         val uploadRecordCallback = object : (String, Int) -> Unit {
             override fun invoke(url: String, energy: Int) {
               fragment.unit  = url
                 fragment.lifecycleScope.launch(Dispatchers.Main) {
                    EnergyTextUpdater(binding, energy).update()
                 }
             }
         }

        // 跑表 上传数据
         viewModel.viewModelScope.launch {
             viewModel.uploadRecord(runRecord, uploadRecordCallback)
         }

        // Padding is 50px left and right, 0 at the top and a third of the screen width at the
        // bottom.
        binding.mapView.map.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    latLngBuilder.build(),
                    50,
                    50,
                    0,
                    DensityUtils.getScreenWidth(fragment.requireContext()) / 3
                ), object : AMap.CancelableCallback {
                    /**
                     * 透传动画取消回调
                     */
                    override fun onCancel() {

                    }

                    /**
                     * 透传动画结束回调
                     */
                    override fun onFinish() {
                        // The screenshot is taken only after the camera has settled on the route.
                        // A cancelled animation takes no screenshot and uploads no image.
                        binding.mapView.map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                            override fun onMapScreenShot(p0: Bitmap?) {

                            }

                            override fun onMapScreenShot(bitmap: Bitmap?, p1: Int) {
                                if (bitmap != null) {
                                    kotlin.runCatching {
                                        // Keeps the top part at a height of 0.95 of the width, so
                                        // a shot 1080 wide gives 1026 high. If the shot is shorter
                                        // than that, createBitmap throws and runCatching drops the
                                        // image upload.
                                        val bitmap1 = Bitmap.createBitmap(
                                            bitmap,
                                            0,
                                            0,
                                            bitmap.width,
                                            (bitmap.width * 0.95).toInt()
                                        )
                                        bitmap.recycle()

                                        viewModel.viewModelScope.launch {
                                            viewModel.uploadImage(runRecord, bitmap1)
                                        }

                                    }
                                }
                            }
                        })
                    }
                })
    }
}
