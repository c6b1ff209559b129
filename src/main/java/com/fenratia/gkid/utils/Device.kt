/*
 * Describes a device to match by manufacturer, brand and a list of models.
 */
package com.fenratia.gkid.utils

data class Device(
    val manufacturer: String? = null,    // 制造商，null表示不校验
    val brand: String? = null,          // 品牌，null表示不校验
    val models: List<String>? = null     // 可以匹配的多个型号，null表示不校验
)
