/*
 * Lobby settings holding only an open flag, which defaults to false.
 */
package com.fenratia.gkid.network.challenge

data class GameSetting(
    val is_open: Boolean = false,
)
