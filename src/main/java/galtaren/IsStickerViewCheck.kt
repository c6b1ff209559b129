package galtaren

import android.view.View
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

/**
 * Same test as isStickerView; any GaltaRenImageView subclass also matches.
 */
internal val isStickerViewCheck: (View) -> Boolean = {
        it is GaltaRenImageView
    }
