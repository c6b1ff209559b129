/*
 * Curried per-view action that forwards one HumanResult to a GaltaRenImageView through
 * onHumanResult and ignores other views.
 */
package galtaren

import android.view.View
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

internal val setHumanResult: (HumanResult) -> (View) -> Unit = { result ->
        { v ->
            if (v is GaltaRenImageView) {
                v.onHumanResult(result)
            }
        }
    }
