package com.media.core.scale.util

/**
 * The app-wide display scale of the drill screen; 1 means unscaled. Game drills put it back to 1
 * when their views are built (GameKtBaseActivity.findViews).
 */
object ScaleHelper {

    private var scale = 1f

    @JvmStatic
    fun getScale(): Float = scale

    /** Back to the unscaled value 1. */
    @JvmStatic
    fun resetScale() {
        scale = 1f
    }
}
