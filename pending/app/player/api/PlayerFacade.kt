/*
 * Extends PlayerBase so callers can also reach a Media3 Player through getPlayer().
 */
package app.player.api

import core.PlayerBase
import androidx.media3.common.Player

interface PlayerFacade : PlayerBase {
    fun getPlayer(): Player
}
