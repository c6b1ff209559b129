/*
 * Picks the names of the detection models for a drill from its tracking mode, its model parameters
 * and its orientation. Ball tracking adds one ball model, and body tracking adds at most one body
 * model from a first-match chain; bodyAndBall gives both, ball first, for example
 * ["basketball_det", "cent_situp_160"]. The AI-background case also checks device memory and peak
 * CPU speed against limits read from the drill's JSON.
 */
package app.drill3

import android.content.Context
import app.camera5.CameraRenderer
import java.io.File
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.SmallSortDrillBean
import com.fenratia.gsport.ui.base.DrillApi
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bravevik.app.utils.MemInfoUtil

fun buildDetectModels(
    context: Context?,
    drillApi: DrillApi,
    drillData: BaseDrill
): ArrayList<String> {
    val detectModes = ArrayList<String>()
    if (drillApi.pubDetectMode == CameraRenderer.TrackMode.ball || drillApi.pubDetectMode == CameraRenderer.TrackMode.bodyAndBall) {
        if (drillApi.pubModelPara.isBasketball()) {
            detectModes.add("basketball_det")
        } else {
            detectModes.add("ball_det")
        }
    }
    // Only the first matching flag counts, so a drill marked both sit-up and high-knees gets
    // "cent_situp_160" alone.
    if (drillApi.pubDetectMode == CameraRenderer.TrackMode.body || drillApi.pubDetectMode == CameraRenderer.TrackMode.bodyAndBall) {
        if (drillApi.pubModelPara.isSitup) {
            detectModes.add("cent_situp_160")
        } else if (drillApi.pubModelPara.isHighKnees) {
            detectModes.add("high_knees_160")
        } else if (drillApi.pubModelPara.isBendLegs) {
            detectModes.add("bend_legs")
        } else if (drillApi.pubModelPara.isLeg) {
            detectModes.add("cent_quick_leg")
        } else if (drillApi.pubModelPara.isHalfBody) {
            detectModes.add("cent_half_body")
        } else if (drillApi.pubModelPara.isMultiCentMove()) {
            detectModes.add("cent_move_multi")
        } else if (drillApi.pubModelPara.isMultiHighKnees()) {
            detectModes.add("multi_high_knees")
        } else if (drillApi.pubModelPara.isWhole()) {
            detectModes.add("cent_whole_160")
        } else if (drillApi.pubModelPara.isHand) {
            detectModes.add("rtmpose_whole_pp")
        } else if (drillApi.pubModelPara.is3d) {
            detectModes.add("pose3d_1")
        } else if (drillApi.pubModelPara.isFace) {
            detectModes.addAll(listOf("face_box", "face_keypoint"))
        } else if (drillApi.pubModelPara.isCentMoveMask()) {
            // Adds two names: the mask model and a landscape or portrait post-process step, chosen
            // by the drill's orientation.
            detectModes.addAll(listOf("cent_move_mask_160", if (drillData.orientation == "landscape") "mask_process_landscape" else "mask_process"))
        } else if (drillData.ai_background_flag) {
            // 检查设备内存与 CPU 频率是否满足要求
            var enable = true
            // If the performance JSON does not parse, or parses to null, enable stays true and the
            // mask models are still added.
            try {
                val gson = Gson()
                val performance = gson.fromJson(drillData.ai_background_performance, SmallSortDrillBean.LabExtraInfo::class.java)
                if (performance != null) {
                    // Without a context memory is taken as 0, so any nonzero memory requirement
                    // turns the feature off.
                    val memoryGb = if (context != null) MemInfoUtil.getMemoryGb(context) else 0
                    val frequency = maxCpuFrequencyGhz()
                    // 只要有一个不支持，就不开启
                    enable = (memoryGb >= performance.memoryOrDefault) && (frequency >= performance.frequencyOrDefault)
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            if (enable) {
                detectModes.addAll(listOf("cent_move_mask_160", if (drillData.orientation == "landscape") "mask_process_landscape" else "mask_process"))
            }
        }
    }
    return detectModes
}

/**
 * Highest cpuinfo_max_freq over all cores, in GHz (the sysfs value is in kHz); 0 when none can be
 * read.
 */
private fun maxCpuFrequencyGhz(): Float {
    // Only directories named cpu followed by digits are used; a missing or unlistable directory
    // gives 0.
    val cpus = File("/sys/devices/system/cpu").listFiles { f -> f.name.matches(Regex("cpu[0-9]+")) } ?: return 0f
    var maxKhz = 0L
    for (cpu in cpus) {
        val khz = try {
            // A core whose file is unreadable or not a number counts as 0 and cannot raise the
            // maximum.
            File(cpu, "cpufreq/cpuinfo_max_freq").readText().trim().toLong()
        } catch (e: Exception) {
            0L
        }
        if (khz > maxKhz) maxKhz = khz
    }
    // For example, 2400000 kHz becomes 2.4 GHz.
    return maxKhz / 1_000_000f
}
