/*
 * Nullable message metadata: ids, name, namespace, and a numeric status with its text.
 */
package com.fenratia.gsport.utils.aliSpeech

import androidx.annotation.Keep

@Keep
data class Header(
    val message_id: String?,
    val name: String?,
    val namespace: String?,
    val status: Int?,
    val status_text: String?,
    val task_id: String?
)
