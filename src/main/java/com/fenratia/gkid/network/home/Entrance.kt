/*
 * Response wrapper listing the play entrances received from the server.
 */
package com.fenratia.gkid.network.home

data class Entrance(val play_entrance: List<PlayEntrance>)
