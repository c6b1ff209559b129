/*
 * Friend record made Parcelable by @Parcelize, which generates the parcel-writing code and
 * CREATOR; only record_id may be null.
 */
package com.fenratia.gkid.network.friends

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrilledFriend (val head_img_url: String,
                          val nick_name: String,
                          val record_id: String?,
                          val user_id: String): Parcelable
