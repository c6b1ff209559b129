/*
 * Plays each sound in order, suspending for its duration before starting the next.
 */
package app.run

import com.bravevik.app.ui.run.RunOutsideActivity
import kotlinx.coroutines.delay

suspend fun playList(playNext:List<SoundInfo>,runOutsideActivity: RunOutsideActivity){

    playNext.forEach {
        runOutsideActivity.playSound(it.path)
        delay(it.duration)
    }
}
