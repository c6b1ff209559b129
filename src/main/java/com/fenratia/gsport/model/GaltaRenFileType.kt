package com.fenratia.gsport.model

/**
 * The type strings are lowercase; GaltaRenFiles.type itself stays a plain String.
 */
enum class GaltaRenFileType(val type: String) {
    LOTTIE("lottie"),
    PNG("png"),
    GIF("gif")
}
