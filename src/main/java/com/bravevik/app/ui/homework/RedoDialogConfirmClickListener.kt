/*
 * Debounced confirm handler that dismisses the HwRedoDialog and then passes its isPass value to
 * the listener's onResult, if set.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener

class RedoDialogConfirmClickListener(
    private val dialog: HwRedoDialog
) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View) {
        dialog.dismiss()
        dialog.listener?.onResult(dialog.isPass)
    }

}
