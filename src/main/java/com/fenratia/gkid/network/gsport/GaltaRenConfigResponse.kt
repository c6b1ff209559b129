/*
 * Holds a config_url string and a list of achievement strings.
 */
package com.fenratia.gkid.network.gsport

data class GaltaRenConfigResponse(
    val config_url: String,
    val achievements: List<String>

)
