/*
 * Body image scale and vertical offset settings, which leave the image unchanged by default.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep

@Keep
data class Config(
    /** 身体图片缩放比例 */
    val body_img_scale_android: Float = 1.00f,
    /** 身体图片纵向偏移 */
    val body_img_translate_y_android: Float = 0.00f
)
