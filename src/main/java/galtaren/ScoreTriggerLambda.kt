package galtaren

import android.view.View
import com.fenratia.gsport.model.GaltaRenFileType
import com.fenratia.gsport.model.TriggerType
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

internal val scoreTrigger = { v: View ->
        if (v is GaltaRenImageView) {
            if (v.sticker?.trigger?.type == TriggerType.SCORE.type
                && v.sticker?.files?.type == GaltaRenFileType.LOTTIE.type) {
                // 1个得分动画都没有执行完的话，不在播放
                v.extraInt++
                if (v.extraInt >= v.sticker?.trigger?.score ?: 0
                    && !v.isAnimating) {
                    // Reached every score hits once isAnimating is false; otherwise counting continues. A
                    // null score means every hit.
                    v.playWithDelay()
                    v.extraInt = 0
                }
            }
        }
        Unit
    }
