/*
 * Nullable header and payload of a speech result, kept from code shrinking.
 */
package com.fenratia.gsport.utils.aliSpeech

import androidx.annotation.Keep

@Keep
data class DialogResult(
    val header: Header?,
    val payload: Payload?
)
