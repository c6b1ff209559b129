/*
 * One ranking category, made Parcelable by the Parcelize plugin so it can travel in Intents or
 * Bundles; only description may be null.
 */
package com.fenratia.gkid.network.rank

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LadderRankCategory(val drill_type: String,
                              val description: String?,
                              val challengable: Boolean,
                              val ranking_type: String) : Parcelable
