/*
 * Curried per-view action that replays a distance-triggered Lottie sticker whenever the whole
 * thousands of distance, divided by the trigger score, pass the step held in extraInt2.
 */
package galtaren

import android.view.View
import com.fenratia.gsport.model.GaltaRenFileType
import com.fenratia.gsport.model.TriggerType
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

internal val distanceTrigger: (Double) -> (View) -> Unit = { distance ->
        { v ->
            if (v is GaltaRenImageView) {
                if (v.sticker?.trigger?.type == TriggerType.DISTANCE.type
                    && v.sticker?.files?.type == GaltaRenFileType.LOTTIE.type) {
                    // For example, 3500 with score 1 gives step 3, and with score 2 gives 3/2 = 1.
                    val timeScale = (distance / 1000).toInt()
                    val score = v.sticker?.trigger?.score ?: 1
                    if (timeScale / score > v.extraInt2) {
                        v.playWithDelay()
                        v.extraInt2 = timeScale / score
                    }
                }
            }
        }
    }
