/*
 * Describes one sport record: avatar, name, sport, duration and start time.
 */
package com.fenratia.gkid.network.homework

data class DeclarationRecord(
        val avatar: String = "",
        val name: String = "",
        val sport_name: String = "",
        val duration: Int = 0,
        val start_time: String = ""
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var demo = false
}
