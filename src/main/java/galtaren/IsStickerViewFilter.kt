package galtaren

import android.view.View
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

/**
 * True only for GaltaRenImageView, so other child views are skipped.
 */
internal val isStickerView: (View) -> Boolean = {
        it is GaltaRenImageView
    }
