/*
 * Curried per-view action: a GaltaRenImageView gets checkOnTimeTrigger(value), and other views are
 * left alone.
 */
package galtaren

import android.view.View
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

internal val applyIntValue: (Int) -> (View) -> Unit = { value ->
        { v ->
            if (v is GaltaRenImageView) {
                v.checkOnTimeTrigger(value)
            }
        }
    }
