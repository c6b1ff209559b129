/*
 * Carries six required string fields for one entry identified by sticker_id.
 */
package com.fenratia.gkid.network.gsport

data class GaltaRen (
    val action_type: String,
    val asset_file: String,
    val effect_type: String,
    val name: String,
    val sticker_id: String,
    val thumbnail: String
)
