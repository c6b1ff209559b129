/*
 * Uploads game data through welvoDexService, turning any thrown exception into a null result.
 */
package app.welvodex

import com.fenratia.gkid.network.base.welvoDexService
import com.fenratia.gkid.network.funsport.GameData

object WelvoDexRepo {
    suspend fun uploadGameData(gameData: GameData) = kotlin.runCatching {
        welvoDexService.uploadGameData(gameData)
    }.getOrNull()
}
