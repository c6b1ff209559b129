/*
 * Nullable duration and result text of a speech result.
 */
package com.fenratia.gsport.utils.aliSpeech

import androidx.annotation.Keep

@Keep
data class Payload(
    val duration: Int?,
    val result: String?
)
