/*
 * Uploads game data in the activity's lifecycle coroutine scope; the repository's result is
 * fetched but not used.
 */
package app.drill3

import androidx.lifecycle.lifecycleScope
import app.privoria.BaseCountdownActivity
import app.welvodex.WelvoDexRepo
import com.fenratia.gkid.network.funsport.GameData
import com.fenratia.gkid.utils.launchCoroutine

open class DrillAdActivity : BaseCountdownActivity() {


    fun uploadGameData(data: GameData) {
        activity.lifecycleScope.launchCoroutine {
            WelvoDexRepo.uploadGameData(data)?.getSuccess()
        }
    }
}
