/*
 * Decides which frame-drop times a drill should use, or returns null to turn frame dropping off.
 * Three checks run in order: the logged-in school's flag, then the drill's frame-dropping config,
 * then, when a context is given, the device's memory and maximum CPU frequency against the
 * configured minimums. If all pass, the config's non-negative millisecond values are returned
 * without duplicates and sorted in ascending order.
 */
package com.bravevik.app.ui.homework

import android.content.Context
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.MemInfoUtil

object FrameDroppingHelper {

    private const val TAG = "HomeworkFrameDropping"

    fun getValidFrameDroppingTimes(context: Context?, drill: BaseDrill): ArrayList<Long>? {
        val loginRsp = NetworkApi.getInstance().loginRsp
        val needFrameDropping = loginRsp?.data?.user_school_info?.isNeedFrameDropping == true
        if (!needFrameDropping) {
            return null
        }

        val config = drill.frame_dropping_config ?: return null
        val support = config.device_support_info
        // With a null context the device check is skipped, so only the login flag and the config
        // decide.
        if (context != null) {
            // Only devices meeting the configured memory and CPU frequency use frame dropping.
            val deviceSupported = support?.frequency != null || support?.memory != null
            val supported = if (deviceSupported) {
                val memoryGb = MemInfoUtil.getMemoryGb(context)
                val cpuHz = com.fenratia.gkid.utils.CpuInfo.getMaxCpuFreq()
                // A missing limit passes its own check, and when both limits are set both must
                // hold.
                val memorySupported = support?.memory == null || memoryGb >= support.memory.toFloat()
                val frequencySupported = support?.frequency == null || cpuHz >= support.frequency.toFloat()
                memorySupported && frequencySupported
            } else {
                true
            }
            if (!supported) {
                LogUtils.error(TAG, "skip frame dropping: frequency=${support?.frequency} memory=${support?.memory}")
                return null
            }
        }

        // For example, [300, -1, 100, 300] becomes [100, 300]. An empty or absent list gives null,
        // never an empty list.
        return config.milliseconds?.filter { it >= 0 }?.toSortedSet()
            ?.takeIf { it.isNotEmpty() }?.let { ArrayList<Long>(it) }
    }
}
