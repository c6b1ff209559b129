/*
 * Parcelable share payload: shareType picks image or link sharing, link fields default empty, and
 * bitmap has no default, so it must be supplied.
 */
package com.bravevik.app.widegt

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareData(val shareType: Int = SHARE_TYPE_IMG,
                     val url: String = "",
                     val scene: String = "",
                     val title: String = "示例应用",
                     var content: String = "",
                     var bitmap: Bitmap
) : Parcelable
