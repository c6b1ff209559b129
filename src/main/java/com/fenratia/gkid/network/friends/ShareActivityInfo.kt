/*
 * Carries the H5 activity share details that shareActivity posts. Parcelize generates the
 * Parcelable code, so it can be passed between Android components.
 */
package com.fenratia.gkid.network.friends

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareActivityInfo(val friend_user_id: String,
                             val h5_img_url: String,
                             val h5_title: String,
                             val h5_url: String,
                             val event_type: String): Parcelable
