/*
 * Chooses whether the border drawable draws its shadow outside the border, inside it, or on both
 * sides.
 */
package com.bravevik.app.widegt.drawable

enum class ShadowClipMode {
    CLIP_INNER,
    CLIP_OUTER,
    NONE,
}
