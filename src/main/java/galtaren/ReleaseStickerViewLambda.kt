/*
 * Per-view cleanup: a GaltaRenImageView has its running animation cancelled and all animator
 * listeners removed.
 */
package galtaren

import android.view.View
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

internal val releaseStickerView: (View) -> Unit = { v ->
        if (v is GaltaRenImageView) {
            if (v.isAnimating) {
                v.cancelAnimation()
            }
            v.removeAllAnimatorListeners()
        }
    }
