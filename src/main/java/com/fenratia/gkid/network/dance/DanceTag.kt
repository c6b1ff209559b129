/*
 * Wraps the dance tag list, which is typed nullable, so callers must handle null.
 */
package com.fenratia.gkid.network.dance

data class DanceTag(
    val tags: List<DanceTagItem>?
)
