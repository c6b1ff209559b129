/*
 * Carries a list of viewer avatar strings and a viewer count.
 */
package com.fenratia.gkid.network.gsport

data class LiveViewer (
    val viewer_avatars : List<String>,
    val viewer_number : Int,
)
