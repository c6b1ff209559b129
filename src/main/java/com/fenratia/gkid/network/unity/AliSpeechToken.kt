/*
 * Holds one nullable token string, so callers must handle a null value.
 */
package com.fenratia.gkid.network.unity

data class AliSpeechToken(
    val token : String?
)
