package com.fenratia.gkid.network.unity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Extra launch settings for a Unity drill. It travels inside BaseDrill as a Parcelable and is sent
 * to Unity as JSON (ext_infos), so the property names are the JSON keys.
 */
@Keep
@Parcelize
class UnityExtInfo(
    var video_perf_mode: String? = null,
    var is_douyin_installed: Boolean? = null,
    var detect_model_path: String? = null,
    var is_screencast: Int = 0,
    var splus_skip_ad: Boolean = false,
    var event_id: String? = null,
    var event_type: String? = null,
    var islandUserId: String? = null,
    var channel: String? = null,
    var package_name: String? = null
) : Parcelable
