/*
 * Debounced cancel handler that dismisses the HwRedoDialog first and then calls its listener's
 * onCancel, if a listener is set.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener

class RedoDialogCancelClickListener(
    private val dialog: HwRedoDialog
) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View) {
        dialog.dismiss()
        dialog.listener?.onCancel()
    }

}
